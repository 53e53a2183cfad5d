// Stand-in for the Umeng analytics SDK's AnalyticsConfig. Does nothing.
package com.umeng.analytics;

public class AnalyticsConfig {
    /**
     * Ignored; Umeng would encrypt its logs.
     */
    public static void enableEncrypt(boolean enabled) {}
}
