/*
 * Action0 tied to the LoginActivity given to create; every invocation calls that activity's
 * onNotificationsDone, and create returns a new instance each time.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class LoginNotificationsDoneAction implements Action0 {
    private final LoginActivity activity;

    private LoginNotificationsDoneAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(LoginActivity activity) {
        return new LoginNotificationsDoneAction(activity);
    }

    @Override
    public void call() {
        activity.onNotificationsDone();
    }
}
