/*
 * Adapts an array of Rarity values to an AdapterView, showing each entry's NameCN in one inflated
 * item_rarity row, and treats a null array as empty. Row views are recycled: the first bind of a
 * view creates a RarityViewHolder and stores it in the view's tag, and later binds read it back,
 * so findViewById runs once per inflated view.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst.Rarity;

public class RarityAdapter extends BaseAdapter{
    private Context context;
    private Rarity[] rarities;

    public RarityAdapter(Context context, Rarity[] rarities){
        this.context = context;
        this.rarities = rarities;
    }

    @Override
    public int getCount() {
        return rarities == null ? 0 : rarities.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the rarity's own DRarityId rather than its position in the array.
        return rarities == null ? 0 : rarities[position].DRarityId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RarityViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rarity, null);
            holder = new RarityViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }else {
            holder = (RarityViewHolder)convertView.getTag();
        }
        holder.nameView.setText(rarities[position].NameCN);
        return convertView;
    }
}
