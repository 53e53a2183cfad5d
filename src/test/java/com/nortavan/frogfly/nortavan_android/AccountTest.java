/*
 * Account flows run through the real activities against a StubServer that each test starts in
 * setUp and stops in tearDown. Steps type into fields, press buttons, then wait with until or
 * nextStarted, which also wait for every background request to finish. Checks read both the
 * screens and the server's state object, so a test can tell what the app sent as well as what it
 * shows. restart rebuilds the session from saved storage to test what survives a new start.
 */
package com.nortavan.frogfly.nortavan_android;

import static com.nortavan.frogfly.nortavan_android.AppHarness.login;
import static com.nortavan.frogfly.nortavan_android.AppHarness.nextStarted;
import static com.nortavan.frogfly.nortavan_android.AppHarness.type;
import static com.nortavan.frogfly.nortavan_android.AppHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.support.NotificationStore;
import com.umeng.fb.FeedbackAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Log in, register, stay logged in, log out, sign in, the 我 page, badge, help, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A new server per test; its state field is where tests read what the app sent and set what it
     * answers.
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
     * Class name of the next activity started; nextStarted waits until one has been recorded.
     */
    private static String started(android.app.Activity activity) throws InterruptedException {
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void loginBindsDeviceAndEndsOnMainScreenLoggedIn() throws Exception {
        // User 1001 and its password are known to the server.
        MainActivity main = login("13800000001", "pass1001");
        assertTrue(AppSession.getInstance().isLoggedIn());
        assertEquals("蒸汽玩家", ((TextView) main.findViewById(R.id.textname)).getText().toString());
        // Device details reach the server as part of login, which is the binding the test name
        // refers to.
        assertEquals(android.os.Build.MODEL, server.state.user(1001).Device.get("Model"));
        assertEquals("", server.state.user(1001).Device.get("IMEI"));  // the host gives no SIM serial
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        // setup runs the activity through create, start and resume, so its views exist before
        // typing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_text_username, "13800000001");
        type(login, R.id.edit_text_password, "wrong");
        login.findViewById(R.id.button_login).performClick();
        TextView error = login.findViewById(R.id.text_view_error);
        // The error view turns visible only after the server's refusal returns, so until waits for
        // it before the text is read.
        until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("用户名或密码错误", error.getText().toString());
        assertFalse(AppSession.getInstance().isLoggedIn());
    }

    @Test
    public void registerWithSmsCodeThenLoginHasPhone() throws Exception {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = controller.get();
        Button send = register.findViewById(R.id.verify_code_requester);
        type(register, R.id.name_input, "13900000009");
        send.performClick();
        // A label ending in 秒 on a disabled button shows the code was requested; only then does
        // the server hold the code read next.
        until(() -> send.getText().toString().endsWith("秒") && !send.isEnabled());
        // The code comes from the server's Sms map, keyed by phone number.
        type(register, R.id.captcha_input, server.state.Sms.get("13900000009"));
        type(register, R.id.password_input, "secret9");
        type(register, R.id.confirm_password_input, "secret9");
        type(register, R.id.nickname_input, "新人");
        register.findViewById(R.id.register_button).performClick();
        Intent next = nextStarted(register);
        // The register screen is destroyed before the login screen is built from the intent it
        // started.
        controller.destroy();
        // The newest entry of Users is the account just made, carrying the nickname typed above.
        assertEquals("新人", server.state.Users.get(server.state.Users.size() - 1).VerboseName);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The login screen opens with the registered phone already filled in, carried by that
        // intent.
        assertEquals("13900000009", ((EditText) login.findViewById(R.id.edit_text_username)).getText().toString());
    }

    @Test
    public void smsCodeCanBeAskedForAgainAfterTheCountdownOrAFailedRequest() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Button send = register.findViewById(R.id.verify_code_requester);
        type(register, R.id.name_input, "13900000009");
        send.performClick();
        until(() -> send.getText().toString().endsWith("秒"));
        register.countdownSeconds = 0;  // the next tick ends the countdown
        until(() -> send.isEnabled() && send.getText().toString().equals("发送验证码"));
        // Clearing the sent codes makes the check below prove that this second press really asked
        // again.
        server.state.Sms.clear();
        send.performClick();
        until(() -> send.getText().toString().endsWith("秒") && !send.isEnabled());
        assertTrue(server.state.Sms.containsKey("13900000009"));
        register.countdownSeconds = 0;
        until(send::isEnabled);
        server.stop(); // a failed request gives the button back at once
        send.performClick();
        // The error text plus an enabled button show a failed request gives the button back with
        // no countdown.
        until(() -> "发生错误，可能网络异常".equals(AppHarness.text(register, R.id.error)));
        assertTrue(send.isEnabled());
    }

    @Test
    public void registerRefusesEmptyPhoneAndUnequalPasswords() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView error = register.findViewById(R.id.error);
        // With the phone empty, the request is refused on the spot; none of these checks waits, so
        // each refusal is settled inside the click.
        register.findViewById(R.id.verify_code_requester).performClick();
        assertEquals("请输入手机号", error.getText().toString());
        type(register, R.id.name_input, "13900000009");
        type(register, R.id.password_input, "a1");
        type(register, R.id.confirm_password_input, "a2");
        register.findViewById(R.id.register_button).performClick();
        assertEquals("两次密码输入不一致", error.getText().toString());
        register.findViewById(R.id.go_login).performClick();
        // The go_login link starts LoginActivity; the intent is read straight from the
        // application's record.
        assertEquals(LoginActivity.class.getName(), org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app's start again: AppSession.init reads the saved token, nothing else is kept. */
    private static boolean restart() throws InterruptedException {
        // The session is reloaded from saved storage, then cached user data is dropped so only the
        // stored token carries the login.
        AppSession.getInstance().init(RuntimeEnvironment.getApplication());
        AppSession.getInstance().setUserPublic(null);
        AppSession.getInstance().setUserSecret(null);
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        // EntranceActivity leads to MainActivity whether or not the login holds.
        assertEquals(MainActivity.class.getName(), started(entrance));
        // started waits for all Rx work to settle, so the start-up token refresh has finished and
        // this reflects its outcome.
        return AppSession.getInstance().isLoggedIn();
    }

    @Test
    public void loginSurvivesRestart() throws Exception {
        login("13800000001", "pass1001");
        String before = AppSession.getInstance().getAuthToken().getAccess_token();
        assertTrue(restart());
        // The new access token is one the server issued and still knows.
        assertTrue(server.state.AccessTokens.containsKey(AppSession.getInstance().getAuthToken().getAccess_token()));
        assertFalse(before.equals(AppSession.getInstance().getAuthToken().getAccess_token()));  // refreshed
    }

    @Test
    public void refusedRefreshAtStartLogsOut() throws Exception {
        login("13800000001", "pass1001");
        // With every refresh token forgotten, the refresh at start is refused.
        server.state.RefreshTokens.clear();
        assertFalse(restart());
        // A refused refresh also drops the stored token, not only the logged-in flag.
        assertNull(AppSession.getInstance().getAuthToken());
    }

    @Test
    public void logoutTellsServer() throws Exception {
        MainActivity main = login("13800000001", "pass1001");
        String refresh = AppSession.getInstance().getAuthToken().getRefresh_token();
        // The button is found by the id btnhelp but checked by its label, which on the logged-in
        // page reads 退出登录.
        Button logout = main.findViewById(R.id.btnhelp);
        assertEquals("退出登录", logout.getText().toString());
        logout.performClick();
        // The session ends at once on click; the server hears of it later, hence until on the
        // removed refresh token.
        assertFalse(AppSession.getInstance().isLoggedIn());
        until(() -> !server.state.RefreshTokens.containsKey(refresh));
    }

    @Test
    public void dailySignIn() throws Exception {
        MainActivity main = login("13800000001", "pass1001");
        Button signIn = main.findViewById(R.id.btnsignin);
        assertEquals("签到", signIn.getText().toString());
        signIn.performClick();
        // Both the new label and the disabled state wait for the server's reply.
        until(() -> "已签到".equals(signIn.getText().toString()) && !signIn.isEnabled());
        // The server has recorded the day of the sign-in for user 1001.
        assertFalse(server.state.user(1001).LastSigninDay.isEmpty());
    }

    @Test
    public void rowsNeedLoginAndBagNeedsSteam() throws Exception {
        // A main screen built with nobody logged in hides the bag row and offers 登录 where 签到 would
        // be.
        MainActivity out = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, out.findViewById(R.id.rowbag).getVisibility());
        Button signIn = out.findViewById(R.id.btnsignin);
        assertEquals("登录", signIn.getText().toString());
        signIn.performClick();
        assertEquals(LoginActivity.class.getName(), started(out));

        // User 1002 is logged in but has no Steam id: every row shows, yet the bag refuses with a
        // toast.
        MainActivity noSteam = login("13800000002", "pass1002");
        for (int row : new int[]{R.id.rowbag, R.id.rowpublish, R.id.roworders, R.id.rowaccount, R.id.rowselltrades})
            assertEquals(View.VISIBLE, noSteam.findViewById(row).getVisibility());
        noSteam.findViewById(R.id.rowbag).performClick();
        assertEquals("请先绑定steam", ShadowToast.getTextOfLatestToast());
        noSteam.findViewById(R.id.roworders).performClick();
        assertEquals(MyOrdersActivity.class.getName(), started(noSteam));
        noSteam.findViewById(R.id.rowaccount).performClick();
        assertEquals(AccountActivity.class.getName(), started(noSteam));
        noSteam.findViewById(R.id.rowselltrades).performClick();
        assertEquals(MySellTradesActivity.class.getName(), started(noSteam));

        // Setting a Steam id on the session user is enough for the bag and publishing to open.
        AppSession.getInstance().getUserPublic().setSteamId(76561198000001002L);
        noSteam.findViewById(R.id.rowbag).performClick();
        assertEquals(MyBagActivity.class.getName(), started(noSteam));
        noSteam.findViewById(R.id.rowpublish).performClick();
        assertEquals(PublishConsignTradeActivity.class.getName(), started(noSteam));
    }

    @Test
    public void badgeCountsUnreadOrdersAndOrderTabsMarkThemRead() throws Exception {
        MainActivity main = login("13800000001", "pass1001");
        // The badge is the second child of the row's parent; its text is the unread count the
        // server holds for user 1001.
        TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.rowmynotifies).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        Robolectric.buildActivity(MyOrdersActivity.class).setup();
        // Opening My Orders sets Unread entries 1 and 2 to zero on the server, and the local store
        // follows to zero.
        until(() -> server.state.user(1001).Unread.get(1) == 0 && server.state.user(1001).Unread.get(2) == 0);
        assertEquals(0, NotificationStore.getInstance().getUnreadCount(1001));
    }

    @Test
    public void helpOpensWebViewAndFeedbackCarriesName() throws Exception {
        MainActivity main = login("13800000001", "pass1001");
        // The row with id rowlogout is the help entry; its intent carries the page address in the
        // url extra.
        main.findViewById(R.id.rowlogout).performClick();
        Intent help = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://www.itemshop.example/static/mobilehelp/home.html", help.getStringExtra("url"));
        // Building the web view screen from that intent fails the test if it cannot start with
        // that extra.
        Robolectric.buildActivity(WebViewActivity.class, help).setup();

        // The row with id rowsignin opens feedback, and the feedback contact carries the user's
        // verbose_name.
        main.findViewById(R.id.rowsignin).performClick();
        assertEquals(com.umeng.fb.FeedbackActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("蒸汽玩家", new FeedbackAgent(main).getUserInfo().getContact().get("verbose_name"));
    }
}
