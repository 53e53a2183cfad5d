/*
 * Action0 that runs onRefreshTokenSuccess on the EntranceActivity captured at create time; create
 * makes a new instance on every call, each tied to its own activity.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class EntranceRefreshTokenSuccessAction implements Action0 {
    private final EntranceActivity activity;

    private EntranceRefreshTokenSuccessAction(EntranceActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(EntranceActivity activity) {
        return new EntranceRefreshTokenSuccessAction(activity);
    }

    @Override
    public void call() {
        activity.onRefreshTokenSuccess();
    }
}
