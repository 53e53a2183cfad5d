/*
 * An empty holder type, carrying no fields or methods at all.
 */
package com.nortavan.frogfly.nortavan_android.view;

class EmptyHolder {
}
