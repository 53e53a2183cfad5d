/*
 * Records one trade with a bot: ids for the trade, the bot and the user, several int codes, a text
 * code, two timestamps, and a static table of status labels. Accessors are plain and apply no
 * checks, so the int codes can hold values outside any table.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class BotTrade {

    /**
     * Entry order matches the Status values 0 to 5, so STATUS_DEF[s] returns the entry whose
     * Status is s; for s = 4 that is the entry with 0xFF00FF00. A value outside 0..5 used as an
     * index throws ArrayIndexOutOfBoundsException, so check the range before indexing.
     */
    public static StatusConst[] STATUS_DEF = new StatusConst[]{
            new StatusConst(0, "未请求", 0xFFF0F0F0),
            new StatusConst(1, "等待中", 0xFFF0F0F0),
            new StatusConst(2, "交易中", 0xFFF0F0F0),
            new StatusConst(3, "交易失败", 0xFFF0F000),
            new StatusConst(4, "交易成功", 0xFF00FF00),
            new StatusConst(5, "正在取出", 0xFFF00000)
    };

    private long Tid;
    private long BotSteamId;
    private long UserSteamId;
    private int Direct;
    private int Type;
    private int Status;
    private int Error;
    private String CAPTCHA;
    private long CreateTime;
    private long RequestTime;
    private int Mode;

    public long getTid() {
        return Tid;
    }

    public void setTid(long tid) {
        Tid = tid;
    }

    public long getBotSteamId() {
        return BotSteamId;
    }

    public void setBotSteamId(long botSteamId) {
        BotSteamId = botSteamId;
    }

    public long getUserSteamId() {
        return UserSteamId;
    }

    public void setUserSteamId(long userSteamId) {
        UserSteamId = userSteamId;
    }

    public int getDirect() {
        return Direct;
    }

    public void setDirect(int direct) {
        Direct = direct;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getError() {
        return Error;
    }

    public void setError(int error) {
        Error = error;
    }

    public String getCAPTCHA() {
        return CAPTCHA;
    }

    public void setCAPTCHA(String CAPTCHA) {
        this.CAPTCHA = CAPTCHA;
    }


    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public long getRequestTime() {
        return RequestTime;
    }

    public void setRequestTime(long requestTime) {
        RequestTime = requestTime;
    }

    public int getMode() {
        return Mode;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    /**
     * Same shape as BagItem.StatusConst but a separate type, so entries of the two tables are not
     * interchangeable.
     */
    public static class StatusConst {
        public int Status;
        public String Text;
        public int Color;

        public StatusConst(int status, String text, int color) {
            Status = status;
            Text = text;
            Color = color;
        }
    }

}
