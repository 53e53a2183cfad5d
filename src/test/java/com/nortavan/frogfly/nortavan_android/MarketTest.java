/*
 * Drives the market screens end to end under Robolectric against a StubServer started fresh for
 * every test. Tests seed its state lists of trades, swap trades, orders, users and decorations,
 * change them mid-test, and read them back to check what the app sent. Helpers build activities
 * from the intents the app starts, find rows by adapter position, fake a pull-down drag and a
 * scroll that comes to rest, and add seed data. Loads finish asynchronously, so each test waits on
 * a condition with until before asserting. Tests that stop the server to force failures start a
 * new one and seed it again.
 */
package com.nortavan.frogfly.nortavan_android;

import static com.nortavan.frogfly.nortavan_android.AppHarness.nextStarted;
import static com.nortavan.frogfly.nortavan_android.AppHarness.text;
import static com.nortavan.frogfly.nortavan_android.AppHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.nortavan.frogfly.nortavan_android.model.BagItem;
import com.nortavan.frogfly.nortavan_android.model.Decoration;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst;
import com.nortavan.frogfly.nortavan_android.model.STrade;
import com.nortavan.frogfly.nortavan_android.model.SafeTradeItem;
import com.nortavan.frogfly.nortavan_android.model.Trade;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.view.TradesFragment;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.nortavan.frogfly.nortavan_android.widget.AutoListView;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The market (trade list, trade detail, buy, delist, item info, swap-trade board, decoration picker). */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    /**
     * Tests that restart the server reassign this field, so tearDown stops whichever instance is
     * current.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unwraps the header/footer adapter so only data rows are counted. The tests read those rows
     * at positions 1 to rows(list), with position 0 taken by the header.
     */
    static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static int children(Activity a, int id) {
        return ((ViewGroup) a.findViewById(id)).getChildCount();
    }

    /**
     * Asserts that the started intent names the expected activity, then builds that activity from
     * the intent and runs it through setup so its views exist.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the market row of trade tid on the main screen and opens the detail screen it starts. */
    static TradeDetailActivity openTrade(MainActivity main, long tid) throws Exception {
        AutoListView list = main.findViewById(R.id.trades_auto_list_view);
        // A one-element array lets the lambda below write the position it finds.
        int[] pos = {0};
        // Scans positions 1 to rows(list) for the trade with tid. pos[0] keeps the match because
        // the loop returns before incrementing.
        until(() -> { for (pos[0] = 1; pos[0] <= rows(list); pos[0]++) if (((Trade) list.getItemAtPosition(pos[0])).getTid() == tid) return true; return false; });
        // A null view is enough for performItemClick to hand this position to the list's
        // item-click listener.
        list.performItemClick(null, pos[0], 0);
        TradeDetailActivity d = open(TradeDetailActivity.class, nextStarted(main));
        // Waits until the loaded detail is set and the buy button is enabled, so callers can read
        // the screen and click straight away.
        until(() -> d.detail != null && d.findViewById(R.id.buy_button).isEnabled());
        return d;
    }

    /** The buy button, then OK in "确认购买吗？". */
    static void buy(TradeDetailActivity d) {
        d.findViewById(R.id.buy_button).performClick();
        // The confirmation is taken as the most recently shown dialog, so no other dialog may open
        // between the click and this line.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确认购买吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** n finished sales for seller uid, which raise the seller's credit. */
    static void sales(StubServer server, long uid, int n) {
        for (int i = 0; i < n; i++) {
            StubServer.Order o = new StubServer.Order();
            // Status 1 marks the order finished. Tid and BuyerUid are fixed, and the order number
            // joins uid and index so the numbers differ within one call.
            o.OrderNumber = "T" + uid + i; o.Tid = 9005; o.BuyerUid = 1002; o.SellerUid = uid; o.Status = 1;
            server.state.Orders.add(o);
        }
    }

    /** Back to the list's top, then a finger dragging it down and letting go. */
    static void pullDown(ListView list) {
        // Starts from the top of the list, where a downward drag refreshes it. Idling the main
        // looper lets the selection lay out before the touches arrive.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // One DOWN at y=10, then MOVEs from y=30 to y=390 in steps of 20 (19 events, each timed
        // t+y), then UP at y=400 after 500 ms: a drag of 390 pixels.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 400; y += 20)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** Scrolls to the footer and lets the list come to rest, as a fling to the end does. */
    static void scrollToEnd(AutoListView list) {
        // getCount includes the footer, so the last position is the footer row.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric performs no fling, so the scroll-state callback that asks for the next page
        // is called by hand with SCROLL_STATE_IDLE.
        list.onScrollStateChanged(list, AutoListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * Adds n trades with Tids first to first+n-1, all from seller 1003 at price 500, each holding
     * item 5106. CreateTime rises with i, so a higher index is a newer trade.
     */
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
        // The first page shows 50 of the 55.
        until(() -> rows(list) == 50);

        // Coming to rest at the footer asks for page 1, which brings the last 5.
        scrollToEnd(list);
        until(() -> rows(list) == 55);
        // A short page leaves the partial footer text showing.
        assertEquals(View.VISIBLE, list.findViewById(R.id.footerPartialText).getVisibility());

        // each spinner holds its own list and filters by it
        Spinner category = main.findViewById(R.id.trades_category_spnr), hero = main.findViewById(R.id.trades_hero_spnr),
                rarity = main.findViewById(R.id.trades_rarity_spnr);
        assertEquals(DecorationConst.CATEGORY_DEF.length, category.getCount());
        assertEquals(DecorationConst.RARITY_DEF.length, rarity.getCount());
        assertEquals(8, hero.getCount());
        rarity.setSelection(4);  // 神话: Did 101 only
        // Only one row passes the rarity filter, and it is read at position 1 as the first data
        // row.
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
        // A later CreateTime puts the new trade first. Item 5101 lets it pass the 装备 category
        // filter that is still selected, hence 5 rows rather than 4.
        server.state.trade(30000).CreateTime = 1800000000;
        server.state.trade(30000).Items.set(0, 5101L);
        pullDown(list);
        until(() -> rows(list) == 5 && ((Trade) list.getItemAtPosition(1)).getTid() == 30000);
    }

    @Test
    public void loadMoreEndsOnAnEmptyPageAndRunsAgainAfterRefresh() throws Exception {
        addTrades(server, 20000, 45);  // 50 on sale: one full page, then an empty one
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(entrance)).setup().get();
        AutoListView list = main.findViewById(R.id.trades_auto_list_view);
        until(() -> rows(list) == 50);
        scrollToEnd(list);
        // Page 1 comes back empty, so the footer switches to its all-loaded text and hides the
        // loading text.
        until(() -> list.findViewById(R.id.footerEmptyText).getVisibility() == View.VISIBLE);
        assertEquals("已全部加载", text(list, R.id.footerEmptyText));
        assertEquals(View.GONE, list.findViewById(R.id.footerLoadingText).getVisibility());

        addTrades(server, 30000, 1);
        pullDown(list);
        // After the refresh, the loading footer is back in place of the all-loaded one.
        until(() -> list.findViewById(R.id.footerLoadingText).getVisibility() == View.VISIBLE);
        list.setLoadEnable(false);
        list.setOnLoadListener((TradesFragment) main.pagerAdapter.getItem(0));  // loading on again, with its footer
        scrollToEnd(list);
        // The refreshed first page holds 50, and page 1 adds the one trade published since: 51.
        until(() -> rows(list) == 51);
    }

    @Test
    public void failedLoadsShowTheErrorAndRunAgain() throws Exception {
        addTrades(server, 20000, 50);  // 55 on sale: a full page of 50, then 5
        // Built directly, without EntranceActivity or a login; the trade list still loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoListView list = main.findViewById(R.id.trades_auto_list_view);
        until(() -> rows(list) == 50);
        server.stop();  // page 1 fails
        scrollToEnd(list);
        // String.valueOf turns a missing toast into "null", so startsWith never meets null while
        // waiting.
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to connect"));
        // A new server starts with only its seed data, so the 50 trades are added again before the
        // same page is retried.
        server = AppHarness.startServer();
        addTrades(server, 20000, 50);
        scrollToEnd(list);
        until(() -> rows(list) == 55);

        // the swap-trade board: a failed refresh, then a failed page 1
        addSTrades(server, 15);
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_strades);
        // The board's list exists only once the swap-trade tab has been built.
        until(() -> main.findViewById(R.id.lv_tradelist) != null);
        AutoListView board = main.findViewById(R.id.lv_tradelist);
        until(() -> rows(board) == 15);
        server.stop();
        pullDown(board);
        // The earlier connection toast counts as the first, so the failed refresh makes 2 and the
        // failed page 1 below makes 3.
        until(() -> ShadowToast.shownToastCount() == 2);
        scrollToEnd(board);
        until(() -> ShadowToast.shownToastCount() == 3);
        server = AppHarness.startServer();
        addSTrades(server, 15);
        scrollToEnd(board);
        // With the server back and seeded again, page 1 now adds the 3 remaining swap trades.
        until(() -> rows(board) == 18);
        pullDown(board);
        // A refresh replaces the list with the first page of 15 again.
        until(() -> rows(board) == 15);
    }

    @Test
    public void tradeDetailShowsTradeSellerAndBalance() throws Exception {
        sales(server, 1003, 3);  // 4 finished sales: rank 4, level 2
        TradeDetailActivity d = openTrade(AppHarness.login("13800000001", "pass1001"), 9002);
        assertEquals("斧王 血怒两件", text(d, R.id.trade_title));
        assertEquals("120.00元", text(d, R.id.trade_detail_price));
        assertEquals("出售中", text(d, R.id.trade_detail_status));
        assertEquals("寄售", text(d, R.id.trade_delivery));
        assertEquals("4", text(d, R.id.seller_sales));
        // Seller credit is drawn as one child view per icon, so level 2 gives two.
        assertEquals(2, children(d, R.id.seller_credit));
        assertEquals(2, children(d, R.id.items_row_layout_1));
        assertEquals("购买", text(d, R.id.buy_button));
        // The account balance arrives after the detail, so it is waited for separately.
        until(() -> text(d, R.id.acc_balance).equals("450.00元"));
        assertEquals("蒸汽玩家", text(d, R.id.acc_name));
    }

    @Test
    public void buyChargesOpensOrderAndGoesToBag() throws Exception {
        TradeDetailActivity d = openTrade(AppHarness.login("13800000001", "pass1001"), 9001);
        until(() -> text(d, R.id.acc_balance).equals("450.00元"));
        buy(d);
        assertEquals(MyBagActivity.class.getName(), nextStarted(d).getComponent().getClassName());
        // Amounts are in hundredths: the 3750 charged for 9001 is 37.50. The trade's Status moves
        // from 0 to 1 once bought.
        assertEquals(50000 - 3750, server.state.user(1001).Total);
        assertEquals(1, server.state.trade(9001).Status);
        assertTrue(server.state.Orders.stream().anyMatch(o -> o.Tid == 9001 && o.BuyerUid == 1001 && o.Amount == 3750));
    }

    @Test
    public void buyLoggedOutOpensLoginAndWithoutSteamOpensMyTab() throws Exception {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A guest also sees an enabled buy button, but the click sends them to LoginActivity.
        openTrade(guest, 9006).findViewById(R.id.buy_button).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        TradeDetailActivity d = openTrade(AppHarness.login("13800000002", "pass1002"), 9006);
        until(() -> text(d, R.id.acc_balance).equals("10.00元"));
        buy(d);
        Intent next = nextStarted(d);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The purchase still goes through, as the 500 charge below shows. Without a bound Steam
        // account, the app then returns to MainActivity on tab 1 with a toast.
        assertEquals(1, next.getIntExtra("tab_index", 0));
        assertEquals("请先绑定steam，再取饰品！", ShadowToast.getTextOfLatestToast());
        assertEquals(1000 - 500, server.state.user(1002).Total);
    }

    @Test
    public void buyWithoutEnoughMoneyShowsShortfallAndTopUp() throws Exception {
        TradeDetailActivity d = openTrade(AppHarness.login("13800000002", "pass1002"), 9001);
        until(() -> text(d, R.id.acc_balance).equals("10.00元"));
        server.state.user(1002).Pledge = 500;  // the server now counts 5.00 less to spend
        buy(d);
        // Worked numbers: 9001 costs 3750, and the server counts 1000 − 500 = 500 as spendable, so
        // the shortfall is 3750 − 500 = 3250, shown as 32.50. The button is enabled again after
        // the refused buy.
        until(() -> text(d, R.id.acc_diff).equals("32.50 元") && d.findViewById(R.id.buy_button).isEnabled());
        assertEquals(View.VISIBLE, d.findViewById(R.id.acc_diff_lbl).getVisibility());
        // The refused buy charged nothing and left the trade on sale.
        assertEquals(1000, server.state.user(1002).Total);
        assertEquals(0, server.state.trade(9001).Status);
        d.findViewById(R.id.topup_button).performClick();
        Intent recharge = nextStarted(d);
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The suggested top-up of 27.50 is 3750 − 1000, the price less the balance the screen
        // shows, not the shortfall above.
        assertEquals("27.50", recharge.getStringExtra("suggest_amount"));
    }

    @Test
    public void delistOwnTradeKeepsCreditIcons() throws Exception {
        sales(server, 1001, 4);  // rank 4, level 2: two icons
        TradeDetailActivity d = openTrade(AppHarness.login("13800000001", "pass1001"), 9004);
        // On the caller's own trade the button reads 下架 and delists the trade instead of buying
        // it.
        assertEquals("下架", text(d, R.id.buy_button));
        assertEquals(2, children(d, R.id.seller_credit));
        d.findViewById(R.id.buy_button).performClick();
        until(() -> text(d, R.id.trade_detail_status).equals("已下架"));
        // The server records the delisting as Status 2, which the screen shows as 已下架, and the
        // button stays disabled afterwards.
        assertEquals(2, server.state.trade(9004).Status);
        assertTrue(!d.findViewById(R.id.buy_button).isEnabled());
        assertEquals(2, children(d, R.id.seller_credit));
    }

    @Test
    public void delistAnotherSellersTradeIsRefused() throws Exception {
        // User 1003 sees 下架 on 9001, so the app takes it as the caller's own trade.
        TradeDetailActivity d = openTrade(AppHarness.login("13800000003", "pass1003"), 9001);
        assertEquals("下架", text(d, R.id.buy_button));
        // The seller changes only on the server, so the app still sends the delist request, and
        // the server refuses it.
        server.state.trade(9001).SellerUid = 1001;  // no longer the caller's trade
        d.findViewById(R.id.buy_button).performClick();
        until(() -> "不是你的交易".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state.trade(9001).Status);
        // After the refusal the screen keeps the on-sale status.
        assertEquals("出售中", text(d, R.id.trade_detail_status));
    }

    static String page(ItemBaseExtInfoActivity a) {
        // Returns the HTML last passed to the WebView through loadData, or "" before any, so
        // contains never meets null while waiting.
        return shadowOf((WebView) a.findViewById(R.id.item_html)).getLastLoadData() == null ? ""
                : shadowOf((WebView) a.findViewById(R.id.item_html)).getLastLoadData().data;
    }

    static ItemBaseExtInfoActivity info(Object item) {
        // Opens the item info screen directly with the item as the item_base extra. The cast
        // requires the item to be Serializable and throws ClassCastException otherwise.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ItemBaseExtInfoActivity.class).putExtra("item_base", (java.io.Serializable) item);
        return Robolectric.buildActivity(ItemBaseExtInfoActivity.class, i).setup().get();
    }

    @Test
    public void itemInfoFetchesTradeSafeTradeAndBagItems() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoListView list = main.findViewById(R.id.trades_auto_list_view);
        until(() -> rows(list) == 5);  // the newest, 9006 森林守卫, comes first
        // Converts adapter position 1, the first data row, into a child index by subtracting the
        // first visible position.
        View row = list.getChildAt(1 - list.getFirstVisiblePosition());
        ((ViewGroup) row.findViewById(R.id.ll_items1)).getChildAt(0).performClick();
        ItemBaseExtInfoActivity a = open(ItemBaseExtInfoActivity.class, nextStarted(main));
        assertEquals("森林守卫", text(a, R.id.name));
        assertEquals("普通", text(a, R.id.rarity));
        assertEquals("基础", text(a, R.id.quality));
        // The page HTML comes from a separate fetch, so it is waited for.
        until(() -> page(a).contains("<p>森林守卫</p>"));

        Gson gson = new Gson();
        // The same screen also accepts a SafeTradeItem and a BagItem. Each is built from JSON
        // holding only an id, the names and the rarity and quality values.
        ItemBaseExtInfoActivity safe = info(gson.fromJson("{SafeTradeItemId:5105,NameCN:'冰霜披风',Rarity:5,Quality:4}", SafeTradeItem.class));
        assertEquals("传说", text(safe, R.id.rarity));
        until(() -> page(safe).contains("<p>冰霜披风 · 冬日之心</p>"));
        ItemBaseExtInfoActivity bag = info(gson.fromJson("{OriginalId:5004,NameCN:'血怒护肩',Rarity:2,Quality:4}", BagItem.class));
        assertEquals("标准", text(bag, R.id.quality));
        until(() -> page(bag).contains("<p>血怒护肩 · 血怒</p>"));
    }

    /** n swap trades, Tid 8100 on, older than the three seeded ones. */
    static void addSTrades(StubServer server, int n) {
        for (int i = 0; i < n; i++) {
            StubServer.STrade t = new StubServer.STrade();
            StubServer.Item have = new StubServer.Item();
            have.Did = 101;
            // BumpTime 1600000000 + i keeps these behind the three seeded swap trades, with 8100
            // the oldest of all.
            t.Tid = 8100 + i; t.SellerUid = 1003; t.Description = "换" + i; t.BumpTime = 1600000000 + i;
            // Each trade offers one item, Did 101, and wants nothing.
            t.Have = Collections.singletonList(have); t.Want = Collections.emptyList();
            server.state.STrades.add(t);
        }
    }

    @Test
    public void swapTradeBoardPagesRefreshesAndOpensDetail() throws Exception {
        addSTrades(server, 15);  // 18 in all: a full page of 15, then 3
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_strades);
        until(() -> main.findViewById(R.id.lv_tradelist) != null);
        AutoListView list = main.findViewById(R.id.lv_tradelist);
        // A page holds 15, and the newest seeded trade, 8003, comes first.
        until(() -> rows(list) == 15 && ((STrade) list.getItemAtPosition(1)).Tid == 8003);

        scrollToEnd(list);  // page 1: the oldest three, after the first page
        // rows(list) is also the position of the last data row, where the oldest trade, 8100, ends
        // up.
        until(() -> rows(list) == 18 && ((STrade) list.getItemAtPosition(rows(list))).Tid == 8100);

        // back from the trades tab, the board starts again from page 0 and asks for page 1 next
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        tabs.check(R.id.rb_trades);
        tabs.check(R.id.rb_strades);
        AutoListView board = main.findViewById(R.id.lv_tradelist);
        // Switching tabs builds a new list view, so the check against the old reference makes sure
        // the new one is read.
        until(() -> board != list && rows(board) == 15);
        scrollToEnd(board);
        until(() -> rows(board) == 18);

        // Moving 8002's BumpTime later puts it at the top after the refresh.
        server.state.STrades.stream().filter(t -> t.Tid == 8002).findFirst().get().BumpTime = 1800000000;
        pullDown(board);
        until(() -> rows(board) == 15 && ((STrade) board.getItemAtPosition(1)).Tid == 8002);

        // Position 1 is the first data row, now 8002.
        board.performItemClick(null, 1, 0);
        STradeDetailActivity d = open(STradeDetailActivity.class, nextStarted(main));
        assertEquals("蒸汽玩家", text(d, R.id.seller_name));
        assertEquals("信使换守卫", text(d, R.id.description));
        assertEquals(1, children(d, R.id.have_items_layout));
        assertEquals(1, children(d, R.id.want_items_layout));
        d.findViewById(R.id.STrade_contact_button).performClick();
        assertEquals(DecorationActivity.class.getName(), nextStarted(d).getComponent().getClassName());
    }

    static int cells(DecorationActivity d) {
        // Counts every cell in the grid's adapter, which is the number of decorations on the
        // current page after filters.
        return ((GridView) d.findViewById(R.id.decoration_gridview)).getAdapter().getCount();
    }

    @Test
    public void decorationPickerFiltersPagesSearchesAndPicks() throws Exception {
        for (int i = 0; i < 45; i++) {  // 53 in all: two pages of 40
            StubServer.Deco x = new StubServer.Deco();
            // Only Did 300 has 宝石 in its name, so the search below finds exactly one match. Rarity
            // 9 keeps all 45 added decorations out of the 普通 filter.
            x.Did = 300 + i; x.Rarity = 9; x.Category = 1; x.NameCN = i == 0 ? "宝石宝石" : "饰品" + i; x.SetNameCN = "";
            server.state.Decorations.add(x);
        }
        // The version number is expected to be written beside the cached catalogue checked below.
        server.state.DecorationVersion = 4;
        Robolectric.buildActivity(EntranceActivity.class).setup();
        // The picker is opened only after EntranceActivity has loaded the seven heroes into the
        // session.
        until(() -> AppSession.getInstance().getHeroes().size() == 7);
        DecorationActivity d = Robolectric.buildActivity(DecorationActivity.class).setup().get();
        // 53 decorations at 40 per page make two pages: 40, then 13.
        until(() -> text(d, R.id.page_indicator).equals("1/2"));
        assertEquals(40, cells(d));
        File dir = new File(AppSession.getInstance().getJsonCachePath());
        // By the first page, the session's JSON cache directory holds version 4 and all 53
        // decorations.
        assertEquals("4", new String(Files.readAllBytes(new File(dir, "all_decorations_version.txt").toPath())).trim());
        assertEquals(53, WebAPI.readDecorations(new java.io.FileReader(new File(dir, "all_decorations.json"))).size());

        d.findViewById(R.id.page_next).performClick();
        assertEquals("2/2", text(d, R.id.page_indicator));
        assertEquals(13, cells(d));
        d.findViewById(R.id.page_previous).performClick();
        assertEquals("1/2", text(d, R.id.page_indicator));

        Spinner rarity = d.findViewById(R.id.spinner_rarity), hero = d.findViewById(R.id.spinner_quality), type = d.findViewById(R.id.spinner_type);
        rarity.setSelection(1);  // 普通: 106, 108
        until(() -> cells(d) == 2);
        rarity.setSelection(0);
        hero.setSelection(2);  // 斧王: 102, 103
        // Two decorations match 斧王, with Did 102 in the first cell.
        until(() -> cells(d) == 2 && ((Decoration) ((GridView) d.findViewById(R.id.decoration_gridview)).getItemAtPosition(0)).Did == 102);
        hero.setSelection(0);
        type.setSelection(4);  // 信使宝宝: 106
        until(() -> cells(d) == 1);

        // The search field is the action bar's custom view.
        AutoCompleteTextView search = (AutoCompleteTextView) d.getActionBar().getCustomView();
        search.requestFocus();
        search.setText("宝石");
        // One suggestion appears, since only one name contains 宝石.
        until(() -> search.getAdapter().getCount() == 1);
        search.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        search.setListSelection(0);
        // Picking the suggestion narrows the grid to that one decoration.
        search.performCompletion();
        GridView grid = d.findViewById(R.id.decoration_gridview);
        assertEquals(1, cells(d));
        assertEquals("宝石宝石", ((Decoration) grid.getItemAtPosition(0)).NameCN);

        // Idling lays out the grid so getChildAt(0) returns a cell to click.
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The click marks the cell checked and adds the decoration to the strip of picked items.
        assertEquals("\u2611", text(grid.getChildAt(0), R.id.tv_check_mark));
        ViewGroup strip = d.findViewById(R.id.decoration_item_container);
        assertEquals(1, strip.getChildCount());
        // The filter toggle hides the decoration scroll view, and a second click shows it again.
        d.findViewById(R.id.view_filter).performClick();
        assertEquals(View.GONE, d.findViewById(R.id.decoration_scrollview).getVisibility());
        d.findViewById(R.id.view_filter).performClick();
        // Tapping a picked item in the strip opens its info screen.
        strip.getChildAt(0).performClick();
        DecorationInfoActivity info = open(DecorationInfoActivity.class, nextStarted(d));
        assertEquals("宝石宝石", text(info, R.id.label_decoration_name));
        assertEquals("勇士令状", text(info, R.id.label_decoration_rarity_detail));
    }

    @Test
    public void failedCatalogueLoadShowsErrorAndFallsBackToDiskCache() throws Exception {
        // Seeds the disk cache before the activity starts: one decoration and version 1, written
        // with the same WebAPI helpers the other test reads with.
        File dir = new File(AppSession.getInstance().getJsonCachePath());
        Decoration cached = new Decoration();
        cached.Did = 999; cached.NameCN = "缓存饰品"; cached.Rarity = 1;
        try (FileWriter w = new FileWriter(new File(dir, "all_decorations.json"))) { WebAPI.writeDecorations(w, Collections.singletonList(cached)); }
        try (FileWriter w = new FileWriter(new File(dir, "all_decorations_version.txt"))) { WebAPI.writeCacheVersion(w, 1); }
        server.stop();  // the catalogue request fails
        DecorationActivity d = Robolectric.buildActivity(DecorationActivity.class).setup().get();
        // The failed request shows the error toast, and the grid is then filled from the cached
        // file.
        until(() -> "发生错误，可能网络异常".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> cells(d) == 1);
        assertEquals("缓存饰品", ((Decoration) ((GridView) d.findViewById(R.id.decoration_gridview)).getItemAtPosition(0)).NameCN);
    }
}
