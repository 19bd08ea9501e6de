/*
 * Feeds fake accelerometer readings to LevelActivity and checks the angle text and the bubble's
 * position. A Robolectric accelerometer is registered first. The activity is then built, and
 * events are pushed to every registered listener. It first checks a flat reading, then one tilted
 * 10° about one axis.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {
    @Test
    public void tiltShowsAsAnglesAndMovesTheBubbleUphill() {
        // Registers the fake sensor before the activity is built, so the accelerometer exists when
        // the activity starts and registers its listener.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();

        // All of gravity lies on z, so both angles read 0.0 and the bubble stays centred.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        assertEquals("X 0.0°, Y 0.0°", activity.binding.angle.getText().toString());
        assertEquals(0f, activity.binding.bubble.getTranslationX(), 0.01f);

        // right edge raised by 10°
        double tilt = Math.toRadians(10);
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[]{(float) (9.81 * Math.sin(tilt)), 0, (float) (9.81 * Math.cos(tilt))}).build());
        assertEquals("X 10.0°, Y 0.0°", activity.binding.angle.getText().toString());
        // Only the sign is checked. The bubble moves toward positive X on this tilt and does not
        // move on Y.
        assertTrue(activity.binding.bubble.getTranslationX() > 0);
        assertEquals(0f, activity.binding.bubble.getTranslationY(), 0.01f);
    }
}
