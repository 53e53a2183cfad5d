package com.nortavan.frogfly.nortavan_android.model;

/**
 * BindSteamInfo
 */
public class User$UserBindSteamInfo {
    /**
     * HasBindSteamId is held as a long, not a boolean.
     */
    public long HasBindSteamId;
    public String BindSteamURL;
}
