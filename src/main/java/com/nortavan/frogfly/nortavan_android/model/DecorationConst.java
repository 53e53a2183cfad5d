/*
 * Fixed lookup tables for item quality, rarity and category. Each row holds a numeric id, a key
 * string and display names, and quality and rarity rows also hold an opaque ARGB color (alpha
 * 0xff). The arrays are plain public static fields built once when the class loads. Nothing in
 * this class looks entries up, so callers either index the array or scan it for an id. Quality and
 * rarity ids equal their array index, but category ids jump from 13 to 99 and 100.
 */
package com.nortavan.frogfly.nortavan_android.model;

/**
 * 装备常量
 */
public class DecorationConst {
    /**
     * Row order matters here: QUALITY_DEF[n].DQualityId is n for every n from 0 to 21, so indexing
     * by id works only while the rows stay in this order with no gaps. Some rows share a color;
     * ids 3, 10, 11 and 12 all use 0xff8650ac, so a color cannot tell you the quality. Row 4 has
     * an empty MarketName, so any code that shows it must allow blank text.
     */
    public static Quality[] QUALITY_DEF = {
            new Quality(0, "normal", "Normal", "基础", "Base", 0xffb2b2b2), //基础
            new Quality(1, "genuine", "Genuine", "纯正", "Genuine", 0xff4d7455), //纯正
            new Quality(2, "vintage", "Vintage", "上古", "Elder", 0xff476291), //上古
            new Quality(3, "unusual", "Unusual", "独特", "Unusual", 0xff8650ac), //独特
            new Quality(4, "unique", "Unique", "标准", "", 0xffd2d2d2), //标准 Unique
            new Quality(5, "community", "Community", "社区", "Community", 0xff70b04a), //社区
            new Quality(6, "developer", "Developer", "Valve", "Valve", 0xffa50f79), //Valve 开发者
            new Quality(7, "selfmade", "Selfmade", "自制", "Selfmade", 0xff70b04a), //自制
            new Quality(8, "customized", "Customized", "自定义", "Customized", 0xff00ff00), //自定义
            new Quality(9, "strange", "Strange", "铭刻", "Inscribed", 0xffcf6a32), //铭刻 Strange
            new Quality(10, "completed", "Completed", "完整", "Completed", 0xff8650ac), //完整 Completed
            new Quality(11, "haunted", "Haunted", "凶煞", "Cursed", 0xff8650ac), //凶煞
            new Quality(12, "tournament", "Tournament", "英雄传世", "Heroic", 0xff8650ac), //英雄传世
            new Quality(13, "favored", "Favored", "青睐", "Favored", 0xffffff00), //青睐
            new Quality(14, "ascendant", "Ascendant", "传奇", "Ascendant", 0xffeb4b4b), //传奇
            new Quality(15, "autographed", "Autographed", "亲笔签名", "Autographed",  0xffade55c), //亲笔签名 Autographed
            new Quality(16, "legacy", "Legacy", "绝版", "Legacy", 0xffffffff), //绝版
            new Quality(17, "exalted", "Exalted", "尊享", "Exalted", 0xffcccccc), //尊享
            new Quality(18, "frozen", "Frozen", "冻人", "Frozen", 0xff4682b4),  //冻人 Frozen
            new Quality(19, "corrupted", "Corrupted", "冥灵", "Corrupted", 0xffa52a2a), //冥灵
            new Quality(20, "lucky", "Lucky", "吉祥", "Auspicious", 0xff32cd32), //吉祥
            new Quality(21, "infused", "Infused", "融合", "Infused",  0xffd2d2d2), //融合
    };

    /**
     * RARITY_DEF[n].DRarityId equals n for 0 through 9, so the array can be indexed by rarity id.
     * Row 0 has the key "any" and the color 0xffffffff.
     */
    public static Rarity[] RARITY_DEF = {
            new Rarity(0, "any", "Any", "任意", 0xffffffff), //任意
            new Rarity(1, "common", "Common", "普通", 0xffb0c3d9), //普通
            new Rarity(2, "uncommon", "Uncommon", "罕见", 0xff5e98d9), //罕见
            new Rarity(3, "rare", "Rare", "稀有", 0xff4b69ff), //稀有
            new Rarity(4, "mythical", "Mythical", "神话", 0xff8847ff), //神话
            new Rarity(5, "legendary", "Legendary", "传说", 0xffd32ce6), // 传说
            new Rarity(6, "ancient", "Ancient", "远古", 0xffeb4b4b), // 远古
            new Rarity(7, "immortal", "Immortal", "不朽", 0xffe4ae39),  //不朽
            new Rarity(8, "arcana", "Arcana", "至宝", 0xffade55c), //至宝
            new Rarity(9, "seasonal", "Seasonal", "勇士令状", 0xfffff34f), //勇士令状
    };

    /**
     * Ids match the index only up to 13. The last two rows sit at indexes 14 and 15 but carry ids
     * 99 and 100; for example, CATEGORY_DEF[14] is id 99. A lookup by id must therefore compare
     * DCategoryId rather than use it as an index.
     */
    public static Category[] CATEGORY_DEF = {
            new Category(0, "_", "全部"),
            new Category(1, "miscs", "其他"),
            new Category(2, "equipment", "装备"),
            new Category(3, "tools", "工具"),
            new Category(4, "couriers", "信使宝宝"),
            new Category(5, "announcers", "声音特效"),
            new Category(6, "wards", "守卫"),
            new Category(7, "hudskins", "HUD皮肤"),
            new Category(8, "chests", "宝箱"),
            new Category(9, "tournaments", "联赛门票"),
            new Category(10, "teams", "战队锦旗"),
            new Category(11, "playcards", "Play Card"),
            new Category(12, "socketgem", "宝石"),
            new Category(13, "loadingscreen", "载入画面"),

            new Category(99, "abundle", "捆绑包"),
            new Category(100, "bundles", "英雄套装"),
    };

    /**
     * Category rows carry no color. Name holds the lowercase key, such as "equipment", and NameCN
     * holds the Chinese label.
     */
    public static class Category {
        public long DCategoryId;
        public String Name;
        public String NameCN;

        public Category(long dCategoryId, String name, String nameCN) {
            DCategoryId = dCategoryId;
            Name = name;
            NameCN = nameCN;
        }
    }

    public static class Quality {
        public long DQualityId;
        public String Key;
        public String Name;
        public String NameCN;
        public int Color;
        public String MarketName;

        /**
         * The parameter order is id, key, name, nameCN, marketName, color, which differs from the
         * order the fields are declared in. Four of the arguments are Strings, so swapping two of
         * them still compiles.
         */
        public Quality(long dQualityId, String key, String name, String nameCN, String marketName, int color) {
            DQualityId = dQualityId;
            Key = key;
            Name = name;
            NameCN = nameCN;
            MarketName = marketName;
            Color = color;
        }
    }

    public static class Rarity {
        public long DRarityId;
        public String Key;
        public String Name;
        public String NameCN;
        public int Color;

        /**
         * Unlike Quality, Rarity has no market name, and color is its last argument.
         */
        public Rarity(long dRarityId, String key, String name, String nameCN, int color) {
            DRarityId = dRarityId;
            Key = key;
            Name = name;
            NameCN = nameCN;
            Color = color;
        }
    }
}
