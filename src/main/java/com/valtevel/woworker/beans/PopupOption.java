/*
 * Describes one entry of a chat-options popup: its ChatOptionType, title, icons, text and icon
 * colours, size and info string. Values are fixed by one of three constructors; only the title can
 * change afterwards.
 */
package com.valtevel.woworker.beans;

import options.ChatOptionType;

public class PopupOption {
    private String title;
    private String leftIcon;
    private String rightIcon;
    private int textColor;
    private int iconColor;
    private int size;
    private String info;
    private ChatOptionType type;


    /**
     * Uses one colour for both text and icon; size is set to -1 and info stays null.
     */
    public PopupOption(ChatOptionType type, String title, String leftIcon, String rightIcon, int color) {
        this.size = -1;
        this.type = type;
        this.title = title;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textColor = color;
        this.iconColor = color;
    }

    /**
     * Takes separate text and icon colours; as in the first constructor, size is -1 and info stays
     * null.
     */
    public PopupOption(ChatOptionType type, String title, int textColor, String leftIcon, String rightIcon, int iconColor)
    {
        this.size = -1;
        this.type = type;
        this.title = title;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textColor = textColor;
        this.iconColor = iconColor;
    }

    /**
     * Leaves rightIcon null, copies textColor into iconColor, and takes size and info from the
     * caller instead of the -1 default.
     */
    public PopupOption(ChatOptionType type, String title, String leftIcon, int textColor, int size, String info) {
        this.type = type;
        this.title = title;
        this.leftIcon = leftIcon;
        this.textColor = textColor;
        this.iconColor = textColor;
        this.size = size;
        this.info = info;
    }

    public int getIconColor() {
        return iconColor;
    }

    public String getInfo() {
        return info;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public int getSize() {
        return size;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public ChatOptionType getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
