/*
 * Action0 that calls onUserSecretDone on the LoginActivity captured by create whenever invoked,
 * keeping only that activity reference.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class LoginUserSecretDoneAction implements Action0 {
    private final LoginActivity activity;

    private LoginUserSecretDoneAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(LoginActivity activity) {
        return new LoginUserSecretDoneAction(activity);
    }

    @Override
    public void call() {
        activity.onUserSecretDone();
    }
}
