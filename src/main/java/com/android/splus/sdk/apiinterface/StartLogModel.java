/*
 * Sends startup step records to a log endpoint: each public method starts a new thread, builds a
 * form map, signs it and posts it to UserDataModel's base_log_url plus "/logs/loginDot". The map
 * holds the session id, the caller's step, explain and result, a client timestamp, and a JSON
 * string of device fields; "sign" is computed over those and added last. start_up2010 and
 * start_up2020 send once and only log a failure. Every other start_up method, on failure, waits
 * millis on a fresh thread and then calls itself again while its own count field is above zero,
 * decrementing it first. The counts are fields of the one instance from getInstance, so all calls
 * to one method share a single retry budget.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Context;

import com.android.splus.sdk.apiinterface.http.OkCallback;
import com.android.splus.sdk.apiinterface.http.OkHttp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * 启动日志打点统计接口
 *
 * */
public class StartLogModel {
    /**
     * Log tag passed to every SDKLog.d call in this class, so all startup-log lines can be
     * filtered together.
     */
    private static final String TAG = "StartLogModel";
    /**
     * Retry budget for start_up2021 only: each failed post that finds it above zero after the 3 s
     * wait spends one unit, so 20 allows at most 21 posts of a record that keeps failing (the
     * first plus 20 retries). Nothing in this class restores it, so the budget is shared by every
     * start_up2021 call made on this instance.
     */
    int count2021=20;//默认重试次数
    /**
     * Read and decremented only in start_up2030's failure path; calls of that method draw on this
     * one counter together.
     */
    int count2030=20;//默认重试次数
    /**
     * Retry budget for start_up2040; two of its records failing at the same time both spend from
     * this value, so each can get fewer than 20 retries.
     */
    int count2040=20;//默认重试次数
    /**
     * Retry budget for start_up2050, checked only after the delay, so a zero value still costs a 3
     * s sleep before the retry thread ends.
     */
    int count2050=20;//默认重试次数
    /**
     * Retry budget for start_up2060, counted down once per retry it allows.
     */
    int count2060=20;//默认重试次数
    /**
     * Retry budget for start_up2070; kept apart from count2071 so the two steps do not drain each
     * other's retries.
     */
    int count2070=20;//默认重试次数
    /**
     * Retry budget for start_up2071, used the same way as the other counters.
     */
    int count2071=20;//默认重试次数
    /**
     * Retry budget for start_up2080.
     */
    int count2080=20;//默认重试次数
    /**
     * Retry budget for start_up2090.
     */
    int count2090=20;//默认重试次数
    /**
     * Retry budget for start_up2100.
     */
    int count2100=20;//默认重试次数
    /**
     * Retry budget for start_up2110.
     */
    int count2110=20;//默认重试次数
    /**
     * Retry budget for start_up2000, the last method in the class; declaration order has no effect
     * on which method uses which counter.
     */
    int count2000=20;//默认重试次数
    /**
     * Holds the single instance handed out by getInstance; the retry counters are instance fields,
     * so callers share budgets only when they go through getInstance.
     */
    private static StartLogModel mStartLogModel;
    /**
     * Creates the instance lazily on first call with a check-lock-check sequence and returns the
     * same object afterwards.
     */
    public static StartLogModel getInstance() {
        // Unlocked first check: once the instance exists, later calls skip the lock entirely.
        if (mStartLogModel == null) {
            // Locking on the class object makes threads that all saw null at the first check enter
            // one at a time.
            synchronized (StartLogModel.class) {
                // Second check inside the lock: a thread that waited while another created the
                // instance sees it set and does not create another, which would split the retry
                // counters between two objects.
                if (mStartLogModel == null) {
                    mStartLogModel = new StartLogModel();
                }
            }
        }
        // Every call after the first creation returns this same object.
        return mStartLogModel;
    }
    private int counts=20;
    /**
     * Delay in milliseconds before each retry: 3 * 1000 = 3000 ms. A record that fails every time
     * with a full budget of 20 spends at least 20 * 3 s = 60 s sleeping before the retries stop.
     */
    private long millis=3*1000;
    private Activity activity_cm;

    /**
     * 启动日志打点，失败不重试
     */
    public void start_up2010(final String step, final String explain, final String result) {

        // Sends one record with no retry. All work runs on a new thread, so the method returns at
        // once and the caller never learns the outcome.
        new Thread(){
            @Override
            public void run() {

                // A new map per call keeps concurrent calls from writing into each other's
                // parameters.
                HashMap<String, String> params = new HashMap<String, String>();

                // The session id is read from UserDataModel when the thread runs, not when
                // start_up2010 is called, so a change made in between is what gets sent.
                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id

                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况

                // The client timestamp is also taken on the worker thread, just before the request
                // is built.
                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳

                // The device fields are gathered into one JSON object so they travel as the single
                // form field dev_data instead of as separate parameters.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                // sdk_version comes from AA_SDKversion.version rather than from UserDataModel like
                // the four fields above it.
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                // Gson turns the object into JSON text such as
                // {"model_name":"M","device_name":"D","system_version":"S","brand":"B","sdk_version":"V"},
                // keeping the insertion order of the properties.
                String transfer_parameter = gson.toJson(jsonObject);

                // dev_data has to be in the map before signing so that the device fields are part
                // of the signed input.
                params.put("dev_data",transfer_parameter);

                // The signature is computed over every field present at this point; "sign" itself
                // is not yet in the map, so it is not part of its own input.
                String sing = UserDataModel.getMD5Sing1(params);

                // Added last; any field put into params after this line would go out without being
                // covered by the signature.
                params.put("sign", sing);
                // This variant logs the device JSON as well as step and explain; the other methods
                // do not.
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain+"  dev_data:"+jsonObject);
                // Posts the signed form to the loginDot path under base_log_url; the outcome
                // reaches only the two callback methods below.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {

                    @Override
                    public void onResponse(String response) {
                        // A response of any content is only logged; the body is not checked.
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }

                    @Override
                    public void onFailure(String error) {
                        // The failure is only logged and the record is dropped.
                        SDKLog.d(TAG,"启动日志错误返回 step："+step+"  error:"+error);
                    }

                });
            }
        }.start();
    }

    /**
     * 启动日志打点，失败不重试
     * @param step  步骤
     * @param result  结果
     * */
    public void start_up2020(final Context context, final String step, final String explain, final String result) {

        // Same request as start_up2010, also sent once without retry; it takes a Context as its
        // first parameter, and its logs leave out dev_data and, on failure, the step.
        new Thread(){
            @Override
            public void run() {

                // A fresh map per call, as in every method here.
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id

                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况

                // The timestamp is taken on the worker thread when the request is built.
                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                // Device fields are serialized to one JSON string for the dev_data field.
                String transfer_parameter = gson.toJson(jsonObject);

                params.put("dev_data",transfer_parameter);

                // Signed over session_id, step, explain, result, client_time and dev_data; "sign"
                // is added only after this.
                String sing = UserDataModel.getMD5Sing1(params);

                params.put("sign", sing);
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain);
                // Single post to the same endpoint as every other method; no callback schedules
                // another attempt.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {

                    @Override
                    public void onResponse(String response) {
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }

                    @Override
                    public void onFailure(String error) {
                        // Only the error text is logged; no step is included, so failures from
                        // different steps look alike in the log.
                        SDKLog.d(TAG,"启动日志打点："+error);
                    }

                });
            }
        }.start();
    }
    /**
     * 启动日志打点，失败后延时重试
     *
     * @param step  步骤
     * @param result  结果
     * */
    public void start_up2021(final String step, final String explain, final String result) {
        // Sends the record and, on failure, retries it after millis, drawing on count2021. Each
        // retry calls start_up2021 again, so the whole request is rebuilt on a new thread.
        new Thread() {
            @Override
            public void run() {
                // Rebuilt on every attempt, so no values carry over from a failed try.
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id

                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况

                // Each retry gets a new client_time, so the server sees when that attempt was
                // built, not when the first one was.
                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                String transfer_parameter = gson.toJson(jsonObject);

                params.put("dev_data",transfer_parameter);

                // Because the timestamp differs per attempt, the signature is recomputed each time
                // rather than reused.
                String sing = UserDataModel.getMD5Sing1(params);

                params.put("sign", sing);
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain);
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {

                    @Override
                    public void onResponse(String response) {
                        // Any response ends the attempt, whatever the body says; only onFailure
                        // leads to a retry.
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }

                    @Override
                    public void onFailure(String error) {
                        SDKLog.d(TAG,"启动日志打点："+error);
                        // The wait runs on its own thread so the thread that delivered onFailure
                        // is not held for 3 s.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延时后重试，次数用完即停止
                                try {
                                    // Sleeping before the counter check means an exhausted budget
                                    // still costs one 3 s wait before the thread ends.
                                    Thread.sleep(millis);
                                    // The check and the decrement are separate steps on an
                                    // instance field. Example: at 1 the retry runs and the counter
                                    // drops to 0; if that retry also fails, its retry thread
                                    // sleeps 3 s, sees 0 and ends.
                                    if (count2021>0) {
                                        count2021--;
                                        // Calls start_up2021 again with the same step, explain and
                                        // result; session_id and the device fields are read again
                                        // on this new attempt.
                                        start_up2021(step,explain,result);
                                    }
                                } catch (InterruptedException e) {
                                    // If the sleep is interrupted, this failure gets no retry and
                                    // the counter is left unchanged.
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                });
            }
        }.start();
    }
    /**
     * 启动日志打点，失败后延时重试
     *
     * @param step  步骤
     * @param result  结果
     * */

    public void start_up2030(final String step, final String explain, final String result) {
        // Same send-and-retry flow as start_up2021, with its budget in count2030.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();

                // The session id is read again on each retry, so retries carry the id
                // UserDataModel holds at that moment.
                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id

                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况

                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                String transfer_parameter = gson.toJson(jsonObject);

                params.put("dev_data",transfer_parameter);

                // Signed before "sign" is added, over the fields as they are on this attempt.
                String sing = UserDataModel.getMD5Sing1(params);

                params.put("sign", sing);
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain);
                // Posts to the shared loginDot endpoint; a failure here starts the delayed retry
                // below.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {

                    @Override
                    public void onResponse(String response) {

                        // Success is only logged; count2030 is not touched, so budget spent on
                        // earlier failures stays spent.
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }

                    @Override
                    public void onFailure(String error) {
                        SDKLog.d(TAG,"启动日志打点："+error);
                        // A separate thread does the waiting so the callback returns at once.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延时后重试，次数用完即停止
                                try {
                                    // Waits millis (3000 ms) before deciding whether to retry.
                                    Thread.sleep(millis);
                                    // A retry happens only while count2030 is positive; at 0 this
                                    // failure ends the record.
                                    if (count2030>0) {
                                        count2030--;
                                        // Re-enters start_up2030, which starts yet another thread;
                                        // a record that fails each time uses three threads per
                                        // attempt (the worker, the retry waiter and the next
                                        // worker).
                                        start_up2030(step,explain,result);
                                    }
                                } catch (InterruptedException e) {
                                    // Interruption skips this retry without spending budget.
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                });
            }
        }.start();
    }

    /**
     * 启动日志打点，失败后延时重试
     *
     * @param step  步骤
     * @param result  结果
     * */

    public void start_up2040(final String step, final String explain, final String result) {
        // Same send-and-retry flow, drawing on count2040.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id

                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况

                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                String transfer_parameter = gson.toJson(jsonObject);

                params.put("dev_data",transfer_parameter);

                // The signature covers this attempt's fields, including its own client_time.
                String sing = UserDataModel.getMD5Sing1(params);

                params.put("sign", sing);
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain);
                // One post per attempt; retries are started only from onFailure below.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {

                    @Override
                    public void onResponse(String response) {

                        // The body is logged but not checked.
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);

                    }

                    @Override
                    public void onFailure(String error) {
                        SDKLog.d(TAG,"启动日志打点："+error);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延时后重试，次数用完即停止
                                try {
                                    // A fixed delay: every retry of this method waits the same
                                    // 3000 ms, with no growth between attempts.
                                    Thread.sleep(millis);
                                    // Up to 20 retries across all start_up2040 calls on the
                                    // instance, counted down one per retry.
                                    if (count2040>0) {
                                        count2040--;
                                        // The retry rebuilds the whole request rather than
                                        // resending the old map.
                                        start_up2040(step,explain,result);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                });
            }
        }.start();
    }

    /**
     * 启动日志打点，失败后延时重试
     *
     * @param step  步骤
     * @param result 结果
     * */

    public void start_up2050(final String step, final String explain, final String result) {
        // Same send-and-retry flow, drawing on count2050; this one carries no extra logging.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id
                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况
                // Timestamp taken per attempt, on the worker thread.
                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                String transfer_parameter = gson.toJson(jsonObject);
                params.put("dev_data",transfer_parameter);
                // The signature is computed before "sign" is put, as in every method here.
                String sing = UserDataModel.getMD5Sing1(params);
                params.put("sign", sing);
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain);
                // Failure leads to the delayed, budgeted retry; success ends the record.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {
                    @Override
                    public void onResponse(String response) {
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }
                    @Override
                    public void onFailure(String error) {
                        SDKLog.d(TAG,"启动日志打点："+error);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延时后重试，次数用完即停止
                                try {
                                    // Waits 3000 ms first; the budget is checked only after the
                                    // wait.
                                    Thread.sleep(millis);
                                    // Example: two failing records share count2050 = 20, so
                                    // between them they get at most 20 retries in total, not 20
                                    // each.
                                    if (count2050>0) {
                                        count2050--;
                                        // Calls the method again on a new thread with the original
                                        // step, explain and result.
                                        start_up2050(step,explain,result);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
            }
        }.start();
    }

    /**
     * 启动日志打点，失败后延时重试
     *
     * @param step  步骤
     * @param result 结果
     * */
    public void start_up2060(final String step, final String explain, final String result) {
        // Same send-and-retry flow, drawing on count2060.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id
                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况
                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                String transfer_parameter = gson.toJson(jsonObject);
                params.put("dev_data",transfer_parameter);
                // Signed over the six fields put above.
                String sing = UserDataModel.getMD5Sing1(params);
                params.put("sign", sing);
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain);
                // Posts this attempt; its failure spends count2060 only if a retry actually runs.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {
                    @Override
                    public void onResponse(String response) {
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }
                    @Override
                    public void onFailure(String error) {
                        SDKLog.d(TAG,"启动日志打点："+error);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延时后重试，次数用完即停止
                                try {
                                    // The delay before the retry decision.
                                    Thread.sleep(millis);
                                    // At zero no retry runs and the record is dropped after the
                                    // wait.
                                    if (count2060>0) {
                                        count2060--;
                                        // Re-entry rebuilds the params, so client_time and sign
                                        // differ from the failed attempt.
                                        start_up2060(step,explain,result);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
            }
        }.start();
    }

    /**
     * 启动日志打点，失败后延时重试
     *
     * @param step  步骤
     * @param result 结果
     * */
    public void start_up2070(final String step, final String explain, final String result) {
        // Same send-and-retry flow, drawing on count2070, which is separate from count2071.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id
                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况
                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                String transfer_parameter = gson.toJson(jsonObject);
                params.put("dev_data",transfer_parameter);
                // Signed before "sign" is added.
                String sing = UserDataModel.getMD5Sing1(params);
                params.put("sign", sing);
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain);
                // The same endpoint and form as every other method; only the retry counter
                // differs.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {
                    @Override
                    public void onResponse(String response) {
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }
                    @Override
                    public void onFailure(String error) {
                        SDKLog.d(TAG,"启动日志打点："+error);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延时后重试，次数用完即停止
                                try {
                                    // Waits 3000 ms on this extra thread before deciding.
                                    Thread.sleep(millis);
                                    // Decremented before the new attempt starts, so the budget is
                                    // spent even if that attempt then succeeds.
                                    if (count2070>0) {
                                        count2070--;
                                        // A new start_up2070 call, with its own worker thread.
                                        start_up2070(step,explain,result);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
            }
        }.start();
    }

    /**
     * 启动日志打点，失败后延时重试
     *
     * @param step  步骤
     * @param result 结果
     * */
    public void start_up2071(final String step, final String explain, final String result) {
        // Same send-and-retry flow, drawing on count2071; unlike the others, its first log line
        // also includes result.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id
                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况
                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                String transfer_parameter = gson.toJson(jsonObject);
                params.put("dev_data",transfer_parameter);
                // Signed over this attempt's fields, the new client_time among them.
                String sing = UserDataModel.getMD5Sing1(params);
                params.put("sign", sing);
                // The only retrying method whose log line shows result alongside step and explain.
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain+"  result:"+result);
                // Posts the attempt; onFailure below drives the retry.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {
                    @Override
                    public void onResponse(String response) {
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }
                    @Override
                    public void onFailure(String error) {
                        SDKLog.d(TAG,"启动日志打点："+error);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延时后重试，次数用完即停止
                                try {
                                    // Same 3000 ms wait as every other retrying method, since all
                                    // read the shared millis field.
                                    Thread.sleep(millis);
                                    // Retries continue while count2071 is above zero; the 21st
                                    // failure of one record with a full budget ends it.
                                    if (count2071>0) {
                                        count2071--;
                                        // Calls start_up2071 again, which logs step, explain and
                                        // result once more.
                                        start_up2071(step,explain,result);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
            }
        }.start();
    }

    /**
     * 启动日志打点，失败后延时重试
     *
     * @param step  步骤
     * @param result 结果
     *  */

    public void start_up2080(final String step, final String explain, final String result) {
        // Same send-and-retry flow, drawing on count2080.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id
                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况
                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                String transfer_parameter = gson.toJson(jsonObject);
                params.put("dev_data",transfer_parameter);
                // Signed before "sign" is added, on each attempt.
                String sing = UserDataModel.getMD5Sing1(params);
                params.put("sign", sing);
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain);
                // Failure leads to the budgeted retry below; any response ends the record.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {
                    @Override
                    public void onResponse(String response) {
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }
                    @Override
                    public void onFailure(String error) {
                        SDKLog.d(TAG,"启动日志打点："+error);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延时后重试，次数用完即停止
                                try {
                                    // Waits millis before checking the budget.
                                    Thread.sleep(millis);
                                    // Checks count2080, then spends one unit for this retry.
                                    if (count2080>0) {
                                        count2080--;
                                        // The retry runs as a fresh call with the same three
                                        // arguments.
                                        start_up2080(step,explain,result);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
            }
        }.start();
    }

    /**
     * 启动日志打点，失败后延时重试
     *
     * @param step  步骤
     * @param result 结果
     */
    public void start_up2090(final String step, final String explain, final String result) {
        // Same send-and-retry flow, drawing on count2090.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id
                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况
                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                String transfer_parameter = gson.toJson(jsonObject);
                params.put("dev_data",transfer_parameter);
                // Signed over this attempt's map, without "sign".
                String sing = UserDataModel.getMD5Sing1(params);
                params.put("sign", sing);
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain);
                // Posts the attempt to the loginDot endpoint.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {
                    @Override
                    public void onResponse(String response) {
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }
                    @Override
                    public void onFailure(String error) {
                        SDKLog.d(TAG,"启动日志打点："+error);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延时后重试，次数用完即停止
                                try {
                                    // The 3000 ms delay before the decision.
                                    Thread.sleep(millis);
                                    // A retry runs only while count2090 is above zero.
                                    if (count2090>0) {
                                        count2090--;
                                        // Re-entry reads the session id and device fields again
                                        // from UserDataModel.
                                        start_up2090(step,explain,result);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
            }
        }.start();
    }

    /**启动日志打点，失败后延时重试
     *
     * @param step  步骤
     * @param result 结果
     * */

    public void start_up2100(final String step, final String explain, final String result) {
        // Same send-and-retry flow, drawing on count2100.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id
                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况
                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                String transfer_parameter = gson.toJson(jsonObject);
                params.put("dev_data",transfer_parameter);
                // Signed before "sign" is added.
                String sing = UserDataModel.getMD5Sing1(params);
                params.put("sign", sing);
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain);
                // Only onFailure leads to a retry; the response body is never examined.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {
                    @Override
                    public void onResponse(String response) {
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }
                    @Override
                    public void onFailure(String error) {
                        SDKLog.d(TAG,"启动日志打点："+error);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延时后重试，次数用完即停止
                                try {
                                    // Waits 3000 ms on the retry thread.
                                    Thread.sleep(millis);
                                    // With count2100 at 20, one record that always fails is posted
                                    // 21 times, at least 3 s apart.
                                    if (count2100>0) {
                                        count2100--;
                                        // The next attempt, rebuilt from scratch on a new thread.
                                        start_up2100(step,explain,result);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
            }
        }.start();
    }

    /**启动日志打点，失败后延时重试
     *
     * @param step  步骤
     * @param result 结果
     * */
    public void start_up2110(final String step, final String explain, final String result) {
        // Same send-and-retry flow, drawing on count2110.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id
                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况
                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                String transfer_parameter = gson.toJson(jsonObject);
                params.put("dev_data",transfer_parameter);
                // The signature covers this attempt's fields only.
                String sing = UserDataModel.getMD5Sing1(params);
                params.put("sign", sing);
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain);
                // Posts the attempt; failure leads to the retry path.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {
                    @Override
                    public void onResponse(String response) {
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }
                    @Override
                    public void onFailure(String error) {
                        SDKLog.d(TAG,"启动日志打点："+error);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延时后重试，次数用完即停止
                                try {
                                    // The delay before the retry decision.
                                    Thread.sleep(millis);
                                    // Retries stop for good once count2110 reaches zero, since
                                    // nothing in this class raises it again.
                                    if (count2110>0) {
                                        count2110--;
                                        // Calls start_up2110 again with the original arguments.
                                        start_up2110(step,explain,result);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
            }
        }.start();
    }

    /**启动日志打点，失败后延时重试
     *
     * @param step  步骤
     * @param result 结果
     * */
    public void start_up2000(final String step, final String explain, final String result) {
        // Same send-and-retry flow, drawing on count2000, the last counter in the class.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("session_id", UserDataModel.getInstance().start_up_session_id);//session_id
                params.put("step",step);//步骤
                params.put("explain",explain);//备注
                params.put("result",result);//情况
                params.put("client_time", Phoneuitl.getCurrencyTime());//客户端时间戳
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("model_name", UserDataModel.getInstance().model_name);
                jsonObject.addProperty("device_name", UserDataModel.getInstance().device_name);
                jsonObject.addProperty("system_version", UserDataModel.getInstance().system_version);
                jsonObject.addProperty("brand", UserDataModel.getInstance().brand);
                jsonObject.addProperty("sdk_version", AA_SDKversion.version);
                Gson gson = new Gson();
                String transfer_parameter = gson.toJson(jsonObject);
                params.put("dev_data",transfer_parameter);
                // Signed over this attempt's fields before "sign" is added.
                String sing = UserDataModel.getMD5Sing1(params);
                params.put("sign", sing);
                SDKLog.d(TAG,"启动日志打点 step: "+step+"  explain:"+explain);
                // Posts the attempt; a failure here drives the retry below.
                OkHttp.post(UserDataModel.getInstance().base_log_url+"/logs/loginDot", params, new OkCallback() {
                    @Override
                    public void onResponse(String response) {
                        SDKLog.d(TAG,"启动日志打点数据返回 step: "+step+"  response:"+response);
                    }
                    @Override
                    public void onFailure(String error) {
                        SDKLog.d(TAG,"启动日志打点："+error);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延时后重试，次数用完即停止
                                try {
                                    // Waits 3000 ms before checking count2000.
                                    Thread.sleep(millis);
                                    // Spends one unit of count2000 per retry; at zero the record
                                    // is dropped.
                                    if (count2000>0) {
                                        count2000--;
                                        // Starts the next attempt as a fresh start_up2000 call.
                                        start_up2000(step,explain,result);
                                    }
                                } catch (InterruptedException e) {
                                    // An interrupted wait ends this record without a retry and
                                    // leaves count2000 unchanged.
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
            }
        }.start();
    }

}
