package com.nortavan.frogfly.nortavan_android;

import static com.nortavan.frogfly.nortavan_android.AppHarness.nextStarted;
import static com.nortavan.frogfly.nortavan_android.AppHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.model.DecorationConst;
import com.nortavan.frogfly.nortavan_android.model.Trade;
import com.nortavan.frogfly.nortavan_android.widget.AutoListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Issue 5: the market (trade list, trade detail, buy, delist, item info, swap-trade board, decoration picker). */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger dragging the list down from its top and letting go. */
    static void pullDown(ListView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 400; y += 20)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** Scrolls to the footer and lets the list come to rest, as a fling to the end does. */
    static void scrollToEnd(AutoListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(list, AutoListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    static void addTrades(StubServer server, int first, int n) {
        for (int i = 0; i < n; i++) {
            StubServer.Trade t = new StubServer.Trade();
            t.Tid = first + i; t.SellerUid = 1003; t.Title = "守卫" + i; t.Price = 500; t.TradeType = 2; t.CreateTime = 1600000000 + i;
            t.Items.add(5106L);
            server.state.Trades.add(t);
        }
    }

    @Test
    public void tradeListFiltersRefreshesAndLoadsMore() throws Exception {
        addTrades(server, 20000, 50);  // 55 on sale: a full page of 50, then 5
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(entrance)).setup().get();
        AutoListView list = main.findViewById(R.id.trades_auto_list_view);
        until(() -> rows(list) == 50);

        scrollToEnd(list);
        until(() -> rows(list) == 55);
        assertEquals(View.VISIBLE, list.findViewById(R.id.footerPartialText).getVisibility());

        // each spinner holds its own list and filters by it
        Spinner category = main.findViewById(R.id.trades_category_spnr), hero = main.findViewById(R.id.trades_hero_spnr),
                rarity = main.findViewById(R.id.trades_rarity_spnr);
        assertEquals(DecorationConst.CATEGORY_DEF.length, category.getCount());
        assertEquals(DecorationConst.RARITY_DEF.length, rarity.getCount());
        assertEquals(8, hero.getCount());
        rarity.setSelection(4);  // 神话: Did 101 only
        until(() -> rows(list) == 1 && ((Trade) list.getItemAtPosition(1)).getTid() == 9001);
        rarity.setSelection(0);
        until(() -> rows(list) == 50);
        hero.setSelection(2);  // heroes sorted by pinyin after 全部英雄: 敌法师, 斧王
        until(() -> rows(list) == 1 && ((Trade) list.getItemAtPosition(1)).getTid() == 9002);
        hero.setSelection(0);
        until(() -> rows(list) == 50);
        category.setSelection(2);  // 装备: 9001-9004
        until(() -> rows(list) == 4);

        // pull to refresh picks up a trade published meanwhile
        addTrades(server, 30000, 1);
        server.state.trade(30000).CreateTime = 1800000000;
        server.state.trade(30000).Items.set(0, 5101L);
        pullDown(list);
        until(() -> rows(list) == 5 && ((Trade) list.getItemAtPosition(1)).getTid() == 30000);
    }
}
