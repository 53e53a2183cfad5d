/*
 * Holds a trade offer token, phone and QQ secret strings and a not-signed-in flag, each behind a
 * plain getter and setter; the flag's accessors drop the Is prefix.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class UserSecret {
    private String TradeOfferToken; public String getTradeOfferToken() { return TradeOfferToken; } public void setTradeOfferToken(String value) {this.TradeOfferToken = value;  }
    private String PhoneNumSecret; public String getPhoneNumSecret() { return PhoneNumSecret; } public void setPhoneNumSecret(String value) {this.PhoneNumSecret = value;  }
    private String QQSecret; public String getQQSecret() { return QQSecret; } public void setQQSecret(String value) {this.QQSecret = value;  }
    private boolean IsNotSignined; public boolean isNotSignined() { return IsNotSignined; } public void setNotSignined(boolean value) {this.IsNotSignined = value;  }
}
