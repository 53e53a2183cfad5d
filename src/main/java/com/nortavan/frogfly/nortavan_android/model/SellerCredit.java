/*
 * Serializable bean of seller credit statistics: a score, a rank and level, counts of successful
 * and cancelled trades, and average speed and similarity. Each average has both a number and a
 * display string. The class stores these values exactly as set and computes nothing itself.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;

//SafeTrade performed
//"CreditForSell" : 36,
//"SellRank" : 0,
//"SellLevel" : 0,
//"SuccessTradeCountForSell" : 0,
//"CancelTradeCountForSell" : 6,
//"AvgSpeed" : 357,
//"AvgSpeedStr" : "约 9 分钟 17 秒",
//"AvgSimilarity" : 88,
//"AvgSimilarityStr" : "本站计算"

public class SellerCredit implements Serializable {
    /**
     * The score is a long, like the two trade counts, while rank and level are ints.
     */
    private long CreditForSell;  //分值
    private int SellRank;
    private int SellLevel;
    private long SuccessTradeCountForSell;
    private long CancelTradeCountForSell;
    /**
     * AvgSpeed and AvgSpeedStr are set separately, and nothing here keeps the text in step with
     * the number.
     */
    private int AvgSpeed;
    private String AvgSpeedStr;
    /**
     * AvgSimilarity is an int and AvgSimilarityStr is its display text. The same applies: the two
     * are set independently.
     */
    private int AvgSimilarity;
    private String AvgSimilarityStr;

    public long getCreditForSell() {
        return CreditForSell;
    }

    public void setCreditForSell(long creditForSell) {
        CreditForSell = creditForSell;
    }

    public int getSellRank() {
        return SellRank;
    }

    public void setSellRank(int sellRank) {
        SellRank = sellRank;
    }

    public int getSellLevel() {
        return SellLevel;
    }

    public void setSellLevel(int sellLevel) {
        SellLevel = sellLevel;
    }

    public long getSuccessTradeCountForSell() {
        return SuccessTradeCountForSell;
    }

    public void setSuccessTradeCountForSell(long successTradeCountForSell) {
        SuccessTradeCountForSell = successTradeCountForSell;
    }

    public long getCancelTradeCountForSell() {
        return CancelTradeCountForSell;
    }

    public void setCancelTradeCountForSell(long cancelTradeCountForSell) {
        CancelTradeCountForSell = cancelTradeCountForSell;
    }

    public int getAvgSpeed() {
        return AvgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        AvgSpeed = avgSpeed;
    }

    public String getAvgSpeedStr() {
        return AvgSpeedStr;
    }

    public void setAvgSpeedStr(String avgSpeedStr) {
        AvgSpeedStr = avgSpeedStr;
    }

    public int getAvgSimilarity() {
        return AvgSimilarity;
    }

    public void setAvgSimilarity(int avgSimilarity) {
        AvgSimilarity = avgSimilarity;
    }

    public String getAvgSimilarityStr() {
        return AvgSimilarityStr;
    }

    public void setAvgSimilarityStr(String avgSimilarityStr) {
        AvgSimilarityStr = avgSimilarityStr;
    }
}
