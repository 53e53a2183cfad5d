/*
 * Rx error callback bound to one LoginActivity; each failure it receives goes to onLoginError.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class LoginFailureAction implements Action1 {
    private final LoginActivity activity;

    private LoginFailureAction(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance per call; a null activity only fails with NullPointerException when
     * call runs.
     */
    public static Action1 create(LoginActivity activity) {
        return new LoginFailureAction(activity);
    }

    @Override
    public void call(Object p1) {
        // Error callback; the value is cast to Throwable and passed to the login error handler.
        activity.onLoginError((Throwable) p1);
    }
}
