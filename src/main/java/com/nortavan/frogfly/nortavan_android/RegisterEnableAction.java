/*
 * Rx completion callback bound to one RegisterActivity, used to make registration available again.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class RegisterEnableAction implements Action0 {
    private final RegisterActivity activity;

    private RegisterEnableAction(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // Takes no value; whenever invoked, it re-enables registration on the activity.
        activity.enableRegister();
    }

    /**
     * Each call builds a separate action holding the activity; a null activity only fails when
     * call runs.
     */
    public static Action0 create(RegisterActivity activity) {
        return new RegisterEnableAction(activity);
    }
}
