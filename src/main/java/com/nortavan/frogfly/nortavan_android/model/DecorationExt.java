/*
 * Bean with public fields that pairs an item id (Did, a long like ItemBase.Did) with its set name,
 * picture and slot, in the JSON shape shown below.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class DecorationExt {
    public long Did;
    public String SetNameCN;
    public String PicDota2;
    public String Slot;
}

//Json数据如下：
//        {
//        "Did": 5938,
//        "SetNameCN": "巨兽",
//        "PicDota2": "http://cdn.dota2.com/apps/570/icons/econ/sets/dlc10/dlc10_alchemist_head_1.11ad3f0895a174687a387e4af633c7ccb9160e87.png",
//        "Slot": "head"
//        }
