/*
 * Lists heroes as one text row each: the first letter of the hero's pinyin in full-width
 * parentheses, followed by the Chinese name. Rows reuse their views through a HeroViewHolder tag.
 * Ids come from each hero's hid, while getItem returns null.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.Hero;

import java.util.List;

public class HeroAdapter extends BaseAdapter {
    private List<Hero> heroes;
    private Context context;
    public HeroAdapter(Context context, List<Hero> heroes){
        super();
        this.context = context;
        this.heroes = heroes;
    }

    @Override
    public int getCount() {
        return heroes == null ? 0 : heroes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the hero's hid rather than the position, so click listeners receive that hid
        // as their id.
        return heroes == null ? 0 : heroes.get(position).getHid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeroViewHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_hero_list_item, null);
            holder = new HeroViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.hero_list_item_name);
            convertView.setTag(holder);
        }else{
            holder = (HeroViewHolder) convertView.getTag();
        }
        // Two spaces take the prefix's place when pinyin is null or empty; e.g. pinyin "li" gives
        // "（l）" before the name.
        String pinyin = "  ";
        if(heroes.get(position).getPinyin()!=null && !heroes.get(position).getPinyin().isEmpty()){
            pinyin = "（"+heroes.get(position).getPinyin().substring(0,1)+"）";
        }

        holder.nameText.setText(pinyin + heroes.get(position).getChineseName());
        return convertView;
    }
}
