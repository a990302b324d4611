/*
 * Runs runtime permission requests for notifications, microphone, camera and phone state from one
 * shared instance, and hands each outcome to a CommonCallBack as "1" for granted or "0" otherwise.
 * request_for_access picks the flow by type. Each flow stores its callback in a field, then
 * answers at once, shows a dialog or asks the system, so the host must forward
 * onRequestPermissionsResult and onResume here for pending results to arrive. The phone flow
 * escalates through up to three dialogs, driven by need_show and the stored flag
 * "authorized_guide", and ends at the app settings page, whose outcome onResume reports through
 * jump_type. Notification, audio and camera outcomes are also posted to a logging endpoint by
 * permissions_log.
 */
package com.android.splus.sdk.apiinterface;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.splus.sdk.apiinterface.http.OkCallback;
import com.android.splus.sdk.apiinterface.http.OkHttp;
import com.android.splus.sdk.apiinterface.privacyagreement.SPUtil;

import java.util.HashMap;

public class RequestAccessModel {
    private static final String TAG = "RequestAccessModel";
    private static RequestAccessModel mRequestAccessModel;
    /**
     * Set when the user is sent to the notification settings page; onResume then rechecks the
     * notification state once and clears it.
     */
    private Boolean is_noti = false;
    /**
     * Request codes passed to the system; onRequestPermissionsResult tells the flows apart only by
     * these values (101 phone, 103 audio, 104 camera), so they must stay distinct.
     */
    private int REQUEST_READ_PHONE_STATE = 101;
    private int REQUEST_AUDIO = 103;
    private int REQUEST_CAMERA = 104;
    // 0 正常申请；2 首次引导后申请；3 二次申请后
    private int need_show = 0;

    /**
     * 1 means the user was sent to the app settings page from the third dialog. The next onResume
     * reports the phone result once and resets this to 0, as a phone denial result does.
     */
    private int jump_type = 0;

    /**
     * Each field holds the callback of the latest request of its kind, so a second request made
     * before the first is answered replaces the first caller's callback.
     */
    private CommonCallBack  audio_callback,camera_callback,noti_callback;
    CommonCallBack phone_callback,process_callBack;

    /**
     * Lazily creates the single shared instance under a class lock, so the flow state in the
     * fields above is shared by every caller of getInstance.
     */
    public static RequestAccessModel getInstance() {
        if (null == mRequestAccessModel) {
            synchronized (RequestAccessModel.class) {
                if (null
                        == mRequestAccessModel
                ) {
                    mRequestAccessModel = new RequestAccessModel();
                }
            }
        }
        return mRequestAccessModel;
    }


    /**
     * 唤起各种权限申请
     */
    public void request_for_access(Activity activity,int type,CommonCallBack commonCallBack){
        // Types are 1000 notifications, 1002 microphone, 1003 camera and 1004 phone state; any
        // other value does nothing and the callback is never called.
        if (type == 1000){
            turn_on_notifications(activity,commonCallBack);
        }else if (type == 1002){
            turn_on_audio(activity,commonCallBack);
        }else if (type == 1003){
            turn_on_camera(activity,commonCallBack);
        }else if (type == 1004){
            // Marks phone access as required, so the second and third refusal dialogs offer an
            // exit button that ends the process instead of reporting "0".
            UserDataModel.getInstance().forcibly_authorized="1";
            this.phone_callback=commonCallBack;
            turn_on_readphone(activity,commonCallBack);
        }
    }

    /**
     * 查看是否有发起过申请
     * @param activity
     */
    private void is_need_request_for_access(Activity activity){
        String is_request =(String) SPUtil.get(activity,"request_for_access","");
        // examine phone permission
        if (is_request!=null&&is_request.equals("1")){
            process_callBack.callback("1","");
            return;
        }else {
            turn_on_readphone(activity, new CommonCallBack() {
                @Override
                public void callback(String statecode, String err_msg) {
                    SDKLog.d(TAG, "申请电话权限 接收到回调:" + statecode);
                    if (UserDataModel.getInstance().authorize_content != null && UserDataModel.getInstance().authorize_content.length() > 1) {
                        if (statecode.equals("1")) {
                            process_callBack.callback("1", "");
                        } else {
                            request_for_access_again(activity);
                        }
                    } else {
                        process_callBack.callback("1", "");
                    }
                }
            });
        }
    }

    /**
     * 二次申请
     */
    private void request_for_access_again(Activity activity){
        // Second dialog, shown when the system prompt that followed the guide dialog is denied
        // (need_show 2). Accepting sets need_show to 3 and asks the system again, so a further
        // denial leads to the third dialog.
        final Activity   mActivity=activity;
        boolean is_forcibly=false;//拒绝时退出应用
        int button_name=0;
        // With forcibly_authorized "1" the negative button takes the privacy_exit label and calls
        // System.exit; otherwise it takes the authorize_cancel label and reports "0" to
        // phone_callback.
        if (UserDataModel.getInstance().forcibly_authorized!=null&&UserDataModel.getInstance().forcibly_authorized.equals("1")){
            button_name=ResourceUtils.getResourceId(activity,"privacy_exit","string");
            is_forcibly=true;
        }else {
            button_name=ResourceUtils.getResourceId(activity,"authorize_cancel","string");
        }
        final boolean finalIs_forcibly = is_forcibly;
        new AlertDialog.Builder(activity)
                .setTitle(UserDataModel.getInstance().authorize_title)
                .setMessage(UserDataModel.getInstance().authorize_content2)
                .setCancelable(false)
                .setPositiveButton(ResourceUtils.getString(activity, "authorize_sure"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        need_show=3;
                        //申请手机信息权限
                        ActivityCompat.requestPermissions(mActivity,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                REQUEST_READ_PHONE_STATE);
                    }
                }).setNegativeButton(button_name, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (finalIs_forcibly){
                    System.exit(0);
                }else {
                    phone_callback.callback("0","");
                }
            }
        }).show();
    }

    /**
     * Third and last dialog, reached when the request made from the second dialog is denied
     * (need_show 3). Accepting resets need_show and sets jump_type before opening settings,
     * because a change made on the settings page does not come back through
     * onRequestPermissionsResult; onResume reports it instead.
     */
    private void request_for_access_three(Activity activity){
        final Activity   mActivity=activity;
        boolean is_forcibly=false;//拒绝时退出应用
        String button_name="";

        if (UserDataModel.getInstance().forcibly_authorized!=null&&UserDataModel.getInstance().forcibly_authorized.equals("1")){
            button_name=ResourceUtils.getString(activity,"privacy_exit");
            is_forcibly=true;
        }else {
            button_name=ResourceUtils.getString(activity,"authorize_jump");
        }
        final boolean finalIs_forcibly = is_forcibly;
        new AlertDialog.Builder(activity)
                .setTitle(UserDataModel.getInstance().authorize_title)
                .setMessage(UserDataModel.getInstance().authorize_content3)
                .setCancelable(false)
                .setPositiveButton(ResourceUtils.getString(activity, "authorize_set"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        need_show=0;
                        jump_type=1;
                        jump_to_settings(mActivity);

                    }
                }).setNegativeButton(button_name, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (finalIs_forcibly){
                    System.exit(0);
                }else {
                    phone_callback.callback("0","");
                }
            }
        }).show();
    }


    /**
     * Opens this app's details page in system settings. The request code reuses
     * REQUEST_READ_PHONE_STATE, and the phone outcome is reported on the next onResume because
     * jump_type is 1.
     */
    private void jump_to_settings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_READ_PHONE_STATE);

    }

    //============================================处理各种权限申请================================================

    private void turn_on_readphone(Activity activity, CommonCallBack commonCallBack){
        // Stored before any check so both the immediate answers below and a later system result
        // reach this caller.
        this.phone_callback = commonCallBack;

        // When the permission is already held, all dialogs are skipped: a 2050 success step is
        // logged through StartLogModel and "1" is reported at once.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            //检测是否有该权限
            Log.d(TAG,"没有 READ_PHONE_STATE 需要申请");
            int permissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
            if(permissionState != PackageManager.PERMISSION_GRANTED){
                Log.d(TAG,"无 READ_PHONE_STATE: " + permissionState);
                // authorized_guide becomes "1" once the user accepts the guide dialog and is saved
                // through SPUtil, which makes the guide a one-time step.
                String is_authorized_guide  =(String) SPUtil.get(activity,"authorized_guide","");

                // The guide dialog appears only when authorize_content has more than one character
                // and the guide has not been accepted before. It has no negative button and cannot
                // be cancelled, so its only exit is the system prompt.
                if (UserDataModel.getInstance().authorize_content.length()>1&&
                        is_authorized_guide!=null && !is_authorized_guide.equals("1")){
                     final Activity mActivity = activity;
                    new AlertDialog.Builder(activity)
                            .setTitle(UserDataModel.getInstance().authorize_title)
                            .setMessage(UserDataModel.getInstance().authorize_content)
                            .setCancelable(false)
                            .setPositiveButton(ResourceUtils.getString(activity, "authorize_sure"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // need_show 2 makes a denial of this prompt open the second
                                    // dialog instead of reporting "0".
                                    need_show=2;
                                    SPUtil.put(mActivity,"authorized_guide","1");
                                    //申请手机信息权限
                                    ActivityCompat.requestPermissions(mActivity,
                                            new String[]{Manifest.permission.READ_PHONE_STATE},
                                            REQUEST_READ_PHONE_STATE);

                                }
                            }).show();
                }else {
                    // Once the guide was accepted in an earlier flow, a missing permission is
                    // reported as "0" without prompting again. With no guide text and no flag, the
                    // system prompt is shown directly; for example, with need_show at 0 a denial
                    // then reports "0".
                    if (is_authorized_guide!=null&& is_authorized_guide.equals("1")){
                        this.phone_callback.callback("0","");
                    }else {
                        //申请手机信息权限
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                REQUEST_READ_PHONE_STATE);
                    }
                }
            }else{
                StartLogModel.getInstance().start_up2050("2050","申请权限","成功");
                this.phone_callback.callback("1","");
                Log.d(TAG,"有 READ_PHONE_STATE: " + permissionState);
            }
        }else {
            StartLogModel.getInstance().start_up2050("2050","申请权限","成功");
            this.phone_callback.callback("1","");
            Log.d(TAG,"有 READ_PHONE_STATE");
        }
    }



    // 申请通知权限
    private void turn_on_notifications(Activity activity,CommonCallBack callback){
        // Notifications have no runtime prompt here: if they are disabled, a dialog offers to open
        // the app's notification settings, and the answer is delivered later by onResume through
        // is_noti.
        this.noti_callback = callback;


        try {
            if (!Phoneuitl.isNotifyEnabled(activity)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(ResourceUtils.getString(activity, "network_tips"));
                builder.setMessage(ResourceUtils.getString(activity, "auth_cotnet"));
                builder.setCancelable(false);
                builder.setPositiveButton(ResourceUtils.getString(activity, "auth_ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Set before leaving so that onResume knows the return comes from this
                        // page and rechecks the state.
                        is_noti =true;
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        // The package name and uid are passed as extras, and the package again
                        // under the platform's android.provider.extra.APP_PACKAGE key, so the
                        // settings screen opens for this app.
                        intent.putExtra("app_package", activity.getPackageName());
                        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                        activity.startActivity(intent);
                    }
                });
                builder.setNegativeButton(ResourceUtils.getString(activity, "auth_no"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        // Declining logs step 5010 and reports "0" straight away, without leaving
                        // the app.
                        permissions_log(activity, "5010","拒绝申请");
                        SDKLog.d(TAG, "用户拒绝了通知权限");
                        noti_callback.callback("0", "用户拒绝了通知权限");
                    }
                });
                builder.create().show();
            }else{
                SDKLog.d(TAG, "已经有通知权限");
                permissions_log(activity, "5010","已经开启了权限");
                noti_callback.callback("1", "已经有通知权限");
            }
        }catch (Exception E){
            permissions_log(activity, "5010","未知错误：" + E.toString());
        }
    }



    // 申请麦克风权限
    private void turn_on_audio(Activity activity,CommonCallBack callback){
        // Asks for RECORD_AUDIO when it is missing, and the answer comes through
        // onRequestPermissionsResult with REQUEST_AUDIO. When it is already held, "1" is reported
        // at once with no log step. Exceptions are only logged locally and leave the callback
        // uncalled.
        this.audio_callback = callback;


        try{
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                //检测是否有该权限
                Log.d(TAG,"没有 AUDIO 需要申请");
                int permissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
                if(permissionState != PackageManager.PERMISSION_GRANTED){
                    Log.d(TAG,"无 AUDIO: " + permissionState);
                    // The system dialog answers later in onRequestPermissionsResult; nothing is
                    // reported from here.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            REQUEST_AUDIO);

                }else{
                    this.audio_callback.callback("1","");
                    Log.d(TAG,"-1-有 AUDIO: " + permissionState);
                }
            }else {
                this.audio_callback.callback("1","");
                Log.d(TAG,"-2-有 AUDIO");
            }
        }catch (Exception E){
            Log.d(TAG,"AUDIO未知错误");
        }
    }



    // 申请相机权限
    private void turn_on_camera(Activity activity ,CommonCallBack callback){
        // Same pattern as turn_on_audio, for CAMERA with REQUEST_CAMERA; only an earlier grant
        // reports here.
        this.camera_callback = callback;

        try{
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //检测是否有该权限
            Log.d(TAG,"没有 CAMERA 需要申请");
            int permissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if(permissionState != PackageManager.PERMISSION_GRANTED){
                Log.d(TAG,"无 CAMERA: " + permissionState);
                // 申请权限，会弹出系统权限弹框
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA);

            }else{
                this.camera_callback.callback("1","");
                Log.d(TAG,"有 CAMERA: " + permissionState);
            }
        }else {
            this.camera_callback.callback("1","");
            Log.d(TAG,"有 CAMERA");
        }
        }catch (Exception E){
            Log.d(TAG,"CAMERA未知错误");
        }
    }

    /**
     * The host activity must forward the system's results here. Only the first result entry is
     * read: granted gives "1", while denied or an empty array, as for an interrupted request,
     * gives "0" or leads into the next phone dialog.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // 记录已发送过申请
        SPUtil.put(activity,"request_for_access","1");
        if(requestCode == REQUEST_READ_PHONE_STATE) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // 手动授权成功
                Log.d(TAG, "onRequestPermissionsResult 授权");
                // A grant reports "1" whatever need_show is; for example, after the guide is
                // accepted need_show is 2, but a grant skips the second dialog.
                phone_callback.callback("1", "");
            } else  if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_DENIED))  {
                Log.d(TAG, "onRequestPermissionsResult 拒绝");
                // Escalation: need_show 2 (guide accepted) opens the second dialog and 3 (second
                // dialog accepted) opens the third; any other value reports "0".
                if (need_show==2){
                    request_for_access_again(activity);
                }else if (need_show==3){
                    request_for_access_three(activity);
                }else {
                    // A denial that arrives while a settings trip is pending clears jump_type and
                    // returns without calling back.
                    if (jump_type == 1){
                        jump_type = 0;
                        return;
                    }
                    phone_callback.callback("0", "");
                }
            }else {
                // grantResults is empty here; this branch is handled exactly like a denial.
                Log.d(TAG, "onRequestPermissionsResult permission is not granted after requested！");
                if (need_show==2){
                    request_for_access_again(activity);
                }else if (need_show==3){
                    request_for_access_three(activity);
                }else {
                    if (jump_type == 1){
                        jump_type = 0;
                        return;
                    }
                    phone_callback.callback("0", "");
                }
            }
        }else if (requestCode == REQUEST_AUDIO){
            // Audio and camera results call back only if a callback was stored, and each branch
            // posts a log step (5040 audio, 5030 camera) for grant, denial or an empty result.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                Log.d(TAG, "-3-AUDIO授权");
                if(audio_callback!=null){

                    audio_callback.callback("1", "用户授权");
                }
                permissions_log(null, "5040", "同意申请");
            } else if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_DENIED)){
                Log.d(TAG, "-4-AUDIO拒绝");
                if(audio_callback!=null){
                    audio_callback.callback("0", "用户拒绝");
                }
                permissions_log(null, "5040", "拒绝申请");

            } else{
                Log.d(TAG, "AUDIO未知错误");
                if(audio_callback!=null){
                    audio_callback.callback("0", "未知错误");
                }

                permissions_log(null, "5040","未知错误");
            }
        }else if (requestCode == REQUEST_CAMERA){
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Log.d(TAG, "CAMERA授权");
                if(camera_callback!=null){
                    camera_callback.callback("1", "用户授权");
                }
                permissions_log(null, "5030", "同意申请");
            } else if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_DENIED)){
                Log.d(TAG, "CAMERA拒绝");
                if(camera_callback!=null){
                    camera_callback.callback("0", "用户拒绝");
                }
                permissions_log(null, "5030", "拒绝申请");
            } else{
                Log.d(TAG, "CAMERA未知错误");
                if(camera_callback!=null){
                    camera_callback.callback("0", "未知错误");
                }
                permissions_log(null, "5030","未知错误");
            }
        }
    }


    /**
     * 在onResume 中处理从设置页返回后的权限结果
     * @param activity
     */
    public void onResume(Activity activity){

        // Phone is checked first: if a settings trip and a notification trip are both pending,
        // this resume reports only the phone result, and the notification result waits for a later
        // resume because is_noti stays true.
        SDKLog.d(TAG,"onResume");
        if (jump_type == 1) {
            // One report for one trip to settings.
            jump_type = 0;
            // The permission is read afresh because the user may have changed it on the settings
            // page.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                SDKLog.d(TAG, "onResume 无手机权限");
                if (phone_callback != null) {
                    phone_callback.callback("0", "");
                }
            } else {
                SDKLog.d(TAG, "onResume 有手机权限");
                if (phone_callback != null) {
                    phone_callback.callback("1", "");
                }
            }
        } else if (noti_callback != null && is_noti) {
            // Cleared before the check so that each trip to notification settings yields one
            // callback and one 5010 log step.
            is_noti = false;
            if (!Phoneuitl.isNotifyEnabled(activity)) {
                permissions_log(activity, "5010","拒绝申请");
                noti_callback.callback("0", "用户拒绝了通知权限");
            } else {
                permissions_log(activity, "5010","同意申请");
                noti_callback.callback("1", "已经有通知权限");

            }
        }

    }

    /**
     * Posts one permission step to base_log_url plus "/logs/rightDot", tagged with the start-up
     * session id and the client time. The response is only written to the debug log and failures
     * are dropped, so logging never changes the permission flow.
     */
    public void permissions_log(final Context conext, final String step,final String result){
        HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("session_id", UserDataModel.getInstance().start_up_session_id);
        params.put("step",step);
        params.put("result",result);
        params.put("client_time", Phoneuitl.getCurrencyTime());
        // The signature is computed from the four entries put above and added last, so it is not
        // part of its own input.
        params.put("sign", UserDataModel.getMD5Sing1(params));
        OkHttp.post(UserDataModel.getInstance().base_log_url + "/logs/rightDot", params, new OkCallback() {
            @Override
            public void onResponse(String data) {
                SDKLog.d(TAG,"权限打点 step:"+step+"   response: " + data);
            }
            @Override
            public void onFailure(String data) {
            }
        });
    }



    private void show_tip( Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResourceUtils.getString(activity, "network_tips"));
        builder.setMessage(ResourceUtils.getString(activity, "auth_cotnet"));
        builder.setCancelable(false);
        builder.setPositiveButton(ResourceUtils.getString(activity, "auth_ok"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    activity.startActivity(getAppDetailSettingIntent(activity));
                } catch (Exception e) {
                }
            }
        });
        builder.setNegativeButton(ResourceUtils.getString(activity, "auth_no"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                SPUtil.put(activity,"CAMERA","1");
                permissions_log(activity, "5010","拒绝申请");
                SDKLog.d(TAG, "用户拒绝了通知权限");
                noti_callback.callback("0", "用户拒绝了通知权限");
            }
        });
        builder.create().show();
    }


    private Intent getAppDetailSettingIntent(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        return intent;
    }


}
