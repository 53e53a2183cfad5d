/*
 * Runnable that finishes the held EntranceActivity when run, so closing that screen can be handed
 * off as a task; it is built only through create.
 */
package com.nortavan.frogfly.nortavan_android;

final class EntranceFinishRunnable implements Runnable {
    private final EntranceActivity activity;

    private EntranceFinishRunnable(EntranceActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(EntranceActivity activity) {
        return new EntranceFinishRunnable(activity);
    }

    @Override
    public void run() {
        activity.finish();
    }
}
