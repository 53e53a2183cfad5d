/*
 * Serializable bean holding the fields that InventoryItem, STradeItem, STradeDiscussItem,
 * SafeTradeItem and TradeItem inherit. Every field is a String or a primitive, so subclasses can
 * be serialized without extra handling. All fields are private and are reached through accessors.
 * FillTradeItemDetail merges a few of them from another item.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;

//    "category": 10,
//    "DID": 55395,
//    "Name": "蓝鬼卫",
//    "PicDota2": "",
//    "Slot": "ward",
//    "TeamColor": "",
//    "SetNumber": "",
//    "Quality" : "normal",
//    "Rarity" : "arcana"

public class ItemBase implements Serializable {
    private int Category;
    private String PicDota2;
    private long Did;
    private String NameCN;
    private String Picture;
    private int Rarity;
    private int Quality;
    private String ItemSetTypeText; //收藏品名称
    private String HeroNameCN; //英雄名
    private String SetNameCN; //集合中文名
    private String Market_name; //英文名
    private String Market_hash_name; //市场名
    private String Selfdef_name; //自定义名字

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public String getPicDota2() {
        return PicDota2;
    }

    public void setPicDota2(String picDota2) {
        PicDota2 = picDota2;
    }

    public long getDid() {
        return Did;
    }

    public void setDid(long did) {
        Did = did;
    }

    public String getNameCN() {
        return NameCN;
    }

    public void setNameCN(String nameCN) {
        NameCN = nameCN;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public int getRarity() {
        return Rarity;
    }

    public void setRarity(int rarity) {
        Rarity = rarity;
    }

    public int getQuality() {
        return Quality;
    }

    public void setQuality(int quality) {
        Quality = quality;
    }

    public String getItemSetTypeText() {
        return ItemSetTypeText;
    }

    public void setItemSetTypeText(String itemSetTypeText) {
        ItemSetTypeText = itemSetTypeText;
    }

    public String getHeroNameCN() {
        return HeroNameCN;
    }

    public void setHeroNameCN(String heroNameCN) {
        HeroNameCN = heroNameCN;
    }

    public String getSetNameCN() {
        return SetNameCN;
    }

    public void setSetNameCN(String setNameCN) {
        SetNameCN = setNameCN;
    }


    private String HtmlExtInfo;

    public String getHtmlExtInfo() {
        return HtmlExtInfo;
    }

    public void setHtmlExtInfo(String htmlExtInfo) {
        HtmlExtInfo = htmlExtInfo;
    }


    /**
     * Did, OriginalId, DSetId and Id are four separate long keys, and none of them is derived from
     * another here.
     */
    private long OriginalId;
    private int Hid;
    private String Slot;
    private long DSetId;
    private boolean CannotTrade;
    private long CreationDate;
    private long Id;

    public long getOriginalId() {
        return OriginalId;
    }

    public void setOriginalId(long originalId) {
        OriginalId = originalId;
    }

    public int getHid() {
        return Hid;
    }

    public void setHid(int hid) {
        Hid = hid;
    }

    public String getSlot() {
        return Slot;
    }

    public void setSlot(String slot) {
        Slot = slot;
    }

    public long getDSetId() {
        return DSetId;
    }

    public void setDSetId(long DSetId) {
        this.DSetId = DSetId;
    }

    public boolean isCannotTrade() {
        return CannotTrade;
    }

    public void setCannotTrade(boolean cannotTrade) {
        CannotTrade = cannotTrade;
    }

    public long getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(long creationDate) {
        CreationDate = creationDate;
    }

    public String getSelfdef_name() {
        return Selfdef_name;
    }

    public void setSelfdef_name(String selfdef_name) {
        Selfdef_name = selfdef_name;
    }

    public String getMarket_name() {
        return Market_name;
    }

    public void setMarket_name(String market_name) {
        Market_name = market_name;
    }

    public String getMarket_hash_name() {
        return Market_hash_name;
    }

    public void setMarket_hash_name(String market_hash_name) {
        Market_hash_name = market_hash_name;
    }



    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    //用另一个物品的详情填充本物品；对方没有PicDota2时保留自己的
    public void FillTradeItemDetail(ItemBase buddy) {
        // Category is copied with no check, so a buddy whose category is 0 overwrites a value
        // already set. The buddy must not be null because its getters are called directly. Did,
        // the names, Rarity and the other fields are left as they were.
        setCategory(buddy.getCategory());
        // An empty string counts the same as null. A buddy PicDota2 of "" keeps this item's
        // picture, while a value such as "a.png" replaces it.
        if (buddy.getPicDota2() != null && !buddy.getPicDota2().isEmpty()) {
            setPicDota2(buddy.getPicDota2());
        }
        // Unlike PicDota2, HtmlExtInfo is copied even when it is null, which clears any earlier
        // value.
        setHtmlExtInfo(buddy.getHtmlExtInfo());
    }
}
