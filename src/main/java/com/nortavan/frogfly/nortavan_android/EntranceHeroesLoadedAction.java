/*
 * Argument-free RxJava Action0 that calls onHeroesLoaded on the EntranceActivity given to create
 * each time it is invoked; it keeps no state besides that reference.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class EntranceHeroesLoadedAction implements Action0 {
    private final EntranceActivity activity;

    private EntranceHeroesLoadedAction(EntranceActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(EntranceActivity activity) {
        return new EntranceHeroesLoadedAction(activity);
    }

    @Override
    public void call() {
        activity.onHeroesLoaded();
    }
}
