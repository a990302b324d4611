/*
 * Full-screen activity that shows one of two small prompts, chosen by the "show_type" extra and
 * laid out for portrait or landscape according to Phoneuitl.is_pro. With "1" it shows a support
 * prompt, whose button opens the help center and whose close label finishes the activity.
 * Otherwise it shows the refused-agreement prompt: agreeing stores the agreement in preferences
 * and reports it through gdpr_commonCallBack, and closing opens LinkGDPRActivity. The back key is
 * ignored, so each prompt is left only through its own buttons.
 */
package com.android.splus.sdk.apiinterface.privacyagreement;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.android.splus.sdk.apiinterface.AihelpCallBack;
import com.android.splus.sdk.apiinterface.CommonCallBack;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.StartLogModel;
import com.android.splus.sdk.apiinterface.UserDataModel;

import java.util.HashMap;

public class LinkGDPR_small_Activity extends Activity {
    private static final String TAG = "LinkGDPR_small_Activity";
    private CommonCallBack mCommonCallBack;

    /**
     * The layout is chosen before its builder runs, because each builder looks up views that exist
     * only in its own layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        String show_type = intent.getStringExtra("show_type");
        Log.d(TAG, "show_type:" + show_type);
        // Any other value, including a missing extra, falls through to the agreement prompt.
        if (Phoneuitl.not_empty(show_type) && show_type.equals("1")) {
            //弹出客服框
            String content = intent.getStringExtra("content");
            // Normalized so the support builders always receive a string; an empty one leaves the
            // label text from the layout.
            if (content == null) {
                content = "";
            }
            if (Phoneuitl.is_pro(this)) {
                // 设置竖屏布局
                setContentView(ResourceUtils.getLayout(this, "activity_link_customer_servicer"));
                creatCSUI(content);
            } else {
                // 设置横屏布局
                setContentView(ResourceUtils.getLayout(this, "activity_link_customer_servicer_lan"));
                creatCSUI_LAN(content);
            }

        } else {
            //弹出用户协议框
            if (Phoneuitl.is_pro(this)) {
                // 设置竖屏布局
                setContentView(ResourceUtils.getLayout(this, "activity_link_small_gdpr"));
            } else {
                // 设置横屏布局
                setContentView(ResourceUtils.getLayout(this, "activity_link_small_gdpr_lan"));
            }
            // Both agreement layouts use the same view names, so one builder serves both
            // orientations.
            creatUI();
        }
    }

    private void creatUI() {
        TextView refuseLoginTv = findViewById(ResourceUtils.getId(this, "gdpr_refuse_agree_btn"));
        TextView refuseCloseTv = findViewById(ResourceUtils.getId(this, "gdpr_refuse_close"));
        // Re-agreeing records the agreement and the current version code in preferences, reports
        // "1" with "agree" to the registered agreement callback, and then finishes.
        refuseLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拒绝后再次同意协议
                StartLogModel.getInstance().start_up2040("2041", "点击了拒绝按钮再同意", "成功");
                SPUtil.put(LinkGDPR_small_Activity.this, "have_agree", "1");
                SPUtil.put(LinkGDPR_small_Activity.this, "showPrivacy_code", UserDataModel.getInstance()._verson_code);
                UserDataModel.getInstance().gdpr_commonCallBack.callback("1", "agree");
                finish();
            }
        });
        // runOnUiThread runs its action immediately when called from the UI thread, as a click
        // handler is, so LinkGDPRActivity is started before this activity finishes.
        refuseCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开 LinkGDPRActivity
                LinkGDPR_small_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(LinkGDPR_small_Activity.this, LinkGDPRActivity.class);
                        startActivity(intent);
                    }
                });
                finish();
            }
        });
    }

    /**
     * Styles the portrait support prompt in code: a gray rounded panel, an orange button that
     * switches to the highlight color while pressed, and a close label whose text color changes on
     * press.
     */
    private void creatCSUI(String content) {
        int colorOrange = ResourceUtils.getResourceId(this, "colorOrange", "color");
        int colorOrangeHigh = ResourceUtils.getResourceId(this, "colorOrangeHigh", "color");

        LinearLayout csbackpro = findViewById(ResourceUtils.getResourceId(this, "cs_back_pro", "id"));
        GradientDrawable csBackBg = new GradientDrawable();
        csBackBg.setColor(Color.parseColor("#D1D1D1"));
        // The radius is in pixels, not dp, so the corners look smaller on denser screens.
        csBackBg.setCornerRadius(5);
        csbackpro.setBackground(csBackBg);

        Button csclickbtn = findViewById(ResourceUtils.getId(this, "cs_click_btn"));
        // 创建普通状态的GradientDrawable
        GradientDrawable customBtnNormalBg = new GradientDrawable();
        customBtnNormalBg.setCornerRadius(5); // 设置圆角半径
        customBtnNormalBg.setColor(ResourcesCompat.getColor(getResources(), colorOrange, null));

        // 创建按下状态的GradientDrawable
        GradientDrawable customBtnPressedBg = new GradientDrawable();
        customBtnPressedBg.setCornerRadius(5); // 设置圆角半径
        customBtnPressedBg.setColor(ResourcesCompat.getColor(getResources(), colorOrangeHigh, null)); // 设置按下状态的颜色

        // 创建状态列表Drawable并添加状态到其中
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed state must be added before the empty state set, because the first matching
        // entry wins and an empty set matches every state; in the reverse order the pressed color
        // would never show.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, customBtnPressedBg);
        stateListDrawable.addState(new int[]{}, customBtnNormalBg);

        // 设置StateListDrawable为按钮的背景
        csclickbtn.setBackground(stateListDrawable);

        csclickbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "打开客服页面");
                openCS();
            }
        });

        // Only non-empty content replaces the label, so an empty or missing extra keeps the
        // layout's own text.
        if (Phoneuitl.not_empty(content)) {
            TextView csmidLabel = findViewById(ResourceUtils.getId(this, "cs_midLabel_text"));
            csmidLabel.setText(content);
        }
        TextView csclosebtn = findViewById(ResourceUtils.getId(this, "cs_close_button"));
        int normalColor = ResourcesCompat.getColor(getResources(), ResourceUtils.getResourceId(this, "colorGDPRMid", "color"), null);
        int pressedColor = ResourcesCompat.getColor(getResources(), ResourceUtils.getResourceId(this, "alertdialog_line", "color"), null);
        // Same first-match rule as the drawable: the pressed entry comes before the catch-all
        // default.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed}, // 按下状态
                        new int[]{} // 默认状态
                },
                new int[]{
                        pressedColor, // 按下状态的颜色
                        normalColor // 默认状态的颜色
                }
        );
        csclosebtn.setTextColor(colorStateList);
        csclosebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Mirrors creatCSUI with the landscape view ids ending in "_lan", so styling changes have to
     * be made in both methods.
     */
    private void creatCSUI_LAN(String content) {
        int colorOrange = ResourceUtils.getResourceId(this, "colorOrange", "color");
        int colorOrangeHigh = ResourceUtils.getResourceId(this, "colorOrangeHigh", "color");

        LinearLayout csbackpro = findViewById(ResourceUtils.getResourceId(this, "cs_back_lan", "id"));
        GradientDrawable csBackBg = new GradientDrawable();
        csBackBg.setColor(Color.parseColor("#D1D1D1"));
        csBackBg.setCornerRadius(5);
        csbackpro.setBackground(csBackBg);

        Button csclickbtn = findViewById(ResourceUtils.getId(this, "cs_click_btn_lan"));
        // 创建普通状态的GradientDrawable
        GradientDrawable customBtnNormalBg = new GradientDrawable();
        customBtnNormalBg.setCornerRadius(5); // 设置圆角半径
        customBtnNormalBg.setColor(ResourcesCompat.getColor(getResources(), colorOrange, null));

        // 创建按下状态的GradientDrawable
        GradientDrawable customBtnPressedBg = new GradientDrawable();
        customBtnPressedBg.setCornerRadius(5); // 设置圆角半径
        customBtnPressedBg.setColor(ResourcesCompat.getColor(getResources(), colorOrangeHigh, null)); // 设置按下状态的颜色

        // 创建状态列表Drawable并添加状态到其中
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, customBtnPressedBg);
        stateListDrawable.addState(new int[]{}, customBtnNormalBg);

        // 设置StateListDrawable为按钮的背景
        csclickbtn.setBackground(stateListDrawable);

        csclickbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "打开客服页面");
                openCS();
            }
        });

        if (Phoneuitl.not_empty(content)) {
            TextView csmidLabel = findViewById(ResourceUtils.getId(this, "cs_midLabel_text_lan"));
            csmidLabel.setText(content);
        }
        TextView csclosebtn = findViewById(ResourceUtils.getId(this, "cs_close_button_lan"));
        int normalColor = ResourcesCompat.getColor(getResources(), ResourceUtils.getResourceId(this, "colorGDPRMid", "color"), null);
        int pressedColor = ResourcesCompat.getColor(getResources(), ResourceUtils.getResourceId(this, "alertdialog_line", "color"), null);
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed}, // 按下状态
                        new int[]{} // 默认状态
                },
                new int[]{
                        pressedColor, // 按下状态的颜色
                        normalColor // 默认状态的颜色
                }
        );
        csclosebtn.setTextColor(colorStateList);
        csclosebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Because super.onBackPressed() is not called, pressing back never finishes the activity.
     */
    @Override
    public void onBackPressed() {
        //拦截返回按钮，什么都不做
    }


    /**
     * 打开客服
     */
    private void openCS() {
        // Chooses between two position codes depending on whether oauth_code is set, then asks
        // PayManager to open the help center. The callback ignores the result, and this activity
        // is not finished here.
        String position = Phoneuitl.not_empty(UserDataModel.getInstance().oauth_code)?"1005":"1004";
        PayManager.getInstance().aihelp_cs_faq("1", position, new AihelpCallBack() {
            @Override
            public void callBack(String code, HashMap<String, String> msg) {

            }
        });
    }

    /**
     * These lifecycle overrides only log the transition after calling super.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }



    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }
}
