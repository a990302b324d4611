/*
 * Callback interface whose one method takes a status string and a message string.
 */
package com.android.splus.sdk.apiinterface;

public interface CheckBandAccuntCallBack {
    void isHaveBand(String status, String msg);
}
