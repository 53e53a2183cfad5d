// Stand-in for the Umeng update SDK's UmengDownloadListener (obfuscated com.umeng.update.b_2).
package com.umeng.update;

public interface b_2 {
    /** OnDownloadStart */
    void a();

    /** OnDownloadUpdate */
    void a(int progress);

    /** OnDownloadEnd */
    void a(int status, String file);
}
