/*
 * Derives vertical text positions from a Paint's font metrics so text can be drawn centered on a
 * point. The private constructor throws to block instantiation, using a message built by the local
 * string decoder.
 */
package com.app.xx1rjk33.tool.utils;

import android.graphics.Paint;

/**
 * 文字属性计算工具
 */
public class FontMatrixUtils {
    private FontMatrixUtils() {
        // Throwing also stops instantiation through reflection.
        throw new UnsupportedOperationException(FontMatrixUtils.stringDecrypt("", 61));
    }


    /**
     * 计算文字的"基线位于指定的centerY位置"
     */
    static public float calcTextCenterVerticalBaselineY(Paint fontPainter) {
        Paint.FontMetrics matrix = fontPainter.getFontMetrics();
        // 1/2文字高度-descent+(bottom-top)/2
        return (fontPainter.getTextSize() / 2f) - matrix.descent + ((matrix.bottom - matrix.top) / 2f);
    }

    /**
     * 计算文字的"RectF的中心点"到"基线位于这点"的距离
     * 可用于计算绘制"文字绘点"
     */
    static public float calcTextHalfHeightPoint(Paint fontPainter) {
        Paint.FontMetrics matrix = fontPainter.getFontMetrics();
        // (bottom-top)/2
        return (matrix.bottom - matrix.top) / 2f;
    }

    // Decodes an encoded string: pairs of characters form one byte each, then the bytes are XOR-chained with a key.
    public static String stringDecrypt(String src, int writingSystemID) {
        try {
            int len = src.length() / 2;
            char[] candidate = src.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; i++) {
                bs[i] = (byte) (("".indexOf(candidate[i * 2]) << 4) | ("".indexOf(candidate[i * 2 + 1])));
            }
            // The key comes from writingSystemID XOR 9 and the first byte uses 0x65, so strings
            // for this decoder differ from those of the other copies.
            byte key = (byte) (writingSystemID ^ 9);
            byte temp = (byte) (bs[0] ^ 0x65);
            bs[0] = temp;
            for (int i = 1; i < len; i++) {
                temp = (byte) (temp ^ bs[i] ^ key);
                bs[i] = temp;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
