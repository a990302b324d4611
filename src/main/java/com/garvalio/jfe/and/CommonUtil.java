/*
 * Static helpers that a Unity player activity registers through init, answering script queries
 * mostly as JSON strings: device, game, notch and locale details, installed-app checks, asset
 * config reads and network type. The activity and its context sit in static fields, so init must
 * run before any helper that reads them, and playerHeight must supply the height that the notch
 * check compares against. Results sent back asynchronously go through Agent.singleton().callToLua,
 * as in the login check and the picture flow. The picture flow chains onChoosePicResult,
 * startPhotoZoom and changeImgToBase64 through request codes 101 and 102, while other helpers
 * change the window's cutout mode and system UI flags.
 */
package com.garvalio.jfe.and;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lormetra.sdkAgent.Agent;
import com.lormetra.sdkAgent.MetaDataUtil;
import com.lormetra.sdkAgent.SDKEnum;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {

    private static final String TAG = "JSZZGG";
    /**
     * Both fields point at the same activity once init runs; until then they are null and any
     * helper that uses them throws a NullPointerException.
     */
    private static UnityPlayerActivity activity;
    private static Context context;
    /**
     * Stays 0 until playerHeight is called, so isNotch only matches the measured display value
     * after the script side has reported its size.
     */
    private static int mUnityPlayerHeight;
    /**
     * Request code handed to ActivityCompat.requestPermissions by getNetworkOperatorName.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE=1;
    /**
     * Must be the first call, because every helper that reads context or activity depends on it.
     */
    public static void init(UnityPlayerActivity unity){
        activity=unity;
        context=unity;
    }
    public static void playerHeight(int height){
        mUnityPlayerHeight=height;
    }

    /**
     * Answers "1" as soon as any entry in the packNames array equals an installed app's label or
     * package name, so a list mixing both kinds works; an empty array, no match, a missing
     * packNames key or any exception all give "0".
     */
    public static String isSomeAppInstalled(JSONObject jsonData){//1是安装0是没安装
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> pInfo = pm.getInstalledPackages(0);
            List<String> pName = new ArrayList<>();
            List<String> pLabel = new ArrayList<>();

            // Builds the label and package-name lists once, so each requested name costs only two
            // list lookups rather than a new package scan.
            for (PackageInfo packageInfo : pInfo) {
                pLabel.add(packageInfo.applicationInfo.loadLabel(pm).toString());
                pName.add(packageInfo.packageName);
            }
            JSONArray packNames = jsonData.getJSONArray("packNames");
            for(int index = 0; index < packNames.length(); index++) {
                String packName = packNames.getString(index);
                // 按应用名或包名匹配
                if(pLabel.contains(packName) || pName.contains(packName)){
                    return "1";
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Forwards the whole login JSON to script code as loginCallback, but only when a userId key is
     * present.
     */
    public static void checkUserInfo(JSONObject loginParam) {
        Log.i("checkUserInfo", loginParam.toString());
        // 必须包含userId，否则不回调
        try {
            // Read only as a presence check; getString throws JSONException when the key is
            // absent, which skips the callback and only prints the stack trace.
            String userId = loginParam.getString("userId");
            Agent.singleton().callToLua(SDKEnum.loginCallback, loginParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assembles one flat JSON object of device and app facts; a JSONException stops filling at
     * that key and returns the fields already put.
     */
    public static String getDeviceInfo() {

        JSONObject returnJson = new JSONObject();
        try {
            returnJson.put("os", "android");
            returnJson.put("osVersion", getSystemVersion());
            returnJson.put("deviceId", CommonUtil.getDeviceId(context));
            returnJson.put("deviceModel", CommonUtil.getDeviceModel());
            returnJson.put("imei", getImei());
            returnJson.put("gameId", GoogleUtil.GetLinkConfigValue("game_id"));
            // age and bindPhone are fixed at 0, and imei and kkkPushId come through as empty
            // strings.
            returnJson.put("age", 0);//TODO 待完善
            returnJson.put("bindPhone", 0);//TODO 待完善
            returnJson.put("deviceBrand", CommonUtil.getDeviceBrand());
            returnJson.put("deviceManufacturer", CommonUtil.getManufacturer());
            returnJson.put("kkkPushId", "");//TODO 待完善
            returnJson.put("packageName", context.getPackageName());
            returnJson.put("gameName", getAppName(context));
            returnJson.put("netWorkType", getNetWorkType(context));//TODO 待完善
            returnJson.put("deviceType", getDeviceType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getDeviceInfo" + returnJson.toString());
        return returnJson.toString();
    }

    /**
     * Reports notchHeight plus the sensor direction; notchHeight is 0 when isNotch is false, and
     * the key is left out entirely when isNotch is true but the SDK is below O or none of the
     * vendor checks match.
     */
    public static String getNotchInfo() {

        JSONObject returnJson = new JSONObject();

        try {
            // Vendor checks run in a fixed order and the first one that reports a notch supplies
            // the height, so a device passing two checks gets the earlier vendor's size.
            if (!isNotch()) {
                returnJson.put("notchHeight", 0);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 华为全面屏
                if (NotchScreenUtil.hasNotchInScreenAtHuawei(context)) {
                    returnJson.put("notchHeight", NotchScreenUtil.getNotchSizeAtHuawei(context));
                }
                // oppo全面屏
                else if (NotchScreenUtil.hasNotchInScreenAtOppo(context)) {
                    returnJson.put("notchHeight", NotchScreenUtil.getNotchSizeAtOppo());
                }
                // vivo
                else if (NotchScreenUtil.hasNotchInScreenAtVivo(context)) {
                    returnJson.put("notchHeight", NotchScreenUtil.getNotchSizeAtVivo(context));
                }
                // xiaomi
                else if (NotchScreenUtil.hasNotchInScreenAtXiaomi(activity)) {
                    returnJson.put("notchHeight", NotchScreenUtil.getNotchSizeAtXiaomi(context));
                }
                // meizu
                else if (NotchScreenUtil.hasNotchInScreenAtMeizu(activity)) {
                    returnJson.put("notchHeight", NotchScreenUtil.getNotchSizeAtMeizu(context));
                }
                // Lenovo&Motorola
                else if (NotchScreenUtil.hasNotchAtLenovoAndMotorola(activity)) {
                    returnJson.put("notchHeight", NotchScreenUtil.getNotchSizeAtLenovoMotorola(context));
                }
                // nubia
                else if (NotchScreenUtil.hasNotchInScreenAtNubia(activity)) {
                    returnJson.put("notchHeight", NotchScreenUtil.getNotchSizeAtNubia(context));
                }
                // one plus
                else if (NotchScreenUtil.hasNotchInScreenAtOnePlus(activity)) {
                    returnJson.put("notchHeight", NotchScreenUtil.getNotchSizeAtOnePlus(context));
                }
                // Smartisan
                else if (NotchScreenUtil.hasNotchAtSmartisan(context)) {
                    returnJson.put("notchHeight", NotchScreenUtil.getNotchSizeAtSmartisan(context));
                }
                // 三星
                else if (NotchScreenUtil.hasNotchSamsung(context)){
                    returnJson.put("notchHeight", NotchScreenUtil.getNotchSizeSamsung(activity));
                }
                // google
                else if (NotchScreenUtil.hasNotchAtGoogle(activity)) {
                    returnJson.put("notchHeight", NotchScreenUtil.getNotchSizeGoogle(activity));
                }
            }
            // direction is added on every path, including the notchHeight 0 case.
            returnJson.put("direction", SensorListenerTest.mDirection);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, returnJson.toString());
        return returnJson.toString();
    }

    /**
     * Unlike most helpers here, JSON failures propagate to the caller instead of being caught.
     */
    public static String getGameInfo() throws JSONException {
        JSONObject returnJson = new JSONObject();
        returnJson.put("installVersion", MetaDataUtil.getInt(context,"INSTALL_VERSION"));
        returnJson.put("pioneerVer", MetaDataUtil.getInt(context,"PioneerVer"));
        returnJson.put("dVer", MetaDataUtil.getInt(context,"DVer"));
        returnJson.put("pkgPlatformId", GoogleUtil.GetLinkConfigValue("channel_id"));
        returnJson.put("pkgDistributeId", GoogleUtil.GetLinkConfigValue("package_id"));
        returnJson.put("gameId", GoogleUtil.GetLinkConfigValue("game_id"));
        // abOffset is always 0.
        returnJson.put("abOffset", 0);
        // The uuid value is persistent across calls, because getUUID creates it once and stores
        // it.
        returnJson.put("uuid", getUUID());
        returnJson.put("language", getSystemLanguage());
        returnJson.put("languageStr", Locale.getDefault().getLanguage());
        returnJson.put("country", Locale.getDefault().getCountry());
        Log.i(TAG, returnJson.toString());
        Log.i(TAG, "AAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
        return returnJson.toString();
    }

    // 获取设备的系统版本号
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Pairs the package name and app label with the manifest metadata value stored under metaKey.
     */
    public static String getAndroidInfo(String metaKey) throws JSONException {
        JSONObject returnJson = new JSONObject();
        returnJson.put("packageName", context.getPackageName());
        returnJson.put("meta", MetaDataUtil.getString(context, metaKey));
        returnJson.put("gameName", getAppName(context));
        Log.i(TAG, returnJson.toString());
        return returnJson.toString();
    }
    //安装
    protected static void install(String apkPath) {
        //判断是否是AndroidN以及更高的版本
        Log.i(TAG,"开始执行安装: " + apkPath);
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N on, a file URI cannot be passed to another app, so a content URI is built
        // from the provider registered under the package name plus ".fileProvider"; that provider
        // must be declared in the manifest and cover the APK's directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.i(TAG,"版本大于 N ，开始使用 fileProvider 进行安装");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(
                    FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileProvider", apkFile),
                    "application/vnd.android.package-archive");
        } else {
            Log.i(TAG,"正常进行安装");
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
    //获取唯一标志符
    public static String getUUID() {
        SharedPreferences uuidSp = context.getSharedPreferences("JSZCUUID", Context.MODE_PRIVATE);
        String uuid = uuidSp.getString("UUID", "");
        if(uuid == null || uuid.isEmpty()){
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = uuidSp.edit();
            edit.putString("UUID",uuid);
            // commit writes synchronously, so the new value is on disk before it is returned.
            edit.commit();
        }
        return uuid;
    }
    //获取SDKVersion
    public static String getAndroidSDKVersion() throws JSONException {
        JSONObject returnJson = new JSONObject();
        returnJson.put("version", Build.VERSION.SDK_INT);
        return returnJson.toString();
    }

    // 获取设备型号
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取设备的 Android_ID
     */
    public static String getDeviceId(Context cont) {
        return Settings.Secure.getString(cont.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    // 获取设备IMEI码
    public static String getImei() {
        return "";
    }

    /**
     * Returns the installed version code of this package, or 0 if the package lookup fails.
     */
    public static int getVersioncode() {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Resolves the application label through its resource id; if the label is not a resource
     * (labelRes 0) or any lookup fails, the exception is caught and an empty string is returned.
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Maps the active network to "wifi", "2g", "3g", "4g" or "5g"; with no active network it
     * returns "未知", and any other network type or unlisted mobile subtype returns an empty string.
     */
    public static String getNetWorkType(Context context) {
        String netWorkType = "";
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        if (info != null) {
            Log.d(TAG, "Unity.getNetWorkType: " + info.getType());
        }
        if (info == null) {
            netWorkType = "未知";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netWorkType = "wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The subtype is only meaningful for mobile networks; for example TYPE_MOBILE with
            // NETWORK_TYPE_LTE yields "4g", and IWLAN is also grouped under "4g".
            int subType = info.getSubtype();
            Log.d(TAG, "Unity.subType: " + subType);
            // 2G
            if (subType == TelephonyManager.NETWORK_TYPE_CDMA || subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                    || subType == TelephonyManager.NETWORK_TYPE_IDEN) {
                netWorkType = "2g";
            }
            // 3G
            else if (subType == TelephonyManager.NETWORK_TYPE_EVDO_A || subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_0 || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSUPA || subType == TelephonyManager.NETWORK_TYPE_HSPA
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_B || subType == TelephonyManager.NETWORK_TYPE_EHRPD
                    || subType == TelephonyManager.NETWORK_TYPE_HSPAP || subType == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
                netWorkType = "3g";
            }
            // 4G
            else if (subType == TelephonyManager.NETWORK_TYPE_LTE || subType == TelephonyManager.NETWORK_TYPE_IWLAN) {
                netWorkType = "4g";
            }
            //5G
            else if (subType == TelephonyManager.NETWORK_TYPE_NR) {
                netWorkType = "5g";
            }
        }
        return netWorkType;
    }

    /**
     * When READ_PHONE_STATE is not granted, this asks for it on the stored activity with request
     * code 1; the grant result arrives later in the activity's permission callback.
     */
    public static void getNetworkOperatorName(Context context) {
        String operatorName = "";
        int permissionCheck = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager != null) {
                operatorName = telManager.getNetworkOperatorName();
            }
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
        }
    }

    /**
     * 改变横屏手机状态栏沉浸式
     */
    public static void ChangeFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P  && !isDigging(getDeviceModel())) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // 设置窗口延伸到刘海区域显示
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
            Log.d(TAG, "set display cutout mode for android P");
        } else if (Build.MANUFACTURER.equals("Meizu")) {
            View decorView = activity.getWindow().getDecorView();
            // OR keeps the flags that are already set and only adds the new bit.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x80);

        }
    }

    /**
     * API 17 and 18 get a single legacy flag value, KitKat and later get sticky immersive mode
     * with both bars hidden, and older versions are left unchanged.
     */
    public static void HideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏虚拟按键(导航栏)
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // 隐藏状态栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);// 状态栏、导航栏临时显示后自动隐藏

        }
    }

    /**
     * Measures the full physical display, system bars included, logs both sides, and returns
     * point.x, the width.
     */
    private static int getTotalHeight(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        int height = point.y;
        int width = point.x;
        Log.i(TAG, "宽:"+width+",高:"+height);
        return width;
    }

    /**
     * Compares the value from getTotalHeight with the stored player height, and reports no notch
     * whenever they differ; when they are equal, the result is false only if the manufacturer is
     * Meizu and both Meizu checks return true, otherwise true.
     */
    private static boolean isNotch() {
        int totalHeight = getTotalHeight(activity);
        if (totalHeight == mUnityPlayerHeight){
            return !getManufacturer().equalsIgnoreCase("meizu")
                    || !NotchScreenUtil.hasNotchInScreenAtMeizu(activity)
                    || !NotchScreenUtil.isHideNothcAtMeizu(activity);
        }else {
            return false;
        }
    }

    //获取系统语言。 返回“1“ 中国  “2“ 中国台湾   “3” 美国  “4” 日本  “5” 法国 “6” 俄罗斯  “7” 德国 “8”西班牙
    public static int getSystemLanguage() {
        int result;
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        if (language.toLowerCase().equals("zh") && country.toLowerCase().equals("cn")) {
            result = 1;
        } else if (language.toLowerCase().equals("zh") && country.toLowerCase().equals("tw")) {
            result = 2;
        } else if (language.toLowerCase().equals("en")) {
            result = 3;
        } else if (language.toLowerCase().equals("ja")) {
            result = 4;
        } else if (language.toLowerCase().equals("fr")) {
            result = 5;
        } else if (language.toLowerCase().equals("ru")) {
            result = 6;
        } else if (language.toLowerCase().equals("de")) {
            result = 7;
        } else if (language.toLowerCase().equals("es")) {
            result = 8;
        } else {
            result = 3;
        }
        return result;
    }

    // 机型是否在config.json的devices名单中
    public static boolean isDigging(String model) {
        boolean result = false;
        String configText = getAssetsStr("config.json");
        try {
            JSONObject jsonObject = new JSONObject(configText);
            JSONArray devices = jsonObject.getJSONArray("devices");
            for (int j = 0; j < devices.length(); j++) {
                if (devices.getJSONObject(j).getString("model").equals(model)) {
                    result = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    // 读取配置
    public static String getAssetsStr(String fileName) {
        if (fileName.startsWith("jar")) {
            fileName = fileName.split("assets/")[1];
        }

        AssetManager assetManager = context.getAssets();
        String result = "";
        try {
            InputStream is = assetManager.open(fileName);
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer, 0, lenght);
            is.close();
            // Decoded with the platform default charset; on an IOException the method logs the
            // message and returns an empty string.
            result = new String(buffer);
        } catch (IOException e) {
            Log.e("assets", e.getMessage());
        }
        return result;
    }

    /**
     * Routes activity results for the picture flow: 101 is the picked image, which goes to
     * cropping, and 102 is the crop result, which is encoded and sent to script code; a cancel or
     * null data ends the flow with no callback.
     */
    protected static  void onChoosePicResult(int requestCode, int resultCode, Intent data){
        Log.e(TAG, "onChoosePicResult.requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + (data == null));

        if (resultCode == Activity.RESULT_CANCELED || data == null)
            return;

        if (requestCode == 101) {
            startPhotoZoom(data);
        } else if(requestCode == 102) {
            changeImgToBase64(data);
        }

    }

    /**
     * The source image must be a content URI, and the crop intent grants read access to it.
     */
    private static void startPhotoZoom(Intent data) {
        // 必须content:....,不能file：...
        Uri imgUri = data.getData();
        Log.e(TAG,"startPhotoZoom.imgPath = " + imgUri.getPath() + ", uri = " + imgUri);

        // The output size comes from dw and dh extras on the pick result, defaulting to 256 by
        // 256.
        int dw = data.getIntExtra("dw",256);
        int dh = data.getIntExtra("dh",256);

        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.setDataAndType(imgUri, "image/*");
        cropIntent.putExtra("crop", "true");
        // 裁剪框的比例
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        // 裁剪后图片的大小
        cropIntent.putExtra("outputX", dw);
        cropIntent.putExtra("outputY", dh);
        // return-data asks the cropper to put the bitmap in the result's "data" extra, which is
        // where changeImgToBase64 reads it.
        cropIntent.putExtra("return-data", true);
        //判断有没有能够处理裁剪的应用
        if (cropIntent.resolveActivity(context.getPackageManager()) != null) {
            activity.startActivityForResult(cropIntent, 102);
        } else {
            Log.e(TAG,"use crop fail");
        }
        Log.e(TAG,"startPhotoZoom");

    }

    /**
     * Turns the cropped bitmap into Base64 and sends it with its type and size to script code as
     * choosePicCallback; with no extras nothing is sent.
     */
    private static void changeImgToBase64(Intent data) {
        // 将截取后的图片转成bitmap格式
        Bundle extras = data.getExtras();
        Log.e(TAG,"changeImgToBase64.extras = " + extras);

        if (extras != null) {
            // A cropper that only returns the bitmap sets no data URI; the path is then empty.
            String imgPath = data.getData() != null ? data.getData().getPath() : "";
            // The suffix is the text after the last dot, so "/pics/a.jpg" gives "jpg"; a path
            // without a dot yields the whole path, and an empty path yields "".
            String suffix = imgPath.substring(imgPath.lastIndexOf('.') + 1);
            Log.e(TAG,"Base64.imgPath: " + imgPath);

            Bitmap bitmap = extras.getParcelable("data");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                // Only exact lowercase "jpg" or "jpeg" selects JPEG; any other suffix, including
                // "JPG" or "", is encoded as PNG, for which the quality argument is ignored.
                if ("jpg".equals(suffix) || "jpeg".equals(suffix)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                }
                outputStream.close();
            } catch (IOException e) {
                Log.e(TAG,"Base64.outputStream: " + e.getMessage());
            }
            // Base64.DEFAULT wraps the output with line breaks, so the receiver must accept a
            // multi-line string.
            String base64 = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
            // Reads outputX and outputY back from the crop result intent, defaulting to 256 when
            // the cropper did not echo them.
            int dw = data.getIntExtra("outputX",256);
            int dh = data.getIntExtra("outputY",256);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("data", base64);
                jsonObject.put("picType", suffix);
                jsonObject.put("dw", dw);
                jsonObject.put("dh", dh);
            }catch (JSONException e) {
                Log.e(TAG,"Base64.jsonObject: " + e.getMessage());
            }

            Log.i(TAG,"Base64.jsonObjectStr:" + jsonObject.toString());
            Agent.singleton().callToLua("choosePicCallback", jsonObject.toString());

        }
    }

    /**
     * Uses WebView's default user agent from API 17 on, and the http.agent system property before
     * that, which may be null.
     */
    public static String getSystemUserAgent() {
        String theUserAgent = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            theUserAgent = WebSettings.getDefaultUserAgent(context);
        } else {
            theUserAgent = System.getProperty("http.agent");
        }
        return theUserAgent;
    }

    /**
     * The order of checks matters: Android user agents also contain "Linux", so testing "Android"
     * first keeps an Android phone from being reported as a PC.
     */
    public static String getDeviceType() {
        String userAgent = getSystemUserAgent();
        String retStr = "未知设备";  // 默认值

        // A null user agent falls back to "未知设备" without any matching.
        if (userAgent == null) {
            return retStr;
        }

        // 检查Android设备
        if (userAgent.contains("Android")) {
            retStr = "Android设备";
        }
        // 检查iOS设备
        else if (userAgent.contains("iPhone") || userAgent.contains("iPad") || userAgent.contains("iPod")) {
            retStr = "IOS设备";
        }
        // 检查Windows Phone设备
        else if (userAgent.contains("Windows Phone") || userAgent.contains("IEMobile")) {
            retStr = "Windows Phone设备";
        }
        // 检查PC设备（包括Windows、Mac等）
        else if (userAgent.contains("Windows") || userAgent.contains("Mac OS") || userAgent.contains("X11") || userAgent.contains("Linux")) {
            retStr = "PC设备";
        }
        else {
            retStr = "其他设备";
        }
        return retStr;
    }

    /**
     * Always returns an empty JSON object, "{}".
     */
    public static String getApiFlag(){
        return new JSONObject().toString();
    }

}
