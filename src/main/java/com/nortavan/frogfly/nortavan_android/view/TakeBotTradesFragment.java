/*
 * Shows bot trades in a ListView fed by a BotTradesAdapter, loading them through WebAPI with
 * RxJava. The request runs on the io scheduler and delivers to the main thread, where result,
 * error and completion actions built from this fragment receive it. setTrades stores a list and
 * refreshAdapter pushes it to the adapter. Loading starts in onActivityCreated while
 * pendingRefresh is set, and onRetry loads again after markForRefresh, but only once the view
 * exists.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.BotTradeAllInfo;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.nortavan.frogfly.nortavan_android.widget.OnRetryListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TakeBotTradesFragment extends android.support.v4.app.Fragment implements OnRetryListener {


    private ListView tradesListView;
    private List<BotTradeAllInfo> trades;
    private BotTradesAdapter adapter;
    private View contentView;
    /**
     * Starts true so the first call of onActivityCreated() loads trades without waiting for onRetry.
     */
    private boolean pendingRefresh = true;
    /** Loads still running; released in onDestroy, when no host is left for their answers. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.activity_bot_take_trades,container,false);

        tradesListView = (ListView)contentView.findViewById(R.id.buy_take_list_view);

        // The adapter starts with whatever trades holds, which is null before any load.
        adapter = new BotTradesAdapter(trades,getActivity());
        tradesListView.setAdapter(adapter);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(pendingRefresh) {
            loadBotTrades();
        }
    }

    private void loadBotTrades() {
        Log.i("TakeBotTrades", "refreshBotTakeTrades");
        // The three actions hold this fragment; subscribeOn keeps the network work off the main
        // thread, and observeOn delivers to the UI thread, where the adapter may be touched.
        subscriptions.add(WebAPI.takeBotTrades("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TakeBotTradesResultAction.create(this),
                        TakeBotTradesErrorAction.create(this),
                        TakeBotTradesRefreshAction.create(this)));
    }

    void setTrades(List<BotTradeAllInfo> trades) {
        // Only stores the list; the adapter shows it after refreshAdapter.
        this.trades = trades;
    }

    void showError(Throwable e) {
        WebAPI.showError(getActivity(), e);
    }
    /**
     * Relies on onCreateView() having built the adapter; before that, adapter is null.
     */
    final void refreshAdapter() {
        adapter.setOffers(trades);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("TakeBotTrades");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("TakeBotTrades");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    public void markForRefresh() {
        this.pendingRefresh = true;
    }

    @Override
    public void onRetry() {
        Log.i("TakeBotTrades", "onPageFragmentSelected");
        // The flag is cleared before loading, so repeated calls start only one load until
        // markForRefresh sets it again; a null adapter means onCreateView has not run yet.
        if (pendingRefresh && adapter != null) {
            pendingRefresh = false;
            loadBotTrades();
        }
    }
}
