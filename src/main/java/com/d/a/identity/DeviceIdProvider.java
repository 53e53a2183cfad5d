/*
 * Returns the ID held by DeviceInfoCache, or a fixed all-f fallback string when no info exists or
 * its ID is empty.
 */
package com.d.a.identity;

import android.content.Context;

import com.device.core.common.util.TextUtil;

public class DeviceIdProvider
{

    public static String getDeviceId(Context context)
    {
        DeviceInfo deviceinfo = DeviceInfoCache.getDeviceInfo(context);
        return deviceinfo != null && !TextUtil.isEmpty(deviceinfo.getDeviceId()) ? deviceinfo.getDeviceId() : "ffffffffffffffffffffffff";
    }
}
