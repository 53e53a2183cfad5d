/*
 * Shows decorations as rows holding a rarity label, tinted in its rarity's color, and a name, and
 * filters them through a DecorationFilter. The filter copies the current list into
 * originalDecorations on first use and then swaps the decorations field for each result, so both
 * fields are package-visible for it. Rows reuse their views through a DecorationViewHolder kept as
 * the view's tag.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.Decoration;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DecorationAdapter extends BaseAdapter implements Filterable {
    /**
     * The list shown now; the filter replaces it with each result.
     */
    List<Decoration> decorations;
    private Context context;
    private DecorationFilter filter;
    /**
     * Full list the filter searches; null until the first filtering.
     */
    ArrayList<Decoration> originalDecorations;
    public DecorationAdapter(Context context, List<Decoration> decorations){
        this.decorations = decorations;
        this.context = context;
    }
    @Override
    public int getCount() {
        return decorations == null ? 0 : decorations.size();
    }

    @Override
    public Object getItem(int position) {
        return decorations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DecorationViewHolder decorationViewHolder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.activity_decoration_list_item, null);
            decorationViewHolder = new DecorationViewHolder();
            decorationViewHolder.rarityText = (TextView)convertView.findViewById(R.id.decoration_list_item_rarity);
            decorationViewHolder.nameText = (TextView)convertView.findViewById(R.id.decoration_list_item_name);
            // The holder stays in the tag so a recycled row skips the findViewById lookups.
            convertView.setTag(decorationViewHolder);

        }else{
            decorationViewHolder = (DecorationViewHolder)convertView.getTag();
        }
        Decoration decoration = decorations.get(position);
        // Rarity is used as an index into RARITY_DEF, so it must lie within that array's bounds.
        DecorationConst.Rarity rarity = DecorationConst.RARITY_DEF[decoration.Rarity];
        decorationViewHolder.rarityText.setText(rarity.NameCN);
        decorationViewHolder.rarityText.setTextColor(rarity.Color);
        decorationViewHolder.nameText.setText(decoration.NameCN);
        return convertView;
    }

    @Override
    public Filter getFilter(){
        // Built once and then reused, so every caller shares one filter and one snapshot.
        if(filter == null) {
            filter = new DecorationFilter(this);
        }
        return filter;
    }

    public void setDecorations(List<Decoration> decorations) {
        // A null list becomes an empty one, so getCount and getView never meet null. No change is
        // announced, and originalDecorations is left as is, so the filter keeps searching the list
        // it copied first.
        if (decorations == null) {
            this.decorations = Collections.emptyList();
        } else {
            this.decorations = decorations;
        }
    }

}
