/*
 * Starts text selection in the owning helper's WebView when the clicked context menu item has the
 * id this listener was built with.
 */
package com.nortavan.frogfly.nortavan_android.support;

import android.view.MenuItem;

class ContextMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final TextSelectionHelper owner;
    final int itemId;

    ContextMenuItemListener(TextSelectionHelper textSelectionHelper, int uniqueMenuItemCode) {
        owner = textSelectionHelper;
        this.itemId = uniqueMenuItemCode;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == itemId) {
            owner.selectText(owner.webView);
        }

        // False leaves the click unconsumed for normal menu handling.
        return false;
    }
}
