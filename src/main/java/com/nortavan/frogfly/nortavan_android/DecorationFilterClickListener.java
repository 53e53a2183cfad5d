package com.nortavan.frogfly.nortavan_android;

import android.view.View;

class DecorationFilterClickListener implements View.OnClickListener
{
    final DecorationActivity activity;

    DecorationFilterClickListener(DecorationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.previousPage();
    }
}
