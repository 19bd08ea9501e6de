/*
 * Parse step for an OkHttp callback that buffers the whole response body and converts it to a
 * String using a charset name produced by the local decoder. Subclasses supply the success and
 * error handlers.
 */
package com.app.xx1rjk33.tool.utils;

import java.io.IOException;

import okhttp3.ResponseBody;
import okhttp3.Response;

public abstract class Gb2312StringCallback extends com.zhy.http.okhttp.callback.Callback<String> {
    @Override
    public String parseNetworkResponse(final Response response, final int id) throws IOException {
        ResponseBody body = response.body();
        // contentLength is -1 when unknown; only lengths too large for a byte array are rejected
        // before reading.
        final long contentLength = body.contentLength();
        if (contentLength > Integer.MAX_VALUE) {

            throw new IOException(
                    "Cannot buffer entire body for content length: " + contentLength);
        }

        // 接收二进制流
        byte[] byteArr;
        // try-with-resources closes the source, and with it the body, even if reading fails.
        try (final okio.BufferedSource source = body.source()) {
            byteArr = source.readByteArray();
        }
        final int contentLengthResult = byteArr.length;
        // A known length that disagrees with the bytes read, for example 500 declared but 480
        // read, is treated as an error; -1 skips the check.
        if (contentLength != -1 && contentLength != contentLengthResult) {
            throw new IOException("Content-Length (" + contentLength + ") and stream length (" + contentLengthResult + ") disagree");
        }

        // An unsupported charset name throws UnsupportedEncodingException, which is an IOException
        // and so fails the parse.
        return new String(byteArr, stringDecrypt("", 54));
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
            // This copy uses key writingSystemID XOR 0x54, uses 0x17 for the first byte, and reads
            // the result as UTF-8.
            byte key = (byte) (writingSystemID ^ 0x54);
            byte temp = (byte) (bs[0] ^ 0x17);
            bs[0] = temp;
            for (int i = 1; i < len; i++) {
                temp = (byte) (temp ^ bs[i] ^ key);
                bs[i] = temp;
            }
            return new String(bs, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
