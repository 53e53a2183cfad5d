/*
 * Action1 that casts each received value to Throwable and hands it to onUserPublicError on the
 * EntranceActivity captured by create.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class EntranceUserPublicErrorAction implements Action1 {
    private final EntranceActivity activity;

    private EntranceUserPublicErrorAction(EntranceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EntranceActivity activity) {
        return new EntranceUserPublicErrorAction(activity);
    }

    @Override
    public void call(Object p1) {
        // A non-Throwable value throws ClassCastException before the activity is reached.
        activity.onUserPublicError((Throwable) p1);
    }
}
