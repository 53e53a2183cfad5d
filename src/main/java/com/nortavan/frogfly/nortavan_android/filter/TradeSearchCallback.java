/*
 * Defines how trade search results, with their page number, and error messages reach the caller.
 */
package com.nortavan.frogfly.nortavan_android.filter;

import com.nortavan.frogfly.nortavan_android.model.Trade;

import java.util.List;

public interface TradeSearchCallback {
    public void showMessage(String msg);

    public void onTradesLoaded(int page, List<Trade> trades);
}
