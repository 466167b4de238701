// Stand-in for Umeng update: an update check's answer
package com.umeng.update;

public class UpdateResponse {
    /** The latest version code. */
    public String version;
}
