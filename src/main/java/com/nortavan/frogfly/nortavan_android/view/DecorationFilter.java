/*
 * Filters a DecorationAdapter's list by comparing the typed text with each Chinese name through an
 * edit distance. Android's Filter runs performFiltering on a worker thread and publishResults on
 * the UI thread, which replaces the adapter's decorations and notifies it.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.widget.Filter;

import com.nortavan.frogfly.nortavan_android.model.Decoration;
import com.nortavan.frogfly.nortavan_android.util.EditDistance;

import java.util.ArrayList;
import java.util.List;

class DecorationFilter extends Filter {
    final DecorationAdapter owner;

    DecorationFilter(DecorationAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults result = new FilterResults();
        if(owner.originalDecorations == null) {
            // The snapshot is taken once, from whatever list the adapter holds at the first
            // filtering.
            owner.originalDecorations = new ArrayList<Decoration>(owner.decorations);
        }
        if (constraint == null || constraint.length() == 0) {
            ArrayList<Decoration> list = owner.originalDecorations;
            result.values = list;
            result.count = list.size();
        }else {
            String filterString = constraint.toString().toLowerCase();
            ArrayList<Decoration> list = owner.originalDecorations;
            int count = list.size();
            final ArrayList<Decoration> newValues = new ArrayList<Decoration>(count);
            for (int i = 0; i < count; i++) {
                final Decoration value = list.get(i);

                // Null entries are skipped and never appear in a result.
                if (value != null) {
                    int distance = EditDistance.editDistanceCompact(value.NameCN, filterString);
                    // Keeps a name equal to the text, or one whose length minus the distance
                    // equals the text length; e.g. a 5-character name, 2-character text and
                    // distance 3 give 5 - 3 = 2, a match.
                    if(distance == 0 || value.NameCN.length() - distance == filterString.length()){
                        newValues.add(value);
                    }
                }
            }
            result.values = newValues;
            result.count = newValues.size();
        }
        return result;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        owner.decorations = (List<Decoration>)results.values;
        // An empty result invalidates the data set instead of reporting a change.
        if (results.count > 0) {
            owner.notifyDataSetChanged();
        } else {
            owner.notifyDataSetInvalidated();
        }
    }

    @Override
    public CharSequence convertResultToString(Object value) {
        return ((Decoration)value).NameCN;
    }
}
