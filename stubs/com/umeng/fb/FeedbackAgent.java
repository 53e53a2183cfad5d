// Stand-in for the Umeng feedback SDK's FeedbackAgent (not served by Maven Central). Keeps the user info and
// the messages sent in memory like the SDK's local store; sync/upload send no traffic. startFeedbackActivity() opens the
// stand-in's own small feedback screen, FeedbackActivity.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

import com.umeng.fb.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAgent {
    private static UserInfo userInfo;
    /** The messages sent so far, oldest first. */
    static final List<String> messages = new ArrayList<>();

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /**
     * Fetches nothing; the SDK's sync pulls developer replies from Umeng.
     */
    public void sync() {}

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    /** Uploads the user info: nothing to send to. */
    public void updateUserInfo() {}

    public void startFeedbackActivity() {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
}
