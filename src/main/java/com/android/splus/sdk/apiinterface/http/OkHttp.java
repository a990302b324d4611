/*
 * Sends form POSTs off the main thread and brings the result back to it. post encodes the map on
 * the caller's thread, then a pooled worker opens the connection, writes the body and reads the
 * status. The shared main-thread handler delivers the outcome. Each call produces exactly one
 * callback, either the body for a 2xx reply or an error text for another status or any exception.
 */
package com.android.splus.sdk.apiinterface.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asynchronous form POST. The request runs on a worker thread; the callback is posted to the main
 * thread, so callers may touch views and show toasts in it. A reply with a 2xx status goes to
 * onResponse with its body; any other status, or a connection error, goes to onFailure.
 */
public class OkHttp {
    private static final int TIMEOUT_MS = 15000;
    /**
     * A cached pool creates threads on demand and reuses idle ones, so concurrent posts run in
     * parallel with no fixed limit.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback runs on the main thread, whichever thread called
     * post.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(final String url, final Map<String, ?> params, final OkCallback callback) {
        // Encoded before the task is queued, so later changes the caller makes to the map do not
        // reach the request; a null map throws here, on the caller's thread.
        final String body = formBody(params);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // A connect or read timeout of 15 seconds throws, and the catch below turns it
                    // into onFailure.
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setRequestMethod("POST");
                    // Required for getOutputStream to allow writing a request body.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    // This is the point where the request is actually sent and the status line is
                    // read.
                    int status = connection.getResponseCode();
                    // For example, 200 goes to onResponse with the body, while 404 goes to
                    // onFailure with "HTTP 404".
                    if (status >= 200 && status < 300) {
                        final String response = read(connection.getInputStream());
                        // The whole body is already read into a string, so disconnecting here
                        // loses nothing.
                        connection.disconnect();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(response);
                            }
                        });
                    } else {
                        connection.disconnect();
                        deliverFailure(callback, "HTTP " + status);
                    }
                } catch (Exception e) {
                    // The error text is the exception's toString, which holds its class name and
                    // message.
                    deliverFailure(callback, e.toString());
                }
            }
        });
    }

    private static void deliverFailure(final OkCallback callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * application/x-www-form-urlencoded body; a null value is sent as empty.
     */
    private static String formBody(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // The '&' goes only between pairs, so {a=1, b=null} becomes "a=1&b=", with pairs
                // in the map's iteration order.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                Object value = entry.getValue();
                // Form encoding turns a space into '+' and escapes '&' and '=', so values cannot
                // break the pair structure.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The stream is read in 4096-byte chunks until read returns -1 at end of stream.
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        // The whole buffer is decoded at once, so a multi-byte UTF-8 character split across two
        // chunks still decodes intact.
        return buffer.toString("UTF-8");
    }
}
