/*
 * Shows the offer passed in the launching Intent in a window shrunk to fit inside the screen,
 * filling its text views from a ShareInfo extra and wiring listeners made by factory methods that
 * are given this activity. The close image and the back button both end in closeActivity, which
 * destroys the WebView before finishing. showHelpPage takes the same back button and base layout
 * that are handed to the top-area listener. onResume and onPause report the start and end of the
 * analytics page in matched pairs.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.util.CommonUtils;
import com.nortavan.frogfly.nortavan_android.util.ScreenSize;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BotOfferDetailActivity extends Activity {
	private WebView webView;
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bot_offer_detail);
        PushAgent.getInstance(this).onAppStart();
        
        ScreenSize screenSize = CommonUtils.getScreenSize(this);
        // The window is 30 dp narrower and 80 dp shorter than the screen; for example, if
        // dpToPx(30) returns 90 on a 1080-px-wide screen, the width is 990.
        int width = screenSize.width - AppSession.dpToPx(30);
        int height = screenSize.height - AppSession.dpToPx(80);
        getWindow().setLayout(width, height); // 设置窗口的大小            
        
        // The extra must be present, because bindOfferInfo reads its fields with no null check.
        ShareInfo offerInfo = (ShareInfo) getIntent().getSerializableExtra("BotOfferInfo");
        
        ImageView closeImage = (ImageView)findViewById(R.id.close_image);
        closeImage.setOnClickListener(BotOfferCloseClickListener.create(this));
        
        RelativeLayout topActionLogo = (RelativeLayout)findViewById(R.id.bot_offer_action_top);
        
        TextView faItem = (TextView)findViewById(R.id.bot_offer_fa_item);
        
        Button faButton = (Button)findViewById(R.id.bot_offer_fa_button);
        faButton.setOnClickListener(BotOfferTextClickListener.create(this, faItem));
        
        webView = (WebView)findViewById(R.id.bot_offer_help);
        webView.getSettings();
        
        
        RelativeLayout baseLayout = (RelativeLayout)findViewById(R.id.bot_offer_base);
        Button back = (Button)findViewById(R.id.bot_offer_back);
        back.setOnClickListener(BotOfferBackClickListener.create(this));
        topActionLogo.setOnClickListener(BotOfferLayoutClickListener.create(this,back,baseLayout));
		
		bindOfferInfo(offerInfo);
    }
    
    final void onCloseClicked(View v)
    {
    	closeActivity();
    }
    
    void onBackClicked(View v) {
    	closeActivity();
    }
    
    /**
     * Reads the view's text at click time, so it copies whatever bindOfferInfo put into the view.
     * Empty text does nothing and shows no toast.
     */
    final void copyText(TextView textView, View v) {
    	String text = textView.getText().toString();
    	if (text != null && ! text.isEmpty()) {
	    	ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
	    	ClipData clip = ClipData.newPlainText("text", text);
	    	c.setPrimaryClip(clip);
	    	Toast.makeText(getApplicationContext(), "复制成功", Toast.LENGTH_SHORT).show();
    	}
    }
    
    
    /**
     * Hiding the back button and the base layout first leaves the WebView as the content in view
     * once the page loads.
     */
    final void showHelpPage(Button back, RelativeLayout baseLayout, View v) {
    	back.setVisibility(View.GONE);
		baseLayout.setVisibility(View.GONE);
		webView.loadUrl("http://www.site.example/static/mobilehelp/botoffer/bot_offer_app.html");
    }
    /**
     * Destroying the WebView releases its resources before the activity goes away, so it must not
     * be used after this call. It can be null only if onCreate did not reach the findViewById for
     * it.
     */
    private void closeActivity() {
		if (webView != null) {
			webView.destroy();
		}
		finish();
	}
    
    private void bindOfferInfo(ShareInfo offerInfo) {
        TextView offerText1 = (TextView)findViewById(R.id.bot_offer_text1);
        offerText1.setText(offerInfo.text1);
        
        TextView offerText2 = (TextView)findViewById(R.id.bot_offer_text2);
        offerText2.setText(offerInfo.text2);
        
        TextView offerText3 = (TextView)findViewById(R.id.bot_offer_text3);
        offerText3.setText(offerInfo.text3);
        
        TextView offerText6 = (TextView)findViewById(R.id.bot_offer_text6);
        offerText6.setText(offerInfo.text6);
        
        TextView offerText5 = (TextView)findViewById(R.id.bot_offer_text5);
        offerText5.setText(offerInfo.text5);
        
        // The copy button's listener was given this same view in onCreate, so text4 is the value
        // that gets copied.
        TextView offerText4 = (TextView)findViewById(R.id.bot_offer_fa_item);
        offerText4.setText(offerInfo.text4);
    }
    
    @Override    
	public void onResume()
    {    
    	super.onResume();
    	// This page name must match the one passed to onPageEnd in onPause for the page time to be
    	// paired.
    	MobclickAgent.onPageStart("BotOfferDetail");
    	MobclickAgent.onResume(this);    
    }    
    @Override    
    public void onPause()
    {    
    	super.onPause();
    	MobclickAgent.onPageEnd("BotOfferDetail");
    	MobclickAgent.onPause(this);    
    }    

}
