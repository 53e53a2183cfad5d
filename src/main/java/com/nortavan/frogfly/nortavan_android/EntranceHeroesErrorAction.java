/*
 * Rx error callback bound to one EntranceActivity; every error it receives goes to onHeroesError.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class EntranceHeroesErrorAction implements Action1 {
    private final EntranceActivity activity;

    private EntranceHeroesErrorAction(EntranceActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance per call, which keeps the activity reachable while the action itself
     * is referenced.
     */
    public static Action1 create(EntranceActivity activity) {
        return new EntranceHeroesErrorAction(activity);
    }

    @Override
    public void call(Object p1) {
        // Error callback; the value is cast to Throwable and passed to the heroes error handler.
        activity.onHeroesError((Throwable) p1);
    }
}
