// Stand-in for the byte transform org.android.agoo.proc.a_2 of the Umeng/Agoo push SDK (not served by Maven Central).
// A plain stand-in: the SDK's transform can't be had, so the bytes come back unchanged.
package org.android.agoo.proc;

public class a_2 {
    public static byte[] a(byte[] data) {
        return data;
    }
}
