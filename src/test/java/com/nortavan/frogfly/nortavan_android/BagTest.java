/*
 * Drives the bag screens of MyBagActivity against a StubServer with user 1001 logged in: browsing
 * and taking items, putting inventory items after the notice screen, the take and put trade lists
 * with their request and offer buttons, and the offer detail screen. Each test reads the server's
 * state to see what the app sent. The last two stop the server, leave the activity while failed
 * requests are pending, and check that the late answers raise nothing.
 */
package com.nortavan.frogfly.nortavan_android;

import static com.nortavan.frogfly.nortavan_android.AppHarness.until;
import static com.nortavan.frogfly.nortavan_android.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.nortavan.frogfly.nortavan_android.model.AuthToken;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.support.SteamLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** My bag: browse, take, put (with the notice), bot trades and the offer detail, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BagTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // User 1001 is logged in before any activity is built, so every screen starts with a
        // token.
        server = start(1001);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Static settings outlive a test, so both are reset here: the Steam open mode and, through
        // reflection, the notice confirmation.
        SteamLauncher.defaultOpenMode = 0;
        java.lang.reflect.Field confirmed = PutBagNoticeActivity.class.getDeclaredField("confirmed");
        confirmed.setAccessible(true);
        confirmed.setBoolean(null, false); // the notice's answer is kept for the process: the next test starts unconfirmed
    }

    /** Starts the stand-in, points the app at it and logs uid in with a token it gave. */
    static StubServer start(long uid) throws Exception {
        StubServer s = AppHarness.startServer();
        // The token JSON has only access_token and user_id; there is no refresh token.
        AppSession.getInstance().setAuthToken(new Gson().fromJson(
                "{\"access_token\":\"" + s.token(uid) + "\",\"user_id\":" + uid + "}", AuthToken.class));
        return s;
    }

    MyBagActivity openBag() throws Exception {
        MyBagActivity a = Robolectric.buildActivity(MyBagActivity.class).setup().get();
        PagerSlidingTabStrip tabs = a.findViewById(R.id.activity_main_tabs);
        // Five tabs are expected, and the fourth reads 存入饰品, the put page used below.
        assertEquals(5, tabs.getChildCount());
        assertEquals("存入饰品", ((TextView) tabs.getChildAt(3)).getText().toString());
        return a;
    }

    static View page(MyBagActivity a, int index) {
        // The page's root view, null until that page's fragment has created it; tests wait on that
        // before looking inside.
        return ((android.support.v4.app.FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(index).getView();
    }

    static void clickCell(GridView grid, int position) {
        // performItemClick takes the cell view, its position and an id; here the id is the
        // position too.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void browseShowsEveryItemWithStatusAndOpensItemInfo() throws Exception {
        MyBagActivity a = openBag();
        View p = page(a, 0);
        // By default the summary counts only the items that can be taken, 5 here.
        until(() -> text(p, R.id.bag_summary_text).contains("背包可取饰品:5"));
        // The toggle switches to every item: the summary turns to the total and the grid grows to
        // six cells.
        p.findViewById(R.id.bag_select_toggle).performClick();
        GridView grid = p.findViewById(R.id.bag_items_grid);
        until(() -> text(p, R.id.bag_summary_text).equals("背包总饰品:6") && grid.getChildCount() == 6);
        StringBuilder statuses = new StringBuilder();
        for (int i = 0; i < 6; i++) statuses.append(text(grid.getChildAt(i), R.id.tv_name)).append(' ');
        // Both labels must appear among the six names, and the built string serves as the failure
        // message.
        assertTrue(statuses.toString(), statuses.toString().contains("使用中") && statuses.toString().contains("闲置"));

        clickCell(grid, 0);
        // shadowOf(a) records this activity's starts, and the cell click starts synchronously, so
        // no wait is needed.
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(ItemBaseExtInfoActivity.class.getName(), info.getComponent().getClassName());
        assertTrue(info.hasExtra("item_base"));
    }

    @Test
    public void takeSelectedItemsOpensTakeListWithNewBotTrade() throws Exception {
        MyBagActivity a = openBag();
        View p = page(a, 0);
        GridView grid = p.findViewById(R.id.bag_items_grid);
        until(() -> grid.getChildCount() == 5);
        clickCell(grid, 0);
        clickCell(grid, 1);
        // Two tapped cells mean two items queued for taking.
        assertTrue(text(p, R.id.bag_summary_text).endsWith("准备取出饰品:2"));
        p.findViewById(R.id.bag_take_button).performClick();

        // After the take succeeds the pager moves to page 2, the take trade list.
        until(() -> a.viewPager.getCurrentItem() == 2 && page(a, 2) != null);
        ListView list = page(a, 2).findViewById(R.id.buy_take_list_view);
        StubServer.BotTrade made = server.state.BotTrades.get(server.state.BotTrades.size() - 1);
        // Direct 1 marks the new bot trade as a take; the put test below sees 0.
        assertEquals(1, made.Direct);
        assertEquals(2, made.Items.size());
        // The list held one trade before, so two rows with the new CAPTCHA in row 0 mean the
        // newest is listed first.
        until(() -> list.getChildCount() == 2 && text(list.getChildAt(0), R.id.title).equals(made.CAPTCHA));
    }

    @Test
    public void putFromInventoryAfterNotice() throws Exception {
        MyBagActivity a = openBag();
        PagerSlidingTabStrip tabs = a.findViewById(R.id.activity_main_tabs);
        // Clicking the tab is what moves the pager here; other tests call setCurrentItem.
        tabs.getChildAt(3).performClick();
        until(() -> page(a, 3) != null);
        View p = page(a, 3);
        GridView inventory = p.findViewById(R.id.inventory_items_view).findViewById(R.id.grid_items);
        until(() -> text(p, R.id.status_text).contains("库存饰品:3") && inventory.getChildCount() == 3);

        clickCell(inventory, 1); // 5002 cannot be traded
        assertEquals("该饰品不能交易", ShadowToast.getTextOfLatestToast());
        clickCell(inventory, 0);
        // Only the tradable item is queued, so the count reads 1.
        assertTrue(text(p, R.id.status_text).endsWith("待存入饰品:1"));

        p.findViewById(R.id.btn_consign).performClick();
        // The first consign opens the notice screen because nothing is confirmed yet.
        Intent notice = shadowOf(a).getNextStartedActivity();
        assertEquals(PutBagNoticeActivity.class.getName(), notice.getComponent().getClassName());
        PutBagNoticeActivity n = Robolectric.buildActivity(PutBagNoticeActivity.class, notice).setup().get();
        n.findViewById(R.id.confirm).performClick();
        // Confirming with the boxes unticked shows an error and keeps the notice open.
        assertEquals("请一一仔细确认，以避免后续麻烦", text(n.getWindow().getDecorView(), R.id.error));
        assertFalse(n.isFinishing());
        for (int id : new int[]{R.id.check_item_required, R.id.check_item_ignored, R.id.check_jishou_guide,
                R.id.check_price_advice, R.id.check_no_more_notice})
            ((CheckBox) n.findViewById(id)).setChecked(true);
        n.findViewById(R.id.confirm).performClick();
        assertTrue(n.isFinishing());
        // Once all five are ticked the answer is saved in the confirms preferences, so the next
        // consign skips the notice.
        assertEquals("true", n.getSharedPreferences("confirms", 0).getString("PutBagNotice", ""));

        p.findViewById(R.id.btn_consign).performClick();
        // With the notice confirmed, the put goes straight through and the pager lands on page 4,
        // the put trade list.
        until(() -> a.viewPager.getCurrentItem() == 4 && page(a, 4) != null);
        ListView list = page(a, 4).findViewById(R.id.lv_notify);
        StubServer.BotTrade made = server.state.BotTrades.get(server.state.BotTrades.size() - 1);
        assertEquals(0, made.Direct);
        // The server moved item 5001 to BagType 4 as part of the put.
        assertEquals(4, server.state.item(5001).BagType);
        until(() -> list.getChildCount() == 2 && text(list.getChildAt(0), R.id.title).equals(made.CAPTCHA));
        // A fresh put trade has not asked for an offer yet.
        assertEquals("未请求", text(list.getChildAt(0), R.id.status));
    }

    @Test
    public void botTradeRowRequestsOpensOfferAndDetail() throws Exception {
        MyBagActivity a = openBag();
        a.viewPager.setCurrentItem(2);
        until(() -> page(a, 2) != null);
        ListView list = page(a, 2).findViewById(R.id.buy_take_list_view);
        until(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // K7Q2 is the CAPTCHA of the one take trade the server starts with.
        assertEquals("K7Q2", text(row, R.id.title));
        assertEquals("未请求", text(row, R.id.status));
        // The offer button stays hidden until an offer has been requested.
        assertEquals(View.GONE, row.findViewById(R.id.open_offer).getVisibility());

        row.findViewById(R.id.btn_request).performClick(); // POST: the bot sends an offer
        // The first press posts a request; the status then reads 等待响应 and the offer button
        // appears.
        until(() -> text(list.getChildAt(0), R.id.status).equals("等待响应"));
        View offerButton = list.getChildAt(0).findViewById(R.id.open_offer);
        assertEquals(View.VISIBLE, offerButton.getVisibility());
        // Open mode 2 makes the offer button start a chooser; the viewing intent inside it carries
        // the trade offer address built from the OfferId of trade 7001.
        SteamLauncher.defaultOpenMode = 2;
        offerButton.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://steamcommunity.com/tradeoffer/" + server.state.BotTrades.stream()
                .filter(b -> b.Tid == 7001).findFirst().get().OfferId + "/", view.getDataString());

        list.getChildAt(0).findViewById(R.id.btn_request).performClick(); // GET: accepted by now
        until(() -> text(list.getChildAt(0), R.id.status).equals("已接受"));
        // Once the offer is accepted there is nothing left to request, so the button is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btn_request).getVisibility());

        // Clicking the row itself opens the offer detail for that trade.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BotOfferDetailActivity.class.getName(), detail.getComponent().getClassName());
        BotOfferDetailActivity d = Robolectric.buildActivity(BotOfferDetailActivity.class, detail).setup().get();
        View root = d.getWindow().getDecorView();
        assertEquals("K7Q2", text(root, R.id.bot_offer_text3));
        assertEquals("已接受", text(root, R.id.bot_offer_text5));
        d.findViewById(R.id.bot_offer_action_top).performClick(); // the help page
        // Showing help hides both the back control and the base view and loads the help page into
        // the web view, without closing the screen.
        assertEquals(View.GONE, d.findViewById(R.id.bot_offer_back).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.bot_offer_base).getVisibility());
        assertTrue(shadowOf((android.webkit.WebView) d.findViewById(R.id.bot_offer_help)).getLastLoadedUrl().endsWith("bot_offer_app.html"));
        assertFalse(d.isFinishing());

        // A second detail screen from the same intent tests the back control, which the first one
        // now has hidden.
        Activity reopened = Robolectric.buildActivity(BotOfferDetailActivity.class, detail).setup().get();
        reopened.findViewById(R.id.bot_offer_back).performClick(); // back closes
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void recycledRowKeepsItsTradeWhenAnEarlierRequestLands() throws Exception {
        server.state.BotTrades.get(1).Direct = 1; // 7002 (accepted) joins the take list
        MyBagActivity a = openBag();
        a.viewPager.setCurrentItem(2);
        until(() -> page(a, 2) != null);
        ListView list = page(a, 2).findViewById(R.id.buy_take_list_view);
        until(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        row.findViewById(R.id.btn_request).performClick(); // 7001's offer is sent...
        list.getAdapter().getView(1, row, list); // ...and its row is reused for 7002 before the answer
        // The enabled button shows the 7001 answer has landed; the row must still show 7002 and
        // not be overwritten by it.
        until(() -> row.findViewById(R.id.btn_request).isEnabled());
        assertEquals("M3X9", text(row, R.id.title));
        assertEquals("已接受", text(row, R.id.status));
        assertEquals(View.GONE, row.findViewById(R.id.btn_request).getVisibility());
    }

    @Test
    public void leavingWhileRequestsRunDropsTheirAnswers() throws Exception {
        ActivityController<MyBagActivity> c = Robolectric.buildActivity(MyBagActivity.class).setup();
        View p = page(c.get(), 0);
        GridView grid = p.findViewById(R.id.bag_items_grid);
        until(() -> grid.getChildCount() == 5);
        clickCell(grid, 0);
        server.stop(); // every request from here on fails
        p.findViewById(R.id.bag_take_button).performClick();
        // ViewPager keeps one page on each side by default, so pages 2 and 4 are built alongside
        // 3.
        c.get().viewPager.setCurrentItem(3); // both trade lists start loading
        assertTrue(page(c.get(), 2) != null && page(c.get(), 4) != null);
        leaveBeforeAnswersLand(c);
    }

    @Test
    public void leavingWhilePutRunsDropsItsAnswer() throws Exception {
        ActivityController<MyBagActivity> c = Robolectric.buildActivity(MyBagActivity.class).setup();
        // Marking the notice confirmed lets the consign click send the put at once.
        c.get().getSharedPreferences("confirms", 0).edit().putString("PutBagNotice", "true").commit();
        c.get().viewPager.setCurrentItem(3);
        View p = page(c.get(), 3);
        GridView inventory = p.findViewById(R.id.inventory_items_view).findViewById(R.id.grid_items);
        until(() -> inventory.getChildCount() == 3);
        clickCell(inventory, 0);
        server.stop();
        p.findViewById(R.id.btn_consign).performClick();
        leaveBeforeAnswersLand(c);
    }

    /** Leaves once the failures are on their way to the main thread; they land with no screen left to show them on. */
    static void leaveBeforeAnswersLand(ActivityController<MyBagActivity> c) throws InterruptedException {
        // Waits, up to about ten seconds, for the counted Rx work to finish without idling the
        // main looper, so what that work posted there has not run yet.
        for (int i = 0; i < 500 && !AppHarness.settled(); i++) Thread.sleep(20);
        // The activity is taken down through pause, stop and destroy before those messages run.
        c.pause().stop().destroy();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler was = main.getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e); // on a device this ends the app
        try {
            // Draining the queue delivers the late answers to screens that no longer exist.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The previous handler is put back even if idling throws.
            main.setUncaughtExceptionHandler(was);
        }
        // A throwable caught while the queue drained fails the test.
        if (crash[0] != null) throw new AssertionError(crash[0]);
    }
}
