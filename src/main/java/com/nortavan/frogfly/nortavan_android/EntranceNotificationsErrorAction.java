/*
 * Rx error callback bound to one EntranceActivity; every failure it receives is routed to
 * onNotificationsError.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class EntranceNotificationsErrorAction implements Action1 {
    private final EntranceActivity activity;

    private EntranceNotificationsErrorAction(EntranceActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance per call; a null activity is accepted here and only fails with
     * NullPointerException when call runs.
     */
    public static Action1 create(EntranceActivity activity) {
        return new EntranceNotificationsErrorAction(activity);
    }

    @Override
    public void call(Object p1) {
        // Only valid as an error callback: the value is cast to Throwable for the notifications
        // error handler.
        activity.onNotificationsError((Throwable) p1);
    }
}
