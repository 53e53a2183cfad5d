/*
 * A bag entry that adds a type and a status to ItemBase, with a status table and a selection flag
 * that lives only in memory.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;

public class BagItem extends ItemBase implements Serializable {
    public static int BAG_ITEM_SYNCING = 0;
    public static int BAG_ITEM_FREE = 1;
    public static int BAG_ITEM_USING = 2;
    public static int BAG_ITEM_TAKING = 3;
    /**
     * The transient modifier keeps this flag out of Java serialization, so a deserialized item
     * starts unselected.
     */
    public transient boolean _selected=false;

    /**
     * Each entry's Status equals its index (0..3), so STATUS_DEF[status] finds the entry for a
     * status in that range without a search.
     */
    public static StatusConst[] STATUS_DEF = new StatusConst[]{
            new StatusConst(BAG_ITEM_SYNCING, "同步中",0xFF00E000),
            new StatusConst(BAG_ITEM_FREE, "闲置",0xFF909090),
            new StatusConst(BAG_ITEM_USING, "使用中",0xFF00E000),
            new StatusConst(BAG_ITEM_TAKING, "正在取出",0xFF00E000)
    };

    private int Type ;
    private int Status;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public static class StatusConst {
        public int Status;
        public String Text;
        public int Color;

        public StatusConst(int status, String text, int color) {
            Status = status;
            Text = text;
            Color = color;
        }
    }

}
