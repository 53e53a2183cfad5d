/*
 * An RxJava Action0 that, each time it is invoked, calls onDataLoaded on the DecorationActivity it
 * was built with. The constructor is private, so instances are obtained through create.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class DecorationRefreshAction implements Action0
{
    private final DecorationActivity activity;

    private DecorationRefreshAction(DecorationActivity activity)
    {
        this.activity = activity;
    }

    public static Action0 create(DecorationActivity activity)
    {
        return new DecorationRefreshAction(activity);
    }

    private static Action0 newInstance(DecorationActivity activity)
    {
        return new DecorationRefreshAction(activity);
    }

    @Override
    public void call()
    {
        activity.onDataLoaded();
    }
}
