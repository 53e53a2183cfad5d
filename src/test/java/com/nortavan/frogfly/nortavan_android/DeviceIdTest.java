/*
 * Checks under Robolectric that DeviceIdProvider returns a fixed run of f characters when the
 * app's preferences hold no id, and returns the stored id once DeviceIdStore's key is written.
 */
package com.nortavan.frogfly.nortavan_android;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.d.a.identity.DeviceIdProvider;
import com.d.a.identity.DeviceIdStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device id from the app's storage, and the fallback without one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    @Test
    public void deviceIdWithoutAndWithStoredId() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("ffffffffffffffffffffffff", DeviceIdProvider.getDeviceId(context));
        // The id is stored with a trailing newline and written at once by commit; the next
        // assertion expects it back without the newline.
        context.getSharedPreferences(DeviceIdStore.PREFS, Context.MODE_PRIVATE).edit().putString(DeviceIdStore.KEY, "a1b2c3d4e5f6\n").commit();
        assertEquals("a1b2c3d4e5f6", DeviceIdProvider.getDeviceId(context));
    }
}
