/*
 * Drives the wallet, recharge and Alipay screens under Robolectric against a StubServer started
 * fresh for each test, logged in as user 1001. Each test builds one activity and waits with until
 * for the server's data to reach its views. It then clicks or types, and checks the toasts, the
 * started intents and the server state that follow. Server amounts are in hundredths, so a Total
 * of 60000 shows as 600.00元.
 */
package com.nortavan.frogfly.nortavan_android;

import static com.nortavan.frogfly.nortavan_android.AppHarness.login;
import static com.nortavan.frogfly.nortavan_android.AppHarness.nextStarted;
import static com.nortavan.frogfly.nortavan_android.AppHarness.type;
import static com.nortavan.frogfly.nortavan_android.AppHarness.until;
import static com.nortavan.frogfly.nortavan_android.OrdersTest.pull;
import static com.nortavan.frogfly.nortavan_android.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Wallet, recharge in the browser, the Alipay screen. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        login("13800000001", "pass1001");
    }

    @After
    public void tearDown() {
        // The paid flag is static, so it is cleared after every test; otherwise a test that runs
        // after the Alipay one would start already paid.
        PayTask.setPaid(false);
        server.stop();
    }

    @Test
    public void walletShowsAccountRefreshesAndOpensRecharge() throws Exception {
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        until(() -> text(a, R.id.account_total).equals("500.00元"));
        assertEquals("蒸汽玩家", text(a, R.id.account_name));
        assertEquals("50.00元", text(a, R.id.account_pledge));
        // The server record changes before the pull, so the new total proves that the refresh
        // fetched again instead of reusing the first answer.
        server.state.user(1001).Total = 60000;
        pull(a.findViewById(R.id.account_swipe_refresh));
        until(() -> text(a, R.id.account_total).equals("600.00元"));
        until(() -> a.findViewById(R.id.account_recharge).isEnabled());
        a.findViewById(R.id.account_recharge).performClick();
        assertEquals(RechargeActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void rechargeChecksAmountThenOpensTheRechargePage() throws Exception {
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        until(() -> text(a, R.id.total).equals("500.00元"));
        a.findViewById(R.id.pay_button).performClick();
        assertEquals("请填写充值金额！", ShadowToast.getTextOfLatestToast());
        // Three decimal places are refused with the format toast, while 50.5 below passes.
        type(a, R.id.pay_amount, "1.234");
        a.findViewById(R.id.pay_button).performClick();
        assertEquals("充值金额格式错误！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.pay_amount, "50.5");
        a.findViewById(R.id.pay_button).performClick();
        Intent page = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The amount goes into the query as it was typed, 50.5 and not 50.50, next to the
        // logged-in uid.
        assertEquals("http://www.gamestore.example/mtrade/recharge1?Amount=50.5&uid=1001", page.getDataString());
    }

    @Test
    public void alipayScreenPaysOnlyWhenTheStandInSaysPaid() throws Exception {
        Intent i = new Intent().putExtra("amount", "30").putExtra("product_price", "25.00");
        AlipayActivity a = Robolectric.buildActivity(AlipayActivity.class, i).setup().get();
        assertEquals("30元", text(a, R.id.alipay_amount));
        assertEquals("25.00元", text(a, R.id.alipay_product_price));
        // payParams is filled in only after the screen has loaded, so it is waited for together
        // with the balance before the pay parameters are read.
        until(() -> text(a, R.id.alipay_balance).equals("450.00元") && a.payParams != null);
        // The "30" extra reaches the pay parameters with two decimals, as "30.00".
        assertTrue(a.payParams.contains("total_fee=\"30.00\""));

        // The pay control is found by position, as the fourth child of the amount view's parent,
        // so reordering that layout changes what these clicks hit.
        ViewGroup screen = (ViewGroup) a.findViewById(R.id.alipay_amount).getParent();
        int toasts = ShadowToast.shownToastCount();
        screen.getChildAt(3).performClick();
        until(() -> ShadowToast.shownToastCount() > toasts);
        // An unpaid result only shows a toast and leaves the screen open.
        assertFalse(a.isFinishing());

        PayTask.setPaid(true);
        screen.getChildAt(3).performClick();
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
