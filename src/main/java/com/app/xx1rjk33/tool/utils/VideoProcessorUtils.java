/*
 * Media helpers. savePicFile writes a bitmap to a file as JPEG. splitAudioFile copies the samples
 * of a selected track into a new MPEG-4 file without decoding them: it reads them through
 * MediaExtractor and writes them through MediaMuxer, keeping their original timestamps and flags.
 */
package com.app.xx1rjk33.tool.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoProcessorUtils {
    /***********************************视频*****************************************/

    private static void savePicFile(Bitmap bitmap, String path) throws IOException {
        // A null bitmap writes nothing and creates no file.
        if (bitmap == null) {
            return;
        }
        File myCaptureFile = new File(path);
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
        }
        // FileOutputStream truncates an existing file, so an older image at path is overwritten.
        // Quality 100 requests the least JPEG compression.
        FileOutputStream bos = new FileOutputStream(myCaptureFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
    }

    /************************************音频********************************************/
    /**
     * 分割音频
     *
     * @param srcPath
     * @param dstPath
     * @return
     * @throws IOException
     */
    @SuppressLint("WrongConstant")
    public static boolean splitAudioFile(String srcPath, String dstPath) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(srcPath);

        final int MAX_BUF_SIZE = 500 * 1024;
        final int track_count = extractor.getTrackCount();
        int audioTrackIndex = -1;
        MediaMuxer muxer = null;
        for (int i = 0; i < track_count; i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            // For a track whose format value under a decoded key starts with a decoded prefix, the
            // track is selected for reading. A muxer is then created on dstPath, given that format
            // and started.
            if (trackFormat.getString(stringDecrypt("", 53)).startsWith(stringDecrypt("", 53))) {
                extractor.selectTrack(i);
                muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                audioTrackIndex = muxer.addTrack(trackFormat);
                muxer.start();
            }
        }
        // If no track matched, false is returned before any sample is copied.
        if (muxer == null) {
            return false;
        }

        MediaCodec.BufferInfo mInfo = new MediaCodec.BufferInfo();
        mInfo.presentationTimeUs = 0;
        // One 500 KiB buffer is reused for every read, so each sample must fit in it.
        ByteBuffer buffer = ByteBuffer.allocate(MAX_BUF_SIZE);
        int sampleSize;

        // readSampleData returns -1 when no samples remain, which ends the loop. BufferInfo
        // carries the extractor's size, flags and presentation time, so the muxer keeps the source
        // timing.
        while ((sampleSize = extractor.readSampleData(buffer, 0)) > 0) {
            mInfo.offset = 0;
            mInfo.size = sampleSize;
            mInfo.flags = extractor.getSampleFlags();
            mInfo.presentationTimeUs = extractor.getSampleTime();
            muxer.writeSampleData(audioTrackIndex, buffer, mInfo);
            extractor.advance();
        }

        extractor.release();
        // Stopping the muxer completes the output file, and true is returned once every sample has
        // been written.
        muxer.stop();
        muxer.release();

        return true;
    }

    // Decodes an obfuscated string literal; returns "" on failure.
    public static String stringDecrypt(String pszCipherText, int id) {
        // Rebuilds bytes from character pairs, high four bits first. The first byte is XORed with
        // a fixed character, and each later byte is chained with the previous decoded byte and a
        // key derived from id.
        try {
            int iLen = pszCipherText.length() / 2;
            char[] pszBuffer = pszCipherText.toCharArray();
            byte[] pbCipherText = new byte[iLen];

            for (int i = 0; i < iLen; i++) {
                pbCipherText[i] = (byte) (("".indexOf(pszBuffer[i * 2]) << 4) | ("".indexOf(pszBuffer[i * 2 + 1])));
            }
            byte bKey = (byte) (id ^ 0x68);
            pbCipherText[0] = (byte) ('.' ^ pbCipherText[0]);
            for (int i = 1; i < iLen; i++) {
                pbCipherText[i] = (byte) (pbCipherText[i - 1] ^ pbCipherText[i] ^ bKey);
            }
            return new String(pbCipherText, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
