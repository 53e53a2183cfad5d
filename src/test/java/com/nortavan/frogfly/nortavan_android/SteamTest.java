/*
 * Exercises the My Steam screen for an unbound user (1002) and a bound one (1001): binding, the
 * trade-offer URL, the Steam app link and the in-app web view on Steam pages. open and
 * openWithoutTradeUrl start the server through BagTest.start for the given user, and show waits
 * until the notice text is filled. There is no @Before, so each test must call one of these, or
 * steamPage, before tearDown stops the server. Pages opened for a result are played by pageResult,
 * which runs a bridge call on them and feeds the result back.
 */
package com.nortavan.frogfly.nortavan_android;

import static com.nortavan.frogfly.nortavan_android.AppHarness.text;
import static com.nortavan.frogfly.nortavan_android.AppHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;

import com.nortavan.frogfly.nortavan_android.widget.AccordionWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** My Steam: binding, the trade-offer URL, the Steam app and Steam pages, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SteamTest {
    StubServer server;
    /**
     * Kept so that later checks read the screen through controller.get() after a result has come
     * back.
     */
    ActivityController<MySteamActivity> controller;

    @After
    public void tearDown() {
        server.stop();
    }

    MySteamActivity open(long uid) throws Exception {
        server = BagTest.start(uid);
        return show();
    }

    MySteamActivity show() throws Exception {
        controller = Robolectric.buildActivity(MySteamActivity.class).setup();
        // The notice is filled only after the server answers, so a non-empty value marks the
        // screen as loaded.
        until(() -> text(controller.get().getWindow().getDecorView(), R.id.noticeText).length() > 0);
        return controller.get();
    }

    /** Plays the page a WebViewActivity was opened on: calls its JS bridge, then hands its result back. */
    Activity pageResult(MySteamActivity a, int requestCode, java.util.function.Consumer<WebViewActivity> js) {
        // Takes the next started-for-result intent, so each call must follow exactly one such
        // start; here request code 1 is the bind page and 2 the trade-offer page.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started.intent).setup().get();
        js.accept(web);
        // The bridge call must finish the page with its result set, because that result code and
        // intent are what the Steam screen receives.
        assertTrue(web.isFinishing());
        shadowOf(a).receiveResult(started.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        return web;
    }

    @Test
    public void unboundShowsBindButtonAndBindingShowsBoundScreen() throws Exception {
        MySteamActivity a = open(1002);
        new AccordionWidget(a, Robolectric.buildAttributeSet() // a stateful background builds too
                .addAttribute(android.R.attr.background, "@drawable/accordion_indicator").build());
        AccordionWidget steam = a.findViewById(R.id.steamAccordion);
        // Unbound, the Steam section is open and disabled, and shows the bind button.
        assertTrue(steam.isExpanded());
        assertFalse(steam.isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.steamContent).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bindSteamButton).getVisibility());

        a.findViewById(R.id.bindSteamButton).performClick();
        until(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertTrue(shadowOf(a).peekNextStartedActivityForResult().intent.getStringExtra("url").contains("/bindsteam?access_token="));
        long steamId = server.bindSteam(1002); // what the bind page does on the server
        pageResult(a, 1, web -> {
            WebView view = web.findViewById(R.id.webview);
            new WebViewPageClient(web).shouldOverrideUrlLoading(view, "http://other.example/"); // a link off the bridge's hosts
            // The foreign link leaves the web view on the bind page and goes out in an intent
            // whose EXTRA_INTENT carries it.
            assertTrue(shadowOf(view).getLastLoadedUrl().contains("/bindsteam?access_token="));
            Intent browser = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("http://other.example/", browser.getDataString());
            // Function 0 reports the bound SteamID, which the screen then shows in its notice.
            web.jsCalledFunction(0, String.valueOf(steamId));
        });

        until(() -> text(controller.get().getWindow().getDecorView(), R.id.noticeText).contains("SteamID: " + steamId));
        AccordionWidget bound = controller.get().findViewById(R.id.steamAccordion);
        assertEquals("已经绑定Steam", text(bound, R.id.accordion_header_text));
    }

    @Test
    public void fetchAndSetTradeOfferUrl() throws Exception {
        MySteamActivity a = openWithoutTradeUrl();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tradeContent).getVisibility());
        a.findViewById(R.id.submitButton).performClick();
        // The partner is the low 32 bits of the 64-bit SteamID: 76561198000001001 & 0xFFFFFFFF =
        // 39735273.
        String partner = String.valueOf(76561198000001001L & 0xFFFFFFFFL);
        String url = "https://steamcommunity.com/tradeoffer/new/?partner=" + partner + "&token=NewTok1";
        // The bridge hands back the SteamID and the URL, and the screen puts the URL in the input
        // field.
        pageResult(a, 2, web -> web.jsReturnTradeOfferAccessURL("76561198000001001", url));
        EditText input = a.findViewById(R.id.tradeUrlInput);
        assertEquals(url, input.getText().toString());

        a.findViewById(R.id.bindTradeButton).performClick();
        // The server ends up storing only the token part, NewTok1; it and the success toast are
        // waited for together because both follow a request.
        until(() -> "NewTok1".equals(server.state.user(1001).TradeOfferToken)
                && "绑定Steam报价入口成功".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> text(controller.get().getWindow().getDecorView(), R.id.tradeUrlText).endsWith(url));
    }

    @Test
    public void wrongTradeOfferUrlShowsNotice() throws Exception {
        MySteamActivity a = openWithoutTradeUrl();
        ((EditText) a.findViewById(R.id.tradeUrlInput)).setText("http://steamcommunity.com/tradeoffer/new/?partner=1");
        a.findViewById(R.id.bindTradeButton).performClick();
        // A URL with no token is refused on the screen itself: the error is there without waiting,
        // and the server's token stays empty.
        assertEquals("不正确的Steam报价入口链接", text(a.getWindow().getDecorView(), R.id.errorText));
        assertEquals(View.VISIBLE, a.findViewById(R.id.errorText).getVisibility());
        assertEquals("", server.state.user(1001).TradeOfferToken);
    }

    /** The in-app web view on a Steam page, opened from My Steam by the bound user 1001. */
    WebViewActivity steamPage() throws Exception {
        open(1001);
        Intent page = new Intent().putExtra("url", "http://steamcommunity.com/profiles/76561198000001001/");
        return Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
    }

    @Test
    public void pageAlertGoesOnAndAnotherSteamLoginIsWarnedOf() throws Exception {
        WebViewActivity web = steamPage();
        boolean[] confirmed = {false};
        // A page alert is confirmed at once, so the page's script goes on without any input.
        new WebViewChromeClient(web).onJsAlert(null, "", "hi", new JsResult(result -> confirmed[0] = true));
        assertTrue(confirmed[0]);
        Thread bridge = new Thread(() -> web.jsReturnLoginedSteamID("76561198000009999")); // the bridge's own thread
        bridge.start();
        // Joining before the main looper is idled ensures that whatever the bridge posted is
        // queued and runs.
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您当前登录的Steam不是集市绑定的Steam，请更改用户重新登陆Steam",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void savedSteamLoginComesBackSecure() throws Exception {
        // Saved cookies live in a preferences file named after the SteamID, keyed by site address.
        RuntimeEnvironment.getApplication().getSharedPreferences("steamcookies.76561198000001001", 0).edit()
                .putString("http://steamcommunity.com", "sessionid=abc; steamLoginSecure=76561198000001001%7C%7Ctok").commit();
        steamPage();
        assertEquals("sessionid=abc", CookieManager.getInstance().getCookie("http://steamcommunity.com"));
        // The saved cookies are split by scheme on restore: only sessionid stays on http, and
        // steamLoginSecure is set for https.
        assertTrue(CookieManager.getInstance().getCookie("https://steamcommunity.com").contains("steamLoginSecure="));
    }

    MySteamActivity openWithoutTradeUrl() throws Exception {
        server = BagTest.start(1001);
        // An empty token means no trade-offer URL, which opens the trade section for input.
        server.state.user(1001).TradeOfferToken = "";
        return show();
    }

    @Test
    public void installAppOpensMarketAndSteamPagesOpenByMode() throws Exception {
        MySteamActivity a = open(1001);
        a.findViewById(R.id.scanButton).performClick();
        // The Steam app's store page is opened through an intent that wraps the market link in its
        // EXTRA_INTENT.
        Intent market = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=com.valvesoftware.android.steam.community", market.getDataString());

        a.findViewById(R.id.unbindAccordion).performClick(); // mode 0: the in-app web view
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://steamcommunity.com/profiles/76561198000001001/tradeoffers/", page.getStringExtra("url"));
    }
}
