/*
 * Registers accelerometer and magnetometer sensors on the shadow SensorManager before building
 * CompassActivity, so the activity can listen to them. The test then sends readings and checks
 * both the heading label and the dial's rotation.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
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
public class CompassActivityTest {
    @Test
    public void headingFollowsTheMagneticField() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // The sensors are added before setup so that the activity finds them when it registers its
        // listeners.
        shadow.addSensor(accelerometer);
        shadow.addSensor(magnetic);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();

        // lying flat, the top of the phone pointing east: north is to its left (-x), the field dips down (-z)
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        // With gravity along +z and the horizontal part of the field on -x, the expected heading
        // is 90°, shown as 东 90° with the dial turned -90 so that north points left.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[]{-20, 0, -40}).build());
        assertEquals("东 90°", activity.binding.degree.getText().toString());
        // The 0.01 delta absorbs float error from the rotation math.
        assertEquals(-90f, activity.binding.dial.getRotation(), 0.01f);

        // turned to face north
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[]{0, 20, -40}).build());
        // No new accelerometer event is sent, so the earlier one is expected to be kept; with the
        // field on +y, the heading becomes 0°.
        assertEquals("北 0°", activity.binding.degree.getText().toString());
    }
}
