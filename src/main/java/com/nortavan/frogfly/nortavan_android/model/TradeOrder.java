/*
 * Models one trade order with paired getters and setters and derives display values from its
 * fields: a colour from Status, a label from Role and a shortened order number. Role can be filled
 * in by TradeOrderAllInfo.initUserRole, which compares user ids. Status and Role are compared with
 * the int constants declared below. Two nested holders carry the outcome of a buy request and of
 * an order request.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class TradeOrder {
    private long TOid;    public long getTOid() { return TOid; }    public void setTOid(long value) {this.TOid = value; }
    private long Tid;    public long getTid() { return Tid; }    public void setTid(long value) {this.Tid = value; }
    private String OrderNumber;    public String getOrderNumber() { return OrderNumber; }    public void setOrderNumber(String value) {this.OrderNumber = value; }
    private int Count;    public int getCount() { return Count; }    public void setCount(int value) {this.Count = value; }
    private long Amount;    public long getAmount() { return Amount; }    public void setAmount(long value) {this.Amount = value; }
    private String AmountText;    public String getAmountText() { return AmountText; }    public void setAmountText(String value) {this.AmountText = value; }
    private long ServiceCharge;    public long getServiceCharge() { return ServiceCharge; }    public void setServiceCharge(long value) {this.ServiceCharge = value; }
    private String ServiceChargeText;    public String getServiceChargeText() { return ServiceChargeText; }    public void setServiceChargeText(String value) {this.ServiceChargeText = value; }
    private int Status;    public int getStatus() { return Status; }    public void setStatus(int value) {this.Status = value; }
    private String StatusText;    public String getStatusText() { return StatusText; }    public void setStatusText(String value) {this.StatusText = value; }

    /**
     * Maps Status to an opaque ARGB colour; drawback failed, status 4 and any unlisted value all
     * yield the same value as the starting one, so only statuses 0, 1 and 2 get their own colour.
     */
    public int getStatusColor() {
        int result = 0xff333333;
        if (Status == TRADE_ORDER_STATUS_WAIT_TRADE)
            result = 0xffeeaa00;
        else if (Status == TRADE_ORDER_STATUS_SUCCESS)
            result = 0xff44aa33;
        else if (Status == TRADE_ORDER_STATUS_DRAWBACK_PROCESSING)
            result = 0xffdd0000;
        else if (Status == TRADE_ORDER_STATUS_DRAWBACK_FAILED)
            result = 0xff333333;
        else if (Status == 4)
            result = 0xff333333;

        return result;
    }

    private int TradeType;    public int getTradeType() { return TradeType; }    public void setTradeType(int value) {this.TradeType = value; }
    private String TradeTypeText;    public String getTradeTypeText() { return TradeTypeText; }    public void setTradeTypeText(String value) {this.TradeTypeText = value; }
    private int Role;    public int getRole() { return Role; }    public void setRole(int value) {this.Role = value; }
    /**
     * For any Role other than buyer or seller, including 0 on an object whose role was never set,
     * this returns two full-width spaces rather than an empty string.
     */
    public String getRoleText() {
        String result = "　　";
        if (Role == TRADE_ORDER_ROLE_BUYER)
            result = "购买";
        else if (Role == TRADE_ORDER_ROLE_SELLER)
            result = "出售";
        return result;
    }
    private long CreateTime;    public long getCreateTime() { return CreateTime; }    public void setCreateTime(long value) {this.CreateTime = value; }
    private long FinishedTime;    public long getFinishedTime() { return FinishedTime; }    public void setFinishedTime(long value) {this.FinishedTime = value; }

    /**
     * Keeps the last length characters behind a "..." prefix, so the result can reach length + 3
     * characters; null or empty gives "", and a number no longer than length is returned whole.
     * Example: "AB12CD34EF56" (12 chars) with length 4 takes substring(8), giving "...EF56". A
     * negative length makes substring throw.
     */
    public String getShortOrderNumber( int length) {
        String result = "";
        if (OrderNumber != null && !OrderNumber.isEmpty()) {
            int orderNumberLength = OrderNumber.length();
            if (orderNumberLength > length) {
                String startString = "...";
                result = startString + OrderNumber.substring(orderNumberLength-length);
            }
            else
                result = OrderNumber;
        }

        return result;
    }

    /**
     * Status codes tested by getStatusColor; 4 has no named constant.
     */
    public static final int TRADE_ORDER_STATUS_WAIT_TRADE = 0;
    public static final int TRADE_ORDER_STATUS_SUCCESS = 1;
    public static final int TRADE_ORDER_STATUS_DRAWBACK_PROCESSING = 2;
    public static final int TRADE_ORDER_STATUS_DRAWBACK_FAILED = 3;

    /**
     * Role codes written by TradeOrderAllInfo.initUserRole; 0, the field default, matches neither.
     */
    public static final int TRADE_ORDER_ROLE_BUYER = 1;
    public static final int TRADE_ORDER_ROLE_SELLER = 2;

    /**
     * BuyResult
     */
    public static class BuyResult {
        public boolean BuySuccess;
        public String OrderNubmer;
        public String DifferenceAmount;
    }

    /**
     * OrderResult
     */
    public static class OrderResult {
        public boolean Success;
        public String OrderNubmer;
    }
}
