/*
 * Callback interface that passes a status code together with a string-to-string map.
 */
package com.android.splus.sdk.apiinterface;

import java.util.HashMap;

public interface AihelpCallBack {
    void callBack(String code, HashMap<String, String> msg);
}
