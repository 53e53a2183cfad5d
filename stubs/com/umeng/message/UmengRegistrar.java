// Stand-in for the Umeng push SDK's UmengRegistrar: the device was never registered for push, so its token is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        // A fixed empty token.
        return "";
    }
}
