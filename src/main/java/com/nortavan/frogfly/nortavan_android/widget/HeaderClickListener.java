/*
 * Click listener that forwards each click to the AccordionWidget it was made for, which then
 * toggles expansion; instances come only from create.
 */
package com.nortavan.frogfly.nortavan_android.widget;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {

    private final AccordionWidget widget;

    private HeaderClickListener(final AccordionWidget widget) {
        super();
        this.widget = widget;
    }

    public static View.OnClickListener create(final AccordionWidget widget) {
        return new HeaderClickListener(widget);
    }

    @Override
    public void onClick(final View v) {
        widget.onHeaderClick(v);
    }

}
