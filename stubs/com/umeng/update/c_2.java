// Stand-in for the Umeng update SDK's UmengUpdateAgent (obfuscated com.umeng.update.c_2). It asks no server:
// every check reports "no update" (status 1) to the listener; there is nothing to download or install.
package com.umeng.update;

import android.content.Context;

import java.io.File;

public class c_2 {
    private static l listener;

    /** setUpdateOnlyWifi */
    public static void b(boolean onlyWifi) {}

    /** setUpdateAutoPopup */
    public static void c(boolean autoPopup) {}

    /** setUpdateListener */
    public static void a(l updateListener) {
        listener = updateListener;
    }

    /** update */
    public static void b(Context context) {
        if (listener != null) listener.a(1, null);
    }

    /** showUpdateDialog */
    public static void a(Context context, p response) {}

    /** setDownloadListener */
    public static void a(b_2 downloadListener) {}

    /** downloadedFile */
    public static File c(Context context, p response) {
        return null;
    }

    /** startInstall */
    public static void a(Context context, File file) {}

    /** startDownload */
    public static void f(Context context, p response) {}
}
