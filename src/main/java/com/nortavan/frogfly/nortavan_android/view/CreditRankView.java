/*
 * A horizontal row of identical small icons for a credit rank. The caller stores rank, level and
 * type through the setters, then calls populateIcons. populateIcons picks one image from rank and
 * type and repeats it level times.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortavan.frogfly.nortavan_android.util.CommonUtils;

public class CreditRankView extends LinearLayout {
    /**
     * All three start at 0, so populateIcons leaves the row empty until setRank gets a non-zero
     * value.
     */
    private int rank=0;
    private int level=0;
    private int type=0;
    private Context context;

    public CreditRankView(Context context) {
        super(context);
        setLayout(context);
    }

    public CreditRankView(Context context, AttributeSet attrs){
        super(context,attrs);
        setLayout(context);
    }

    public CreditRankView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        setLayout(context);
    }

    private void setLayout(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        this.context=context;
    }

    public void setLevel(int l) {
        level=l;
    }

    public void setRank(int r) {
        rank=r;
    }

    public void setType(int t) {
        type=t;
    }

    // type 0 and the other types use separate icon sets
    private int getDrawable() {
        // Ranks 0 to 4 each map to one image in each icon set. Any other rank keeps the id at 0,
        // which is then passed to setImageResource.
        int imageId=0;
        switch(rank) {
        case 0:
            imageId=type==0?2130837630:2130837563;
            break;
        case 1:
            imageId=type==0?2130837631:2130837564;
            break;
        case 2:
            imageId=type==0?2130837632:2130837565;
            break;
        case 3:
            imageId=type==0?2130837633:2130837566;
            break;
        case 4:
            imageId=type==0?2130837634:2130837567;
            break;
        default:
            break;
        }
        return imageId;
    }

    /**
     * Icons already in the row are removed first, so calling again after a rebind does not double
     * them. Set rank, level and type before calling.
     */
    public void populateIcons(){
        removeAllViews();
        if(rank==0) {
            return;
        }

        // Level is the icon count: level 3 gives three icons, and a level of zero or below gives
        // none.
        for(int i=0; i<level; i++) {
            ImageView iv=new ImageView(context);
            // Each icon is 15 dp square, converted to pixels, while the margin of 2 on the right
            // goes in as raw pixels.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(CommonUtils.dpToPx(context,15.0F), CommonUtils.dpToPx(context, 15.0F));
            layoutParams.setMargins(0,0,2,0);

            iv.setImageResource(getDrawable());
            iv.setLayoutParams(layoutParams);
            this.addView(iv);
        }
    }
}
