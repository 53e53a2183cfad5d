// Stand-in for the Umeng analytics SDK's MobclickAgent under its obfuscated name com.umeng.a.g:
// page/session tracking, error reports and online config. Records nothing, sends no traffic; online config is empty.
package com.umeng.a;

import android.content.Context;

public class g {
    /** onPageStart */
    public static void a(String page) {}

    /** onPageEnd */
    public static void b(String page) {}

    /** onPause */
    public static void a(Context context) {}

    /** onResume */
    public static void b(Context context) {}

    /** reportError */
    public static void a(Context context, String error) {}

    /** updateOnlineConfig */
    public static void d(Context context) {}

    /** openActivityDurationTrack */
    public static void d(boolean enabled) {}

    /** getConfigParams: no online parameters */
    public static String e(Context context, String key) {
        return "";
    }
}
