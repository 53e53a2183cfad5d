/*
 * Defines the callback that receives the category chosen in a spinner.
 */
package com.nortavan.frogfly.nortavan_android.filter;

import com.nortavan.frogfly.nortavan_android.model.DecorationConst;

public interface CategorySelectionCallback {
    public void onCategorySelected(DecorationConst.Category category);
}
