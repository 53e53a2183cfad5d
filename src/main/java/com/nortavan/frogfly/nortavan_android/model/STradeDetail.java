/*
 * Groups one STrade with the seller's public profile, a list of picture strings and an offer entry
 * URL string.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;
import java.util.List;

public class STradeDetail implements Serializable {
    public STrade STrade; // 交易实体
    public UserPublic Seller; // 卖家信息
    public List<String> PicList; // 图片列表
    public String OfferEntryURL;
}
