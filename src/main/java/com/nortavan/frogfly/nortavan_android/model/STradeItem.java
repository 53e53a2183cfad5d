/*
 * Trade item with a quantity, a removed flag and a want-or-have type. STrade also keeps wanted and
 * offered items in separate lists.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;

public class STradeItem extends ItemBase implements Serializable {
    public long TItemId;
    public int Number;
    public int ValueFen; //价值，分为单位
    public long Tid;
    public boolean Removed; //是否被用户删除
    public int DesireType; // Want 或 Have 物品
}
