// Stand-in for the Facebook Android SDK (com.facebook); written here from its callers.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Opens the login screen for the asked read permissions; its result (through CallbackManager.onActivityResult)
 * makes the current AccessToken and goes to the registered callback: success, cancel, or error.
 */
public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    private static final String EXTRA_USER_ID = "facebook_user_id";
    private static final String EXTRA_TOKEN = "facebook_access_token";
    private static final String EXTRA_EMAIL = "facebook_email";
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
    private static LoginManager instance;

    private Set<String> askedPermissions = new HashSet<>();
    private String applicationId;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(CallbackManager.LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                FacebookException error = CallbackManager.errorOf(data);
                if (error != null) {
                    callback.onError(error);
                } else if (resultCode != Activity.RESULT_OK || data == null || !data.hasExtra(EXTRA_TOKEN)) {
                    callback.onCancel();
                } else {
                    // The token grants exactly the permissions that were asked for, and its expiry
                    // is set locally, whereas the SDK takes both from the server's answer.
                    AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), applicationId,
                            data.getStringExtra(EXTRA_USER_ID), askedPermissions,
                            new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS), data.getStringExtra(EXTRA_EMAIL));
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token, new HashSet<>(askedPermissions)));
                }
                return true;
            }
        });
    }

    /**
     * Only the current token is cleared here, whereas the SDK's logOut also clears the current
     * profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * This launches an ACTION_LOGIN intent in the app's own package instead of the SDK's login
     * activity or browser.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        askedPermissions = new HashSet<>(permissions);
        applicationId = metaData(activity, "com.facebook.sdk.ApplicationId");
        Intent intent = new Intent(ACTION_LOGIN).setPackage(activity.getPackageName());
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, CallbackManager.LOGIN_REQUEST_CODE);
    }

    /** For the engine stand-in: the result intent of the login screen for a user who logged in. */
    public static Intent resultIntent(String userId, String accessToken, String email) {
        return new Intent().putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_TOKEN, accessToken).putExtra(EXTRA_EMAIL, email);
    }

    private static String metaData(Activity activity, String name) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle md = info.metaData;
            return md != null ? md.getString(name) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
