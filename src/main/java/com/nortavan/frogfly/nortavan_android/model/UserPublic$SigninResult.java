package com.nortavan.frogfly.nortavan_android.model;

/**
 * 签到信息
 */
public class UserPublic$SigninResult {
    /**
     * NextLevelExp is carried only here, not in UserPublic.
     */
    public boolean IsNotSignined;
    public int Exp;
    public int Level;
    public int NextLevelExp;
}
