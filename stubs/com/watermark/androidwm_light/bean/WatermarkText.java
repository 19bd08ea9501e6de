// Stand-in for AndroidWM light (com.huangyz0918:androidwm-light, not served here).
// A text watermark: the text and how it is drawn. The app writes the fields directly.
package com.watermark.androidwm_light.bean;

public class WatermarkText {
    public String text;
    public int textColor = 0xFF000000;
    public int textAlpha = 50;
    public double textSize = 20;
    public WatermarkPosition position = new WatermarkPosition();

    public WatermarkText(String text) {
        this.text = text;
    }
}
