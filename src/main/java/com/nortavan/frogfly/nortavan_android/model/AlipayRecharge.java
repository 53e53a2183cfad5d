/*
 * Carries the three string values of a recharge reply: an amount, a payment URL and a parameter
 * string. The amount is kept as text, so any numeric use must parse it first.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class AlipayRecharge {
    private String Amount;
    private String PayURL;
    private String ParamsStr;

    public String getPayURL() {
        return PayURL;
    }

    public void setPayURL(String payURL) {
        PayURL = payURL;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getParamsStr() {
        return ParamsStr;
    }

    public void setParamsStr(String paramsStr) {
        ParamsStr = paramsStr;
    }
}
