// Stand-in for the Umeng update SDK's UpdateResponse.
package com.umeng.update;

public class UpdateResponse {
    public String version;
}
