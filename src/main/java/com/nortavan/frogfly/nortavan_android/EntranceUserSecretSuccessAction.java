/*
 * Action0 tied to the EntranceActivity given to create; each invocation calls that activity's
 * onUserSecretSuccess and does nothing else.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class EntranceUserSecretSuccessAction implements Action0 {
    private final EntranceActivity activity;

    private EntranceUserSecretSuccessAction(EntranceActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(EntranceActivity activity) {
        return new EntranceUserSecretSuccessAction(activity);
    }

    @Override
    public void call() {
        activity.onUserSecretSuccess();
    }
}
