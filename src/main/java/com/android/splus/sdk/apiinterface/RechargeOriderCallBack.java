package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

/**
 * Receives the data object of the order reply.
 */
public interface RechargeOriderCallBack {
    void callBack(JSONObject mJsonObject);
}
