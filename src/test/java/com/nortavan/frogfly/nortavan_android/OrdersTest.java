/*
 * Checks the two-tab order list and the order detail screen, for both buyer and seller, against a
 * fresh StubServer in each test. PENDING is one order that every test uses. Tests log in as its
 * buyer or its seller, and change its record in server.state to move the screen into another
 * state. pull triggers a swipe refresh and list reaches a tab's list view; MoneyTest also uses
 * pull. Detail screens are opened directly with the tid, or and role extras.
 */
package com.nortavan.frogfly.nortavan_android;

import static com.nortavan.frogfly.nortavan_android.AppHarness.login;
import static com.nortavan.frogfly.nortavan_android.AppHarness.nextStarted;
import static com.nortavan.frogfly.nortavan_android.AppHarness.text;
import static com.nortavan.frogfly.nortavan_android.AppHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.nortavan.frogfly.nortavan_android.view.MyFinishedOrdersFragment;
import com.nortavan.frogfly.nortavan_android.view.MyProcessingOrdersFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** My orders (two tabs) and the order detail with its actions, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private static final String PENDING = "2023091800000002";  // buyer 1001, seller 1003, status 0, trade 9007
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Does what a pull on the layout does: runs the listener the screen set on it. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // If the field is not named mListener, getDeclaredField throws NoSuchFieldException. The
        // listener is called directly, so the layout's own refreshing flag is never set. A layout
        // with no listener set gives a NullPointerException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /**
     * Returns orders_list from the first fragment of the given class. The fragment's view must
     * already exist, which setup() ensures. A missing fragment fails the test with the class as
     * its message.
     */
    private static ListView list(MyOrdersActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView().findViewById(R.id.orders_list);
        throw new AssertionError(type);
    }

    /**
     * Role 1 opens the screen as the buyer and 2 as the seller, as the tests below use it.
     */
    private OrderDetailActivity openDetail(long tid, String no, int role) {
        Intent i = new Intent().putExtra("tid", tid).putExtra("or", no).putExtra("role", role);
        return Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
    }

    @Test
    public void myOrdersTabsListPendingAndFinished() throws Exception {
        login("13800000001", "pass1001");
        MyOrdersActivity a = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        PagerSlidingTabStrip tabs = a.findViewById(R.id.activity_main_tabs);
        assertEquals("已完成订单", ((TextView) tabs.getChildAt(1)).getText().toString());
        ListView pending = list(a, MyProcessingOrdersFragment.class);
        ListView finished = list(a, MyFinishedOrdersFragment.class);
        // Both tabs load on their own, so one wait covers the two requests; one order lands in
        // each tab.
        until(() -> pending.getAdapter().getCount() == 1 && finished.getAdapter().getCount() == 1);
        View row = pending.getAdapter().getView(0, null, pending);
        // The row shows the order number as "..." followed by its last ten characters.
        assertEquals("...1800000002", text(row, R.id.tv_trade_order_num));
        assertEquals("待交易", text(row, R.id.tv_trade_order_status));
        // 12.00元 is the order's 1200 in hundredths, the same amount the seller is credited with
        // below.
        assertEquals("12.00元", text(row, R.id.tv_trade_order_amount));

        tabs.getChildAt(1).performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.activity_main_view_pager)).getCurrentItem());
        // A null view is passed, so the list's click handler must work from the position alone.
        finished.performItemClick(null, 0, 0);
        Intent detail = nextStarted(a);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2023072200000001", detail.getStringExtra("or"));
        assertEquals(9005, detail.getLongExtra("tid", 0));

        server.state.order(PENDING).Status = 1;  // settled elsewhere: a pull moves it to the finished tab
        // This cast holds only while the finished list's direct parent is the SwipeRefreshLayout.
        pull((SwipeRefreshLayout) finished.getParent());
        until(() -> finished.getAdapter().getCount() == 2);
    }

    @Test
    public void buyerConfirmsReceiptOnlyWithOkAndSellerIsPaid() throws Exception {
        login("13800000001", "pass1001");
        OrderDetailActivity a = openDetail(9007, PENDING, 1);
        // The action bar appears only for a buyer once the pending order has loaded, so it doubles
        // as the load signal.
        until(() -> a.findViewById(R.id.action_layout).getVisibility() == View.VISIBLE);
        assertEquals("订单编号: " + PENDING, text(a, R.id.order_number));
        assertEquals("寄售交易收货须知", text(a, R.id.notice_title));
        assertEquals("卖家集市昵称: 老卖家", text(a, R.id.seller_name));

        a.findViewById(R.id.copy_order_info).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text has one line per field, each ending in a newline, and a full-width space
        // pads the role label.
        assertEquals("订单编号: " + PENDING + "\n订单状态: 待交易\n　　我是: 购买者\n",
                cm.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.buy_confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();  // the dialog's OnShowListener runs
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.confirm_receipt_input)).setText("yes");
        // "yes" is refused and the dialog stays open, while the mixed-case "oK" that follows is
        // accepted, so the check ignores letter case.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.confirm_receipt_input)).setText("oK");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        until(() -> text(a, R.id.order_status).equals("交易成功"));
        // The seller's total rises from 20000 by the 1200 order amount, less 100.
        assertEquals(20000 + 1200 - 100, server.state.user(1003).Total);
        assertEquals(View.GONE, a.findViewById(R.id.action_layout).getVisibility());
    }

    @Test
    public void buyerAppliesForRefundThenContactsByQq() throws Exception {
        login("13800000001", "pass1001");
        OrderDetailActivity a = openDetail(9007, PENDING, 1);
        until(() -> a.findViewById(R.id.action_layout).getVisibility() == View.VISIBLE);
        // This button asks for a refund: confirming sets the order to status 2 on the server,
        // which shows as 退款中.
        a.findViewById(R.id.delete_order_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> text(a, R.id.order_status).equals("退款中"));
        assertEquals(2, server.state.order(PENDING).Status);

        a.findViewById(R.id.with_action_button).performClick();
        Intent qq = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin="));
    }

    @Test
    public void sellerSeesNoActionsOpensSafeItemAndAddsBuyerAsFriend() throws Exception {
        login("13800000003", "pass1003");
        server.state.trade(9007).Items.clear();  // a safe trade: its item tile opens the item info
        OrderDetailActivity a = openDetail(9007, PENDING, 2);
        until(() -> text(a, R.id.role_text).equals("出售"));
        // A seller gets no action bar, even while the order is still pending.
        assertEquals(View.GONE, a.findViewById(R.id.action_layout).getVisibility());
        ViewGroup items = a.findViewById(R.id.trade_items);
        until(() -> items.getChildCount() == 1);
        items.getChildAt(0).performClick();
        assertEquals(ItemBaseExtInfoActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.findViewById(R.id.add_friend).performClick();
        Intent web = nextStarted(a);
        // The friend link is the buyer's Steam profile page, handed to the web screen as the url
        // and title extras.
        assertEquals("http://steamcommunity.com/profiles/76561198000001001/", web.getStringExtra("url"));
        assertEquals("加买家好友", web.getStringExtra("title"));
    }
}
