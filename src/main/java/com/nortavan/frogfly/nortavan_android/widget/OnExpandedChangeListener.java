/*
 * Callback told when an AccordionWidget's expanded flag actually changes.
 */
package com.nortavan.frogfly.nortavan_android.widget;

public interface OnExpandedChangeListener {

    void onExpandedChanged(AccordionWidget accordionWidget, boolean expanded);

}
