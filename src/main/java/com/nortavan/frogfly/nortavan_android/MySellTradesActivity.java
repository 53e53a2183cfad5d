/*
 * Shows the signed-in user's sell trades in a list and opens a trade's detail screen when a row is
 * tapped. onCreate binds an empty adapter, then starts one request on an IO thread whose results
 * arrive on the main thread. The emitted list is stored by setTrades, and when the stream
 * completes, refresh pushes it into the adapter. The trades field is shared by the load callbacks,
 * the adapter and the click listener. The subscription is kept so onDestroy can drop it.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nortavan.frogfly.nortavan_android.model.Trade;
import com.nortavan.frogfly.nortavan_android.view.TradeAdapter;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MySellTradesActivity extends Activity
{
    private ActionBar actionBar;
    private ListView listView;
    private TradeAdapter adapter;

    /**
     * Null until the request emits; setTrades turns a null result into an empty list, so after a
     * successful emit it is never null.
     */
    List<Trade> trades;
    // The list's request, dropped when the screen is destroyed.
    private Subscription loading;
    /**
     * Runs as the completion callback, after setTrades has stored the emitted list; on error the
     * stream ends without completing, so the list keeps what it had before.
     */
    final void refresh()
    {
        updateList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sell_trades);

        PushAgent.getInstance(this).onAppStart();

        actionBar = this.getActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("我的未下架的现金交易");
        }

        listView = (ListView) this.findViewById(R.id.listView);
        adapter = new TradeAdapter(this);
        // trades is still null here, so the adapter starts with no data until refresh hands it the
        // loaded list.
        adapter.setTrades(this.trades);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SellTradeItemClickListener(this));

        loadTrades();
    }

    private void loadTrades() {
        // observeOn puts setTrades, showError and refresh on the main thread, so they can touch
        // views and the trades field without locking.
        loading = WebAPI.getSellTrades("noend")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SellTradesListCallback.of(this),
                        SellTradesErrorCallback.of(this),
                        SellTradesRefreshCallback.of(this)
                );
    }


    /**
     * The raw List parameter lets the method reference match an Action1 of List<Trade>; the
     * assignment is unchecked.
     */
    void setTrades(List trades) {
        this.trades = trades;
        if (this.trades == null) {
            this.trades = new ArrayList<Trade>();
        }
    }


    void showError(Throwable e) {
        Log.e("trades", e.toString());
        WebAPI.showError(this, e);
    }


    /**
     * Each holder turns an activity method into an RxJava action; the returned lambdas keep a
     * reference to the activity until the subscription is dropped in onDestroy.
     */
    private static class SellTradesRefreshCallback {
        static Action0 of(MySellTradesActivity it) {
            return () -> { it.refresh(); };
        }
    }

    private static class SellTradesErrorCallback {
        static Action1<Throwable> of(MySellTradesActivity it) {
            return it::showError;
        }
    }

    private static class SellTradesListCallback {
        static Action1<List<Trade>> of(MySellTradesActivity it) {
            return it::setTrades;
        }
    }

    private static class SellTradeItemClickListener implements AdapterView.OnItemClickListener {
        private final MySellTradesActivity activity;

        private SellTradeItemClickListener(MySellTradesActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Ignores taps that arrive before the list has loaded or that point past its end, so
            // get cannot throw.
            if (activity.trades == null || activity.trades.size() <= position) {
                return;
            }
            Trade trade = activity.trades.get(position);
            TradeUtils.openTradeDetail(activity, trade);
        }
    }

    private void updateList() {
        // Leaves the adapter untouched while nothing has loaded.
        if (trades != null) {
            adapter.setTrades(trades);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        // The Up arrow enabled in onCreate arrives as android.R.id.home and just closes this
        // screen; other items get the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }

        return flag;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause, so the analytics page covers
        // only the time this screen is in the foreground.
        MobclickAgent.onPageStart("MyTrades");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyTrades");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // A request still running is dropped, so its callbacks don't reach the destroyed screen.
        loading.unsubscribe();
        super.onDestroy();
    }
}
