package com.umeng.message.codec;

public class PayloadCodec {

    // Runs an empty byte array through the agoo codec.
    public static byte[] emptyPayload() {
        return org.android.agoo.proc.a_2.a("".getBytes());
    }
}
