/*
 * Sends OkHttp.post to the local BackendServer and then to an unreachable port. It checks that the
 * reply or the error reaches OkCallback on the main looper. The post helper polls an
 * AtomicReference until one callback fills it. It records which callback fired, its text, and
 * whether it ran on the main thread.
 */
package com.android.splus.sdk.apiinterface.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.android.splus.sdk._linksdk.ChannelTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OkHttpTest {

    /**
     * Returns {kind, text, onMainThread}; if await gives up before any callback runs, the returned
     * array is null.
     */
    private static String[] post(String url, HashMap<String, String> params) throws InterruptedException {
        final AtomicReference<String[]> result = new AtomicReference<>();
        OkHttp.post(url, params, new OkCallback() {
            @Override
            public void onResponse(String response) {
                // The main-thread flag is taken inside the callback, so it shows where OkHttp
                // delivered the result.
                result.set(new String[]{"response", response, String.valueOf(Looper.myLooper() == Looper.getMainLooper())});
            }

            @Override
            public void onFailure(String error) {
                result.set(new String[]{"failure", error, String.valueOf(Looper.myLooper() == Looper.getMainLooper())});
            }
        });
        ChannelTestSupport.await(5000, () -> result.get() != null);
        return result.get();
    }

    @Test
    public void replyAndFailureArriveOnTheMainThread() throws Exception {
        BackendServer.start();
        BackendServer.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("step_id", "0");
        // The JSON value holds '&', spaces and '=', so the later contains(params) check only
        // passes if the body survives encoding and decoding intact.
        params.put("callback_msg", "{\"content\":\"a&b = c\"}");
        String[] reply = post(BackendServer.URL + "/logs/shopCommentDot", params);
        assertEquals("response", reply[0]);
        assertEquals(1, new JSONObject(reply[1]).optInt("code"));
        assertEquals("true", reply[2]);
        assertTrue(BackendServer.requests("/logs/shopCommentDot").contains(params));

        // Nothing is expected to listen on loopback port 1, so this request goes down the failure
        // path.
        String[] failure = post("http://127.0.0.1:1/logs/shopCommentDot", params);
        assertEquals("failure", failure[0]);
        assertTrue(failure[1].length() > 0);
        assertEquals("true", failure[2]);
    }
}
