package com.nortavan.frogfly.nortavan_android.model;

/**
 * 包装类
 */
public class UserInventoryItemWrap extends ItemBase {
}
