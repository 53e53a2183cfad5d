package com.nortavan.frogfly.nortavan_android.model;

//Umeng Device Token
//Android SDK Code
//Android Version
//IMSI读取的电话卡号
//IMEI电话机的机身码
//该系统设置里面的android_id
//手机型号
//手机号码


public class DeviceInfo {
    /**
     * Every value is held as a String, including the SDK level.
     */
    public String UmengDeviceToken;
    public String VersionSDK;
    public String VersionRelease;
    public String IMSI;
    public String IMEI;
    public String AndroidId;
    public String BuildModel;
    public String TelNumber;
}
