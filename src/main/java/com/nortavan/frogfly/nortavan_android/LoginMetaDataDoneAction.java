/*
 * Action0 that calls onMetaDataDone on the LoginActivity captured by create each time it is
 * invoked; it holds no other state.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class LoginMetaDataDoneAction implements Action0 {
    private final LoginActivity activity;

    private LoginMetaDataDoneAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(LoginActivity activity) {
        return new LoginMetaDataDoneAction(activity);
    }

    @Override
    public void call() {
        activity.onMetaDataDone();
    }
}
