// Stand-in for AndroidWM light (com.huangyz0918:androidwm-light, not served here).
// Where a watermark goes; the app sets only the rotation, in degrees.
package com.watermark.androidwm_light.bean;

public class WatermarkPosition {
    public double rotation;
}
