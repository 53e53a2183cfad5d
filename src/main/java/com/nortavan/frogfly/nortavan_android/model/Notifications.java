/*
 * Holds the per-type notification states, each an SpNotification, together with a server
 * timestamp.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.util.List;

//{"Data":"[{\"BznsType\":3,\"HasRead\":false,\"UnReadCount\":1},{\"BznsType\":5,\"HasRead\":false,\"UnReadCount\":29}]","Status":200}



public class Notifications {
    public List<SpNotification> Notifies;
    public long ServerTime;
}
