/*
 * Holds the SDK's displayed version as a non-final static String, so any reassignment is seen by
 * every reader.
 */
package com.android.splus.sdk.apiinterface;

/**
 * 此类中的标识控制SDK ： 外显版本号
 */
public class AA_SDKversion {


    public static String version = "9.3";
}
