package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;
import java.util.List;

public class STradeDiscuss implements Serializable {
    /**
     * Uid is the commenter and ToUid the seller being rated. Both are user ids, and Tid ties the
     * comment to one trade.
     */
    public long TDid; // 评论id
    public long Uid; // 当前评论者user id
    public String UserName;// 显示名字
    public String Description; // 补充说明文本信息
    public long Tid; // 交易id
    public long ToUid; // 被评论卖家的user id
    public String ToUserName; // 被评论卖家的显示名字
    public int Attitude; //交易态度
    public long CreateTime; // 创建时间
    public String ShowTime; // 前端显示时间
    public List<STradeDiscussItem> Items; // 物品清单
}
