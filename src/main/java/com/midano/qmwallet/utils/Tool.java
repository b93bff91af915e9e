/*
 * Builds a string of n asterisks, e.g. 3 gives "***"; an n of 0 or below gives "".
 */
package com.midano.qmwallet.utils;

public class Tool {
    /**
     * @return n 个星号，用于遮住姓名和手机号的中间部分
     */
    public static String getxing(int n) {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < n; i++) {
            stars.append('*');
        }
        return stars.toString();
    }
}
