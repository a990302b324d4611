/*
 * Builds a plain activity, attaches a SensorListenerTest to it and rotates the display to 270
 * degrees. It then feeds two identical accelerometer events. The messages posted to the Agent's
 * handler must be exactly one directionCallback with params 3.
 */
package com.garvalio.jfe.and;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.lormetra.sdkAgent.Agent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SensorListenerTestTest {
    @Test
    public void rotationChangeSendsDirectionCallbackOnce() {
        List<String> sent = new ArrayList<>();
        // The callback returns add's result, which is true, so every message is handled and
        // recorded whatever its what.
        Agent.singleton().setSDKHandler(new Handler(Looper.getMainLooper(), msg -> sent.add((String) msg.obj)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SensorListenerTest(activity, activity);
        ShadowSensorManager sensors = Shadows.shadowOf((SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE));
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[3]).build();

        Shadows.shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        sensors.sendSensorEventToListeners(event);
        // The second identical event checks that an unchanged rotation posts nothing more.
        sensors.sendSensorEventToListeners(event);
        // Runs the posted messages before the list is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("{\"event\":\"directionCallback\",\"params\":\"3\"}"), sent);
    }
}
