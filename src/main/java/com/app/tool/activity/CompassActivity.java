/*
 * Shows the device's compass heading as text and as a turning dial. Sensors are registered in
 * onResume and released in onPause. Each reading of either the accelerometer or the magnetometer
 * is copied into its own array. Once both have arrived, they are combined into a rotation matrix
 * whose azimuth drives the label and the dial. The two arrays and flags are shared between
 * successive callbacks, so a heading always uses the latest reading of each sensor.
 */
package com.app.tool.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityCompassBinding;
import com.gyf.immersionbar.ImmersionBar;

/** Compass: the heading from the accelerometer and the magnetic field; the dial turns so that N points north. */
public class CompassActivity extends BaseActivity<ActivityCompassBinding> implements SensorEventListener {
    private SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Set on the first reading of each sensor and never cleared, so no heading is computed until
     * both sensors have reported at least once.
     */
    private boolean hasGravity, hasGeomagnetic;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.compass_title));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Only the text is replaced and the screen still opens; register skips the missing sensor,
        // so hasGeomagnetic stays false and no heading is ever drawn.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            binding.degree.setText(R.string.sensor_missing);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        register(Sensor.TYPE_ACCELEROMETER);
        register(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    private void register(int type) {
        Sensor sensor = sensorManager.getDefaultSensor(type);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        float[] rotation = new float[9];
        // When getRotationMatrix returns false, the method returns early and the previous heading
        // stays on screen.
        if (!hasGravity || !hasGeomagnetic || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // orientation[0] is the azimuth in radians, -π to π; adding 360 and taking the remainder
        // maps -90° to 270 and 180° to 180, giving 0 to 359.
        int azimuth = ((int) Math.round(Math.toDegrees(orientation[0])) + 360) % 360;
        String[] directions = getResources().getStringArray(R.array.compass_directions);
        // ((azimuth * 2 + 45) / 90) rounds azimuth / 45 to the nearest whole number: 22 gives 89 /
        // 90 = 0, 23 gives 1, and 350 gives 8, which % 8 wraps to 0; so the array needs eight
        // entries.
        binding.degree.setText(getString(R.string.compass_heading, directions[((azimuth * 2 + 45) / 90) % 8], azimuth));
        // Turning the dial by the negative heading keeps its north mark pointing north as the
        // phone turns.
        binding.dial.setRotation(-azimuth);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
