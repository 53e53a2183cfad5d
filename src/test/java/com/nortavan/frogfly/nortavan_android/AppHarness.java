/*
 * Shared steps for the Robolectric tests: starting a StubServer and pointing the app at it,
 * counting Rx work in flight, and waiting on the main looper until that work has settled and a
 * condition holds. login and nextStarted are built on until, so every step that waits also waits
 * for the app's background requests. The Rx hook is set once, when the class loads, and stays for
 * the process.
 */
package com.nortavan.frogfly.nortavan_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.support.AppSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test steps: the stand-in, waiting for async work, logging in through LoginActivity. */
final class AppHarness {
    /** Requests still running in the background: a wait looks only once every answer has landed. */
    private static final AtomicInteger BUSY = new AtomicInteger();

    static {
        // Every action handed to an Rx scheduler is counted when scheduled and uncounted when it
        // ends.
        RxJavaHooks.setOnScheduleAction(action -> {
            BUSY.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    // finally keeps the count right even when the action throws; a missed
                    // decrement would make every later wait time out.
                    BUSY.decrementAndGet();
                }
            };
        });
    }

    static boolean settled() {
        return BUSY.get() == 0;
    }

    /** A fresh stand-in per test, and no user left in the session from an earlier test. */
    static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        // The server's base URL goes into the system property itemshop.server for the app under
        // test.
        System.setProperty("itemshop.server", server.baseUrl());
        AppSession.getInstance().setUserPublic(null);
        AppSession.getInstance().setUserSecret(null);
        AppSession.getInstance().setHeroes(new java.util.ArrayList<>());
        return server;
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // At most 500 rounds with 20 ms sleeps, about ten seconds, before the assertion fails.
        for (int i = 0; i < 500 && !ok; i++) {
            // Idling the main looper runs callbacks the Rx work has posted, so their results reach
            // the views before the check.
            shadowOf(Looper.getMainLooper()).idle();
            ok = settled() && done.getAsBoolean();
            if (!ok) Thread.sleep(20);
        }
        assertTrue(ok);
    }

    /** The next activity the app started (Robolectric records them on the application). */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the intent out; getNextStartedActivity takes
        // each recorded start once, so repeated calls return successive starts.
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through LoginActivity and opens the main screen it starts. */
    static MainActivity login(String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_text_username, phone);
        type(login, R.id.edit_text_password, password);
        login.findViewById(R.id.button_login).performClick();
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The login screen has to finish itself after a successful login.
        assertTrue(login.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }
}
