/*
 * Lazily created singleton that carries the init result through setters and getters; each String
 * field starts as "" and initDataJson starts as null until it is set.
 */
package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

/**
 * The init result handed to the game: is_success ("1" or ""), udid, adid, the last login type
 * and the init reply's data object.
 */
public class InitSDKModel {
    private static InitSDKModel mInitSDKModel;

    private String is_success = "";
    private String udid = "";
    private String adid = "";
    private String loginType = "";
    private JSONObject initDataJson;

    /**
     * Every call returns the same instance, so values set by one init stay until the next init
     * overwrites them.
     */
    public static InitSDKModel getInstance() {
        if (mInitSDKModel == null) {
            synchronized (InitSDKModel.class) {
                if (mInitSDKModel == null) {
                    mInitSDKModel = new InitSDKModel();
                }
            }
        }
        return mInitSDKModel;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public JSONObject getInitDataJson() {
        return initDataJson;
    }

    public void setInitDataJson(JSONObject initDataJson) {
        this.initDataJson = initDataJson;
    }
}
