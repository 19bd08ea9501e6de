/*
 * Receives the outcome of a video sniff started by VideoParseBrowserActivity. On success it closes
 * the loading dialog and shows a dialog with the found URL and three buttons; the static helpers
 * play the URL in PlayerActivity, hand it to an external app, or copy it to the clipboard. On
 * failure it closes the loading dialog and shows a toast.
 */
package com.app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.movie.activity.PlayerActivity;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import sniffer.SniffResult;
import sniffer.VideoSniffer;

class VideoSniffCallback implements VideoSniffer.Callback {

    final VideoParseBrowserActivity activity;

    public VideoSniffCallback(VideoParseBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SniffResult video) {
        // Utils.loadDialog was shown by getVideoUrl before the sniff started; it is closed first
        // in both outcomes.
        Utils.loadDialog.dismiss();
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
                .setNeutralButton(stringDecrypt("", 97), null)
                .setNegativeButton(stringDecrypt("", 97), null)
                .setPositiveButton(stringDecrypt("", 97), null)
                .create();
        dialog.setTitle(stringDecrypt("", 97));
        dialog.setMessage(video.getUrl());
        // Buttons exist only once the dialog is shown, so their listeners are set here; setting
        // them on the views replaces the dialog's own handling, so the dialog stays open unless a
        // handler dismisses it.
        dialog.setOnShowListener(dialogInterface -> {
            View positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            View negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            View neutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            // Each listener carries this callback and the result, plus the dialog where its
            // handler needs to close it.
            positive.setOnClickListener(new AppDetailsDialogClickListener(this, dialog, video, 0));
            negative.setOnClickListener(new VideoParseTabClickListener(0, this, video));

            neutral.setOnClickListener(new RootClickListener(this, dialog, video, 1));
        });
        dialog.show();
    }

    @Override
    public void onFailed(int code) {
        // The failure code is not used; every failure shows the same toast.
        Utils.loadDialog.dismiss();
        Toast.makeText(activity.context, stringDecrypt("", 97), Toast.LENGTH_SHORT).show();
    }
    public static void openInPlayer(VideoSniffCallback listener, AlertDialog dialog, SniffResult video, View v) {
        // The dialog is closed before PlayerActivity starts; the extras carry the video URL, the
        // page title from the browser toolbar and a false flag.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra(stringDecrypt("", 97), video.getUrl());
        intent.putExtra(stringDecrypt("", 97), listener.activity.binding.toolbar.getTitle());
        intent.putExtra(stringDecrypt("", 97), false);
        intent.setClass(listener.activity.context, PlayerActivity.class);
        listener.activity.startActivity(intent);
    }

    /**
     * Takes no dialog, so the result dialog stays open after the external app is launched.
     */
    public static void openWithExternalApp(VideoSniffCallback listener, SniffResult video, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 97));
            intent.setDataAndType(Uri.parse(video.getUrl()), stringDecrypt("", 97));
            listener.activity.startActivity(intent);
        } catch (Exception e) {
            // If no app accepts the intent, startActivity throws and the error is only printed.
            e.printStackTrace();
        }
    }

    public static void copyLinkToClipboard(VideoSniffCallback listener, AlertDialog dialog, SniffResult video, View v) {
        dialog.dismiss();
        // The clipboard service is looked up by its decoded name and the plain-text clip holds
        // just the URL.
        ClipboardManager cm = (ClipboardManager) listener.activity.context.getSystemService(stringDecrypt("", 97));
        ClipData clipData = ClipData.newPlainText(stringDecrypt("", 97), video.getUrl());
        cm.setPrimaryClip(clipData);
        Toast.makeText(listener.activity.context, stringDecrypt("", 97), Toast.LENGTH_SHORT).show();
    }

    // Decodes a hex-encoded string whose bytes are chained with XOR
    public static String stringDecrypt(String data, int seed) {
        try {
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Seed 97 gives key 0x61 ^ 0x0a = 0x6b; the first byte uses 0x6e.
            byte key = (byte) (seed ^ 0xa);
            byte current = (byte) (bytes[0] ^ 0x6e);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
