/*
 * Rx error callback bound to one LoginActivity; every failure it receives is routed to
 * onNotificationsError.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class LoginNotificationsErrorAction implements Action1 {
    private final LoginActivity activity;

    private LoginNotificationsErrorAction(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance per call; a null activity is accepted here and only fails with
     * NullPointerException when call runs.
     */
    public static Action1 create(LoginActivity activity) {
        return new LoginNotificationsErrorAction(activity);
    }

    @Override
    public void call(Object p1) {
        // Error callback; the value is cast to Throwable for the notifications error handler.
        activity.onNotificationsError((Throwable) p1);
    }
}
