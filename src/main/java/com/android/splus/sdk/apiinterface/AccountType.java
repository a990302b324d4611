/*
 * Holds string codes for login methods, the privacy, questionnaire, agreement and customer-service
 * items, binding and unbinding, account switching, sharing, and the init and ad callback checks.
 * Codes repeat across groups; "1" alone stands for Guest, Privacy, Customer_Service, Bind_Google,
 * Unbind_Google and Is_AdAvailable. A code therefore means something only together with its group.
 */
package com.android.splus.sdk.apiinterface;

/**
 * 使用字符串来表明各类型
 */

public class AccountType {
    //正常登陆功能
    public static String Normally = "";
    //自动登录
    public static String Auto = "";
    //游客登陆
    public static String Guest = "1";
    //Google登陆
    public static String Google = "2";
    //Facebook登陆
    public static String Facebook = "3";
    //邮箱
    public static String Email = "4";
    //GooglePlay登录
    public static String GooglePlay = "7";

    // ----------------------------------------------
    //查看隐私
    public static  String Privacy = "1";
    //问卷调研
    public static String Questionnaire = "2";
    //查看用户协议
    public static String User_Agreement = "3";
    //客服
    public static String Customer_Service = "1";
    //查看客服FAQ
    public static String Customer_Service_FAQ = "3";
    // ----------------------------------------------
    //账号绑定功能
    public static String Bind_Google = "1";
    /**
     * Facebook and email binding reuse their login codes, 3 and 4, but Bind_Google is 1 while the
     * Google login code is 2. A login code therefore cannot be passed on unchanged as a bind code.
     */
    public static String Bind_Facebook = "3";
    public static String Bind_Email = "4";
    // ----------------------------------------------
    //账号解绑定
    public static String Unbind_Google = "1";
    public static String Unbind_Facebook = "3";
    public static String Unbind_Email = "4";
    // ----------------------------------------------
    //切换账号监听
    public static String SwitchAccount = "10";
    // ----------------------------------------------
    // fb分享监听
    public static String Share_facebook_link = "10";
    /**
     * The share codes 10 to 12 begin at the same 10 as SwitchAccount.
     */
    public static String Share_facebook_img = "11";
    public static String Share_facebook_video = "12";
    // ----------------------------------------------
    // 接口回调校验
    public static String Is_InitSuccess = "0";
    /**
     * The Is_ codes run 0 to 7 in sequence. Normally and Auto above are both empty and cannot be
     * told apart by value. Every field here is non-final, so assigning one changes it for all
     * readers.
     */
    public static String Is_AdAvailable = "1";
    public static String Is_AdUnavailable = "2";
    public static String Is_AdOpened = "3";
    public static String Is_AdClosed = "4";
    public static String Is_AdComplete = "5";
    public static String Is_AdShowFailed = "6";
    public static String Is_AdClicked = "7";
}
