/*
 * Checks which URL each web screen loads. showHtmlMsg is expected to open TermsActivity with the
 * privacy or service page from the init reply. aihelp_cs_faq should open CustomerServiceActivity
 * for each of its types. The loaded helper checks the intent's target class, builds that activity
 * from the intent and returns its WebView's last loaded URL. An unknown type or an empty FAQ
 * address must show a toast and start nothing.
 */
package com.android.splus.sdk.apiinterface.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.ResourceUtils;
import com.android.splus.sdk.apiinterface.UserDataModel;
import com.android.splus.sdk.apiinterface.privacyagreement.CustomerServiceActivity;
import com.android.splus.sdk.apiinterface.privacyagreement.TermsActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

/** J14 terms pages, J15 customer service, survey, FAQ and questionnaire pages. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndCustomerServiceTest extends JobsTestSupport {

    /** The URL the opened web screen loads. */
    private static String loaded(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Robolectric only records the start, so the screen is built from the intent here to make
        // it load its page.
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        WebView web = page.findViewById(ResourceUtils.getId(page, "link_web_view"));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void showHtmlMsgOpensThePrivacyAndServicePagesOfTheInitReply() throws Exception {
        Activity activity = initSdk();
        PayManager.getInstance().showHtmlMsg(activity, "1");
        // Type "1" opens the privacy page and "3" the service page.
        assertEquals(BackendServer.URL + "/pages/privacy", loaded(TermsActivity.class, nextStarted(activity)));
        PayManager.getInstance().showHtmlMsg(activity, "3");
        assertEquals(BackendServer.URL + "/pages/service", loaded(TermsActivity.class, nextStarted(activity)));

        PayManager.getInstance().showHtmlMsg(activity, "2");
        // Idle so the posted toast is shown before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("no such display type", ShadowToast.getTextOfLatestToast());
        // Type "2" starts no activity at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachCustomerServiceTypeOpensItsPage() throws Exception {
        Activity activity = initAndLogin();
        String openId = UserDataModel.getInstance().open_id;
        AtomicReference<HashMap<String, String>> story = new AtomicReference<>();
        // 1 customer service at a position
        PayManager.getInstance().aihelp_cs_faq("1", "2", (code, msg) -> story.set(msg));
        // The position and open_id lead the query, and startsWith allows more parameters after
        // them.
        assertTrue(loaded(CustomerServiceActivity.class, nextStarted(activity)).startsWith(
                BackendServer.URL + "/pages/cs?position_id=2&open_id=" + openId));
        // 2 survey; a sent form (an address with story_id) reaches the game's callback
        PayManager.getInstance().aihelp_cs_faq("2", "", (code, msg) -> story.set(msg));
        Intent survey = nextStarted(activity);
        assertEquals(BackendServer.URL + "/pages/survey?open_id=" + openId, loaded(CustomerServiceActivity.class, survey));
        Activity page = Robolectric.buildActivity(CustomerServiceActivity.class, survey).setup().get();
        WebView web = page.findViewById(ResourceUtils.getId(page, "link_web_view"));
        // Feeding the WebViewClient a done address simulates a sent survey. Its query parameters
        // are expected to reach the callback as a map.
        shadowOf(web).getWebViewClient().onPageStarted(web, BackendServer.URL + "/pages/done?story_id=7&code=ok", null);
        assertEquals(Map.of("story_id", "7", "code", "ok"), story.get());
        // 3 FAQ, from the init reply
        PayManager.getInstance().aihelp_cs_faq("3", "", null);
        assertEquals(BackendServer.URL + "/pages/faq", loaded(CustomerServiceActivity.class, nextStarted(activity)));
        // 4 questionnaire from the list for the reported role
        HashMap<String, Object> role = new HashMap<>();
        role.put("role_id", "11");
        role.put("server_id", "12");
        // The role is reported first so that the questionnaire list is fetched for it.
        PayManager.getInstance().upload_user_data(role);
        AtomicReference<String> list = new AtomicReference<>();
        PayManager.getInstance().getQuestionnaireList(activity, (code, msg) -> list.set(msg));
        assertTrue(await(10000, () -> list.get() != null));
        String url = new JSONArray(list.get()).getJSONObject(0).getString("questionnaire_url");
        // The first listed questionnaire's URL is expected to open unchanged, with a null
        // callback.
        PayManager.getInstance().showQuestionnaire(url, null);
        assertEquals(url, loaded(CustomerServiceActivity.class, nextStarted(activity)));
    }

    @Test
    public void faqWithoutUrlShowsAMessage() throws Exception {
        Activity activity = initSdk();
        // Clearing faq_url after init makes type "3" fall back to the toast instead of a page.
        UserDataModel.getInstance().faq_url = "";
        PayManager.getInstance().aihelp_cs_faq("3", "", null);
        ShadowLooper.idleMainLooper();
        assertEquals("the url is null", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
