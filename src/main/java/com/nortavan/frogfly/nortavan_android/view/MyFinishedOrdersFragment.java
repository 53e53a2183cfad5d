/*
 * A fragment listing trade orders fetched with one fixed status filter, with pull-to-refresh.
 * onCreateView builds the list and starts the first load. Each load fetches on an IO thread and
 * stores each emitted list on the main thread, and on completion the last stored list goes into
 * the adapter. Pull-to-refresh reloads but hides its spinner on a timer. Opening the page calls
 * markRead on the notification store. Resume and pause report the page's start and end to an
 * analytics library.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.TradeOrderAllInfo;
import com.nortavan.frogfly.nortavan_android.support.NotificationStore;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFinishedOrdersFragment extends android.support.v4.app.Fragment {
    private ListView listView;
    private TradeOrderAdapter adapter;
    /**
     * Null until the first load emits, which is why the adapter in onCreateView starts with null.
     */
    List<TradeOrderAllInfo> orders;

    private View rootView;
    // The latest load, dropped with the view.
    private Subscription loading;

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.page_fragment_orders, container, false);

        listView = (ListView) rootView.findViewById(R.id.orders_list);
        adapter=new TradeOrderAdapter(orders,this.getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new FinishedOrdersItemClickListener(this));

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.orders_refresh_layout);
        // The lambda captures this local layout, so refreshDelayed and the delayed stop act on the
        // same spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> refreshDelayed(swipeRefreshLayout));
        loadOrders();

       return rootView;
    }

    void refreshDelayed(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setRefreshing(true);
        loadOrders();
        // The spinner is cleared after a fixed 2000 ms, whether the load has finished, failed or
        // is still running.
        new Handler().postDelayed(() -> stopRefreshing(swipeRefreshLayout), 2000);
    }

    static void stopRefreshing(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void loadOrders() {
        // Each load overwrites the field, so only the most recent one can be unsubscribed later.
        loading = WebAPI.getTradeOrders("1,3,4", "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::setOrders,
                this::onLoadError,
                this::refreshAdapter
            );
    }

    /**
     * Called once per emission; if several lists arrive, the last one is what refreshAdapter
     * shows.
     */
    void setOrders(List<TradeOrderAllInfo> tradeOrders) {
        orders = tradeOrders;
    }

    /**
     * A failure only shows the error; the list keeps whatever it showed before, and the adapter is
     * not refreshed.
     */
    void onLoadError(Throwable t) {
        WebAPI.showError(this.getActivity(), t);
    }

    final void refreshAdapter() {
        // Runs only when the load completes, never after an error.
        adapter.setOrders(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        // Runs once the hosting activity exists, so each time this fragment is attached the
        // matching notifications are marked read.
        NotificationStore.getInstance().markRead(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No callback of a load still running reaches the fragment once its view is gone.
        if (loading != null) {
            loading.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same tag as the call in onPause. Keep both strings identical so the calls pair up.
        com.umeng.analytics.MobclickAgent.onPageStart("MyFinishedTradeOrders");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("MyFinishedTradeOrders");
    }
}
