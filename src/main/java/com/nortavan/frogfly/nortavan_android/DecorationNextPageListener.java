/*
 * Click listener that moves the bound DecorationActivity to its next page; the clicked view is
 * ignored.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

class DecorationNextPageListener implements View.OnClickListener
{
    final DecorationActivity activity;

    DecorationNextPageListener(DecorationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.nextPage();
    }
}
