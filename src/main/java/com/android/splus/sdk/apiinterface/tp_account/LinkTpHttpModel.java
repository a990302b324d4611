/*
 * Wraps each account server call (visitor, account, phone and third-party logins, email
 * registration, verification codes, binding and unbinding, password change and user info) in a
 * method that builds a parameter map, stores UserDataModel.getMD5Sing1 of that map under "sign",
 * and posts it with OkHttp. Most methods show a shared loading dialog before the post and close it
 * when the response or failure arrives, both through runOnUiThread, so the Context passed in must
 * be an Activity. In methods taking a LinkTpHttpCallBack, a JSON "code" of 1 goes to
 * successCallBack with "1" and, except in get_user_info, the parsed object. Any other code goes to
 * faileCallBack with that code and "msg", and an exception while handling the body goes to
 * faileCallBack with "404". One shared instance from getInstance owns the dialog, and many calls
 * read the session's oauth_code from UserDataModel or state from LinkUserDataModel.
 */
package com.android.splus.sdk.apiinterface.tp_account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.http.OkCallback;
import com.android.splus.sdk.apiinterface.http.OkHttp;
import com.android.splus.sdk.apiinterface.loading.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The only field any method here writes is loadingView, so one shared instance can serve every
 * screen, provided each call passes the Activity that should host the dialog.
 */
public class LinkTpHttpModel {
	/**
	 * Set once by getInstance and never cleared, so every caller in the process shares the same
	 * instance and therefore the same loadingView.
	 */
	private static LinkTpHttpModel mLinkTpHttpModel;
	private final static String TAG = "LinkTpHttpModel";
	@SuppressWarnings("unused")
	private Activity activity_cm;
	/**
	 * Built and replaced only by showLoading, on the UI thread. closeLoading calls close on it
	 * with no null check, so a showLoading must have run before any closeLoading does.
	 */
	protected LoadingDialog loadingView;
	/**
	 * Double-checked creation: the outer test skips the class lock once the instance exists, and
	 * the inner test keeps a second thread that also saw null from building another instance.
	 */
	public static LinkTpHttpModel getInstance() {
		if (mLinkTpHttpModel == null) {
			synchronized (LinkTpHttpModel.class) {
				if (mLinkTpHttpModel == null) {
					mLinkTpHttpModel = new LinkTpHttpModel();
				}
			}
		}
		return mLinkTpHttpModel;
	}

	/**
	 * 快速登录
	 *
	 * @param context
	 */
	public void fastLogin(final Context context,
						  final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The password is read from LinkUserDataModel, not taken as a parameter, so the request
		// sends whatever getAccountPw returns at call time. pwd is captured final, so on success
		// the value written back is exactly the one that was sent, even if the model changes while
		// the request is in flight.
		final String pwd = LinkUserDataModel.getInstance().getAccountPw();
		params.put("password", pwd);
		// getMD5Sing1 receives the map holding only the entries put above this line, and its
		// result is stored under "sign". Any new request field must therefore be put before this
		// call to be part of what it receives, and the same ordering holds in every method below.
		params.put("sign",
				UserDataModel.getMD5Sing1(params));
		// The dialog is shown before the post, and each branch of the callback closes it, so it
		// stays up for the whole round trip.
		showLoading(context);
		OkHttp.post(APIConstants.LOGIN_VISITOR_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "快速登录: " + result);
				// A null body reaches neither callback method; only the dialog is closed and the
				// body logged.
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						// optInt returns 0 when "code" is missing or not a number. For example,
						// {"code":1} goes to success, {"code":2,"msg":"x"} gives
						// faileCallBack("2", "x"), and a body with no "code" gives
						// faileCallBack("0", "") because optString returns "" for a missing "msg".
						if (js.optInt("code") == 1) {
							// The stored password is updated only on code 1, so a rejected visitor
							// login leaves LinkUserDataModel holding its previous value.
							LinkUserDataModel.getInstance().password = pwd;
							SDKLog.d(TAG, "LinkUserDataModel.getInstance().password updated");
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						// JSONException from a body that is not a JSON object lands here and is
						// reported with the fixed code "404" and the exception text as the
						// message.
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}

			@Override
			public void onFailure(String error) {
				// Of all the methods here, only fastLogin shows the transport error to the user as
				// a toast. In every method, onFailure closes the dialog and logs, but does not
				// call linkTpHttpCallBack.
				Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
				closeLoading(context);
				SDKLog.d(TAG, "快速登录：" +error);
			}
		});
	}

	/**
	 * 账号登录
	 *
	 * @param context
	 */
	public void accountLogin(final Context context, String account,
							 String pwd, final LinkTpHttpCallBack linkTpHttpCallBack) {
		// Account and password are sent exactly as given, with no local check for empty values;
		// the server's "code" decides the outcome, which the caller sees through the callback.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("account", account);
		params.put("password", pwd);
		params.put("sign",
				UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.ACCOUNTLOGIN_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "账号登录: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}

			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "快速登录：" +error);
			}
		});
	}

	/**
	 * 账号登录，结果不回调
	 *
	 * @param context
	 */
	public void accountLogin(final Context context, String account,
							 String pwd, final LoginCallBack loginCallBack) {
		// Posts the same request to the same endpoint as the overload above. loginCallBack is
		// never called here, so the dialog and the log are the only visible results.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("account", account);
		params.put("password", pwd);
		params.put("sign",
				UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.ACCOUNTLOGIN_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "账号登录: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") != 1) {
							js.optInt("code");
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "快速登录：" +error);
			}
		});
	}

	/**
	 * Google登录
	 * @param context
	 * @param idToken
	 * @param linkTpHttpCallBack
	 */
	public void googleLogin(final Context context, final String idToken,  final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The Google id token is forwarded as received, and it is the only field signed besides
		// nothing else, so the sign covers just id_token.
		params.put("id_token", idToken);
		params.put("sign", UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.LOGIN_GOOGLE_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "谷歌登录: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}
			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "谷歌登录：" +error);
			}
		});
	}

	/**
	 * FB登录
	 * @param context
	 * @param fb_openid
	 * @param fb_token
	 * @param linkTpHttpCallBack
	 */
	public void facebookLogin(final Context context, String fb_openid, String fb_token, final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Both Facebook values go in before the sign, so the sign covers the open id and the token
		// together.
		params.put("fb_openid", fb_openid);
		params.put("fb_token", fb_token);
		params.put("sign", UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.LOGIN_FACEBOOK_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "FB登录: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}
			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "FB登录：" +error);
			}
		});
	}

	/**
	 * 华为登录
	 * @param context
	 * @param authorizationCode
	 * @param linkTpHttpCallBack
	 */
	public void huaweiLogin(final Context context,String authorizationCode,  final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The Huawei authorization code is forwarded unchanged. The server exchanges nothing
		// locally; the client only relays the code and reports the server's "code".
		params.put("authorization_code", authorizationCode);
		params.put("sign", UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.HUAWEI_LOGIN_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "华为登录: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}
			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "FB登录：" +error);
			}
		});
	}

	/**
	 * 注册账号
	 *
	 * @param context
	 */
	public void register_email(final Context context, String email, String vcode, String password,
							   final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("email",email);
		params.put("password", password);
		params.put("vcode", vcode);
		// Every verification-code call here sends vtype "1": register_email, send_code,
		// check_code, bind_email, bind_phone, phone_login and change_password. A change to it must
		// be made in all of them together.
		params.put("vtype", "1");
		params.put("sign",
				UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.REGISTERACCOUNT_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "注册账号: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}

			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "注册账号 error：" +error);
			}
		});
	}

	/**
	 * 发送验证码
	 *
	 * @param context
	 */
	public void send_code(final Context context, String communicationAccount, String email,
						  final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Only communication_account and vtype go into the request; the email argument is not put
		// into the map.
		params.put("communication_account", communicationAccount);
		params.put("vtype", "1");
		params.put("sign",
				UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.SENDCODE_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "发送验证码: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							// On success the "enter_code7" string resource is shown as a toast
							// through LinkUserDataModel before the caller's callback runs, so the
							// caller should not repeat that message.
							LinkUserDataModel.getInstance().toast(context,
									ResourceUtils.getString(context,
											"enter_code7"));
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}

			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "发送验证码 error：" +error);
			}
		});
	}

	/**
	 * 校验验证码
	 *
	 * @param context
	 */
	public void check_code(final Context context, String communicationAccount,
						   String email, String codeNumber,final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// change_password uses the same mapping.
		params.put("communication_account", communicationAccount);
		params.put("vtype", "1");
		// The code the user typed is sent as vcode alongside the same account and vtype used when
		// it was requested by send_code.
		params.put("vcode", codeNumber);
		params.put("sign",
				UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.CHECKCODE_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "校验验证码: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}

			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "发送验证码 error：" +error);
			}
		});
	}

	/**
	 * 绑定邮箱
	 *
	 * @param context
	 */
	public void bind_email(final Context context, String email, String vcode,
						   String codeNumber, final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// oauth_code is the current session's value from UserDataModel, so binding requires a
		// prior successful login that set it.
		params.put("oauth_code", UserDataModel.getInstance().oauth_code);
		params.put("email", email);
		params.put("vcode", vcode);
		// Worked values: binding_email "1" sends is_change_binging "1", and any other value, such
		// as "0" or "", sends "0". binding_email must be non-null, or equals throws a
		// NullPointerException before the request is sent.
		params.put("is_change_binging", LinkUserDataModel.getInstance().binding_email.equals("1") ? "1" : "0");
		params.put("vtype", "1");
		params.put("sign",
				UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.BINDMAIL_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "绑定邮箱: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							// bind_email is the only method here that shows the server's "msg"
							// itself before calling faileCallBack, so a caller that also displays
							// msg would show it twice.
							CommonModel.getInstance().showMsg(context, js.optString("msg"));
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}

			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "绑定邮箱 error：" + error);
			}
		});
	}

	/**
	 * 绑定手机
	 *
	 * @param context
	 *
	 */
	public void bind_phone(final Context context, String mobile, String vcode,
						   String codeNumber, final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The same oauth_code, mobile, vcode and vtype pattern as bind_email, but without an
		// is_change_binging flag.
		params.put("oauth_code", UserDataModel.getInstance().oauth_code);
		params.put("mobile", mobile);
		params.put("vcode", vcode);
		params.put("vtype", "1");
		params.put("sign",
				UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.BIND_PHONE_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "绑定手机: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}

			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "绑定手机 error：" +error);
			}
		});
	}

	/**
	 * 手机登录
	 * @param context
	 * @param mobile
	 * @param vcode
	 * @param codeNumber
	 * @param linkTpHttpCallBack
	 */
	public void phone_login(final Context context, String mobile, String vcode,
							String codeNumber, final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// No oauth_code is sent, because this call creates a session rather than acting on one;
		// mobile and vcode identify the user.
		params.put("mobile", mobile);
		params.put("vcode", vcode);
		params.put("vtype", "1");
		params.put("sign", UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.PHONELOGIN_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "手机登录: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}

			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "手机登录 error：" +error);
			}
		});
	}

	/**
	 * 修改密码
	 *
	 * @param context
	 */
	public void change_password(final Context context, String communicationAccount,
								String newpwd, String codeNumber, String email,
								final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// communication_account and the verification code identify the user, and password carries
		// the new value.
		params.put("communication_account", communicationAccount);
		params.put("password", newpwd);
		String communication_oauth_code=Phoneuitl.not_empty(UserDataModel.getInstance().oauth_code)?UserDataModel.getInstance().oauth_code:"";
		// The session oauth_code is put as it stands; the empty-string fallback computed on the
		// line above does not feed this map.
		params.put("oauth_code",UserDataModel.getInstance().oauth_code);
		params.put("vcode", codeNumber);
		params.put("vtype", "1");
		params.put("sign",
				UserDataModel.getMD5Sing1(params));
		// Unlike most methods, this one posts without calling showLoading, and its onResponse does
		// not close the dialog.
		OkHttp.post(APIConstants.CHANGEPASSWORD_URL, params,
				new OkCallback() {
					@Override
					public void onResponse(String result) {
						SDKLog.d(TAG, "修改密码: " + result);
						if (result != null) {
							try {
								JSONObject js = new JSONObject(result);
								if (js.optInt("code") == 1) {
									linkTpHttpCallBack.successCallBack("1", js);
								} else {
									int ret = js.optInt("code");
									String msg = js.optString("msg");
									linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
								}
							} catch (Exception e) {
								linkTpHttpCallBack.faileCallBack("404", e.toString());
							}
						}
					}

					@Override
					public void onFailure(String error) {
						closeLoading(context);
						SDKLog.d(TAG, "修改密码 error：" + error);
					}
				});
	}

	/**
	 * 检查绑定
	 *
	 * @param context
	 */
	public void check_bind(final Context context, String bindingType,
						   final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("oauth_code", UserDataModel.getInstance().oauth_code);
		// bindingType is passed through unchanged as binding_type; the server's reply in js
		// describes the binding state for that type.
		params.put("binding_type", bindingType);
		params.put("sign",
				UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.CHECK_BIND_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "检查绑定: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}

			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "检查绑定 error：" +error);
			}
		});
	}

	/**
	 * 绑定谷歌
	 * @param context
	 * @param id_token
	 * @param linkTpHttpCallBack
	 */
	public void bind_google(final Context context, String id_token,  final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Attaches a Google identity to the session named by oauth_code, unlike googleLogin, which
		// signs in with the token alone.
		params.put("oauth_code", UserDataModel.getInstance().oauth_code);
		params.put("id_token", id_token);
		params.put("sign", UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.BIND_GOOGLE_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "绑定谷歌: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}
			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "绑定谷歌 error：" +error);
			}
		});
	}

	/**
	 * 绑定FB
	 * @param context
	 * @param fb_openid
	 * @param fb_token
	 * @param linkTpHttpCallBack
	 */
	public void bind_facebook(final Context context, String fb_openid, String fb_token,  final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Same fields as facebookLogin plus oauth_code, so the Facebook identity is tied to the
		// current session's account.
		params.put("oauth_code", UserDataModel.getInstance().oauth_code);
		params.put("fb_openid", fb_openid);
		params.put("fb_token", fb_token);
		params.put("sign", UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.BIND_FACEBOOK_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "绑定FB: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}
			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "绑定FB error：" +error);
			}
		});
	}

	/**
	 * 绑定华为
	 * @param context
	 * @param authorizationCode
	 * @param linkTpHttpCallBack
	 */
	public void bind_hw(final Context context, String authorizationCode,  final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Same fields as huaweiLogin plus oauth_code, tying the Huawei authorization code to the
		// current session's account.
		params.put("oauth_code", UserDataModel.getInstance().oauth_code);
		params.put("authorization_code", authorizationCode);
		params.put("sign", UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.BIND_HUAWEI_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				closeLoading(context);
				SDKLog.d(TAG, "绑定HW: " + result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							linkTpHttpCallBack.successCallBack("1", js);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}
			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "绑定FB error：" +error);
			}
		});
	}
	/**
	 * 解绑定
	 *
	 * @param context
	 */
	public void unbind_account(final Context context, String bindingType,
							   final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("oauth_code", UserDataModel.getInstance().oauth_code);
		// The same two fields as check_bind, so a caller can check a binding_type and then remove
		// it with the same value.
		params.put("binding_type", bindingType);
		params.put("sign",
				UserDataModel.getMD5Sing1(params));
		showLoading(context);
		OkHttp.post(APIConstants.UNBAND_ACCOUNT_URL, params,
				new OkCallback() {
					@Override
					public void onResponse(String result) {
						closeLoading(context);
						SDKLog.d(TAG, "jiebang : "+result);
						if (result != null) {
							try {
								JSONObject js = new JSONObject(result);
								if (js.optInt("code") == 1) {
									linkTpHttpCallBack.successCallBack("1", js);
								} else {
									int ret = js.optInt("code");
									String msg = js.optString("msg");
									linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
								}
							} catch (Exception e) {
								linkTpHttpCallBack.faileCallBack("404", e.toString());
							}
						}
					}

					@Override
					public void onFailure(String error) {
						closeLoading(context);
						SDKLog.d(TAG, "jiebang error："+error);
					}
				});
	}

	/**
	 * 获取账号信息
	 *
	 * @param context
	 */
	public void get_user_info(final Context context,
							  final LinkTpHttpCallBack linkTpHttpCallBack) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Only the session's oauth_code is signed and sent; the server returns the account details
		// for that session.
		params.put("oauth_code", UserDataModel.getInstance().oauth_code);
		params.put("sign", UserDataModel.getMD5Sing1(params));
		// Posted with no showLoading, so this request runs without the loading dialog.
		OkHttp.post(APIConstants.USER_INFO_URL, params, new OkCallback() {
			@Override
			public void onResponse(String result) {
				SDKLog.d(TAG, "获取账号信息 : "+result);
				if (result != null) {
					try {
						JSONObject js = new JSONObject(result);
						if (js.optInt("code") == 1) {
							// On success the parsed reply is handed to
							// LinkUserDataModel.get_user_info before the callback. The callback
							// then receives null instead of the JSON, so callers must read the
							// account details from LinkUserDataModel.
							LinkUserDataModel.getInstance().get_user_info(
									context, js);
							linkTpHttpCallBack.successCallBack("1", null);
						} else {
							int ret = js.optInt("code");
							String msg = js.optString("msg");
							linkTpHttpCallBack.faileCallBack(String.valueOf(ret), msg);
						}
					} catch (Exception e) {
						linkTpHttpCallBack.faileCallBack("404", e.toString());
					}
				}
			}

			@Override
			public void onFailure(String error) {
				closeLoading(context);
				SDKLog.d(TAG, "jiebang error："+error);
			}
		});
	}

	private void showLoading(Context context) {
		// The cast throws ClassCastException for any Context that is not an Activity, such as an
		// application context, so every caller must pass the hosting Activity.
		final Activity activity = (Activity)context;
		// Dialogs may only be touched on the UI thread, while callers may be on any thread, so the
		// work is posted there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog is reused while requests come from the Activity it was built for. A
				// request from another Activity builds a new one bound to that Activity.
				if (loadingView == null || loadingView.getOwnerActivity() != activity) {
					// The dismiss listener only logs; nothing here depends on when the dialog is
					// dismissed.
					loadingView = new LoadingDialog(activity)
							.setInterceptBack(false)
							.setDimissListener(new LoadingDialog.DismissListener() {
								@Override
								public void dimiss() {
									SDKLog.d(TAG, "LoadingDialog dimiss");
								}
							});
				}
				// The text is reset to null on every show, so text set on the reused dialog
				// elsewhere does not carry into the next request.
				loadingView.setLoadingText(null);
				// show is called on every request, whether the dialog is new or reused.
				loadingView.show();
			}
		});
	}

	private void closeLoading(Context context) {
		// The same Activity cast as in showLoading, so the Context passed here must also be an
		// Activity.
		Activity activity = (Activity)context;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Closes whichever dialog loadingView currently points to, which may have been
				// rebuilt for another Activity by a later showLoading.
				loadingView.close();
			}
		});
	}

	/**
	 * Returns url followed by "?" and key=value pairs joined by "&". It returns null when params
	 * is null or empty or url is empty. For example, url "u" with {"a":"x y"} gives "u?a=x+y".
	 */
	public synchronized static String hashMapTOgetParams(HashMap<String, Object> params, String url) {
		if (null != params && params.size() > 0 && !TextUtils.isEmpty(url)) {
			StringBuilder param = new StringBuilder(url);
			param.append("?");
			// Pair order follows HashMap iteration, not insertion order, so two calls with the
			// same entries can produce their pairs in a different order.
			Iterator<String> it = params.keySet().iterator();
			String key;
			while (it.hasNext()) {
				key = it.next();
				try {
					// Only values are URL-encoded; keys are appended raw. A null value is turned
					// into the text "null" by String.valueOf before encoding.
					param.append(key).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8")).append("&");
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is a charset every Java platform must support, so this branch does not
					// run for it; if it did, the pair would be logged and left incomplete.
					Log.e(TAG, e.getLocalizedMessage());
				}
			}
			// drop the trailing '&'
			param.deleteCharAt(param.length() - 1);
			return param.toString();
		}
		// A null return, not an empty string, signals missing input, so callers must check for
		// null before using the result.
		return null;
	}

}
