// Stand-in for the Umeng update SDK's UpdateResponse (obfuscated com.umeng.update.p).
package com.umeng.update;

public class p {
    /** version */
    public String c_3;
}
