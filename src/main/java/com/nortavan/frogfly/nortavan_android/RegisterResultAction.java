/*
 * Rx result callback that pairs a registration's RegInfo, fixed at creation, with each MetaData
 * reply and hands both to onRegisterResult.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.MetaData;
import com.nortavan.frogfly.nortavan_android.model.UserPublic;

import rx.functions.Action1;

final class RegisterResultAction implements Action1 {
    private final RegisterActivity activity;
    /**
     * Captured at creation so onRegisterResult gets this info together with the MetaData reply.
     */
    private final UserPublic.RegInfo info;

    private RegisterResultAction(RegisterActivity activity, UserPublic.RegInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void call(Object p1) {
        // A value that is not MetaData throws ClassCastException here; null passes through to the
        // handler.
        activity.onRegisterResult(info, (MetaData) p1);
    }

    /**
     * info is final, so a different registration needs a new action.
     */
    public static Action1 create(RegisterActivity activity, UserPublic.RegInfo info) {
        return new RegisterResultAction(activity, info);
    }
}
