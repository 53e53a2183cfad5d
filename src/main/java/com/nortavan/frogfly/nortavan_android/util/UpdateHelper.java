package com.nortavan.frogfly.nortavan_android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.umeng.update.c_2;
import com.umeng.update.m;
import com.umeng.update.p;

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
        c_2.b(false);
        c_2.c(false);
        c_2.a(UpdateResultListener.create(context, true));
        c_2.b(context);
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
                                     p updateInfo) {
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
                                     final p updateInfo, boolean autoCheck) {
        String deltaUpgradeMode = com.umeng.analytics.MobclickAgent.getConfigParams(context, "upgrade.mode");
        Map<String, String> mode = parseModeConfig(deltaUpgradeMode);
        final boolean forceUpdate = "force".equals(mode.get(updateInfo.c_3));
        final boolean silentMode = "silence".equals(mode.get(updateInfo.c_3));

        if (autoCheck) {
            m.f(true);
            if (silentMode) {
                Log.i("Upgrade", "will silclyDownloadAndInstall");
                downloadAndInstall(context, updateInfo);
                return;
            }
        }

        m.d(forceUpdate);
        c_2.a(context, updateInfo);
    }

    /**
     * parse the upgrade mode config
     *
     * @param deltaUpgradeMode upgrade mode
     * @return upgrade mode map
     */
    private static Map<String, String> parseModeConfig(String deltaUpgradeMode) {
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
                                           final p updateInfo) {
        c_2.a(new DownloadListener(context));
        File file = c_2.c(context, updateInfo);
        if (file != null) {
            Log.i("Upgrade", "before install");
            c_2.a(context, file);
        } else {
            c_2.f(context, updateInfo);
        }
    }
}
