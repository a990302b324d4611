/*
 * Callback pair for an account-link request: success with JSON, or failure.
 */
package com.android.splus.sdk.apiinterface.tp_account;

import org.json.JSONObject;

public interface LinkTpHttpCallBack {
    void successCallBack(String code, JSONObject msg);
    void faileCallBack(String code, String msg);
}
