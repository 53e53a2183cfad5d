/*
 * Writes web API failures to the Android log under the WebAPI tag. For API and JSON errors it also
 * sends the same text to Umeng analytics, prefixed with the current session user's UID. Network
 * errors are only logged locally.
 */
package com.nortavan.frogfly.nortavan_android.webapi;

import android.content.Context;
import android.util.Log;

import com.nortavan.frogfly.nortavan_android.model.MetaData;
import com.nortavan.frogfly.nortavan_android.model.UserPublic;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;

/**
 * Web Api 错误记录
 */
public class WebApiErrorLogger
{
    private Context context = null;
    private static final String TAG = "WebAPI";
    public WebApiErrorLogger(Context context)
    {
        this.context = context;
    }

    public void logApiError(final String fullURL, final MetaData meta)
    {
        // Status 0 and status 200 both count as success, so nothing is logged or reported for them
        // or for missing metadata.
        if (meta == null || meta.getStatus() == 0 || meta.getStatus() == 200) return;

        String str = "fullURL=" + fullURL +
                ",meta.Status=" + meta.getStatus() +
                ",meta.AuthErr=" + meta.getAuthErr() +
                ",meta.message=" + meta.getMessage();
        Log.e(TAG, str);

        // 友盟收集
        UserPublic up = AppSession.getInstance().getUserPublic();
        // With no session user the report still goes out, carrying UID=0.
        long uid = up != null ? up.getUid() : 0;
        MobclickAgent.reportError(context, "UID=" + uid + "," + str);
    }

    public void logJsonError(final String fullURL, final String rawJson, final JsonParseException e)
    {
        String str = "fullURL=" + fullURL +
                ",rawJson=" + rawJson +
                ",e=" + e.getMessage();
        Log.e(TAG, str);

        // 友盟收集
        UserPublic up = AppSession.getInstance().getUserPublic();
        long uid = up != null ? up.getUid() : 0;
        MobclickAgent.reportError(context, "UID=" + uid + "," + str);
    }

    /**
     * Network failures go only to logcat and are not sent to Umeng.
     */
    public void logNetworkError(final String fullURL, final Exception e)
    {
        String str = "fullURL=" + fullURL +
                ",network e=" + e;
        Log.e(TAG, str);
    }
}
