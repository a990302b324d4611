/*
 * Checks that StartLogModel posts a start-up step to /logs/loginDot and, after a failed try,
 * retries once with a URL it builds again, sending a signed form.
 */
package com.android.splus.sdk.apiinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.splus.sdk._linksdk.ChannelTestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartLogModelTest {

    /** This test's dots: the step and session it sent. */
    private static List<Map<String, String>> posted() {
        List<Map<String, String>> mine = new java.util.ArrayList<>();
        for (Map<String, String> form : BackendServer.requests("/logs/loginDot")) {
            if ("2071".equals(form.get("step")) && "found-s1".equals(form.get("session_id"))) {
                mine.add(form);
            }
        }
        return mine;
    }

    @Test
    public void stepIsPostedToLoginDotAndRetriedAfterAFailure() throws Exception {
        BackendServer.start();
        BackendServer.clear();
        // Sets the session id that posted() uses to find this test's forms.
        UserDataModel.getInstance().start_up_session_id = "found-s1";
        // nothing listens on port 1: the first try fails
        UserDataModel.getInstance().base_log_url = "http://127.0.0.1:1";
        StartLogModel.getInstance().start_up2071("2071", "auto login", "1");
        // The condition is never true, so this just waits one second.
        ChannelTestSupport.await(1000, () -> false);
        assertTrue(posted().isEmpty());

        // the retry, 3 s after the failure, builds its URL again
        UserDataModel.getInstance().base_log_url = BackendServer.URL;
        // Allows 8 s so the 3 s retry and its post can finish.
        assertTrue(ChannelTestSupport.await(8000, () -> !posted().isEmpty()));
        // A single form shows the step was posted only once after the failure.
        assertEquals(1, posted().size());
        Map<String, String> form = posted().get(0);
        assertEquals("1", form.get("result"));
        // dev_data must include this build's SDK version.
        assertTrue(form.get("dev_data").contains("\"sdk_version\":\"" + AA_SDKversion.version + "\""));
        java.util.HashMap<String, String> unsigned = new java.util.HashMap<>(form);
        unsigned.remove("sign");
        // The sign is getMD5Sing1 over every other field, so it is removed before the signature is
        // worked out again.
        assertEquals(UserDataModel.getMD5Sing1(unsigned), form.get("sign"));
    }
}
