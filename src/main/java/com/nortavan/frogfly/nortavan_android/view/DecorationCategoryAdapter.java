/*
 * Lists decoration categories by their NameCN text, one decoration_category_view row each, reusing
 * rows through a DecorationCategoryViewHolder kept as the view tag; the row id is the category's
 * DCategoryId.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst.Category;

public class DecorationCategoryAdapter extends BaseAdapter {
    private Context context;
    private Category[] categories;

    public DecorationCategoryAdapter(Context context, Category[] categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // A null array gives 0; otherwise position must be in range, which getCount bounds.
        return categories == null ? 0L : categories[position].DCategoryId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DecorationCategoryViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.decoration_category_view, null);
            holder = new DecorationCategoryViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.cat_name);
            convertView.setTag(holder);
        } else {
            holder = (DecorationCategoryViewHolder) convertView.getTag();
        }
        // The name is rebound on every call, so a recycled row never keeps the previous category's
        // text.
        holder.nameView.setText(categories[position].NameCN);

        return convertView;
    }
}
