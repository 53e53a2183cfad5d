/*
 * Lets a screen be asked to load its data again through onReload.
 */
package com.nortavan.frogfly.nortavan_android.view;

public interface  Reloadable {
    void onReload();
}
