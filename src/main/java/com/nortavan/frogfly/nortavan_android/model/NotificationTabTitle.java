/*
 * Pairs a business type code with the title text of a tab.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class NotificationTabTitle {
    private int BznsType;
    private String Title;

    /**
     * Declaring this constructor removes Java's implicit no-argument constructor, so every
     * instance must be created with both values.
     */
    public NotificationTabTitle(int bznsType, String title) {
        BznsType = bznsType;
        Title = title;
    }

    public int getBznsType() {
        return BznsType;
    }

    public void setBznsType(int bznsType) {
        BznsType = bznsType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
