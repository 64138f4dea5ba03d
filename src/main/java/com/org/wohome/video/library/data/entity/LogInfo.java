/*
 * Mutable holder for one tracking record of six string values. It is filled all at once by the
 * six-argument constructor or one field at a time through setters. Nothing is checked, and unset
 * values stay null.
 */
package com.org.wohome.video.library.data.entity;

/**
 * 埋点数据信息
 */
public class LogInfo {

    private String userNumber;
    private String module;
    private String osId;
    private String osVersion;
    private String lastNumbe;
    private String imei;

    public LogInfo() {
    }

    /**
     * Arguments are stored in the order given. All six are strings, so swapping two of them at a
     * call site still compiles and silently puts values into the wrong fields.
     */
    public LogInfo(String userNumber, String module, String osId, String osVersion, String lastNumbe, String imei) {
        this.userNumber = userNumber;
        this.module = module;
        this.osId = osId;
        this.osVersion = osVersion;
        this.lastNumbe = lastNumbe;
        this.imei = imei;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getOsId() {
        return osId;
    }

    public void setOsId(String osId) {
        this.osId = osId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getLastNumbe() {
        return lastNumbe;
    }

    public void setLastNumbe(String lastNumbe) {
        this.lastNumbe = lastNumbe;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
