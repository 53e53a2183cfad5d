/*
 * Reads a device id that the app keeps in its own private SharedPreferences; load opens the store
 * and read fetches the string under KEY.
 */
package com.d.a.identity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device id stored in the app's own storage (SharedPreferences PREFS, key KEY).
 */
public class DeviceIdStore {
    public static final String PREFS = "device_identity";
    public static final String KEY = "device_id";

    private final SharedPreferences prefs;

    private DeviceIdStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static DeviceIdStore load(Context context) {
        // MODE_PRIVATE limits the file to this app; the private constructor makes load the only
        // way to get a store.
        return new DeviceIdStore(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    /** The stored id, or null when none was stored. */
    public String read() {
        return prefs.getString(KEY, null);
    }
}
