/*
 * Lists the trades returned by WebAPI.putBotTrades. The adapter is built with the current trades
 * field. loadBotPutTrades() fetches on the io scheduler, stores the list through setTrades() and,
 * on completion, hands it to the adapter on the main thread. shouldRefresh starts true, so the
 * first onActivityCreated loads. onRetry() loads only while the flag is set and clears it, and
 * markDirty() sets it so the next retry loads again.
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

public class PutBotTradesFragment extends android.support.v4.app.Fragment implements OnRetryListener {

    private View rootView;
    private ListView listView;
    private BotTradesAdapter adapter;
    private List<BotTradeAllInfo> trades;
    private boolean shouldRefresh = true;
    /** Loads still running; released in onDestroy, when no host is left for their answers. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public @android.support.annotation.Nullable View onCreateView(LayoutInflater inflater,
                                ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.page_fragment_notification,
                container, false);
        listView = (ListView) rootView.findViewById(R.id.lv_notify);
        // trades is null on first creation; the list reaches the adapter later through setOffers()
        // in updateAdapter().
        adapter = new BotTradesAdapter(trades, getActivity());
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i("PutBotTrade", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // The flag is checked here but not cleared, so the first onRetry() afterwards still loads
        // once more.
        if (shouldRefresh) loadBotPutTrades();
    }

    private void loadBotPutTrades() {
        Log.i("PutBotTrades", "refreshBotPutTrades");
        subscriptions.add(WebAPI.putBotTrades("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setTrades,
                        this::onLoadError,
                        this::updateAdapter));
    }

    /**
     * Only stores the list; the adapter sees it when the completion callback updateAdapter() runs.
     */
    void setTrades(List<BotTradeAllInfo> trades) {
        this.trades = trades;
    }

    void onLoadError(Throwable t) {
        WebAPI.showError(getActivity(), t);
    }

    final void updateAdapter() {
        adapter.setOffers(trades);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("PutBotTrades");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("PutBotTrades");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    public void markDirty() {
        shouldRefresh = true;
    }

    @Override
    public void onRetry() {
        Log.i("PutBotTrades", "onPageFragmentSelected");
        // adapter is null before onCreateView, so a retry that comes earlier is ignored and leaves
        // shouldRefresh set for a later call.
        if (!shouldRefresh || adapter == null) return;
        shouldRefresh = false;
        loadBotPutTrades();
    }

}
