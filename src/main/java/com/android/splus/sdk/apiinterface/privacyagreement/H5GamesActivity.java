package com.android.splus.sdk.apiinterface.privacyagreement;

import com.android.splus.sdk.apiinterface.UserDataModel;

/**
 * The mini games page: the web page of extra "url_str". Leaving it (close, or back with no page
 * to go back to) reports "1" to UserDataModel.gamesBack, set by PayManager.to_games.
 */
public class H5GamesActivity extends TermsActivity {
    @Override
    protected void close() {
        if (UserDataModel.getInstance().gamesBack != null) {
            UserDataModel.getInstance().gamesBack.callback("1", "");
        }
        super.close();
    }
}
