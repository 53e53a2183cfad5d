/*
 * Describes one inventory item whose numeric attributes arrive packed in a long array, and
 * converts a list of such items into wrappers usable wherever an ItemBase is expected.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Steam玩家库存物品
 */
public class UserInventoryItem implements Serializable {
    public long[] Odrqhctv;
    public long DSetId;
    public String NameCN;
    public String Picture;

    // 用于判断是否选择中
    public transient boolean _selected;

    /**
     * Each item needs at least seven entries in Odrqhctv, read by position 0 to 6; entries 2 to 5
     * are narrowed to int, and entry 6 sets CannotTrade when nonzero. Picture feeds both picture
     * setters. A null list throws.
     */
    public static List<UserInventoryItemWrap> ConvertUserInventoryItems2ItemBases(List<UserInventoryItem> inventoryItems) {
        List<UserInventoryItemWrap> result = new ArrayList<>();
        for(UserInventoryItem item : inventoryItems) {
            UserInventoryItemWrap itemWrap = new UserInventoryItemWrap();
            itemWrap.setOriginalId(item.Odrqhctv[0]);
            itemWrap.setDid(item.Odrqhctv[1]);
            itemWrap.setRarity((int)item.Odrqhctv[2]);
            itemWrap.setQuality((int)item.Odrqhctv[3]);
            itemWrap.setHid((int)item.Odrqhctv[4]);
            itemWrap.setCategory((int)item.Odrqhctv[5]);
            itemWrap.setCannotTrade(item.Odrqhctv[6] != 0);
            itemWrap.setNameCN(item.NameCN);
            itemWrap.setDSetId(item.DSetId);
            itemWrap.setPicDota2(item.Picture);
            itemWrap.setPicture(item.Picture);
            result.add(itemWrap);
        }

        return result;
    }
}
