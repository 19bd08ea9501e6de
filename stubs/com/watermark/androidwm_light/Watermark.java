// Stand-in for AndroidWM light (com.huangyz0918:androidwm-light, not served here).
// Draws a text watermark over a copy of the background image, as the library's builder chain does:
// the text (its size in sp, its colour and alpha) is rendered once, then either drawn once in the
// middle or, in tile mode, repeated over the whole image, turned by the position's rotation.
// The result is outputImage.
package com.watermark.androidwm_light;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

import com.watermark.androidwm_light.bean.WatermarkText;

import java.util.List;

public class Watermark {
    public Bitmap outputImage;

    /**
     * This stub ignores wmBitmapList and wmTextList, whereas AndroidWM's Watermark also draws each
     * image and text in those lists.
     */
    public Watermark(Context context, Bitmap backgroundImg, List<?> wmBitmapList, WatermarkText inputText,
            List<?> wmTextList, boolean isTileMode) {
        outputImage = backgroundImg.copy(Bitmap.Config.ARGB_8888, true);
        if (inputText == null || inputText.text == null || inputText.text.isEmpty()) {
            return;
        }
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(inputText.textColor);
        textPaint.setAlpha(inputText.textAlpha);
        textPaint.setTextSize((float) inputText.textSize * context.getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(textPaint.measureText(inputText.text)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap textImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(textImage).drawText(inputText.text, 0, -metrics.ascent, textPaint);

        Canvas canvas = new Canvas(outputImage);
        int w = outputImage.getWidth();
        int h = outputImage.getHeight();
        canvas.rotate((float) inputText.position.rotation, w / 2f, h / 2f);
        if (isTileMode) {
            Paint tile = new Paint();
            tile.setShader(new BitmapShader(textImage, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            int reach = (int) Math.ceil(Math.hypot(w, h));
            canvas.drawRect(w / 2f - reach, h / 2f - reach, w / 2f + reach, h / 2f + reach, tile);
        } else {
            canvas.drawBitmap(textImage, (w - width) / 2f, (h - height) / 2f, null);
        }
    }
}
