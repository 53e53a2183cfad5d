/*
 * Click listener that opens DecorationInfoActivity for the Decoration held as the clicked view's
 * tag.
 */
package com.nortavan.frogfly.nortavan_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortavan.frogfly.nortavan_android.model.Decoration;

class DecorationShowInfoListener implements View.OnClickListener
{
    final DecorationActivity activity;

    DecorationShowInfoListener(DecorationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The tag must be a Decoration; any other tag throws ClassCastException, while a null tag
        // passes through as null.
        Decoration d = (Decoration)v.getTag();

        Intent intent = new Intent(activity, DecorationInfoActivity.class);
        Bundle args = new Bundle();
        // The receiving activity must read it back under this same key.
        args.putSerializable("decoration", d);
        intent.putExtras(args);
        activity.startActivity(intent);
    }
}
