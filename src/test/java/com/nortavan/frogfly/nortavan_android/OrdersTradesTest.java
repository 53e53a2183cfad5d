/*
 * Covers the list of the user's own trades and the screen that publishes a consignment trade from
 * the bag, with a fresh StubServer and user 1001 logged in. openPublish waits until the bag's free
 * items have loaded, and pick selects them by grid position. The publish tests then type a title
 * and a price, and check the live fee preview or the error text. Finally they submit and compare
 * the record written to server.state.
 */
package com.nortavan.frogfly.nortavan_android;

import static com.nortavan.frogfly.nortavan_android.AppHarness.login;
import static com.nortavan.frogfly.nortavan_android.AppHarness.nextStarted;
import static com.nortavan.frogfly.nortavan_android.AppHarness.type;
import static com.nortavan.frogfly.nortavan_android.AppHarness.until;
import static com.nortavan.frogfly.nortavan_android.AppHarness.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.nortavan.frogfly.nortavan_android.model.Trade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** My listed trades and publishing a consignment trade. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTradesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        login("13800000001", "pass1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mySellTradesListAndOpenDetail() throws Exception {
        MySellTradesActivity a = Robolectric.buildActivity(MySellTradesActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        until(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent detail = nextStarted(a);
        assertEquals(TradeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The trade reaches the detail screen as a Serializable extra, not as a bare id.
        assertEquals(9004, ((Trade) detail.getSerializableExtra("trade")).getTid());
    }

    private PublishConsignTradeActivity openPublish() throws Exception {
        PublishConsignTradeActivity a = Robolectric.buildActivity(PublishConsignTradeActivity.class).setup().get();
        GridView bag = a.findViewById(R.id.bag_items_grid);
        until(() -> bag.getAdapter().getCount() == 5);  // free items of 1001's consignment bag
        return a;
    }

    private static void pick(PublishConsignTradeActivity a, int position) {
        GridView bag = a.findViewById(R.id.bag_items_grid);
        // A real row view from the adapter is passed, so a click handler that reads the clicked
        // view gets one.
        bag.performItemClick(bag.getAdapter().getView(position, null, bag), position, 0);
    }

    @Test
    public void publishWithFeePreviewOpensTheNewTrade() throws Exception {
        PublishConsignTradeActivity a = openPublish();
        type(a, R.id.price_input, "19.99");
        assertEquals("1", text(a, R.id.fee));
        // The profit is the price less the fee: 19.99 − 1 = 18.99, and below 37.50 − 1.87 = 35.63.
        assertEquals("18.99", text(a, R.id.profit));
        type(a, R.id.price_input, "37.50");
        assertEquals("1.87", text(a, R.id.fee));
        assertEquals("35.63", text(a, R.id.profit));
        type(a, R.id.title_input, "两件饰品");
        pick(a, 0);
        pick(a, 1);
        a.findViewById(R.id.submit_trade_btn).performClick();
        Intent detail = nextStarted(a);
        Trade trade = (Trade) detail.getSerializableExtra("trade");
        assertEquals("两件饰品", server.state.trade(trade.getTid()).Title);
        // The price is stored in hundredths, so 37.50 becomes 3750.
        assertEquals(3750, server.state.trade(trade.getTid()).Price);
        assertEquals(2, server.state.trade(trade.getTid()).Items.size());
        // The publish screen finishes itself after it opens the new trade's detail.
        until(a::isFinishing);
    }

    @Test
    public void publishErrors() throws Exception {
        PublishConsignTradeActivity a = openPublish();
        type(a, R.id.price_input, "20");
        pick(a, 0);
        a.findViewById(R.id.submit_trade_btn).performClick();
        // With no title, the submit is refused on the screen with the one message that asks for
        // title, price and items.
        assertEquals("请填写标题和价格，并选择饰品!", text(a, R.id.error));
        type(a, R.id.title_input, "标题");
        type(a, R.id.price_input, "2.345");
        // A price with three decimals hides the fee preview instead of showing a fee.
        assertEquals(View.GONE, a.findViewById(R.id.fee_layout).getVisibility());
        a.findViewById(R.id.submit_trade_btn).performClick();
        assertEquals("价格格式错误！", text(a, R.id.error));

        type(a, R.id.price_input, "20");
        // selectedItems holds the picked items. Giving their server records status 2 makes the
        // server reject the submit, and that error is waited for because it comes back from a
        // request.
        a.selectedItems.forEach(i -> server.state.item(i.getOriginalId()).Status = 2);  // no longer free on the server
        a.findViewById(R.id.submit_trade_btn).performClick();
        until(() -> text(a, R.id.error).equals("饰品不在寄售背包中或不是闲置状态"));
    }
}
