// Stand-in for the Umeng analytics SDK's MobclickAgent (not served by Maven Central): page/session tracking, error
// reports and online config. Records nothing, sends no traffic; an online parameter is the system property of the same name.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {}

    public static void onPause(Context context) {}

    public static void onPageStart(String page) {}

    public static void onPageEnd(String page) {}

    public static void reportError(Context context, String error) {}

    public static void updateOnlineConfig(Context context) {}

    public static void openActivityDurationTrack(boolean enabled) {}

    /** The online parameter: the system property named key, "" when unset. */
    public static String getConfigParams(Context context, String key) {
        // Comes from a JVM system property here, not from parameters fetched from Umeng's servers.
        return System.getProperty(key, "");
    }
}
