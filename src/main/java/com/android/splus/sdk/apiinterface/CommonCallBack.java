package com.android.splus.sdk.apiinterface;

/**
 * Generic result callback: a status code ("1" success, "0" failure unless the caller says
 * otherwise) and a message or data string.
 */
public interface CommonCallBack {
    void callback(String code, String msg);
}
