/*
 * Holds the slash-wrapped folder segment used for stored files.
 */
package com.midano.qmwallet.config;

/**
 * 静态变量
 */
public class ParaConfig {

    public static final String FILE_NAME = "/Lumora/";   //文件存储位置
}
