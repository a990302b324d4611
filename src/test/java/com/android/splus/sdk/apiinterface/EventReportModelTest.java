/*
 * Checks that a rating event posts its step to /logs/shopCommentDot with callback_msg as JSON
 * holding the role data and the content.
 */
package com.android.splus.sdk.apiinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.splus.sdk._linksdk.ChannelTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EventReportModelTest {

    /**
     * Returns the first recorded form with step 6 whose callback_msg contains the test's content,
     * or null until it has been posted.
     */
    private static Map<String, String> sent() {
        for (Map<String, String> form : BackendServer.requests("/logs/shopCommentDot")) {
            if ("6".equals(form.get("step_id")) && form.get("callback_msg").contains("too slow")) {
                return form;
            }
        }
        return null;
    }

    @Test
    public void ratingEventPostsStepWithRoleDataAndContent() throws Exception {
        BackendServer.start();
        BackendServer.clear();
        // Sends logs to BackendServer; its request list was just cleared.
        UserDataModel.getInstance().base_log_url = BackendServer.URL;
        HashMap<String, Object> role = new HashMap<>();
        role.put("role_id", "r7");
        role.put("server_id", "s2");
        // rating_event reads role_id and server_id from these role parameters.
        UserDataModel.getInstance().roleDataParams = role;
        EventReportModel.getInstance().rating_event("6", "too slow");
        assertTrue(ChannelTestSupport.await(5000, () -> sent() != null));
        Map<String, String> form = sent();
        // callback_msg is sent as JSON text, so it is parsed before its fields are compared.
        JSONObject msg = new JSONObject(form.get("callback_msg"));
        assertEquals("r7", msg.getString("role_id"));
        assertEquals("s2", msg.getString("server_id"));
        assertEquals("too slow", msg.getString("content"));
    }
}
