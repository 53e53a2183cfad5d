/*
 * Expandable header view that inflates the accordion layout into itself and toggles its expanded
 * flag on each click. Label, icon, indicator and the starting expanded flag are read from styled
 * attributes. Expansion is exposed as the custom state_done drawable state: setExpanded refreshes
 * drawable state, onCreateDrawableState appends state_done while expanded, and
 * drawableStateChanged copies the result onto the indicator image. Listeners hear about a change
 * only when the widget is enabled and the value really differs.
 */
package com.nortavan.frogfly.nortavan_android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.R;

public class AccordionWidget extends LinearLayout
{
    /**
     * Single extra drawable state added while expanded; onCreateDrawableState reserves one slot
     * for it.
     */
    private static final int[] checkedState = new int[]
            {
                    R.attr.state_done
            };

    private String androidNamespace = "http://schemas.android.com/apk/res/android";
    private String appNamespace = "http://schemas.android.com/apk/res-auto";

    private ImageView headerIconView;
    private TextView headerLabelView;
    private ImageView indicatorView;

    private RelativeLayout headerLayout;

    private Drawable headerIcon;
    private String headerLabel;
    private String headerLabelColor;

    private boolean expanded;

    private OnExpandedChangeListener expandedChangeListener;

    public AccordionWidget(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        // The layout is attached to this widget, so lookups on the returned view find the widget's
        // own children.
        View view = View.inflate(context, R.layout.view_accordion, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AccordionWidget, defStyle, 0);
        // recycle sits in finally so the TypedArray is returned even if initViews throws.
        try {
            initViews(view, a);
        } finally {
            a.recycle();
        }
    }

    public AccordionWidget(final Context context)
    {
        this(context, null);
    }

    public AccordionWidget(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private void initViews(final View view, final TypedArray a)
    {
        headerLabelView = (TextView) view.findViewById(R.id.accordion_header_text);
        headerIconView = (ImageView) view.findViewById(R.id.accordion_header_image);
        indicatorView = (ImageView) view.findViewById(R.id.accordion_header_indicator);

        // Attributes are read by styleable index: 0 is the label, 1 the icon, 2 the indicator and
        // 4 the expanded flag.
        headerIcon = a.getDrawable(1);
        headerLabel = a.getString(0);

        if (headerLabel != null)
        {
            headerLabelView.setText(headerLabel);
        }

        if (headerIcon != null)
        {
            headerIconView.setImageDrawable(headerIcon);
        }

        boolean isExpanded;

        // setExpanded acts only when enabled and the value differs; expanded starts false, so a
        // false attribute changes nothing.
        isExpanded = a.getBoolean(4, false);
        setExpanded(isExpanded);

        Drawable indicatorDrawable;
        indicatorDrawable = a.getDrawable(2);

        indicatorView.setImageDrawable(indicatorDrawable);

        // The indicator drawable is set after setExpanded ran, so when starting expanded its state
        // is applied here directly.
        if (isExpanded && isEnabled()) {
            indicatorView.setImageState(checkedState, true);
        }

        // The listener is set on the whole widget, so a click anywhere on it toggles expansion.
        setOnClickListener(HeaderClickListener.create(this));
    }

    final void onHeaderClick(final View v)
    {
        toggle();
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace)
    {
        int[] drawableState;

        // A stateful background asks for the state inside the super constructor, before initViews
        // has found indicatorView.
        if (isExpanded())
        {
            // One extra slot is reserved so mergeDrawableStates has room to append state_done.
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, checkedState);
            if (indicatorView != null)
                indicatorView.setImageState(checkedState, true);
        }
        else
        {
            if (indicatorView != null)
                indicatorView.setImageState(null, true);
            drawableState = super.onCreateDrawableState(extraSpace);
        }

        return drawableState;
    }

    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();

        if (indicatorView != null)
        {
            // Sync state of indicator view with parent state
            int[] drawableState = getDrawableState();
            // After each refresh the indicator takes the parent's full state, replacing the image
            // state set in onCreateDrawableState.
            indicatorView.setImageState(drawableState, true);
        }
    }

    public void setOnExpandedChangeListener(OnExpandedChangeListener onExpandedChangeListener)
    {
        this.expandedChangeListener = onExpandedChangeListener;
    }

    public void setExpanded(final boolean expanded)
    {
        // A disabled widget ignores expand and collapse requests, including the one made from the
        // XML attribute during construction.
        if (isEnabled() && this.expanded != expanded)
        {
            this.expanded = expanded;

            // This triggers onCreateDrawableState, which reads isExpanded to build the new state,
            // so the field must be updated first.
            refreshDrawableState();

            if (expandedChangeListener != null)
            {
                this.expandedChangeListener.onExpandedChanged(this, this.expanded);
            }
        }
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void toggle()
    {
        setExpanded(!expanded);
    }

    public void setHeaderLabel(final String headerLabel)
    {
        this.headerLabel = headerLabel;
        if (headerLabelView != null)
            headerLabelView.setText(this.headerLabel);
    }

    public void setHeaderLabelColor(final String color)
    {
        this.headerLabelColor = color;
        // The string must be in a form Color.parseColor accepts, such as "#RRGGBB"; other strings
        // make it throw IllegalArgumentException.
        if (headerLabelView != null)
            headerLabelView.setTextColor(Color.parseColor(this.headerLabelColor));
    }

}
