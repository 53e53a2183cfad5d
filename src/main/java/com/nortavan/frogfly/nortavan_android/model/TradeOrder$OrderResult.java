package com.nortavan.frogfly.nortavan_android.model;

/**
 * OrderResult
 */
public class TradeOrder$OrderResult {
    /**
     * Outcome flag plus the order number as a string.
     */
    public boolean Success;
    public String OrderNubmer;
}
