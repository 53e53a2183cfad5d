package com.nortavan.frogfly.nortavan_android.util;

import android.content.Context;

import com.umeng.update.l;
import com.umeng.update.p;

/**
 * UpdateResultListener
 */
final class UpdateResultListener implements l {
    private final Context context;
    private final boolean autoCheck;

    private UpdateResultListener(Context context, boolean autoCheck) {
        this.context = context;
        this.autoCheck = autoCheck;
    }

    public static l create(final Context context,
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
    public void a(int updateStatus, p updateInfo) {
        UpdateHelper.dispatchUpdateResult(context, autoCheck, updateStatus, updateInfo);
    }

}
