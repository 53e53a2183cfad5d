/*
 * A Runnable that, when run, calls showDecorationsView on the DecorationActivity it was built
 * with.
 */
package com.nortavan.frogfly.nortavan_android;

class DecorationUpdateTask implements Runnable
{
    final DecorationActivity activity;

    DecorationUpdateTask(DecorationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.showDecorationsView();
    }
}
