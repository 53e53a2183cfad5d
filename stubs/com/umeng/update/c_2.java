// Stand-in for the Umeng update SDK's UmengUpdateAgent (obfuscated com.umeng.update.c_2). It asks no server:
// the latest published version is the system property "update.latestVersion" (unset = no update). A check
// answers "update" (status 0) with that version when it differs from the installed versionName, else
// "no update" (status 1). There is no package to download, so a started download reports failure.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

public class c_2 {
    private static l listener;
    private static b_2 downloadListener;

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
        if (listener == null) return;
        String latest = System.getProperty("update.latestVersion");
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            installed = null;
        }
        if (latest == null || latest.isEmpty() || latest.equals(installed)) {
            listener.a(1, null);
        } else {
            p response = new p();
            response.c_3 = latest;
            listener.a(0, response);
        }
    }

    /** showUpdateDialog: names the new version; a forced update can't be put off. */
    public static void a(final Context context, final p response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("新版本: " + response.c_3)
                .setCancelable(!m.force)
                .setPositiveButton("立即更新", (dialog, which) -> f(context, response));
        if (!m.force) builder.setNegativeButton("以后再说", null);
        builder.show();
    }

    /** setDownloadListener */
    public static void a(b_2 listener) {
        downloadListener = listener;
    }

    /** downloadedFile: nothing is ever downloaded here */
    public static File c(Context context, p response) {
        return null;
    }

    /** startInstall */
    public static void a(Context context, File file) {}

    /** startDownload: there is no package to fetch, so the download ends failed (status 0) */
    public static void f(Context context, p response) {
        if (downloadListener != null) downloadListener.a(0, null);
    }
}
