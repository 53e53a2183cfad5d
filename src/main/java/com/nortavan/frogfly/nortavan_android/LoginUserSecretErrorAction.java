/*
 * Action1 that casts each received value to Throwable and passes it to onUserSecretError on the
 * LoginActivity captured by create; a non-Throwable value throws ClassCastException.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class LoginUserSecretErrorAction implements Action1 {
    private final LoginActivity activity;

    private LoginUserSecretErrorAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(LoginActivity activity) {
        return new LoginUserSecretErrorAction(activity);
    }

    @Override
    public void call(Object p1) {
        activity.onUserSecretError((Throwable) p1);
    }
}
