/*
 * Shows a singleton dialog where the user types an email, requests a verification code for it, and
 * submits email and code. show() builds the dialog on the main looper, then creatUI() wires the
 * views. The code label calls send_code(), and a successful reply starts the 60-second countdown
 * through gengxinUI(), runnable and upBtnTime(). The next button calls check_code(), which saves
 * the email and hands {email, code} to the caller's CommonCallBack. close() or hide() dismiss the
 * dialog and reset the countdown, and each show() replaces the stored context, callback and views.
 */
package com.android.splus.sdk._linksdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.splus.sdk.apiinterface.CommonCallBack;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.privacyagreement.SPUtil;
import com.android.splus.sdk.apiinterface.tp_account.LinkTpHttpCallBack;
import com.android.splus.sdk.apiinterface.tp_account.LinkTpHttpModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkEmailLoginDialog {
    /**
     * Created lazily by getInstance() and kept for the life of the process, so every show() reuses
     * the same countdown state in count, handler and runnable.
     */
    private static LinkEmailLoginDialog mLinkEmailLoginDialog;
    private AlertDialog.Builder mBuilder;
    private AlertDialog mAlertDialog;
    private View mLayout;
    private static final String TAG = "LinkResetPwDialog";
    private Context mContext;
    private TextView title_tx;
    private Button back_click;
    private LinearLayout account_lin;
    private LinearLayout code_lin;
    private EditText account_et;
    private View account_tag;
    private TextView code_tx;
    private EditText code_et;
    private View code_tag;

    private CommonCallBack mCommonCallBack;
    private View next_click;

    /**
     * Double-checked locking, so concurrent first calls still create one instance.
     */
    public static LinkEmailLoginDialog getInstance() {
        if (mLinkEmailLoginDialog == null) {
            synchronized (LinkEmailLoginDialog.class) {
                if (mLinkEmailLoginDialog == null) {
                    mLinkEmailLoginDialog = new LinkEmailLoginDialog();
                }
            }
        }
        return mLinkEmailLoginDialog;
    }

    /**
     * Can be called from any thread, because all dialog work is posted to the main looper. isLogin
     * only picks the title text, and commonCallBack receives the result of check_code().
     */
    public void show(Context context, final boolean isLogin, final CommonCallBack commonCallBack) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mCommonCallBack = commonCallBack;
                mContext = context;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                mLayout = inflater.inflate(ResourceUtils.getLayout(context, "link_login_email_dialog"), null,
                        false);
                // The style is looked up by name at runtime, so it must exist in the app's
                // resources under that name.
                int style_id=ResourceUtils.getResourceId(context,"LoginEmailDialogTheme", "style");
                mBuilder = new AlertDialog.Builder(context, style_id);
                mBuilder.setView(mLayout);
                mAlertDialog = mBuilder.create();
                mAlertDialog.show();
                //获取宽高
                try {
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;// 屏幕宽度

                    int screenHeight = context.getResources().getDisplayMetrics().heightPixels;// 屏幕高度
                    // 20dp margin on each side. For example, at density 3 the margin is 60px, so a
                    // 1080px-wide portrait screen gives a dialog width of 1080 - 120 = 960.
                    int marginPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
                    boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    // In landscape the height is the shorter side, so the dialog keeps the same
                    // width as in portrait. A 2340x1080 landscape screen also gives 1080 - 120 =
                    // 960.
                    int dialogWidth = isLandscape ? screenHeight - 2 * marginPixels : screenWidth - 2 * marginPixels;

                    WindowManager.LayoutParams lp = mAlertDialog.getWindow()
                            .getAttributes();
                    lp.alpha = 0.97f;
                    lp.width = dialogWidth;
                    mAlertDialog.getWindow().setAttributes(lp);
                    mAlertDialog.getWindow().setDimAmount(0.2f);
                    // The dialog can only be left through the back button (close()) or the caller
                    // (hide()/close()), not by the back key or a tap outside.
                    mAlertDialog.setCancelable(false);
                    mAlertDialog.setCanceledOnTouchOutside(false);
                } catch (Exception e) {

                }
                // Runs after show() because the views are looked up in mLayout. It also runs if
                // the sizing block above throws, in which case the dialog keeps its default size.
                creatUI(isLogin);
            }
        });
    }

    /**
     * Like close(), it ends the countdown, so the next show() starts from 60 again.
     */
    public void hide() {
        if (mAlertDialog != null) {
            mAlertDialog.hide();
            mAlertDialog.dismiss();
            count = 60;
            handler.removeCallbacks(runnable);
        }
    }

    private void creatUI(boolean isLogin) {
        title_tx = mLayout.findViewById(ResourceUtils.getId(mContext, "link_brid_login_email_title"));
        if (isLogin) {
            title_tx.setText(ResourceUtils.getString(mContext, "tp_toast_tip20"));
        } else {
            title_tx.setText(ResourceUtils.getString(mContext, "tp_toast_tip21"));
        }
        back_click = mLayout.findViewById(ResourceUtils.getId(mContext, "link_brid_resetpw_back"));
        back_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        account_lin = mLayout.findViewById(ResourceUtils.getId(mContext, "link_brid_resetpw_acc_lin"));
        // Unfocused fields use the darker colour. The focus listeners below swap both the tag view
        // and the background when focus moves.
        account_lin.setBackground(lin_gd("#2f353b"));
        code_lin = mLayout.findViewById(ResourceUtils.getId(mContext, "link_brid_resetpw_code_lin"));
        code_lin.setBackground(lin_gd("#2f353b"));

        account_tag = mLayout.findViewById(ResourceUtils.getId(mContext, "link_brid_resetpw_acc_et_tag"));
        code_tag = mLayout.findViewById(ResourceUtils.getId(mContext, "link_brid_resetpw_code_et_tag"));

        account_et = mLayout.findViewById(ResourceUtils.getId(mContext, "link_brid_resetpw_et_account"));
        code_et = mLayout.findViewById(ResourceUtils.getId(mContext, "link_brid_resetpw_et_pw"));
        account_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "account_et onFocusChange:" + hasFocus);
                if (hasFocus) {
                    account_tag.setVisibility(View.VISIBLE);
                    account_lin.setBackground(lin_gd("#545a5e"));
                } else {
                    account_tag.setVisibility(View.INVISIBLE);
                    account_lin.setBackground(lin_gd("#2f353b"));
                }
            }
        });
        // Pre-fills the email that check_code() saved on the last submit. Nothing is filled in
        // when no email has been saved.
        String savedEmail = (String) SPUtil.get(mContext, "bridging_email", "");//邮箱
        if (Phoneuitl.not_empty(savedEmail)) {
            account_et.setText(savedEmail);
        }
        code_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "account_et onFocusChange:" + hasFocus);
                if (hasFocus) {
                    code_tag.setVisibility(View.VISIBLE);
                    code_lin.setBackground(lin_gd("#545a5e"));
                } else {
                    code_tag.setVisibility(View.INVISIBLE);
                    code_lin.setBackground(lin_gd("#2f353b"));
                }
            }
        });


        code_tx = mLayout.findViewById(ResourceUtils.getId(mContext, "link_brid_resetpw_tx_code"));
        // The label doubles as the countdown display. It is disabled while the countdown runs, so
        // taps only reach send_code() before a code is sent or after the countdown ends.
        code_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "code_click----");
                send_code(account_et.getText().toString());
            }
        });

        next_click = mLayout.findViewById(ResourceUtils.getId(mContext, "link_brid_resetpw_next"));
        next_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_code(mContext);
            }
        });

    }

    /**
     * An empty email only shows a toast and sends nothing. The countdown starts only after the
     * server reports success, so a failed request leaves the label tappable.
     */
    private void send_code(String mail) {
        if (TextUtils.isEmpty(mail)) {
            Toast.makeText(mContext, ResourceUtils.getString(mContext, "tp_toast_tip1"), Toast.LENGTH_SHORT).show();
        } else {
            // "5" is the request type passed through to the HTTP model for this flow.
            LinkTpHttpModel.getInstance().send_code(mContext, mail, "5", new LinkTpHttpCallBack() {
                @Override
                public void successCallBack(String code, JSONObject response) {
                    Log.d(TAG, "发送验证码成功----" + response);
                    // gengxinUI() posts to the main looper itself, so it is called here regardless
                    // of which thread the callback runs on.
                    gengxinUI();
                    Toast.makeText(mContext, ResourceUtils.getString(mContext, "enter_code7"), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void faileCallBack(String ret_num, String msg) {
                    Log.d(TAG, "发送验证码失败----" + msg);
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Runs on the main looper and disables the code button, so no second request can start while
     * the countdown runs. The first tick comes one second later. A pending tick is dropped first,
     * so a second reply (two taps before the first reply) keeps one countdown.
     */
    private void gengxinUI() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                code_tx.setEnabled(false);
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
            }
        });
    }


    /**
     * Created with no looper argument, so it is bound to the looper of the thread that creates the
     * singleton. Ticks run on that thread.
     */
    Handler handler = new Handler();
    /**
     * Starts at 60, and each tick first decrements it, so the label reads 59s down to 1s. At 0 the
     * button is re-enabled, about 60 seconds after sending, and count goes back to 60.
     */
    int count = 60;
    /**
     * Reschedules itself every 1000 ms until count reaches 0. For example, after the 60th tick
     * count is 0, the label is restored and no further tick is posted.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            count--;
            upBtnTime(count);
            if (count == 0) {
                count = 60;
                handler.removeCallbacks(runnable);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * At 0, the button is re-enabled with its original text. Otherwise the remaining time is
     * shown, for example "42s".
     */
    private void upBtnTime(final int secondsLeft) {
        if (secondsLeft == 0) {
            code_tx.setEnabled(true);
            // Posting to the view runs the text change on the UI thread. It also drops any tick
            // queued in the meantime.
            code_tx.post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(runnable);
                    code_tx.setText(ResourceUtils.getString(mContext, "tp_phonelogin_tip3"));
                }
            });

        } else {
            code_tx.post(new Runnable() {
                @Override
                public void run() {
                    code_tx.setText(secondsLeft + "s");
                }
            });
        }
    }

    /**
     * Checks the email first, then the code, and shows one toast for the first empty field.
     * Nothing is verified here: the code is only handed to the callback, and the dialog stays
     * open.
     */
    private void check_code(Context context) {
        if (TextUtils.isEmpty(account_et.getText().toString())) {
            Toast.makeText(context, ResourceUtils.getString(context, "tp_toast_tip1"), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code_et.getText().toString())) {
            Toast.makeText(context, ResourceUtils.getString(context, "tp_toast_tip2"), Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("email", account_et.getText().toString());
                object.put("code", code_et.getText().toString());
                // The email is saved before the callback fires, so the next show() pre-fills it
                // even if the caller then rejects the code.
                SPUtil.put(context, "bridging_email", account_et.getText().toString());
                String jsonRe = object.toString();
                if (mCommonCallBack != null) {
                    // On success the caller receives "1" and a JSON string such as
                    // {"email":"…","code":"…"}.
                    mCommonCallBack.callback("1", jsonRe);
                }

            } catch (JSONException e) {
                if (mCommonCallBack != null) {
                    // On a JSON error the caller receives "0" and the exception text instead.
                    mCommonCallBack.callback("0", e.toString());
                }
            }
        }
    }

    /**
     * Posted to the main looper like show(). Nulling mAlertDialog makes a second close() do
     * nothing until the next show().
     */
    public void close() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                    count = 60;
                    handler.removeCallbacks(runnable);
                }
            }
        });
    }

    /**
     * Fill and stroke use the same colour, so the 2px border does not stand out. Both the stroke
     * width and the corner radius are in pixels.
     */
    private GradientDrawable lin_gd(String color) {
        int strokeWidth = 2; // 2px，描边宽度
        int strokeColor = Color.parseColor(color);//描边颜色
        int fillColor = Color.parseColor(color);//内部填充颜色
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(fillColor);
        gd.setCornerRadius(2);
        gd.setStroke(strokeWidth, strokeColor);
        return gd;
    }//设置按钮效果--边框效果


}
