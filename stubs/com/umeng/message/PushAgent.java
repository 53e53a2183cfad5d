// Stand-in for the Umeng push SDK's PushAgent (not served by Maven Central): no push service, sends no traffic.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {}

    /**
     * Registers nothing, unlike the SDK.
     */
    public void enable() {}
}
