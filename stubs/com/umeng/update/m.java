// Stand-in for the Umeng update SDK's UpdateConfig (obfuscated com.umeng.update.m): setters only.
package com.umeng.update;

public class m {
    /** setSilentDownload */
    public static void f(boolean silent) {}

    /** force update flag */
    public static void d(boolean force) {}
}
