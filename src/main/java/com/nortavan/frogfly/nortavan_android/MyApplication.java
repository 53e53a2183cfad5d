package com.nortavan.frogfly.nortavan_android;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nortavan.frogfly.nortavan_android.support.AppSession;

import java.io.File;

/**
 * Runs before any activity. The image loader is set up first, then AppSession.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();
        AppSession.getInstance().init(this);
    }

    private void initImageLoader(){
        d_2 options = new f_2()
                .c(R.drawable.default_sp_item)
                .d(R.drawable.default_sp_item)
                .a(new com.b.a.b.c.i())
                .b(false)
                .d(false)
                .a(com.b.a.b.a.e.EXACTLY_STRETCHED)
                .a(Bitmap.Config.RGB_565)
                .a(false)
                .d();

        // Only logged. Images are cached under newCacheDir, and nothing else uses this path.
        String oldCacheDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/";
        Log.e("APP", "oldCacheDir=" + oldCacheDir);

        File newCacheDir = com.b.a.c.i.b(getApplicationContext(), "imgCache");
        Log.e("APP", "newCacheDir=" + newCacheDir.getAbsolutePath());
        com.b.a.b.j config = new com.b.a.b.l(getApplicationContext())
                .a(100,100)
                .a(2)
                .b(3)
                .a()
                .a(new com.b.a.a.b.a.g(2048 * 1024)) // = 2Mb
                .c(2048 * 1024)
                .f(100 * 1024 * 1024) // 100 Mb
                .b(new com.b.a.a.a.b.b_2())
                .a(com.b.a.b.a.h.LIFO)
                .h(400)
                .b(new com.b.a.a.a.a.c_2(newCacheDir))//A place to store cached images
                .a(options)
                .a(new com.b.a.b.d.a_2(getApplicationContext(), 5 * 1000, 30 * 1000))
                .c();

        // Must run before any image request is made; onCreate calls it ahead of AppSession.init.
        g_2.a().a(config);

    }
}
