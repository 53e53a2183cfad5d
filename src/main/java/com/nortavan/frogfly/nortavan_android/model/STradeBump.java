/*
 * Bump state of one trade, tied to STrade by Tid: whether it can be bumped or auto-bumped, the
 * privilege type, and when that privilege expires.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;

/**
 * 交易顶帖信息
 */

public class STradeBump implements Serializable {
    public long Tid; // 交易ID
    public boolean CanBump; // 是否可顶贴(刷新)
    public boolean AutoBump; // 是否自动顶帖
    public int BumpType; // 顶帖特权类型
    public long PrivilegeExpireTime; // 特权到期时间
}
