/*
 * Public-field holder for one inventory snapshot: sync time, owner id, capacity, status and item
 * list.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.util.List;

public class UserInventory {
    public long SyncTime;
    public long UserSteamId;
    public int InventoryCapacity;
    public int InventoryStatus;
    public List<UserInventoryItem> Items;


}
