// Stand-in for the Facebook Android SDK (com.facebook); written here from its callers.
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

/** A finished login: the new token and the permissions granted. */
public class LoginResult {
    private final AccessToken accessToken;
    private final Set<String> grantedPermissions;

    LoginResult(AccessToken accessToken, Set<String> grantedPermissions) {
        this.accessToken = accessToken;
        this.grantedPermissions = grantedPermissions;
    }

    @Override
    public String toString() {
        return "LoginResult{accessToken=" + accessToken + ", grantedPermissions=" + grantedPermissions + "}";
    }
}
