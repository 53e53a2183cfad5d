/*
 * Builds one DeviceInfo per process from a stored device ID, the Android ID, the model and the
 * current time, and keeps it in a static field. getDeviceInfo is the entry point: it returns the
 * cached object, or on first use with a non-null context calls buildDeviceInfo. That method reads
 * DeviceIdStore under lock and seals the fields with an Adler-32 checksum from computeChecksum. A
 * failed build leaves the cache empty, so later calls try again.
 */
package com.d.a.identity;

import android.content.Context;

import com.device.core.common.util.DeviceProps;
import com.device.core.common.util.TextUtil;

import java.util.zip.Adler32;

public class DeviceInfoCache
{
    private static DeviceInfo cachedInfo = null;
    static final byte FORMAT_VERSION = 1;
    static String hashSalt = "REPLACE_WITH_HASH_SALT";
    static final Object lock = new Object();

    /**
     * Joins five fields with %s, where a null field prints as "null", and returns the Adler-32 of
     * the joined bytes. For example ID "id1", serial "s", timestamp 42, signature "g" and Android
     * ID "a" join to "id1s42ga". A null deviceinfo gives 0.
     */
    static long computeChecksum(DeviceInfo deviceinfo)
    {
        if(deviceinfo != null)
        {
            String joined = String.format("%s%s%s%s%s", deviceinfo.getDeviceId(), deviceinfo.getSerialNumber(), Long.valueOf(deviceinfo.getTimestamp()), deviceinfo.getSignature(), deviceinfo.getAndroidId());
            if(!TextUtil.isEmpty(joined))
            {
                Adler32 adler32 = new Adler32();
                adler32.reset();
                adler32.update(joined.getBytes());
                return adler32.getValue();
            }
        }
        return 0L;
    }

    private static DeviceInfo buildDeviceInfo(Context context)
    {
        if(context != null)
        {
            synchronized(lock)
            {
                String stored = DeviceIdStore.load(context).read();
                if(!TextUtil.isEmpty(stored))
                {
                    // drop a single trailing newline from the stored value
                    String storedId = stored.endsWith("\n") ? stored.substring(0, stored.length() - 1) : stored;
                    DeviceInfo deviceinfo = new DeviceInfo();
                    long now = System.currentTimeMillis();
                    String androidId = DeviceProps.readAndroidId(context);
                    String model = DeviceProps.readModel(context);
                    deviceinfo.setAndroidId(androidId);
                    deviceinfo.setMacAddress(androidId);
                    deviceinfo.setTimestamp(now);
                    deviceinfo.setModel(model);
                    deviceinfo.setDeviceId(storedId);
                    // The checksum is taken last because it covers the ID, timestamp and Android
                    // ID set above.
                    deviceinfo.setChecksum(computeChecksum(deviceinfo));
                    return deviceinfo;
                }
            }
        }
        return null;
    }

    public static synchronized DeviceInfo getDeviceInfo(Context context)
    {
        DeviceInfo deviceinfo;
        if(cachedInfo != null)
        {
            deviceinfo = cachedInfo;
        } else
        if(context != null)
        {
            DeviceInfo built = buildDeviceInfo(context);
            cachedInfo = built;
            deviceinfo = built;
        } else
        {
            deviceinfo = null;
        }
        return deviceinfo;
    }

}
