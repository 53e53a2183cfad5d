/*
 * Rx error callback bound to one EntranceActivity; every failure it receives is routed to
 * onUserSecretError.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class EntranceUserSecretErrorAction implements Action1 {
    private final EntranceActivity activity;

    private EntranceUserSecretErrorAction(EntranceActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance per call; a null activity is accepted here and only fails with
     * NullPointerException when call runs.
     */
    public static Action1 create(EntranceActivity activity) {
        return new EntranceUserSecretErrorAction(activity);
    }

    @Override
    public void call(Object p1) {
        // Error callback; the value is cast to Throwable and passed to the user-secret error
        // handler.
        activity.onUserSecretError((Throwable) p1);
    }
}
