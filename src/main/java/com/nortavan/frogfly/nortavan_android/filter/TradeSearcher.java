package com.nortavan.frogfly.nortavan_android.filter;

import com.nortavan.frogfly.nortavan_android.model.Trade;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradeSearcher{
    private final TradeSearchCallback callback;

    private List<Trade> trades;

    public TradeSearcher(TradeSearchCallback callback)
    {
        this.callback = callback;
    }

    public List<Trade> getTrades() {
        // Never returns null.
        if(trades == null)
            trades = new ArrayList<>();
        return trades;
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread. The success
     * action stores the trades and the completion action passes them on, so the callback sees them
     * only after completion.
     */
    public void search(final Trade.SearchCond filter){
        WebAPI.searchTrades(filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TradeSearchSuccessAction.of(this),TradeSearchErrorAction.of(this),TradeSearchPageAction.of(this,filter));

    }

    //package bridging methods
    void setTrades(List trades){
        this.trades = trades;
        // Null is replaced with an empty list so onSearchCompleted never passes null to the callback.
        if(this.trades == null)
            this.trades = new ArrayList<>();
    }

    void onError(Throwable error){
        this.callback.showMessage(error.getMessage());
    }

    // Search completed: hand the loaded trades of the requested page to the callback
    final void onSearchCompleted(Trade.SearchCond cond){
        this.callback.onTradesLoaded(cond.Page, trades);
    }
}
