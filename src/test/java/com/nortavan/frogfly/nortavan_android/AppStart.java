/*
 * Runs the app once without asserting its behaviour: starts a StubServer, goes from
 * EntranceActivity to a visible MainActivity, waits for the market list, then prints every visible
 * text and saves the screen as a PNG. The screen size is fixed by the Config qualifiers and
 * drawing uses native graphics, so the picture matches a real layout.
 */
package com.nortavan.frogfly.nortavan_android;

import static com.nortavan.frogfly.nortavan_android.AppHarness.nextStarted;
import static com.nortavan.frogfly.nortavan_android.AppHarness.until;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The README's start command (not a test: its name doesn't end in Test): the stand-in server, then the
 * manifest's launcher EntranceActivity through to MainActivity with the market list loaded. Prints the
 * screen's text and writes a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // The port comes from the system property port, 0 when unset.
        StubServer server = StubServer.start(Integer.getInteger("port", 0));
        System.setProperty("itemshop.server", server.baseUrl());
        System.out.println("stand-in server: " + server.baseUrl());

        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        Intent main = nextStarted(entrance);
        // visible attaches the window, so the decor view is laid out and has the size the bitmap
        // needs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
        ListView list = activity.findViewById(R.id.trades_auto_list_view);
        // More adapter entries than header and footer views means at least one trade row has
        // arrived.
        until(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        Thread.sleep(1000);  // the row images from the stand-in
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printText(decor);
        // With w360dp-h640dp at xhdpi, two pixels per dp, the bitmap comes out 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
        server.stop();
    }

    /** The text of every shown TextView that lies on the screen (pages beside the current one don't). */
    private static void printText(View view) {
        // A hidden view hides its whole subtree, so the walk stops here.
        if (!view.isShown()) return;
        // getGlobalVisibleRect returns false when no part of the view lies inside the window.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect()))
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printText(((ViewGroup) view).getChildAt(i));
    }
}
