package com.android.splus.sdk.apiinterface.tp_account;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Account state of the account/email flows: the account password and whether an email is bound
 * (binding_email "1").
 */
public class LinkUserDataModel {
    private static LinkUserDataModel mLinkUserDataModel;

    public String password = "";
    public String binding_email = "";

    public static LinkUserDataModel getInstance() {
        if (mLinkUserDataModel == null) {
            synchronized (LinkUserDataModel.class) {
                if (mLinkUserDataModel == null) {
                    mLinkUserDataModel = new LinkUserDataModel();
                }
            }
        }
        return mLinkUserDataModel;
    }

    public String getAccountPw() {
        return password;
    }

    public void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps what the user-info reply says about the account: its data.binding_email.
     */
    public void get_user_info(Context context, JSONObject reply) {
        JSONObject data = reply.optJSONObject("data");
        if (data != null) {
            binding_email = data.optString("binding_email");
        }
    }
}
