package com.nortavan.frogfly.nortavan_android;

import android.view.View;

class DecorationResetClickListener implements View.OnClickListener
{
    final DecorationActivity activity;

    DecorationResetClickListener(DecorationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.nextPage();
    }
}
