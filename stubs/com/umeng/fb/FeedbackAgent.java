// Stand-in for the Umeng feedback SDK's FeedbackAgent (not served by Maven Central). Keeps the user info
// in memory like the SDK's local store; sync/upload send no traffic and there is no SDK feedback screen to open.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.d.o;

public class FeedbackAgent {
    private static o userInfo;

    public FeedbackAgent(Context context) {}

    /** sync */
    public void c() {}

    /** getUserInfo */
    public o d() {
        return userInfo;
    }

    /** setUserInfo */
    public void a(o info) {
        userInfo = info;
    }

    /** updateUserInfo (upload): nothing to send to */
    public void m() {}

    /** startFeedbackActivity: the SDK's screen is not part of the stand-in */
    public void f() {}
}
