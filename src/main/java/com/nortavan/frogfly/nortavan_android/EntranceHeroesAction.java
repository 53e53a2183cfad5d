/*
 * Shared Rx callback that passes each emitted value, as a raw List, to the static
 * sortAndSaveHeroes on EntranceActivity.
 */
package com.nortavan.frogfly.nortavan_android;

import java.util.List;

import rx.functions.Action1;

final class EntranceHeroesAction implements Action1 {
    /**
     * One instance is reused, since the action holds no activity or other state.
     */
    private static final EntranceHeroesAction INSTANCE = new EntranceHeroesAction();

    private EntranceHeroesAction() {
        // singleton
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        // Raw List cast: element types are not checked here, and sorting and saving happen
        // statically.
        EntranceActivity.sortAndSaveHeroes((List) p1);
    }
}
