/*
 * Holds a single discussflag string, read and written through plain accessors; the value is never
 * checked or converted.
 */
package com.welvarix.php.youle.data.source.entity.Preferential;

public class PreferentialDetailCommentPermissionInfo {
    private String discussflag;

    public String getDiscussflag() {
        return discussflag;
    }

    public void setDiscussflag(String discussflag) {
        this.discussflag = discussflag;
    }
}
