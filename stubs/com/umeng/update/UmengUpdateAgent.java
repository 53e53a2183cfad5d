// Stand-in for the Umeng update SDK's UmengUpdateAgent. It asks no server:
// the latest published version is the system property "update.latestVersion" (unset = no update). A check
// answers "update" (status 0) with that version when it differs from the installed versionName, else
// "no update" (status 1). There is no package to download, so a started download reports failure.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;
    private static UmengDownloadListener downloadListener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {}

    public static void setUpdateAutoPopup(boolean autoPopup) {}

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        if (listener == null) return;
        // The newest version comes from a system property here, where the SDK asks Umeng's update
        // server.
        String latest = System.getProperty("update.latestVersion");
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            installed = null;
        }
        if (latest == null || latest.isEmpty() || latest.equals(installed)) {
            listener.onUpdateReturned(1, null);
        } else {
            UpdateResponse response = new UpdateResponse();
            response.version = latest;
            listener.onUpdateReturned(0, response);
        }
    }

    /** Names the new version; a forced update can't be put off. */
    public static void showUpdateDialog(final Context context, final UpdateResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("新版本: " + response.version)
                .setCancelable(!UpdateConfig.force)
                .setPositiveButton("立即更新", (dialog, which) -> startDownload(context, response));
        if (!UpdateConfig.force) builder.setNegativeButton("以后再说", null);
        builder.show();
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    /** Nothing is ever downloaded here. */
    public static File downloadedFile(Context context, UpdateResponse response) {
        return null;
    }

    public static void startInstall(Context context, File file) {}

    /** There is no package to fetch, so the download ends failed (status 0). */
    public static void startDownload(Context context, UpdateResponse response) {
        // Fails at once with no file and no progress calls; the SDK downloads the package and
        // reports progress first.
        if (downloadListener != null) downloadListener.OnDownloadEnd(0, null);
    }
}
