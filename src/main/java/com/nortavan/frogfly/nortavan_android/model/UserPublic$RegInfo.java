package com.nortavan.frogfly.nortavan_android.model;

/**
 * RegInfo
 */
public class UserPublic$RegInfo {
    /**
     * Registration form data, including both password entries and the phone captcha.
     */
    public String VerboseName;
    public String Name;
    public String Password;
    public String Password2;
    public String PhoneCaptcha;
}
