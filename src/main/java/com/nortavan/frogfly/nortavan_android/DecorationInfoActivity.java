/*
 * Shows one Decoration from the launching Intent in a window 100 dp narrower and shorter than the
 * screen, with its name, its rarity name and colour, and its picture sized from the screen width.
 * Quality is not read from the decoration: the label is blanked, and entry 0 of QUALITY_DEF
 * supplies the text and border colour. The close image clears the item image and finishes, while a
 * touch reaching the activity finishes it directly. onResume and onPause report the analytics page
 * in matched pairs.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.model.Decoration;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst;
import com.nortavan.frogfly.nortavan_android.util.CommonUtils;
import com.nortavan.frogfly.nortavan_android.util.ScreenSize;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class DecorationInfoActivity extends Activity {
	private ImageView closeButton;
	private TextView nameView;
	private TextView rarityView;
	private TextView qualityView;
	private SpItemView itemView;
	private LinearLayout contentLayout;
	private Decoration decoration;

	private WebView webView;
	
	private int screenWidth = 0;
	private int screenHeight = 0;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_info);
        PushAgent.getInstance(this).onAppStart();
        ScreenSize screenSize = CommonUtils.getScreenSize(this);
        this.screenWidth = screenSize.width;
        this.screenHeight = screenSize.height;
        int width = screenWidth - CommonUtils.dpToPx(DecorationInfoActivity.this, 100);// 设置窗口的大小
		int height = screenHeight - CommonUtils.dpToPx(DecorationInfoActivity.this, 100);
		getWindow().setLayout(width, height); // 设置窗口的大小
        
        // The extra must be present, because bindDecoration dereferences it without a check.
        this.decoration = (Decoration)getIntent().getSerializableExtra("decoration");
        
        contentLayout = (LinearLayout)findViewById(R.id.decoration_info_contentlayout);
        closeButton = (ImageView)findViewById(R.id.close_image);
        closeButton.setOnClickListener(DecorationInfoClickListener.create(this));
        
        nameView = (TextView)findViewById(R.id.label_decoration_name);
        itemView = (SpItemView)findViewById(R.id.decoration_image);
        // The image is half the screen width with a 256:170 aspect ratio. Multiplying before
        // dividing keeps integer precision: a 1080-px screen gives 540 × 170 / 256 = 358.
        int itemImgWidth = screenWidth / 2;
		int itemImgHeight = itemImgWidth * 170/256;
		itemView.setImageSizeWithText(itemImgWidth, itemImgHeight, Color.WHITE);
        
        rarityView = (TextView)findViewById(R.id.label_decoration_rarity_detail);
        qualityView = (TextView)findViewById(R.id.label_decoration_quality_detail);
        
        bindDecoration();
    }
	
	final void onCloseClicked(View v)
    {
    	this.closeInfo();
    }
	
	/**
	 * The image is cleared before finishing, which the plain touch-to-close path in onTouchEvent
	 * does not do.
	 */
	private void closeInfo() {
		this.itemView.clearImage();
		this.finish();
	}
	
	private void bindDecoration() {
		nameView.setText(this.decoration.NameCN);
		// Rarity is used directly as an index into RARITY_DEF, so it must lie within that array's
		// range.
		rarityView.setText(DecorationConst.RARITY_DEF[this.decoration.Rarity].NameCN);
		rarityView.setTextColor(DecorationConst.RARITY_DEF[this.decoration.Rarity].Color);
		qualityView.setText("");
		// The colour for quality entry 0 is applied to both the label and the item border.
		qualityView.setTextColor(DecorationConst.QUALITY_DEF[0].Color);
		itemView.setBorderColor(DecorationConst.QUALITY_DEF[0].Color);
		itemView.bindDecoration(this.decoration.Picture, this.decoration.Rarity, 0);
	}

	private void releaseResources() {
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        this.finish();
        return true;
    }
	
	@Override    
	public void onResume()
    {    
    	super.onResume();
    	MobclickAgent.onPageStart("DecorationInfo");
    	MobclickAgent.onResume(this);    
    }    
    @Override    
    public void onPause()
    {    
    	super.onPause();
    	MobclickAgent.onPageEnd("DecorationInfo");
    	MobclickAgent.onPause(this);    
    }    
}
