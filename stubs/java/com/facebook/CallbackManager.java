// Stand-in for the Facebook Android SDK (com.facebook); written here from its callers.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes activity results to the callbacks that login and share registered, by request code. The screens they
 * open answer RESULT_OK (with LoginManager.resultIntent for a login), RESULT_CANCELED, or errorIntent.
 */
public class CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final int SHARE_REQUEST_CODE = 64207;
    static final String EXTRA_ERROR = "facebook_error_message";

    private final Map<Integer, ResultHandler> handlers = new HashMap<>();

    private CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler h = handlers.get(requestCode);
        return h != null && h.onActivityResult(resultCode, data);
    }

    /** Used by LoginManager and ShareDialog to receive the result of the screen they open. */
    public void registerCallback(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    /** For the engine stand-in: the result intent of a login or share screen that failed with a message. */
    public static Intent errorIntent(String message) {
        return new Intent().putExtra(EXTRA_ERROR, message);
    }

    /** The failure carried by a result intent, or null. */
    public static FacebookException errorOf(Intent data) {
        return data != null && data.hasExtra(EXTRA_ERROR) ? new FacebookException(data.getStringExtra(EXTRA_ERROR)) : null;
    }

    public interface ResultHandler {
        boolean onActivityResult(int resultCode, Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
