/*
 * Follows the app from the launcher to the main screen and through its tabs and menu, both logged
 * out and logged in, against a fresh StubServer. The launcher starts the main screen and then
 * finishes. The main screen loads the market list and the heroes into AppSession, and picks its
 * page from the bottom radio group or a tab_index extra. It sends menu items to the login screen
 * until a user logs in. Two branches are forced from outside: a newer version through the
 * update.latestVersion system property, and no network through the shadow ConnectivityManager.
 */
package com.nortavan.frogfly.nortavan_android;

import static com.nortavan.frogfly.nortavan_android.AppHarness.nextStarted;
import static com.nortavan.frogfly.nortavan_android.AppHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.view.MySettingFragment;
import com.nortavan.frogfly.nortavan_android.view.STradesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The launcher through to the main screen, and the no-network branch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherOpensMainScreenWithMarketList() throws Exception {
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        Intent main = nextStarted(entrance);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(entrance.isFinishing());

        // The main screen is built from the very intent the launcher started, so it gets the
        // extras a real start would carry.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ListView list = activity.findViewById(R.id.trades_auto_list_view);
        // Counting past the header and footer views ensures that at least one real trade row
        // arrived.
        until(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        until(() -> AppSession.getInstance().getHeroes().size() == 7);
        assertEquals("abaddon", AppSession.getInstance().getHeroes().get(6).getName());  // sorted by pinyin: yabadun last

        // bottom bar: 我 is page 1, the swap-trade board page 2
        ViewPager pager = activity.findViewById(R.id.pager);
        ((RadioGroup) activity.findViewById(R.id.rg_tab)).check(R.id.rb_my);
        // The current page is checked through the fragment the adapter gives for that index, so
        // the radio buttons must move the pager.
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof MySettingFragment);
        ((RadioGroup) activity.findViewById(R.id.rg_tab)).check(R.id.rb_strades);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof STradesFragment);

        // logged out, a menu item opens the login screen
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_orders));
        // Without a session, the orders item leads to login instead of the orders screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void tabIndexOneOpensMyPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_index", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The tab_index extra alone selects page 1 at start, with no radio click.
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof MySettingFragment);
    }

    @Test
    public void newerPublishedVersionShowsTheUpdateDialog() {
        System.setProperty("update.latestVersion", "2.0");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("2.0"));
        } finally {
            // Cleared in finally so the forced newer version never reaches later tests, even when
            // the assertion fails.
            System.clearProperty("update.latestVersion");
        }
    }

    @Test
    public void loggedInMenuOpensOrdersBagAndSteam() throws Exception {
        MainActivity activity = AppHarness.login("13800000001", "pass1001");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_orders));
        assertEquals(MyOrdersActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_bag));
        assertEquals(MyBagActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_steam));
        assertEquals(MySteamActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void noNetworkShowsToastAndFinishes() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case the launcher checks.
        shadowOf(cm).setActiveNetworkInfo(null);
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        assertEquals("请连接网络后再使用！", ShadowToast.getTextOfLatestToast());
        // The launcher finishes after a delay, so the main looper is run two seconds forward
        // before the check.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(entrance.isFinishing());
        // Offline, the launcher finishes without starting any screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
