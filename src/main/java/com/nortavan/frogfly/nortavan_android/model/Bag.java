/*
 * Describes a bag of BagItem entries with a type, a capacity and an alert count. A static table
 * maps each type code to a label and an int Color.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.util.List;

public class Bag {

    public static int BOT_ITEM_RSP=1;
    public static int BOT_ITEM_BET=2;
    public static int BOT_ITEM_JINGPAI=3;
    public static int BOT_ITEM_CONSIGN=4;

    /**
     * Entries sit in code order, so TYPE_DEF[i].Type == i for i in 0..4 and a type code can index
     * the array directly. For example, BOT_ITEM_JINGPAI (3) selects the fourth entry, while a code
     * below 0 or above 4 throws ArrayIndexOutOfBoundsException.
     */
    public static TypeConst[] TYPE_DEF = new TypeConst[]{
            new TypeConst(0, "未知", 0xFFE0E0E0),
            new TypeConst(BOT_ITEM_RSP, "菠菜", 0xFFA52A2A),
            new TypeConst(BOT_ITEM_BET, "竞猜", 0xFF6A5ACD),
            new TypeConst(BOT_ITEM_JINGPAI, "竞拍", 0xFFFFA500),
            new TypeConst(BOT_ITEM_CONSIGN, "寄售", 0xFF7FFF00),
    };

    private int Type;
    private int Capacity;
    private int AlertTakingCount;

    private List<BagItem> Items;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getCapacity() {
        return Capacity;
    }

    public void setCapacity(int capacity) {
        Capacity = capacity;
    }

    public int getAlertTakingCount() {
        return AlertTakingCount;
    }

    public void setAlertTakingCount(int alertTakingCount) {
        AlertTakingCount = alertTakingCount;
    }

    public List<BagItem> getItems() {
        return Items;
    }

    public void setItems(List<BagItem> items) {
        Items = items;
    }


    public static class TypeConst {
        public int Type;
        public String Text;
        public int Color;
        public TypeConst(int type, String text, int color) {
            Type = type;
            Text = text;
            Color = color;
        }
    }

    /**
     * PutBagResult and TakeBagResult are inner, non-static classes, so creating one needs an
     * enclosing Bag instance.
     */
    public class PutBagResult {
        public boolean PutOK;
    }


    public class TakeBagResult {
        public boolean TakeOK;
    }

}
