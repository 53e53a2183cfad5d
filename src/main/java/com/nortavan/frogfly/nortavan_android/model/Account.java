/*
 * A plain data holder for an account snapshot: an id, a display name, an int status with its text,
 * and four amounts that each come as a long plus a separate String. Every member is a bare getter
 * or setter with no checks or conversion, so nothing keeps a number and its text in step. Whoever
 * fills the object must set both.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class Account {

    private long Uid;
    private String VerboseName;

    /**
     * Until set, Status stays 0 and StatusText stays null; the two are stored independently, and a
     * change to one never updates the other.
     */
    private int Status;
    private String StatusText;

    /**
     * Each amount pairs a long with a Text string. The long defaults to 0 and the text to null
     * until set, and no code here derives one from the other.
     */
    private long Total;
    private String TotalText;
    private long Pledge;
    private String PledgeText;
    private long CanWithdraw;
    private String CanWithdrawText;
    private long CanConsumeMoney;
    private String CanConsumeMoneyText;




    public long getUid() {
        return Uid;
    }

    public void setUid(long uid) {
        Uid = uid;
    }

    public String getVerboseName() {
        return VerboseName;
    }

    public void setVerboseName(String verboseName) {
        VerboseName = verboseName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public long getTotal() {
        return Total;
    }

    public void setTotal(long total) {
        Total = total;
    }

    public String getTotalText() {
        return TotalText;
    }

    public void setTotalText(String totalText) {
        TotalText = totalText;
    }

    public long getPledge() {
        return Pledge;
    }

    public void setPledge(long pledge) {
        Pledge = pledge;
    }

    public String getPledgeText() {
        return PledgeText;
    }

    public void setPledgeText(String pledgeText) {
        PledgeText = pledgeText;
    }

    public long getCanWithdraw() {
        return CanWithdraw;
    }

    public void setCanWithdraw(long canWithdraw) {
        CanWithdraw = canWithdraw;
    }

    public String getCanWithdrawText() {
        return CanWithdrawText;
    }

    public void setCanWithdrawText(String canWithdrawText) {
        CanWithdrawText = canWithdrawText;
    }

    public long getCanConsumeMoney() {
        return CanConsumeMoney;
    }

    public void setCanConsumeMoney(long canConsumeMoney) {
        CanConsumeMoney = canConsumeMoney;
    }

    public String getCanConsumeMoneyText() {
        return CanConsumeMoneyText;
    }

    public void setCanConsumeMoneyText(String canConsumeMoneyText) {
        CanConsumeMoneyText = canConsumeMoneyText;
    }
}
