/*
 * Rx completion callback bound to one RechargeActivity, used to turn the pay button back on.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class RechargeCompleteAction implements Action0 {
    private final RechargeActivity activity;

    private RechargeCompleteAction(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // Takes no value; whenever invoked, it only re-enables the pay button.
        activity.enablePayButton();
    }

    /**
     * Each call builds a separate action that holds the given activity strongly.
     */
    public static Action0 create(RechargeActivity activity) {
        return new RechargeCompleteAction(activity);
    }
}
