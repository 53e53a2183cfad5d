/*
 * Plain holder for a width and height, filled in pixels by getScreenSize.
 */
package com.nortavan.frogfly.nortavan_android.util;

public class ScreenSize {
    public int width;
    public int height;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
