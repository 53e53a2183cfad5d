// Stand-in for DeviceProps of the device-id library com.device.core (not served by Maven Central):
// reads the Android id and the model from the device.
package com.device.core.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceProps {
    public static String readAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String readModel(Context context) {
        return Build.MODEL;
    }
}
