/*
 * Mutable record of version metadata, mostly strings plus an int version code, filled and read
 * through plain setters and getters with no checks or conversions.
 */
package com.weldetec.gold.beans;

public class Version {

    private String descr;
    /**
     * Held as a string, not a boolean; this class gives it no meaning and leaves interpretation to
     * callers.
     */
    private String ifUpdate;
    private String modifyBy;
    private String modifyTime;
    private String publishTime;
    private String publisher;
    private String type;
    private String url;
    /**
     * Primitive, so it reads 0 until set; every other field reads null until set.
     */
    private int versionCode;
    private String versionName;

    public String getDescr() {
        return descr;
    }

    public String getIfUpdate() {
        return ifUpdate;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Setters store their argument directly, null included, and getters return it untouched.
     */
    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setIfUpdate(String ifUpdate) {
        this.ifUpdate = ifUpdate;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
