package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class RegisterResetAction implements Action0 {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    private static final RegisterResetAction instance = new RegisterResetAction();

    private RegisterResetAction() {
    }

    @Override
    public void call() {
        RegisterActivity.noop();
    }

    public static Action0 getInstance() {
        return instance;
    }
}
