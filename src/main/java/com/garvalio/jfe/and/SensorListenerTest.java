/*
 * Uses the accelerometer only as a periodic trigger. On each sensor event it reads the display's
 * current rotation and, when that differs from the last one seen, sends the new value to the
 * script side through directionCallback. The constructor registers the listener at once and
 * disableSensor unregisters it. The last rotation is kept in a static field, so all instances
 * share it.
 */
package com.garvalio.jfe.and;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.WindowManager;

import com.lormetra.sdkAgent.Agent;
import com.lormetra.sdkAgent.SDKEnum;

public class SensorListenerTest implements SensorEventListener {

    private Sensor sensor;
    private SensorManager mSensorManager;
    private Activity mActivity;
    private float mLastX;
    private float mLastY;
    private float mLastZ;
    private Context mContext ;

    // last display rotation reported (Display.getRotation())
    public static int mDirection = 1;

    /**
     * Registration happens in the constructor, so events can arrive as soon as it returns.
     */
    public SensorListenerTest(Context context, Activity activity){
        mContext = context;
        mActivity = activity;
        enableSensor();
    }

    // sensor start
    public void enableSensor() {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // Only the default accelerometer is used, and its readings are never read in
        // onSensorChanged.
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (mSensorManager == null) {
            Log.v("sensor..", "Sensors not supported");
        }
        mSensorManager.registerListener(this, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    // sensor stop
    public void disableSensor() {
        if (mSensorManager != null) {
            // Nulling the manager makes a second call do nothing.
            mSensorManager.unregisterListener(this);
            mSensorManager = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }


    // get Data
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) return;
        // Rotation is one of Display's rotation constants 0 to 3. With the start value 1, a first
        // reading of 1 sends nothing, while a change from 1 to 3 sends "3".
        int direction = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        if(direction != mDirection)
        {
            //发送横竖屏切换信息
           Agent.singleton().callToLua(SDKEnum.directionCallback,direction+"");
            Log.i("TFdirection",direction + "");
        }
        // Stored after the check, so each rotation is sent once, when it first differs from the
        // previous value.
        mDirection = direction;

    }
}
