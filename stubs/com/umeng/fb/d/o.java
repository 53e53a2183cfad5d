// Stand-in for the Umeng feedback SDK's UserInfo (obfuscated com.umeng.fb.d.o): holds the contact map.
package com.umeng.fb.d;

import java.util.Map;

public class o {
    private Map<String, String> contact;

    /** getContact */
    public Map<String, String> e() {
        return contact;
    }

    /** setContact */
    public void a(Map<String, String> contact) {
        this.contact = contact;
    }
}
