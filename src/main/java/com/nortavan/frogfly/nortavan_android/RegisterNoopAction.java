/*
 * Rx completion callback that calls the static RegisterActivity.noop each time it runs.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class RegisterNoopAction implements Action0 {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    private static final RegisterNoopAction instance = new RegisterNoopAction();

    private RegisterNoopAction() {
    }

    @Override
    public void call() {
        RegisterActivity.noop();
    }

    /**
     * Always returns the one shared instance, never a new object.
     */
    public static Action0 getInstance() {
        return instance;
    }
}
