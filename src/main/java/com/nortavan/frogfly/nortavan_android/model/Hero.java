/*
 * Plain bean for a hero: an int id that matches the int type of ItemBase.Hid, an English name, a
 * Chinese name and its pinyin.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class Hero {
    private int Hid;
    private String Name;
    private String ChineseName;
    private String Pinyin;

    public int getHid() {
        return Hid;
    }

    public void setHid(int hid) {
        Hid = hid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getChineseName() {
        return ChineseName;
    }

    public void setChineseName(String chineseName) {
        ChineseName = chineseName;
    }

    public String getPinyin() {
        return Pinyin;
    }

    public void setPinyin(String pinyin) {
        Pinyin = pinyin;
    }
}
