package com.umeng.message.codec;

@SuppressWarnings("all")
public class EmptyEncoder {
	// Runs the bytes of an empty string through the Agoo byte transform
	@SuppressWarnings("all")
	public static byte[] encodeEmptyString() {
	    return org.android.agoo.proc.a_2.a("".getBytes());
	}
}
