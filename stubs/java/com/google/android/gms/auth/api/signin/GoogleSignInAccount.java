// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth); written here from its callers.
package com.google.android.gms.auth.api.signin;

/** The signed-in account, with the ID token asked for. */
public class GoogleSignInAccount {
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }
}
