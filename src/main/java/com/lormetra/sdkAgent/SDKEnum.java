/*
 * Event-name strings passed to callToLua as its event argument. The receiver matches on the
 * values, so editing a value changes the event it sees.
 */
package com.lormetra.sdkAgent;

//用来存储一些常量数据
public class SDKEnum {
	public static String softInputEvent = "softInputEvent";
	public static String softInputCharData = "softInputCharData";
	
	/**
	 * Field names and values can differ, as initCallBack sends initCallback; the value is what
	 * goes out.
	 */
	public static String initCallBack = "initCallback";
	public static String loginCallback = "loginCallback";
	public static String logoutCallback = "logoutCallback";
	public static String authCodeCallback = "authCodeCallback";
	public static String backLoginPageCallback = "backLoginPageCallback";
	public static String realNameCallback = "realNameCallback";
	public static String shareCallback = "shareCallback";
	public static String adultCallback = "adultCallback";
	public static String agreementCallback = "agreementCallback";
	public static String directionCallback = "directionCallback";
	public static String sdkSwitch = "switch";
	public static String netStateCallback = "netStateCallback";
    public static String  bindPhoneCallback = "bindPhoneCallback";
}
