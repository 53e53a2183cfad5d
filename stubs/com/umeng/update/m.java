// Stand-in for the Umeng update SDK's UpdateConfig (obfuscated com.umeng.update.m): setters only.
package com.umeng.update;

public class m {
    static boolean force;

    /** setSilentDownload */
    public static void f(boolean silent) {}

    /** force update flag: the update dialog then can't be put off */
    public static void d(boolean force) {
        m.force = force;
    }
}
