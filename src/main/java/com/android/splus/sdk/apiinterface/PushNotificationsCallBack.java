package com.android.splus.sdk.apiinterface;

/**
 * Receives a push message as a JSON string.
 */
public interface PushNotificationsCallBack {
    void pushData(String result);
}
