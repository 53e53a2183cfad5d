/*
 * Runs an app update check through the Umeng update agent and decides how to apply an update it
 * finds. checkUpdate configures the agent and registers an UpdateResultListener, whose callback
 * comes back to dispatchUpdateResult; status 0 leads to handleUpdate. handleUpdate looks up a
 * per-version mode in the online config parameter "upgrade.mode". During an automatic check, a
 * version marked "silence" is downloaded and installed without the dialog, and DownloadListener
 * finishes the install; every other case shows the agent's update dialog.
 */
package com.nortavan.frogfly.nortavan_android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Update helper
 */
public class UpdateHelper {
    /**
     * Check update
     *
     * @param context Context
     */
    public static void checkUpdate(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null && info.isConnected()) {
        }
        // Checks run on any network and never pop up the agent's own dialog, because the dialog
        // decision is made in handleUpdate.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        // autoCheck is always true here, which enables the silent path in handleUpdate.
        UmengUpdateAgent.setUpdateListener(UpdateResultListener.create(context, true));
        UmengUpdateAgent.update(context);
    }

    /**
     * dispatch the update result
     *
     * @param context    Context
     * @param autoCheck  auto check
     * @param updateCode update code
     * @param updateInfo update info
     */
    static void dispatchUpdateResult(final Context context, boolean autoCheck, int updateCode,
                                     UpdateResponse updateInfo) {
        // Only status 0 is handled; every other result is ignored.
        switch (updateCode) {
            case 0: {
                Log.i("Upgrade", "has upgrade");
                handleUpdate(context, updateInfo, autoCheck);
                break;
            }
        }
    }

    /**
     * update
     *
     * @param context    Context
     * @param updateInfo update info
     * @param autoCheck  auto check
     */
    private static void handleUpdate(final Context context,
                                     final UpdateResponse updateInfo, boolean autoCheck) {
        String deltaUpgradeMode = com.umeng.analytics.MobclickAgent.getConfigParams(context, "upgrade.mode");
        Map<String, String> mode = parseModeConfig(deltaUpgradeMode);
        // A version that is not in the map yields null, so both flags are false and the normal
        // dialog is shown.
        final boolean forceUpdate = "force".equals(mode.get(updateInfo.version));
        final boolean silentMode = "silence".equals(mode.get(updateInfo.version));

        if (autoCheck) {
            // Silent download is switched on for every automatic check, even when the dialog path
            // follows.
            UpdateConfig.setSilentDownload(true);
            if (silentMode) {
                Log.i("Upgrade", "will silclyDownloadAndInstall");
                downloadAndInstall(context, updateInfo);
                return;
            }
        }

        UpdateConfig.d(forceUpdate);
        UmengUpdateAgent.showUpdateDialog(context, updateInfo);
    }

    /**
     * parse the upgrade mode config
     *
     * @param deltaUpgradeMode upgrade mode
     * @return upgrade mode map
     */
    private static Map<String, String> parseModeConfig(String deltaUpgradeMode) {
        // The config is a semicolon-separated list of version:mode pairs, so
        // "2.1:force;2.2:silence" gives {2.1=force, 2.2=silence}. Pairs without exactly one colon
        // are dropped, and null or empty input gives an empty map.
        Map<String, String> modeMap;
        if (deltaUpgradeMode == null || deltaUpgradeMode.isEmpty()) {
            modeMap = new HashMap<String, String>();
        } else {
            modeMap = new HashMap<String, String>();
            String[] sets = deltaUpgradeMode.split(";");
            for (String kvStr : sets) {
                String[] kv = kvStr.split(":");
                if (kv.length == 2)
                    modeMap.put(kv[0], kv[1]);
            }
        }
        return modeMap;
    }

    /**
     * download and install
     *
     * @param context    Context
     * @param updateInfo update info
     */
    private static void downloadAndInstall(final Context context,
                                           final UpdateResponse updateInfo) {
        UmengUpdateAgent.setDownloadListener(new DownloadListener(context));
        // A package already downloaded for this update is installed at once; otherwise a download
        // starts, and DownloadListener installs it when it completes.
        File file = UmengUpdateAgent.downloadedFile(context, updateInfo);
        if (file != null) {
            Log.i("Upgrade", "before install");
            UmengUpdateAgent.startInstall(context, file);
        } else {
            UmengUpdateAgent.startDownload(context, updateInfo);
        }
    }
}
