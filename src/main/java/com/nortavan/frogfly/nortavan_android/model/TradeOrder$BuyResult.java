package com.nortavan.frogfly.nortavan_android.model;

/**
 * BuyResult
 */
public class TradeOrder$BuyResult {
    /**
     * DifferenceAmount is carried as text, not as a number.
     */
    public boolean BuySuccess;
    public String OrderNubmer;
    public String DifferenceAmount;
}
