/*
 * Trade record read from the server's JSON, with lookup tables that give each status and each
 * trade type a display name and colour, plus plain field holders for market search and for
 * publishing. Being Serializable lets a Trade travel in an intent Bundle, as TradeUtils does. The
 * int fields Status and TradeType are the indexes into STATUS_DEF and TRADE_SHIP_DEF.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A market trade (寄售/担保/自动中间人). Fields are the server's JSON keys.
 */
public class Trade implements Serializable {

    /**
     * These three values are also the indexes into TRADE_SHIP_DEF: 2, for example, selects the
     * third entry, 寄售.
     */
    public static final int TRADE_TYPE_ZDZJR = 0;
    public static final int TRADE_TYPE_DANBAO = 1;
    public static final int TRADE_TYPE_JISHOU = 2;

    // Index = Status.
    public static Def[] STATUS_DEF = new Def[]{
            new Def("出售中", 0xFF00A000),
            new Def("已售出", 0xFF0000F0),
            new Def("已下架", 0xFF808080),
            new Def("已过期", 0xFF808080)
    };

    // Index = TradeType.
    public static Def[] TRADE_SHIP_DEF = new Def[]{
            new Def("自动中间人", 0xFF0080F0),
            new Def("担保", 0xFFF08000),
            new Def("寄售", 0xFF00A000)
    };

    /**
     * Field names, capitals included, are the JSON keys, so renaming one stops it from being
     * filled.
     */
    private long Tid;
    private String Title;
    private String PriceStr;
    /**
     * Status picks the STATUS_DEF entry, so only 0 to 3 have a name and colour.
     */
    private int Status;
    private int TradeType;
    private SellerCredit SellerCredit;
    private List<TradeItem> Items;
    private List<SafeTradeItem> SafeTradeItems;

    public long getTid() {
        return Tid;
    }

    public String getTitle() {
        return Title;
    }

    public String getPriceStr() {
        return PriceStr;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * The only setter here; every other field keeps the value it was read with.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public int getTradeType() {
        return TradeType;
    }

    public SellerCredit getSellerCredit() {
        return SellerCredit;
    }

    public List<TradeItem> getItems() {
        return Items;
    }

    public List<SafeTradeItem> getSafeTradeItems() {
        return SafeTradeItems;
    }

    /**
     * A display name paired with an ARGB colour int, alpha in the top eight bits.
     */
    public static class Def {
        private final String name;
        private final int color;

        Def(String name, int color) {
            this.name = name;
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public int getColor() {
            return color;
        }
    }

    // Filter for the market list (mtrades); 0 means any.
    public static class SearchCond {
        public int Page;
        public int Did;
        public int Rarity;
        public int Quality;
        public int Hid;
        public int Category;
        public int PriceS;
        public int PriceE;
        public int Consign;
        public int OrderBy;
    }

    // What publish sends.
    public static class Decl {
        public String Title;
        public int TradeType;
        public String PriceText;
        public int Count;
        public int ValidDay;
        public int TradeBeginTime;
        public int TradeEndTime;
        /**
         * With the wildcard, a list of any ItemBase subtype can be assigned, but nothing except
         * null can be added through this field.
         */
        public List<? extends ItemBase> ItemList;
    }
}
