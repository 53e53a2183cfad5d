/*
 * Holds one bot's name, numeric id, type code and queue count with plain accessors. BotSteamId is
 * a long like BotTrade's field of the same name, so the two can be compared directly.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class Bot {
    private String Name;
    private long BotSteamId;
    private int Type;
    private int QueueCount;

    public long getBotSteamId() {
        return BotSteamId;
    }

    public void setBotSteamId(long botSteamId) {
        BotSteamId = botSteamId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getQueueCount() {
        return QueueCount;
    }

    public void setQueueCount(int queueCount) {
        QueueCount = queueCount;
    }
}
