// Stand-in for the Umeng update SDK's UpdateConfig: setters only.
package com.umeng.update;

public class UpdateConfig {
    static boolean force;

    public static void setSilentDownload(boolean silent) {}

    /** force update flag: the update dialog then can't be put off */
    public static void d(boolean force) {
        UpdateConfig.force = force;
    }
}
