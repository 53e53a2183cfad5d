/*
 * Holds one decoration's ids, rarity, category, creation value, name and picture as public fields,
 * plus nested classes for a versioned array of Tiny entries.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;

public class Decoration implements Serializable {



    public long Did;

    public static class JsonTinyDecorations {
        public long Version;
        public Tiny[] TinyDecorations;
    }
    public static class Tiny {
        public int[] T;
        public String N;
        public String P;
    }
    public long DSetId;
    public int Rarity;
    public int Hid;
    public int Category;
    public int CreationDate;
    public String NameCN;
    public String Picture;


}
