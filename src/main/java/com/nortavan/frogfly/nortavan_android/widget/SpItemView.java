/*
 * Item tile that inflates view_sp_item into itself and shows an image loaded through Universal
 * Image Loader, a name, a check mark and a stroked border drawn in onDraw. bindItemChecked sets
 * text, colour and check mark and rebuilds the border paint. It loads the image only when the URL
 * differs from the one kept in the image view's tag. The decoration variants turn rarity and
 * quality indexes into name, text colour and border colour from the DecorationConst tables. The
 * size setters change the image view's layout params and its min and max limits.
 */
package com.nortavan.frogfly.nortavan_android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst;
import com.nortavan.frogfly.nortavan_android.support.AppSession;

public class SpItemView extends RelativeLayout {

    private ImageView iconView;
    private TextView  nameView;
    private TextView  checkMarkView;     // 是否勾选的标记
    /**
     * Created by setBorderColor; while it is null, onDraw draws no border.
     */
    private Paint     borderPaint;
    private int       borderColor;

    public SpItemView(Context context) {
        super(context);

        setViews(context);
    }

    public SpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setViews(context);
    }

    public SpItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setViews(context);
    }

    private void setViews(Context context) {
        // ViewGroups skip onDraw by default; clearing this flag lets the border be painted.
        setWillNotDraw(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so the lookups below search its own children.
        inflater.inflate(R.layout.view_sp_item, this);

        iconView = (ImageView) findViewById(R.id.img_image);
        nameView = (TextView) findViewById(R.id.tv_name);
        checkMarkView = (TextView)findViewById(R.id.tv_check_mark);
    }

    public void resetImageSize() {
        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        // Lets the image fill the tile; min and max limits set earlier are left in place.
        params.height = LayoutParams.MATCH_PARENT;
        params.width = LayoutParams.MATCH_PARENT;

        iconView.setLayoutParams(params);
    }

    public void setImageSize(int width, int height) {
        ViewGroup.LayoutParams params = iconView.getLayoutParams();

        // Height is applied only together with a positive width; with width 0 or less the params
        // are reapplied unchanged.
        if (width > 0) {
            if (height > 0) {
                params.height = height;
                iconView.setMaxHeight(height);
                iconView.setMinimumHeight(height);
            }

            params.width = width;

            iconView.setMaxWidth(width);
            iconView.setMinimumWidth(width);
        }
        iconView.setLayoutParams(params);
    }

    /**
     * Returns 0 before layout, since a view's width is 0 until it has been laid out.
     */
    public int getImgWidth() {
        return iconView != null ? iconView.getWidth() : 0;
    }

    public int getImgHeight() {
        return iconView != null ? iconView.getHeight() : 0;
    }

    public void setImageSizeWithText(int width, int height, int textSize) {
        ViewGroup.LayoutParams params = iconView.getLayoutParams();

        if (width > 0) {
            if (height > 0) {
                params.height = height;
                iconView.setMaxHeight(height);
                iconView.setMinimumHeight(height);
            }

            params.width = width;

            iconView.setMaxWidth(width);
            iconView.setMinimumWidth(width);

            // A positive textSize sets the name size in the TextView's default sp units, 0 keeps
            // it, and a negative value hides name and check mark; all of this only when width is
            // positive.
            if (textSize > 0) {
                nameView.setTextSize(textSize);
            }
            else if (textSize == 0) {
                // keep the default text size if textSize == 0
            } else {
                // hide
                nameView.setVisibility(View.GONE);
                checkMarkView.setVisibility(View.GONE);
            }

        }
        iconView.setLayoutParams(params);
    }

    // 默认字体大小
    public void setImageSizeSimple(int width, int height) {
        // Same as setImageSizeWithText with textSize 0, so the name keeps its size.
        setImageSizeWithText(width, height, 0);
    }

    public void setDefaultImageSize() {
        // Pins the image at 64 by 42 dp through min and max limits only, and collapses the check
        // mark to nothing.
        iconView.setMinimumWidth(AppSession.dpToPx(64f));
        iconView.setMaxWidth(AppSession.dpToPx(64f));

        iconView.setMaxHeight(AppSession.dpToPx(42f));
        iconView.setMinimumHeight(AppSession.dpToPx(42f));
        checkMarkView.setWidth(0);
        checkMarkView.setHeight(0);
        checkMarkView.setVisibility(GONE);
    }

    public void bindItem(String imageUrl, String name, int nameColor, int borderColor) {
        bindItemChecked(imageUrl, name, nameColor, borderColor, false);
    }

    public void bindItemChecked(String imageUrl, String name, int nameColor, int borderColor, boolean checked) {
        nameView.setText(name);
        nameView.setTextColor(nameColor);

        // When unchecked, the mark view keeps empty text rather than being hidden.
        if (checked)
            checkMarkView.setText("\u2611");
        else
            checkMarkView.setText("");

        // The border paint is rebuilt before the early return below, so a new colour applies even
        // when the image is unchanged.
        setBorderColor(borderColor);

        // The tag holds the last URL requested, so rebinding the same URL skips the reload; a null
        // URL never matches and always reloads.
        String oldUrl = (String)iconView.getTag();
        if (oldUrl != null && oldUrl.equals(imageUrl))
            return;

        // The normalised URL is loaded but the raw one is tagged, so the check above compares
        // against the caller's form.
        ImageLoader.getInstance().displayImage(AppSession.normalizeUrl(imageUrl), iconView, AppSession.getInstance().getImageOptions());
        iconView.setTag(imageUrl);

    }


    /**
     * 绑定到一个 decoration 饰品
     * @param imageUrl      url
     * @param rarityIndex   index in DecorationConst.RARITY_DEF
     * @param qualityIndex  index in DecorationConst.QUALITY_DEF
     */
    public void bindDecoration(String imageUrl, int rarityIndex, int qualityIndex) {
        // Indexes are not range-checked; one outside its table throws
        // ArrayIndexOutOfBoundsException.
        DecorationConst.Quality quality = DecorationConst.QUALITY_DEF[qualityIndex];
        DecorationConst.Rarity rarity = DecorationConst.RARITY_DEF[rarityIndex];

        // Rarity supplies the name and text colour, quality the border colour, and the mark stays
        // unchecked.
        bindItemChecked(imageUrl, rarity.NameCN, rarity.Color, quality.Color, false);
    }

    public void bindDecorationChecked(String imageUrl, int rarityIndex, int qualityIndex, boolean checked) {
        DecorationConst.Quality quality = DecorationConst.QUALITY_DEF[qualityIndex];
        DecorationConst.Rarity rarity = DecorationConst.RARITY_DEF[rarityIndex];

        bindItemChecked(imageUrl, rarity.NameCN, rarity.Color, quality.Color, checked);
    }

    public void setChecked(boolean checked) {
        if (checked)
            checkMarkView.setText("\u2611");
        else
            checkMarkView.setText("");
    }

    public void setBorderColor(int color) {
        borderColor = color;
        // A new paint is made on each call, drawing only a 2 dp wide outline.
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(AppSession.dpToPx(2f));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void clearImage() {
        // The image tag stays set, so a later bind with the same URL returns early without
        // starting a new load.
        ImageLoader.getInstance().cancelDisplayTask(iconView);
        nameView.setText("");
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rectangle is inset 1 dp plus 1.5 px at top and left and 5 dp and 3 dp at right and
        // bottom; e.g. at 2x density a 200 by 100 px tile gets edges at 3.5, 3.5, 190 and 94.
        if (borderPaint != null)
            canvas.drawRect(AppSession.dpToPx(1f) + 1.5f, AppSession.dpToPx(1f) + 1.5f, getWidth() - AppSession.dpToPx(5f), getHeight() - AppSession.dpToPx(3f), borderPaint);
    }

}
