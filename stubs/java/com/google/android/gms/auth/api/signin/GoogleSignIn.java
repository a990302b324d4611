// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth); written here from its callers.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The status code of a sign-in the user backed out of. */
    static final int SIGN_IN_CANCELLED = 12501;
    private static final String EXTRA_EMAIL = "signin_account_email";
    private static final String EXTRA_ID_TOKEN = "signin_account_id_token";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account that the sign-in screen returned, or a failed task (ApiException 12501) when it returned none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_ID_TOKEN)) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_ID_TOKEN)));
    }

    /** For the engine stand-in: the result intent that the sign-in screen returns for a chosen account. */
    public static Intent resultIntent(String email, String idToken) {
        return new Intent().putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_ID_TOKEN, idToken);
    }
}
