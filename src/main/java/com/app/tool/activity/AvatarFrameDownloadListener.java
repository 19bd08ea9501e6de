/*
 * Follows a download of avatar frames started from AvatarMakeActivity. Progress updates fill the
 * save dialog's bar. On completion the dialog closes and a background thread unpacks the archive
 * into a folder named after the app, writes a file there, and lists that folder by modification
 * time. An empty listing starts another download through the activity. Otherwise each file path
 * becomes a row map in the activity's shared list, and a new adapter set on the UI thread shows
 * those rows, where a tap loads that file into the preview image.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.R;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.DialogSaveFileBinding;
import com.app.xx1rjk33.tool.adapter.AvatarMakeAdapter;
import com.app.xx1rjk33.tool.utils.ZipUtils;
import com.app.xx1rjk33.utils.FileUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

class AvatarFrameDownloadListener extends DownloadListener1 {
    final AvatarMakeActivity activity;
    final DialogSaveFileBinding dialogSaveFileBinding;
    final AlertDialog mDialog;
    /**
     * This is the folder under external storage that holds the archive; the file name itself comes
     * from the dialog's text field.
     */
    final String path;
    final Context context;
    /**
     * Kept so that an empty unpack can ask for the same url again.
     */
    final String url;

    public AvatarFrameDownloadListener(AvatarMakeActivity activity, DialogSaveFileBinding dialogSaveFileBinding,
            AlertDialog mDialog, String path, Context context, String url) {
        this.activity = activity;
        this.dialogSaveFileBinding = dialogSaveFileBinding;
        this.mDialog = mDialog;
        this.path = path;
        this.context = context;
        this.url = url;
    }

    // Decodes a hex string and undoes its chained XOR
    public static String stringDecrypt(String string, int anInt) {
        try {
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int k = 0, i = 0; k < length; k++, i += 2) {
                int high = "".indexOf(chars[i]) << 4 | "".indexOf(chars[i + 1]);
                bytes[k] = (byte) high;
            }

            // The key is mixed with a fixed byte, and the first byte has its own fixed mask. last
            // carries each decoded byte forward into the next XOR step.
            byte secret = (byte) (anInt ^ 0x33);
            byte last = (byte) (bytes[0] ^ 0x39);
            bytes[0] = last;

            for (int j = 1; j < length; j++) {
                last = (byte) (last ^ bytes[j] ^ secret);
                bytes[j] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * This matches the adapter's item click signature, though only the map is used: its path value
     * is decoded with requested bounds of 1024 by 1024 and shown in image2.
     */
    private void showImage(View view, HashMap map, int position) {
        activity.binding.image2.setImageBitmap(
                FileUtil.decodeSampleBitmapFromPath(String.valueOf(map.get(stringDecrypt("", 91))), 1024, 1024));
    }

    @Override
    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {}

    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {}

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        // The percentage comes from integer division, so 512 of 2048 bytes gives 25. totalLength
        // must be nonzero here, because zero makes the long division throw ArithmeticException.
        long progress = currentOffset * 100L / totalLength;
        dialogSaveFileBinding.button2.setText(stringDecrypt("", 91));
        // The bar switches from an indeterminate spinner to a real fill once byte counts arrive.
        dialogSaveFileBinding.jdt.setIndeterminate(false);
        dialogSaveFileBinding.jdt.setProgress((int) progress);
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {}

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause,
            @NonNull Listener1Assist.Listener1Model model) {
        // Canceled, failed or any other end cause leaves the dialog and the list as they are.
        if (cause == EndCause.COMPLETED) {
            dialogSaveFileBinding.jdt.setVisibility(View.GONE);
            mDialog.dismiss();
            // Unpack the finished download off the main thread, then show the avatars
            new Thread(() -> {
                try {
                    // The archive path joins the storage root, path and the file name typed in the
                    // dialog, and the result is unpacked into the app-named folder.
                    ZipUtils.UnZipFolder(FileUtil.getExternalStorageDir().concat(path)
                                    + dialogSaveFileBinding.textInputEditText.getText(),
                            FileUtil.getExternalStorageDir() + stringDecrypt("", 91)
                                    + activity.getString(R.string.app_name) + stringDecrypt("", 91));
                    FileUtil.writeFile(FileUtil.getExternalStorageDir() + stringDecrypt("", 91)
                            + activity.getString(R.string.app_name) + stringDecrypt("", 91), "");
                    List<File> listfile = AvatarMakeActivity.listFileSortByModifyTime(
                            FileUtil.getExternalStorageDir() + stringDecrypt("", 91)
                                    + activity.getString(R.string.app_name) + stringDecrypt("", 91));
                    // An empty listing means there is nothing to show, so the activity is asked to
                    // download again with this listener's url.
                    if (listfile.size() == 0) {
                        activity.Download(context, stringDecrypt("", 91), stringDecrypt("", 91), url,
                                FileUtil.getExternalStorageDir() + stringDecrypt("", 91)
                                        + activity.getString(R.string.app_name) + stringDecrypt("", 91),
                                stringDecrypt("", 91));
                    } else {
                        for (File f : listfile) {
                            // A fresh map is needed for each file because the activity's map field
                            // is reused. Putting every path into one shared map would leave every
                            // row pointing at the last file.
                            AvatarMakeActivity.setMap(activity, new HashMap<>());
                            AvatarMakeActivity.getMap(activity).put(stringDecrypt("", 91), f.toString());
                            AvatarMakeActivity.getListmap(activity).add(AvatarMakeActivity.getMap(activity));
                        }
                        // Views may only be touched on the UI thread, so the adapter swap is
                        // posted back there.
                        activity.runOnUiThread(() -> {
                            TransitionManager.beginDelayedTransition(
                                    activity.binding.getRoot(), new AutoTransition());
                            BaseAdapter<HashMap<String, Object>> adapter = new AvatarMakeAdapter(AvatarMakeActivity.getListmap(activity));
                            // this::showImage ties a row click to this listener, so a tap shows
                            // that row's file in image2.
                            adapter.setOnItemClickListener(this::showImage);
                            activity.binding.rv.setAdapter(adapter);
                            RecyclerView.Adapter currentAdapter = activity.binding.rv
                                    .getAdapter();
                            Objects.requireNonNull(currentAdapter);
                            currentAdapter.notifyDataSetChanged();
                        });
                    }
                } catch (Exception e) {
                    // Unpack, write or listing failures are only logged; the dialog is already
                    // closed and no rows are added.
                    e.printStackTrace();
                }
            }).start();
        }
    }
}
