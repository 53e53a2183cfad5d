/*
 * Static helpers for rows of up to four SpItemView tiles inside a LinearLayout, used by
 * STradeAdapter. clearItems empties a row, and fillItems binds a slice of an STradeItem list into
 * it. Each tile's click listener ends in openItemInfo, which starts ItemBaseExtInfoActivity with
 * the tile's tag.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.nortavan.frogfly.nortavan_android.ItemBaseExtInfoActivity;
import com.nortavan.frogfly.nortavan_android.model.ItemBase;
import com.nortavan.frogfly.nortavan_android.model.STradeItem;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;

import java.util.List;

public class TradeItemViewHelper {
    public static void clearItems(LinearLayout layout){
        int childCount = layout.getChildCount();
        // Images are cleared on every child before all children are removed, leaving the row empty
        // for the next fillItems.
        for (int i = 0; i < childCount; i++) {
            SpItemView itemView = (SpItemView)layout.getChildAt(i);
            if (itemView != null) {
                itemView.clearImage();
            }
        }
        layout.removeAllViews();
    }

    // Fills one row with at most four items, starting at startIndex in the list.
    public static void fillItems(Context context,
                                 LinearLayout layout,
                                 List<STradeItem> list,
                                 int startIndex){
        if (list == null || list.size() <= 0){
            return;
        }
        // Example: with ten items and startIndex 4, remaining is 6 and max becomes 4, so items 4
        // to 7 are bound. With three items and startIndex 4, remaining is -1 and the loop does
        // nothing.
        int remaining = list.size() - startIndex;
        int max = remaining > 4 ? 4 : remaining;

        for(int i = 0; i < max; i++){
            STradeItem item = list.get(i + startIndex);
            SpItemView itemView = (SpItemView)layout.getChildAt(i);
            // Existing children are reused slot by slot; only a missing slot gets a new tile.
            if (itemView == null){
                itemView = new SpItemView(context);
                itemView.setDefaultImageSize();
                layout.addView(itemView);
            }

            itemView.bindDecoration(item.getPicture(),
                    item.getRarity(), item.getQuality());
            itemView.setTag(item);
            itemView.setOnClickListener(ItemInfoClickListener.create(context));

        }
    }

    static void openItemInfo(Context context, View widget){
        ItemBase baseInfo = (ItemBase)widget.getTag();
        // A view without a tag is ignored.
        if (baseInfo != null){
            Intent intent = new Intent(context, ItemBaseExtInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("item_base", baseInfo);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
