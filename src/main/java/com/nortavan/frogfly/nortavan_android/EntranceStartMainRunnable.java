/*
 * Runnable that calls startMainActivity on the captured EntranceActivity when run, letting that
 * step be passed along as a task; construct it through create.
 */
package com.nortavan.frogfly.nortavan_android;

final class EntranceStartMainRunnable implements Runnable {
    private final EntranceActivity activity;

    private EntranceStartMainRunnable(EntranceActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(EntranceActivity activity) {
        return new EntranceStartMainRunnable(activity);
    }

    @Override
    public void run() {
        activity.startMainActivity();
    }
}
