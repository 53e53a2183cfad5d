// Stand-in for the Umeng update SDK's UmengUpdateListener (obfuscated com.umeng.update.l).
package com.umeng.update;

public interface l {
    /** onUpdateReturned */
    void a(int updateStatus, p updateInfo);
}
