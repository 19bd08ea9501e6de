/*
 * Turns accelerometer readings into two tilt angles and a bubble position. The listener is
 * registered in onResume and removed in onPause. Each event recomputes both angles and moves the
 * bubble within the plate, so nothing is stored between events.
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
import com.app.xx1rjk33.databinding.ActivityLevelBinding;
import com.gyf.immersionbar.ImmersionBar;

/** Spirit level: the tilt from the accelerometer; the bubble drifts to the higher side, 0° both ways is level. */
public class LevelActivity extends BaseActivity<ActivityLevelBinding> implements SensorEventListener {
    private SensorManager sensorManager;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.level_title));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Only the text changes; onResume then registers nothing, so the bubble stays centred.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            binding.angle.setText(R.string.sensor_missing);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Tilt is taken from the gravity vector: lying flat at (0, 0, 9.81) gives 0° for both
        // angles, and x equal to g with y and z at 0 gives 90°.
        double angleX = Math.toDegrees(Math.atan2(x, Math.hypot(y, z)));
        double angleY = Math.toDegrees(Math.atan2(y, Math.hypot(x, z)));
        binding.angle.setText(getString(R.string.level_angles, angleX, angleY));
        // Half the free width of the plate, in pixels; before layout both widths are 0, so the
        // bubble stays centred.
        float range = (binding.plate.getWidth() - binding.bubble.getWidth()) / 2f;
        // angleX / 45 is clamped to -1..1: 22.5° moves the bubble half the range, and 45° or more
        // pins it at the edge.
        binding.bubble.setTranslationX((float) (range * Math.max(-1, Math.min(1, angleX / 45))));
        // Negated because screen y grows downward.
        binding.bubble.setTranslationY((float) (-range * Math.max(-1, Math.min(1, angleY / 45))));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
