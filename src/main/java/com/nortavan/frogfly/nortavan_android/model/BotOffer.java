/*
 * Tracks one trade offer: its ids, a status code, display texts, several timestamps and two flags.
 * The status constants fall in two groups, 0 to 11 and 89 to 99. fillBotOfferState lets a
 * BotOfferState refresh the status-related fields in place, while the account id and the create,
 * sent, response and expire times stay untouched.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class BotOffer {

    /**
     * Codes 0 to 11 run without gaps. setOfferStatus does not check its argument against these
     * constants, so any int can be stored.
     */
    public final static int OFFER_STATUS_UNKNOW=0;
    public final static int OFFER_STATUS_INVALID=1;
    public final static int OFFER_STATUS_ACTIVE=2;
    public final static int OFFER_STATUS_ACCEPTED=3;
    public final static int OFFER_STATUS_COUNTERED=4;
    public final static int OFFER_STATUS_EXPIRED=5;
    public final static int OFFER_STATUS_CANCELED=6;
    public final static int OFFER_STATUS_DECLINED=7;
    public final static int OFFER_STATUS_ITEMS_INVALID=8;
    public final static int OFFER_STATUS_NEED_CONFIRM=9;
    public final static int OFFER_STATUS_CANCELED2F=10;
    public final static int OFFER_STATUS_ESCROW=11;

    /**
     * The high group is not contiguous: 91 has no constant, and 93 is declared after 92. Every
     * value is still distinct, so a switch over them has no clashing cases.
     */
    public static final int OFFER_STATUS_SENDFAILED=99;
    public static final int OFFER_STATUS_ADDITEM_FAILED=98;
    public static final int OFFER_STATUS_CANNTTRADE_ITEM=97;
    public static final int OFFER_STATUS_INVALID_INVENTORY=96;
    public static final int OFFER_STATUS_NOTFIND_ITEM=95;
    public static final int OFFER_STATUS_CANTTRADE_USER=94;
    public static final int OFFER_STATUS_EXPIRED_BEFORESEND=92;
    public static final int OFFER_STATUS_OFFERURL_INVALID=93;

    public static final int OFFER_STATUS_INVENTORY_FULL=90;
    public static final int OFFER_STATUS_TRADE_BAN=89;

    private long Tid;
    private long UserAccountId;
    private String OfferId;
    private int OfferStatus;
    private String OfferStatusText;
    /**
     * The four time fields are plain longs with no unit fixed by this class. ExpireRemainText is
     * stored separately rather than computed from ExpireTime.
     */
    private long OfferCreateTime;
    private long OfferSentTime;
    private long ResponseTime;
    private long ExpireTime;
    private String ExpireRemainText;
    private boolean CanRequest;

    private boolean WaitUserResponseOffer;

    public long getTid() {
        return Tid;
    }

    public void setTid(long tid) {
        Tid = tid;
    }

    public long getUserAccountId() {
        return UserAccountId;
    }

    public void setUserAccountId(long userAccountId) {
        UserAccountId = userAccountId;
    }

    public String getOfferId() {
        return OfferId;
    }

    public void setOfferId(String offerId) {
        OfferId = offerId;
    }

    public int getOfferStatus() {
        return OfferStatus;
    }

    public void setOfferStatus(int offerStatus) {
        OfferStatus = offerStatus;
    }

    public String getOfferStatusText() {
        return OfferStatusText;
    }

    public void setOfferStatusText(String offerStatusText) {
        OfferStatusText = offerStatusText;
    }

    public long getOfferCreateTime() {
        return OfferCreateTime;
    }

    public void setOfferCreateTime(long offerCreateTime) {
        OfferCreateTime = offerCreateTime;
    }

    public long getOfferSentTime() {
        return OfferSentTime;
    }

    public void setOfferSentTime(long offerSentTime) {
        OfferSentTime = offerSentTime;
    }

    public long getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(long expireTime) {
        ExpireTime = expireTime;
    }

    public String getExpireRemainText() {
        return ExpireRemainText;
    }

    public void setExpireRemainText(String expireRemainText) {
        ExpireRemainText = expireRemainText;
    }

    public long getResponseTime() {
        return ResponseTime;
    }

    public void setResponseTime(long responseTime) {
        ResponseTime = responseTime;
    }

    public boolean isCanRequest() {
        return CanRequest;
    }

    public void setCanRequest(boolean canRequest) {
        CanRequest = canRequest;
    }

    public boolean isWaitUserResponseOffer() {
        return WaitUserResponseOffer;
    }

    public void setWaitUserResponseOffer(boolean waitUserResponseOffer) {
        WaitUserResponseOffer = waitUserResponseOffer;
    }

    /**
     * Copies the tid, request flag, status, status text, expiry text and wait flag from state
     * unconditionally, so a null text in state replaces the current one. OfferId is copied only
     * when state carries a non-empty id: an update with null or "" keeps the id already held,
     * while one with a new id replaces it. A null state throws NullPointerException at the first
     * getter call.
     */
    public void fillBotOfferState(BotOfferState state) {
        this.setTid(state.getTid());
        this.setCanRequest(state.isCanRequest());
        this.setOfferStatus(state.getOfferStatus());
        this.setOfferStatusText(state.getOfferStatusText());
        this.setExpireRemainText(state.getExpireRemainText());
        this.setWaitUserResponseOffer(state.isWaitUserResponseOffer());
        if (state.getOfferId() != null && !state.getOfferId().isEmpty()) {
            this.setOfferId(state.getOfferId());
        }
    }
}
