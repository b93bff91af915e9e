/*
 * Holds one level card's display values. All of them are fixed by the single constructor and read
 * through getters. There are no setters, so a card whose values change has to be rebuilt.
 */
package com.midano.qmwallet.mine.model;

/**
 * 一张升级卡片：reached 为 true 时已达到该等级，按钮不可升级
 */
public class GradeBean {
    private String name;
    private int icon;
    private boolean reached;
    private String content;
    private String buttonText;
    private int levelValue;
    private int userLevel;
    private int levelType;
    private String text2;
    private int businessLevel;

    /**
     * Arguments are matched only by position. Adjacent ints (levelValue, userLevel, levelType) and
     * the String parameters can be swapped without any compile error, so callers must keep this
     * exact order.
     */
    public GradeBean(String name, int icon, boolean reached, String content, String buttonText, int levelValue,
                     int userLevel, int levelType, String text2, int businessLevel) {
        this.name = name;
        this.icon = icon;
        this.reached = reached;
        this.content = content;
        this.buttonText = buttonText;
        this.levelValue = levelValue;
        this.userLevel = userLevel;
        this.levelType = levelType;
        this.text2 = text2;
        this.businessLevel = businessLevel;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isReached() {
        return reached;
    }

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public String getText2() {
        return text2;
    }
}
