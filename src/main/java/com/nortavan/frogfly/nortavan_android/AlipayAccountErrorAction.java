/*
 * Rx error callback bound to one AlipayActivity; each error it receives goes to that activity's
 * handleError.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class AlipayAccountErrorAction implements Action1 {
    private final AlipayActivity activity;

    private AlipayAccountErrorAction(AlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        // Errors are passed to handleError; a non-Throwable value fails the cast.
        activity.handleError((Throwable) p1);
    }

    /**
     * Each call builds a new action that holds its own strong reference to the activity.
     */
    public static Action1 create(AlipayActivity activity) {
        return new AlipayAccountErrorAction(activity);
    }
}
