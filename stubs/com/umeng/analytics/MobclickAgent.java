// Stand-in for the Umeng analytics SDK's MobclickAgent (not served by Maven Central): records nothing, sends no traffic.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {}

    public static void onPause(Context context) {}

    public static void onPageStart(String page) {}

    public static void onPageEnd(String page) {}
}
