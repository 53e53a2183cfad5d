// Stand-in for TextUtil of the device-id library com.device.core (not served by Maven Central).
package com.device.core.common.util;

public class TextUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
