package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class LoginErrorRetryAction implements Action1 {
    private final LoginActivity activity;

    private LoginErrorRetryAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(LoginActivity activity) {
        return new LoginErrorRetryAction(activity);
    }

    @Override
    public void call(Object p1) {
        // Error callback; the value is cast to Throwable and passed to the login error handler.
        activity.onLoginError((Throwable) p1);
    }
}
