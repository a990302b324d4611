package com.android.splus.sdk.apiinterface;

/**
 * Login result: the login data as a JSON string, or a failure code and message.
 */
public interface LoginCallBack {
    void loginSuccess(String message);
    void loginFaile(int code, String message);
}
