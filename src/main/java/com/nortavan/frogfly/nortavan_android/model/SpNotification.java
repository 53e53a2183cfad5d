/*
 * Unread state for one business type: a read flag and an unread count.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class SpNotification {
    private int BznsType;
    private boolean HasRead;
    private long UnReadCount;

    public int getBznsType() {
        return BznsType;
    }

    public void setBznsType(int bznsType) {
        BznsType = bznsType;
    }

    /**
     * HasRead and UnReadCount are set independently, so nothing here forces a count of 0 when the
     * flag is true. The accessors expose a property named "hasRead".
     */
    public boolean isHasRead() {
        return HasRead;
    }

    public void setHasRead(boolean hasRead) {
        HasRead = hasRead;
    }

    public long getUnReadCount() {
        return UnReadCount;
    }

    public void setUnReadCount(long unReadCount) {
        UnReadCount = unReadCount;
    }
}
