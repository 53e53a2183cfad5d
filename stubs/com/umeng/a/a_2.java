// Stand-in for the Umeng analytics SDK's AnalyticsConfig under its obfuscated name com.umeng.a.a_2. Does nothing.
package com.umeng.a;

public class a_2 {
    /** enableEncrypt */
    public static void a(boolean enabled) {}
}
