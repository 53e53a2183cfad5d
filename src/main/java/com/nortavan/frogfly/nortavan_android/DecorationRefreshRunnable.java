/*
 * Runnable that calls showDecorationsView on the held DecorationActivity when run, so that refresh
 * can be passed around as a task.
 */
package com.nortavan.frogfly.nortavan_android;

class DecorationRefreshRunnable implements Runnable {
    /* package private */ final DecorationActivity activity;

    /**
     * Triggers activity refresh view.
     */
    DecorationRefreshRunnable(DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showDecorationsView();
    }
}
