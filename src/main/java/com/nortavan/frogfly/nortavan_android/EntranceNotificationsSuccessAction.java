/*
 * Action0 bound to one EntranceActivity that calls its onNotificationsSuccess whenever invoked;
 * create returns a separate instance for each activity passed in.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class EntranceNotificationsSuccessAction implements Action0 {
    private final EntranceActivity activity;

    private EntranceNotificationsSuccessAction(EntranceActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(EntranceActivity activity) {
        return new EntranceNotificationsSuccessAction(activity);
    }

    @Override
    public void call() {
        activity.onNotificationsSuccess();
    }
}
