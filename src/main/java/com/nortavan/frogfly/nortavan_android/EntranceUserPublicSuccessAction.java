/*
 * Rx completion callback with no value, bound to one EntranceActivity and obtained only through
 * create.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class EntranceUserPublicSuccessAction implements Action0 {
    private final EntranceActivity activity;

    private EntranceUserPublicSuccessAction(EntranceActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance per call; a null activity is accepted here and only fails with
     * NullPointerException when call runs.
     */
    public static Action0 create(EntranceActivity activity) {
        return new EntranceUserPublicSuccessAction(activity);
    }

    @Override
    public void call() {
        // Completion callback with no value; it forwards straight to the activity's public-user
        // success handler.
        activity.onUserPublicSuccess();
    }
}
