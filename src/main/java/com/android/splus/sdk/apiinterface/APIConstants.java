/*
 * Holds the numeric channel ids, a two-value UI flag, and the server endpoints the SDK calls. The
 * int fields and the two final Strings are compile-time constants. The compiler copies them into
 * each place that reads them, so reading them does not initialize this class. The first use of a
 * non-final field, or a call to setUrlType, does. That runs the static initializers top to bottom:
 * SPLUS_URL is read once from UserDataModel, and every endpoint built from it is concatenated at
 * that moment. Later changes to SPLUS_URL, the router prefixes or the model's base_url do not
 * reach endpoints already built.
 */
package com.android.splus.sdk.apiinterface;

public class APIConstants {
    /**
     * A literal String constant: like the int ids, it is inlined where it is used, and reading it
     * runs none of this class's initializers.
     */
    public static final String CONFIG_FILENAME = "linkconfig.xml";
    /**
     * Independent of AA_SDKversion.version, which holds 9.3; no code here links the two strings.
     */
    public static final String Splus_Version = "1.0.1";
    // ======= 渠道 sdkId =======

    public static final int SPLUS = 105;

    /**
     * Ids are plain ints scattered from 0 (SPLUS_TEST) up to 3360000 (SPLUS_JinShan), in no order.
     * Nothing in the language stops two names from sharing one value, so check a new id against
     * every value in this file.
     */
    public static final int SPLUS_PAYSDK = 1111;
    public static final int SPLUS_GMSDK = 224;
    public static final int SPLUS_BD = 24;
    public static final int SPLUS_XM = 83;
    public static final int SPLUS_KK = 21;
    public static final int SPLUS_DL=5;
    public static final int SPLUS_TEST = 0;
    public static final int SPLUS_ANFENG=106;
    public static final int SPLUS_KUAIWAN=9999;//新快玩
    public static final int SPLUS_YY = 3333;//YY语音
    public static final int SPLUS_UC=3;
    public static final int SPLUS_XIAOMI=6;
    public static final int SPLUS_OPPO=9;
    public static final int SPLUS_GFAN=8;
    public static final int SPLUS_DUOKU=7;
    public static final int SPLUS_WDJ=10;
    public static final int SPLUS_LENOVO=17;
    public static final int SPLUS_TX=16;
    public static final int SPLUS_KUAIFA=66666;
    public static final int SPLUS_MZ=22;
    public static final int SPLUS_VIVO=23;
    public static final int SPLUS_KDBUS=118;
    public static final int SPLUS_JINGLI=32;
    public static final int SPLUS_CC=112;
    public static final int SPLUS_YIWAN=25;
    public static final int SPLUS_OUWAN=26;
    public static final int SPLUS_MZW=27;
    public static final int SPLUS_MAOPAO=28;
    public static final int SPLUS_KP=31;
    public static final int SPLUS_KANGNINGYX=334;//康宁游戏
    public static final int SPLUS_ANZHI=30;
    public static final int SPLUS_YAOXING=298;//要行游戏
    public static final int SPLUS_LEWAN=60;
    public static final int SPLUS_LEWANWUXIAN=333;//乐玩无限
    public static final int SPLUS_MMY=40;
    public static final int SPLUS_3G=39;
    public static final int SPLUS_NIGUANG=270;//泥光
    public static final int SPLUS_FeiLiu=41;//飞流
    public static final int SPLUS_JOLO=42;
    public static final int SPLUS_PPTV=36;//PPTV
    public static final int SPLUS_MSHOP=43;
    public static final int SPLUS_G4399=44;
    public static final int SPLUS_SOUGOU=45;
    public static final int SPLUS_BF=46;
    public static final int SPLUS_UniPay=47;
    public static final int SPLUS_KUWO=67;
    public static final int SPLUS_MM=48;
    public static final int SPLUS_R2=50;
    public static final int SPLUS_SINA=53;
    public static final int SPLUS_49YOU=54;//49游戏
    public static final int SPLUS_TBT=55;
    public static final int SPLUS_YOUKU=56;
    public static final int SPLUS_LB=61;
    public static final int SPLUS_YYH=63;
    public static final int SPLUS_ShouMeng=65;
    public static final int SPLUS_LEYOU=66;
    public static final int SPLUS_XUNLEI=129;//迅雷游戏
    public static final int SPLUS_QK=128;//奇酷手机
    public static final int SPLUS_S7273=134;
    public static final int SPLUS_ASYX=135;

    /**
     * A two-value flag kept apart from the channel ids; none of the ids in this file uses 1 or 2,
     * but nothing here enforces that.
     */
    public static final int UI_LINK = 1;
    public static final int UI_NO_LINK = 2;

    private static final String TAG = "APIConstants";
    private static String urlType = "1";

    /**
     * The body is empty, so the argument changes no field. Calling it only forces class
     * initialization if that has not run yet, and the endpoints still follow SPLUS_URL alone.
     */
    @Deprecated
    public static void setUrlType(String urlsType) {
    }

    /**
     * Read once, during class initialization; whatever base_url holds at that instant becomes the
     * prefix of every endpoint below. Assigning SPLUS_URL later changes only this field. If
     * base_url is null then, Java string concatenation gives endpoints that begin with the text
     * null, for example null/users/login.
     */
    public static String SPLUS_URL = UserDataModel.getInstance().base_url;
    /**
     * Two names share one value, 37, so a switch over channel ids cannot list both as case labels;
     * duplicate labels fail to compile. The same holds for the 158, 119, 266 and 199 pairs further
     * down.
     */
    public static final int SPLUS_37WAN = 37;
    public static final int SPLUS_37Wan = 37;

    public static final int SPLUS_JIDIAN = 317;
    public static final int SPLUS_XYHY = 316;
    public static final int SPLUS_YOUMOWAN = 315;
    public static final int SPLUS_LUANMA = 314;
    public static final int SPLUS_YAOWANG = 313;
    public static final int SPLUS_817WAN = 312;
    public static final int SPLUS_SHUANGZIHY = 311;
    public static final int SPLUS_DASHUHUYU = 310;
    public static final int SPLUS_XUANYOU = 309;
    public static final int SPLUS_HUIXIANGHY = 308;
    public static final int SPLUS_SHALOUSK = 307;
    public static final int SPLUS_HONGSHOUZHI = 306;
    public static final int SPLUS_JIANGUO=336;
    public static final int SPLUS_JM=147;
    public static final int SPLUS_KW=71;
    public static final int SPLUS_ND=148;
    public static final int SPLUS_LS=80;
    public static final int SPLUS_LvanClub=113;
    public static final int SPLUS_TW3 = 182;
    public static final int SPLUS_PJ = 115;

    public static final int SPLUS_XYOUXIQUN=114;
    public static final int SPLUS_S8090=337;
    /**
     * Each router prefix starts and ends with a slash, so a base B gives B/users/login; a base
     * that already ends in a slash would give a double slash. The prefixes must stay declared
     * above the endpoints that use them. A simple-name forward reference in a static initializer
     * does not compile, and textual order decides when each value is computed.
     */
    public static String ROUTER_USERS = "/users/";  //路由前缀
    public static String ROUTER_TPGAMEUSERS = "/tpGameUsers/"; //路由前缀
    public static String ROUTER_TPBINDING = "/tpGameBindings/"; //路由前缀

    public static final int SPLUS_XY = 51;
    public static final int SPLUS_HUIWAN = 261;
    public static final int SPLUS_TW2 = 151;
    public static final int SPLUS_YAOWAN = 149;
    /**
     * The DATA_ addresses are complete literals that do not use SPLUS_URL, so changing base_url
     * leaves them untouched. Each service has a test and a production field, and nothing in this
     * class chooses between the two.
     */
    public static String DATA_TESTLOG_URL = "https://test-log.gamesdk.example";  //测试地址
    public static String DATA_LOG_URL = "https://log.gamesdk.example";  //线上地址
    public static String DATA_DATA_URL = "https://data.gamesdk.example";  //线上地址
    public static String DATA_TESTDATA_URL = "https://test-data.gamesdk.example";
    public static String DATA_TESTTOKEN_URL = "https://test-push.gamesdk.example/api/tokens/store"; //测试地址
    public static String DATA_TOKEN_URL="https://push.gamesdk.example/api/tokens/store";
    /**
     * Holds the same string as DATA_TESTDATA_URL, while the production ad and data addresses
     * differ from each other.
     */
    public static String DATA_TEST_AD_URL = "https://test-data.gamesdk.example";
    public static String DATA_AD_URL="https://ad.gamesdk.example";
    public static String DATA_TEST_NEWS_URL = "https://test-push.gamesdk.example";
    public static String DATA_NEWS_URL="https://push.gamesdk.example";

    /**
     * Built once at initialization: with SPLUS_URL equal to B this is B/users/login, and the next
     * line gives B/users/loginChannel. Reassigning ROUTER_USERS afterwards does not rewrite these
     * strings.
     */
    public static String LOGIN_AUTO_URL = SPLUS_URL + ROUTER_USERS + "login";  //自动登陆 登陆接口
    public static String LOGIN_CHANNEL_URL = SPLUS_URL + ROUTER_USERS + "loginChannel";  //渠道登陆接口
    public static String REFRESH_CODE_URL = SPLUS_URL + ROUTER_USERS + "getOauthCode";

    public static final int SPLUS_TW1 = 93;
    public static final int SPLUS_TSYSDK = 229;

    /**
     * These paths are appended straight to SPLUS_URL with no router prefix, so each literal
     * carries its own leading slash, for example B/vcodes/send.
     */
    public static String SENDCODE_URL = SPLUS_URL + "/vcodes/send";
    public static String CHECKCODE_URL = SPLUS_URL + "/vcodes/validation";
    public static String ACTIVE_URL = SPLUS_URL + "/activates";
    /**
     * The order endpoints below extend this path by one segment each, but each is concatenated
     * from SPLUS_URL on its own, not from PAY_URL. Reassigning PAY_URL therefore leaves them
     * unchanged.
     */
    public static String PAY_URL = SPLUS_URL + "/orders";
    public static String CHECK_ORDER_URL = SPLUS_URL + "/orders/payCheck";
    public static String CHECK_PAY_URL = SPLUS_URL + "/orders/paygg";
    public static String CHECK_Promotion_URL = SPLUS_URL + "/googles/promotionExchange";
    public static String CHECK_PAY_AMAZON_URL = SPLUS_URL + "/orders/payAws";
    public static String CHECK_SUB_URL = SPLUS_URL + "/subscribes/payGG";
    public static String CHECK_PAY_HW_URL = SPLUS_URL + "/orders/payHuawei";
    public static String PAY_FAIL_URL = SPLUS_URL + "/orders/payFail";
    /**
     * The only endpoint here built on base_data_url, a second field of the same UserDataModel
     * instance, read at the same moment as base_url. The two bases can differ, so this address
     * need not share a host with the rest.
     */
    public static String AIHELP_SHOW_URL = UserDataModel.getInstance().base_data_url + "/aihelps";

    //viVi
    public static String PAY_VIVI_URL = SPLUS_URL + "/pay/order";

    //SUB_TYPE
    public static String SUB_TYPE = SPLUS_URL + "/subscribes/purchaseWayGet";

    //域名拼接前缀，路由
    public static String LOGIN_VISITOR_URL = SPLUS_URL + ROUTER_TPGAMEUSERS + "loginVisitor";
    /**
     * Every entry from here through USER_INFO_URL shares ROUTER_TPGAMEUSERS, including register,
     * modifyPassword and getUserInfo. Each value is B plus /tpGameUsers/ plus the suffix, for
     * example B/tpGameUsers/loginGG.
     */
    public static String LOGIN_AMAZON_URL = SPLUS_URL + ROUTER_TPGAMEUSERS + "loginAws";
    public static String LOGIN_GOOGLE_URL = SPLUS_URL + ROUTER_TPGAMEUSERS + "loginGG";
    public static String LOGIN_GOOGLE_PLAY_URL = SPLUS_URL + ROUTER_TPGAMEUSERS + "loginGGPlay";
    public static String LOGIN_FACEBOOK_URL = SPLUS_URL + ROUTER_TPGAMEUSERS + "loginFB";
    public static String TP_DEVICE_LOGIN = SPLUS_URL + ROUTER_TPGAMEUSERS + "loginDevice";
    public static String ACCOUNTLOGIN_URL = SPLUS_URL + ROUTER_TPGAMEUSERS + "loginAccount";
    public static String EMAILLOGIN_URL = SPLUS_URL + ROUTER_TPGAMEUSERS + "loginEmail";
    public static String HUAWEI_LOGIN_URL = SPLUS_URL + ROUTER_TPGAMEUSERS + "loginHuawei";
    public static String REGISTERACCOUNT_URL = SPLUS_URL + ROUTER_TPGAMEUSERS + "register";
    public static String PHONELOGIN_URL = SPLUS_URL + ROUTER_TPGAMEUSERS + "loginMobile";
    public static String CHANGEPASSWORD_URL = SPLUS_URL + ROUTER_TPGAMEUSERS + "modifyPassword";
    public static String USER_INFO_URL = SPLUS_URL + ROUTER_TPGAMEUSERS + "getUserInfo";
    /**
     * Binding endpoints use ROUTER_TPBINDING. Three name pairs build identical strings:
     * BAND_FB_URL and BIND_FACEBOOK_URL, BAND_GOOGLE_URL and BIND_GOOGLE_URL, and
     * CHECK_BAND_ACCOUNT_URL and CHECK_BIND_URL. They are separate fields, so keeping a pair equal
     * means editing both.
     */
    public static String BAND_FB_URL = SPLUS_URL + ROUTER_TPBINDING + "bindingFB";
    public static String BAND_GOOGLE_URL = SPLUS_URL + ROUTER_TPBINDING + "bindingGG";
    public static String BAND_AMAZON_URL = SPLUS_URL + ROUTER_TPBINDING + "bindingAws";
    public static String CHECK_BAND_ACCOUNT_URL = SPLUS_URL + ROUTER_TPBINDING + "bindingCheck";
    public static String UNBAND_ACCOUNT_URL = SPLUS_URL + ROUTER_TPBINDING + "unBinding";
    public static String BINDMAIL_URL = SPLUS_URL + ROUTER_TPBINDING + "bindingEmail";
    public static String BIND_PHONE_URL = SPLUS_URL + ROUTER_TPBINDING + "bindingMobile";
    public static String CHECK_BIND_URL = SPLUS_URL + ROUTER_TPBINDING + "bindingCheck";
    public static String BIND_GOOGLE_URL = SPLUS_URL + ROUTER_TPBINDING + "bindingGG";
    public static String BIND_FACEBOOK_URL = SPLUS_URL + ROUTER_TPBINDING + "bindingFB";
    public static String BIND_HUAWEI_URL = SPLUS_URL + ROUTER_TPBINDING + "bindingHuawei";
    /**
     * Sits under the binding prefix rather than the users prefix, giving B/tpGameBindings/logOut.
     */
    public static String LOGOUT_URL = SPLUS_URL + ROUTER_TPBINDING + "logOut";

    public static final int SPLUS_FENGHUANG = 187;
    public static final int SPLUS_QIMI = 217;

    public static final int SPLUS_QIJIAIZI = 184;
    public static final int SPLUS_S3899 = 232;

    public static final int SPLUS_BINGQU = 208;
    public static final int SPLUS_LEQISDK = 253;

    /**
     * Has no SPLUS_ prefix but lives in the same id space: 251 falls between SPLUS_HUAWEI (250)
     * and SPLUS_AMAZON (252).
     */
    public static final int GOOGLE_PLAY = 251;
    public static final int SPLUS_AMAZON = 252;
    public static final int SPLUS_GOOGLE = 248;

    public static final int SPLUS_ZHONGCHUAN = 210;
    public static final int SPLUS_ZY = 79;
    public static final int SPLUS_HiBOX = 90;
    public static final int SPLUS_YOUXIMAO = 282;
    public static final int SPLUS_HAIMA = 179;
    public static final int SPLUS_ZHIYUSDK = 266;
    public static final int SPLUS_Play800ShuYou = 2344;
    public static final int SPLUS_Play800 = 234;
    public static final int SPLUS_YANMENG = 243;
    public static final int SPLUS_XD178SDK = 215;
    public static final int SPLUS_CAOHUA = 111;
    public static final int SPLUS_CB = 81;
    public static final int SPLUS_HL = 74;
    /**
     * Differs from SPLUS_TEST (0) only by letter case; the two are separate ids, so choose by
     * value, not by spelling.
     */
    public static final int SPLUS_Test = 92;
    public static final int SPLUS_nmb = 76;
    public static final int SPLUS_ITOOLS = 104;
    public static final int SPLUS_LHH = 102;
    public static final int SPLUS_XX = 103;
    public static final int SPLUS_WYW = 91;
    public static final int SPLUS_KUAIYONG = 197;
    public static final int SPLUS_NEIHANDUANZI = 171;
    public static final int SPLUS_QUANMINZHUSHOU = 195;
    public static final int SPLUS_MEITU = 194;
    public static final int SPLUS_DAMAI = 193;
    public static final int SPLUS_YYGame = 87;
    public static final int SPLUS_LEIDIAN = 349;
    public static final int SPLUS_YYPC = 88;
    public static final int SPLUS_YW = 85;
    public static final int SPLUS_UU898 = 292;
    public static final int SPLUS_JUGAME = 125;
    public static final int SPLUS_XIANGTONG = 2005;
    public static final int SPLUS_VQS = 20005;
    public static final int SPLUS_TCLSDK = 269;
    public static final int SPLUS_TANGLANG = 267;
    public static final int SPLUS_5136j = 321;
    /**
     * Repeats the 266 of SPLUS_ZHIYUSDK, so a value of 266 cannot show which of the two names was
     * meant.
     */
    public static final int SPLUS_ZHIYU = 266;
    public static final int SPLUS_7GWAN = 346;
    public static final int SPLUS_KUNDA = 268;
    public static final int SPLUS_SANLINGYY = 284;
    public static final int SPLUS_LANDIE = 283;
    public static final int SPLUS_DIYISP = 347;
    public static final int SPLUS_LIUKW = 259;
    public static final int SPLUS_JingDing = 287;
    public static final int SPLUS_BIANWJ = 285;
    public static final int SPLUS_QL = 127;
    public static final int SPLUS_FF = 126;
    /**
     * The largest id in this file. Because the ids form no dense range, they cannot index an array
     * directly and need a map or switch for lookup.
     */
    public static final int SPLUS_JinShan = 3360000;
    public static final int SPLUS_SHUNWANG = 190;
    public static final int SPLUS_LEXIAO = 330;
    public static final int SPLUS_YIKEYOU = 331;
    public static final int SPLUS_LanGuang = 158;
    /**
     * Same 158 as SPLUS_LanGuang just above; either name yields the same id.
     */
    public static final int SPLUS_LANGUANG = 158;
    public static final int SPLUS_ZHANGYUE = 159;
    public static final int SPLUS_QISHISDK = 246;
    public static final int SPLUS_ANQU = 196;
    public static final int SPLUS_JAPAN = 132;
    public static final int SPLUS_ASYXNEW=295;//爱使游戏
    public static final int SPLUS_YOUYOU = 335;//友游游戏
    public static final int SPLUS_AIMEI = 130;
    public static final int SPLUS_ForGame = 131;
    public static final int SPLUS_GY_R2 = 98;
    public static final int SPLUS_YIXIN = 323;
    public static final int SPLUS_TIANYU = 322;
    public static final int SPLUS_MOPING = 139;
    public static final int SPLUS_SHENQI = 162;
    public static final int SPLUS_YOULEYUAN = 163;
    public static final int SPLUS_YUNQUN = 233;
    public static final int SPLUS_MOGUWAN = 231;
    public static final int SPLUS_MOGUYX = 342;
    public static final int SPLUS_ATM = 62;
    public static final int SPLUS_R2PuBagame = 188;
    public static final int SPLUS_LIULIAN = 183;
    /**
     * SPLUS_R2GJ and SPLUS_SHUOWAN on the next line both hold 199, so a lookup by value cannot
     * tell which was meant.
     */
    public static final int SPLUS_R2GJ = 199;
    public static final int SPLUS_SHUOWAN = 199;

    public static final int SPLUS_SUNING = 61678;
    public static final int SPLUS_EGAME = 33;
    public static final int SPLUS__360 = 4;
    public static final int SPLUS_ATET = 180;
    public static final int SPLUS_YINHU = 181;
    public static final int SPLUS_TIANTIANYOUXI = 178;

    public static final int SPLUS_BTWAN = 203;
    public static final int SPLUS_BAOWAN = 207;
    public static final int SPLUS_XIAOQI = 206;

    public static final int SPLUS_YOUXIA = 205;
    public static final int SPLUS_TW = 58;
    public static final int SPLUS_YAYA = 59;
    public static final int SPLUS_LFFAN = 120;
    public static final int SPLUS_KUGOU = 119;
    public static final int SPLUS_LINGYOU = 121;
    public static final int SPLUS_YUMI = 122;
    public static final int SPLUS_MGWAN = 117;

    public static final int SPLUS_LINKSDK = 247;
    public static final int SPLUS_YL = 70;
    public static final int SPLUS_DIANYOU = 164;
    public static final int SPLUS_WYRX = 254;
    public static final int SPLUS_MEISHENG = 257;
    public static final int SPLUS_PAPAYOU = 260;
    public static final int SPLUS_XIAOYAOYOU = 258;
    public static final int SPLUS_YOUBAO = 256;
    public static final int SPLUS_SHOUYOUBANG = 255;
    public static final int SPLUS_PAPA = 189;

    public static final int SPLUS_WHXB = 216;
    public static final int SPLUS_JSY = 97;

    public static final int SPLUS_DIANYOUTWO = 209;
    public static final int SPLUS_BDGAME = 242;

    public static final int SPLUS_MoGe = 192;
    public static final int SPLUS_TAPPLUS = 249;
    public static final int SPLUS_HUAWEI = 250;

    public static final int SPLUS_XUHE = 345;

    public static final int SPLUS_YANMEN = 230;

    public static final int SPLUS_JUFENG = 288;

    public static final int SPLUS_ZHIZUNBAO = 245;

    public static final int SPLUS_LD = 68;
    public static final int SPLUS_FEIZHI = 165;

    public static final int SPLUS_BYKR = 34;

    public static final int SPLUS_SHOUYOUMI = 338;
    public static final int SPLUS_HULI = 123;
    public static final int SPLUS_QIANBAO = 185;

    public static final int SPLUS_SHUNWAN = 300; //顺玩
    public static final int SPLUS_YOUXIYING = 332; //游戏赢
    public static final int SPLUS_WUQIK = 279; //乌栖

    public static final int SPLUS_XINGYUNYX = 341; //星云游戏
    public static final int SPLUS_9669 = 280; //9669
    public static final int SPLUS_LDMB = 96; //LDMB

    public static final int SPLUS_S256G = 319;

    public static final int SPLUS_YOUXITANZI = 167;
    public static final int SPLUS_YOUWAN = 166;
    public static final int SPLUS_RENXINYOU = 168;
    public static final int SPLUS_JINRITOUTIAO = 170;
    public static final int SPLUS_PENGYOUWAN = 169;
    public static final int SPLUS_YESHEN = 172;
    public static final int SPLUS_PINGCE = 218;

    public static final int SPLUS_FEIYOU = 219;
    public static final int SPLUS_TIANZHUO = 263;
    public static final int SPLUS_BENSHOUJI = 157;
    public static final int SPLUS_BAORUAN = 154;
    public static final int SPLUS_QITIANLEDI = 150;
    public static final int SPLUS_YOUXIDUO = 328;

    public static final int SPLUS_YILEYOU = 293;
    public static final int SPLUS_AIWAN = 290;
    public static final int SPLUS_AIQIYI = 35;
    public static final int SPLUS_SANXING = 271;
    public static final int SPLUS_TONGCHENGYOU = 303;
    public static final int SPLUS_AZHAN = 302;
    public static final int SPLUS_YOUYOUCUN = 137;
    public static final int SPLUS_S76AP = 272;
    public static final int SPLUS_XINTIAO = 294;
    public static final int SPLUS_HAOBANG = 296;
    public static final int SPLUS_SHUYOU = 75;
    public static final int SPLUS_XINGYUHL = 291;
    public static final int SPLUS_S9377 = 286;
    public static final int SPLUS_AICHANGWAN = 301;
    public static final int SPLUS_S2166 = 299;
    /**
     * Equal to SPLUS_KUGOU (119), while SPLUS_KUGAME on the next line holds a distinct 289.
     */
    public static final int SPLUS_KUGO = 119;
    public static final int SPLUS_KUGAME = 289;

    public static final int SPLUS_57AW = 325;
    public static final int SPLUS_AILEYOUXI = 262;
    public static final int SPLUS_BAOLIANDENG = 340;
    public static final int SPLUS_BIBISDK = 239;
    public static final int SPLUS_DDWan = 89;
    public static final int SPLUS_DOUHU = 343;
    public static final int SPLUS_DOUWAN = 156;
    public static final int SPLUS_DUOKEMENG = 235;
    public static final int SPLUS_EAGame = 140;
    public static final int SPLUS_KAOPU = 116;
    public static final int SPLUS_LIULIAN_XM = 200;
    public static final int SPLUS_LONGXIA = 228;
    public static final int SPLUS_LUNQI = 348;
    /**
     * 1211 sits outside the main run of two- and three-digit ids, near SPLUS_PAYSDK's 1111 but not
     * tied to it.
     */
    public static final int SPLUS_LW = 1211;
    public static final int SPLUS_OACG = 324;
    public static final int SPLUS_QY = 146;
    public static final int SPLUS_RUYOU = 329;
    public static final int SPLUS_S07073 = 155;
    public static final int SPLUS_S1881WAN = 236;
    public static final int SPLUS_S37376 = 304;
    public static final int SPLUS_SJOY = 227;
    public static final int SPLUS_TIANQV = 320;
    public static final int SPLUS_TTGAME = 226;
    public static final int SPLUS_TX1 = 191;
    public static final int SPLUS_YIWANYX = 327;
    public static final int SPLUS_YOUPAOPAO = 241;
    public static final int SPLUS_YOUXIFAN = 223;
    public static final int SPLUS_YOUXUN = 326;
    /**
     * The last id in the file. Before adding another, search every value above: the ids are
     * scattered out of order and several already repeat.
     */
    public static final int SPLUS_YWAN = 305;

}
