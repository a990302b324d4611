// Stand-in for the Facebook Android SDK (com.facebook); written here from its callers.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
