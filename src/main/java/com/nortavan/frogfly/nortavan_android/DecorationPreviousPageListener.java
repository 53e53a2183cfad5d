/*
 * Click listener that moves the bound DecorationActivity back one page through previousPage,
 * ignoring which view was clicked.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

class DecorationPreviousPageListener implements View.OnClickListener
{
    final DecorationActivity activity;

    DecorationPreviousPageListener(DecorationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.previousPage();
    }
}
