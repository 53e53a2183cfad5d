/*
 * A partial update for a BotOffer, holding exactly the seven values that
 * BotOffer.fillBotOfferState reads, with plain accessors and no checks. That method copies every
 * field except OfferId over the target regardless of its value.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class BotOfferState {
    private long Tid;
    private boolean CanRequest;
    private int OfferStatus;
    private String OfferStatusText;
    private String ExpireRemainText;
    private boolean WaitUserResponseOffer;
    /**
     * OfferId is the one field the consumer treats as optional. Left null or set to an empty
     * string, it leaves the target offer's id unchanged, so set it only when a new id must replace
     * the old one.
     */
    private String OfferId;

    public long getTid() {
        return Tid;
    }

    public void setTid(long tid) {
        Tid = tid;
    }

    public boolean isCanRequest() {
        return CanRequest;
    }

    public void setCanRequest(boolean canRequest) {
        CanRequest = canRequest;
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

    public String getExpireRemainText() {
        return ExpireRemainText;
    }

    public void setExpireRemainText(String expireRemainText) {
        ExpireRemainText = expireRemainText;
    }

    public boolean isWaitUserResponseOffer() {
        return WaitUserResponseOffer;
    }

    public void setWaitUserResponseOffer(boolean waitUserResponseOffer) {
        WaitUserResponseOffer = waitUserResponseOffer;
    }

    public String getOfferId() {
        return OfferId;
    }

    public void setOfferId(String offerId) {
        OfferId = offerId;
    }
}
