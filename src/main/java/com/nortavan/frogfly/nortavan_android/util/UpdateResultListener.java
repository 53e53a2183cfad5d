/*
 * Receives the Umeng update check result and passes it, with the context and autoCheck flag
 * captured at creation, to UpdateHelper.dispatchUpdateResult.
 */
package com.nortavan.frogfly.nortavan_android.util;

import android.content.Context;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * UpdateResultListener
 */
final class UpdateResultListener implements UmengUpdateListener {
    private final Context context;
    private final boolean autoCheck;

    private UpdateResultListener(Context context, boolean autoCheck) {
        this.context = context;
        this.autoCheck = autoCheck;
    }

    /**
     * Factory that returns the interface type, so callers depend only on UmengUpdateListener; the
     * constructor is private.
     */
    public static UmengUpdateListener create(final Context context,
                              boolean autoCheck) {
        return new UpdateResultListener(context, autoCheck);
    }

    /**
     * Forwards the update check result
     *
     * @param updateStatus update Status
     * @param updateInfo   update info
     */
    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        UpdateHelper.dispatchUpdateResult(context, autoCheck, updateStatus, updateInfo);
    }

}
