/*
 * Holds a user's uid, display name and two numeric ids with plain accessors; the nested
 * UserBindSteamInfo carries a bind indicator stored as a long plus a URL, as public fields.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class User {
    private long Uid;    public long getUid() { return Uid; }    public void setUid(long value) {this.Uid = value;  }
    private String VerboseName;    public String getVerboseName() { return VerboseName; }    public void setVerboseName(String value) {this.VerboseName = value;  }
    private long GuofuId;    public long getGuofuId() { return GuofuId; }    public void setGuofuId(long value) {this.GuofuId = value; }
    private long SteamId;    public long getSteamId() { return SteamId; }    public void setSteamId(long value) {this.SteamId = value; }

    /**
     * BindSteamInfo
     */
    public static class UserBindSteamInfo {
        public long HasBindSteamId;
        public String BindSteamURL;
    }
}
