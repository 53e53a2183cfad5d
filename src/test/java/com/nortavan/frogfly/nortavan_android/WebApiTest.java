package com.nortavan.frogfly.nortavan_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.nortavan.frogfly.nortavan_android.webapi.WebApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.observers.TestSubscriber;
import stubserver.StubServer;

/** The error paths of WebAPI that the screens rest on, through the real calls against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WebApiTest {
    private StubServer server;

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("itemshop.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("itemshop.server");
    }

    private static Throwable error(Observable<?> call) {
        TestSubscriber<Object> ts = new TestSubscriber<>();
        call.subscribe(ts);
        ts.awaitTerminalEvent(30, TimeUnit.SECONDS);
        ts.assertNoValues();
        return ts.getOnErrorEvents().get(0);
    }

    @Test
    public void serverFailureBecomesWebApiExceptionWithItsMessage() {
        WebApiException e = (WebApiException) error(WebAPI.login("13800000001", "wrong"));
        assertEquals(400, e.getStatus());
        assertEquals("用户名或密码错误", e.getMessage());
        assertFalse(e.isUnauthorized());
    }

    @Test
    public void refusedRefreshTokenIsUnauthorized() {
        WebApiException e = (WebApiException) error(WebAPI.refreshToken("stale"));
        assertEquals(401, e.getStatus());
        assertTrue(e.isUnauthorized());
    }

    @Test
    public void unreachableServerIsIOException() {
        server.stop();
        assertTrue(error(WebAPI.getHeroes()) instanceof IOException);
    }
}
