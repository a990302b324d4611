/*
 * Callback interface whose one method takes a code string and a message string.
 */
package com.android.splus.sdk.apiinterface;

public interface UnBandAccuntCallBack {
    void unBandCallback(String code, String msg);
}
