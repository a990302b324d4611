package com.android.splus.sdk.apiinterface.privacyagreement;

import android.util.Log;

import com.android.splus.sdk.apiinterface.CommonModel;
import com.android.splus.sdk.apiinterface.UserDataModel;

/**
 * Pays outside the SDK, at the redirect_location of the order check (UserDataModel.cut_url).
 * pay_cut_type (rec_cut_type) "2" opens it in the system browser through
 * CommonModel.direct_cut_rec; any other type shows it here in a web view.
 */
public class LinkCutActivity extends TermsActivity {
    @Override
    protected String pageUrl() {
        String cut_url = UserDataModel.getInstance().cut_url;
        Log.d("LinkCutActivity", "rec_cut_type:" + UserDataModel.getInstance().rec_cut_type + "  order_json:" + UserDataModel.getInstance().order_json);
        if ("2".equals(UserDataModel.getInstance().rec_cut_type)) {
            CommonModel.getInstance().direct_cut_rec(this, cut_url);
            finish();
        }
        return cut_url;
    }
}
