/*
 * Starts the game through GameTestSupport and checks what it reports. The tests cover the init
 * event, device and game info, and notch info at two player heights. They also cover the picture
 * pick-and-crop round trip and checkUserInfo. The notch test reads the display's real size to pick
 * heights around size.x. The crop test registers a crop activity on the package manager first,
 * then plays both activity results by hand.
 */
package com.garvalio.jfe.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;

import com.android.splus.sdk.apiinterface.UserDataModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J1 start, J4 device and game info, J5 notch, J6 picture crop, and checkUserInfo. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest extends GameTestSupport {

    @Test
    public void launchReachesTheGameAndTheScriptsGetInit() throws Exception {
        startGame();
        // latest is enough here, because startGame has already waited for initCallback.
        JSONObject init = new JSONObject(latest("initCallback"));
        assertEquals(UserDataModel.getInstance().udid, init.getString("udid"));
        // loginTypeArr arrives as a JSON string inside params, so it is parsed again before name0
        // is looked up.
        assertTrue(new JSONObject(init.getString("loginTypeArr")).has("name0"));
    }

    @Test
    public void deviceGameAndNotchInfo() throws Exception {
        UnityPlayerActivity game = startGame();
        JSONObject device = new JSONObject(CommonUtil.getDeviceInfo());
        assertEquals("1001", device.getString("gameId"));
        assertEquals(game.getPackageName(), device.getString("packageName"));
        JSONObject info = new JSONObject(CommonUtil.getGameInfo());
        assertEquals(CommonUtil.getUUID(), info.getString("uuid"));
        assertEquals(GoogleUtil.GetLinkConfigValue("package_id"), info.getString("pkgDistributeId"));
        // installVersion is expected to be 1, the same INSTALL_VERSION value PrefsAndMetaDataTest
        // reads from the manifest.
        assertEquals(1, info.getInt("installVersion"));

        // The player height is set relative to the real display's x. One pixel more gives
        // notchHeight 0, and exactly size.x leaves the notchHeight key out.
        Point size = new Point();
        game.getWindowManager().getDefaultDisplay().getRealSize(size);
        CommonUtil.playerHeight(size.x + 1);
        assertEquals(0, new JSONObject(CommonUtil.getNotchInfo()).getInt("notchHeight"));
        // Full-screen player: no vendor reports a notch on this host and the window has no cutout.
        CommonUtil.playerHeight(size.x);
        JSONObject notch = new JSONObject(CommonUtil.getNotchInfo());
        assertFalse(notch.has("notchHeight"));
        // direction must equal SensorListenerTest's static mDirection, whatever it holds at this
        // point.
        assertEquals(SensorListenerTest.mDirection, notch.getInt("direction"));
    }

    @Test
    public void croppedPictureGoesToTheScripts() throws Exception {
        UnityPlayerActivity game = startGame();
        ComponentName cropper = new ComponentName("device.gallery", "Crop");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(cropper);
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(cropper, filter);

        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        game.startActivityForResult(pick, 101);
        // The pick's started-intent record is dropped here, so the next read returns the crop
        // request the game starts.
        shadowOf(game).getNextStartedActivityForResult();
        // Answering the pick with a file URI is expected to make the game start the crop with
        // request code 102.
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        ShadowActivity.IntentForResult crop = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(102, crop.requestCode);
        // The callback reports dw 256, though this bitmap is 8 pixels wide.
        Bitmap cropped = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(game).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().setData(crop.intent.getData()).putExtra("data", cropped));

        JSONObject picture = new JSONObject(await("choosePicCallback"));
        assertEquals("png", picture.getString("picType"));
        assertEquals(256, picture.getInt("dw"));
        assertTrue(picture.getString("data").length() > 0);

        // a cropper that returns the bitmap alone, without a data URI
        events.clear();
        // Called directly with request code 102, bypassing the activity machinery. The same bitmap
        // must give the same encoded data.
        game.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertEquals(picture.getString("data"), new JSONObject(await("choosePicCallback")).getString("data"));
    }

    @Test
    public void checkUserInfoAnswersOnlyWithAUserId() throws Exception {
        startGame();
        // This call has no userId. The count below fails if it produces a loginCallback too.
        CommonUtil.checkUserInfo(new JSONObject("{\"name\":\"x\"}"));
        CommonUtil.checkUserInfo(new JSONObject("{\"userId\":\"9\"}"));
        assertEquals("9", new JSONObject(await("loginCallback")).getString("userId"));
        assertEquals(1, events.stream().filter(e -> "loginCallback".equals(e.optString("event"))).count());
    }
}
