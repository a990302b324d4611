package com.android.splus.sdk.apiinterface.privacyagreement;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.android.splus.sdk.apiinterface.ResourceUtils;

/**
 * The announcement box. CommonModel.show_anc fills its views (anc_lin, anc_title, link_limit_tip,
 * link_ok_text, link_contact, link_limit_close) and answers its buttons; the box itself only
 * holds the layout. Back and touches outside do not close it, so it ends through its buttons.
 */
public class LinkAnc_Dialog extends Dialog {

    public LinkAnc_Dialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtils.getLayout(activity, "link_anc_dialog"));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
