package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class EntranceErrorAction implements Action1 {
    private final EntranceActivity activity;

    private EntranceErrorAction(EntranceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EntranceActivity activity) {
        return new EntranceErrorAction(activity);
    }

    @Override
    public void call(Object p1) {
        // Only valid as an error callback: the value is cast to Throwable for the notifications
        // error handler.
        activity.onNotificationsError((Throwable) p1);
    }
}
