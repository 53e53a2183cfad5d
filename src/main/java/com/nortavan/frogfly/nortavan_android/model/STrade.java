package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;
import java.util.List;

// 饰品交易消息

public class STrade implements Serializable {
    /**
     * HaveItems and WantItems share the STradeItem type; DesireType on each item tells them apart.
     */
    public long Tid; // 交易ID
    public long SellerUid; // seller user id
    public String SellerName; // 卖家显示名字
    public int Status; //状态
    public String Description; // 补充说明文本信息
    public long CreateTime; // 创建时间
    public List<STradeItem> HaveItems; // 物品清单
    public List<STradeItem> WantItems; // 物品清单
    public boolean CanDelete; // 是否可以删除
    public String ShowTime; // 前端显示时间
    public long BumpTime; // 上次顶帖(刷新)时间
}
