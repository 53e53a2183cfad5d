/*
 * ImageView subclass with the three standard constructors and a setter that records a border
 * colour; all drawing is left to ImageView.
 */
package com.nortavan.frogfly.nortavan_android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderedImageView extends ImageView {
	private int borderColor = 0;
	
	public BorderedImageView(Context context) {
        super(context);
    }

    public BorderedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setBorderColor(int color) {
    	this.borderColor = color;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    }
}
