/*
 * Handles a tap on a search result in DecorationActivity. It reads the tapped entry from the
 * list's adapter, logs it, and shows a one-element list holding just that decoration. A null entry
 * shows nothing.
 */
package com.nortavan.frogfly.nortavan_android;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nortavan.frogfly.nortavan_android.model.Decoration;

import java.util.ArrayList;
import java.util.List;

class DecorationSearchItemClickListener implements AdapterView.OnItemClickListener
{
    final DecorationActivity activity;

    DecorationSearchItemClickListener(DecorationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The adapter must supply Decoration objects, or this cast throws ClassCastException.
        Decoration d = (Decoration)parent.getAdapter().getItem(position);
        Log.d("DecorationActivity", "searchView item selected, d=" + d);

        if (d != null)
        {
            // Capacity 1 matches the single entry, because showDecorations takes a list rather
            // than one decoration.
            List<Decoration> array = new ArrayList<>(1);
            array.add(d);
            activity.showDecorations(array);
        }
    }
}
