// Stand-in for the Umeng feedback SDK's FeedbackAgent (not served by Maven Central). Keeps the user info and
// the messages sent in memory like the SDK's local store; sync/upload send no traffic. f() opens the
// stand-in's own small feedback screen, FeedbackActivity.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

import com.umeng.fb.d.o;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAgent {
    private static o userInfo;
    /** The messages sent so far, oldest first. */
    static final List<String> messages = new ArrayList<>();

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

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

    /** startFeedbackActivity */
    public void f() {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
}
