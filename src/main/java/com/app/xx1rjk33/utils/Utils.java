/*
 * Static Android helpers shared by the app's screens: shape and gradient backgrounds, dp
 * conversion, dialogs, clipboard access, saving, opening and sharing files, size and time
 * formatting, and a two-request flow that lets the user pick an option and then queues a download.
 * Every text constant is produced at run time by a stringDecrypt call. Each anonymous callback in
 * downMusic declares its own stringDecrypt with different constants, and inside that callback it
 * shadows the class-level one. LoadingDialog stores its dialog in the static loadDialog field, and
 * the network callbacks later dismiss whatever dialog that field holds at that moment, so
 * LoadingDialog must run before each request whose callback closes it.
 */
package com.app.xx1rjk33.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.transition.TransitionManager;

import com.app.ui.DownActivity;
import com.app.ui.R;
import com.arialyy.aria.core.Aria;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.transition.MaterialContainerTransform;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.JsonParseException;

import json.GsonHelper;

import com.google.gson.reflect.TypeToken;

import com.zhy.http.okhttp.builder.GetBuilder;

public class Utils {

    /**
     * Copies the card's current shape model and changes only the four corner radii, which are
     * given in dp and converted through dp2px. Other properties of the existing model carry over;
     * for example, 12 dp on a density 3.0 screen gives 36 px.
     */
    public static void CardViewShape(Context context, MaterialCardView materialCardView, int TopLeftCornerSize, int TopRightCornerSize, int BottomRightCornerSize, int BottomLeftCornerSize) {
        ShapeAppearanceModel shapeAppearanceModel = materialCardView.getShapeAppearanceModel();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
        builder.setTopLeftCornerSize(dp2px(context, TopLeftCornerSize));
        builder.setTopRightCornerSize(dp2px(context, TopRightCornerSize));
        builder.setBottomRightCornerSize(dp2px(context, BottomRightCornerSize));
        builder.setBottomLeftCornerSize(dp2px(context, BottomLeftCornerSize));
        materialCardView.setShapeAppearanceModel(builder.build());
    }

    /**
     * Shows the loading dialog and sends a GET to a fixed prefix plus Url, with the device's
     * default WebView user agent as a header. The options found in the reply are offered in a
     * single-choice dialog, and confirming one sends a second request whose result Aria downloads
     * into the app's folder on external storage. view anchors the final Snackbar.
     */
    public static void downMusic(Context context, String Url, View view) {
        // Must come before the request, because both callbacks dismiss loadDialog, and this call
        // is what sets it.
        LoadingDialog(context);
        GetBuilder requestBuilder = new GetBuilder();
        requestBuilder.url = stringDecrypt("", 65) + Url;
        requestBuilder.addHeader(stringDecrypt("", 65), WebSettings.getDefaultUserAgent(context));
        requestBuilder.build().execute(new StringCallback() {
            // Decodes a hex-encoded, XOR-chained string.
            public static String stringDecrypt(String encoded, int key) {
                // Same decoding steps as the class-level stringDecrypt but with its own two XOR
                // constants. Every stringDecrypt call in this callback resolves here, including
                // those inside the positive-button lambda.
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // Worked value: for key 64 (0x40), mask is 0x40 ^ 0x49 = 0x09.
                    byte mask = (byte) (key ^ 0x49);
                    byte current = (byte) (bytes[0] ^ 0x46);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ mask);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On any request failure only the spinner closes; the user sees no message.
                loadDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // The spinner is dismissed first so it closes even if the parsing below throws.
                loadDialog.dismiss();
                try {
                    // Gson reads the whole reply as a map, turning numbers into Double and nested
                    // arrays and objects into lists and maps. For that reason the nested array is
                    // serialized again below and parsed with an explicit list type.
                    HashMap<String, Object> _all = (HashMap<String, Object>) GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());

                    // k and v are filled in step, so each label in v has its key in k at the same
                    // index. The dialog's checked position can therefore index k directly.
                    ArrayList<String> k = new ArrayList<>();
                    ArrayList<String> v = new ArrayList<>();

                    // body is the array held under one field of the reply; only its first element
                    // is read from here on.
                    ArrayList<HashMap<String, Object>> body = (ArrayList<HashMap<String, Object>>) GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(_all.get(stringDecrypt("", 64))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Reading index 0 of an empty array throws IndexOutOfBoundsException, which
                    // the catch at the end absorbs, so no dialog opens.
                    String or = String.valueOf(body.get((int) (0)).get(stringDecrypt("", 64)));
                    // Each of the four checks adds an option only when or contains its marker, so
                    // the list holds zero to four entries in this fixed order. JieQu cuts the text
                    // between two markers, and a prefix and suffix are wrapped around it to form
                    // the label.
                    if (or.contains(stringDecrypt("", 64))) {
                        v.add(stringDecrypt("", 64) + JieQu(context, or, stringDecrypt("", 64), stringDecrypt("", 64)) + stringDecrypt("", 64));
                        k.add(stringDecrypt("", 64));
                    }
                    if (or.contains(stringDecrypt("", 64))) {
                        v.add(stringDecrypt("", 64) + JieQu(context, or, stringDecrypt("", 64), stringDecrypt("", 64)) + stringDecrypt("", 64));
                        k.add(stringDecrypt("", 64));
                    }
                    if (or.contains(stringDecrypt("", 64))) {
                        v.add(stringDecrypt("", 64) + JieQu(context, or, stringDecrypt("", 64), stringDecrypt("", 64)) + stringDecrypt("", 64));
                        k.add(stringDecrypt("", 64));
                    }
                    if (or.contains(stringDecrypt("", 64))) {
                        v.add(stringDecrypt("", 64) + JieQu(context, or, stringDecrypt("", 64), stringDecrypt("", 64)) + stringDecrypt("", 64));
                        k.add(stringDecrypt("", 64));
                    }
                    // setSingleChoiceItems preselects row 0, so a row is normally checked; -1
                    // means no row is checked, and then nothing happens.
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                            .setPositiveButton(stringDecrypt("", 64), (dialogInterface, which) -> {

                                int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                                if (checkedItemPosition != -1) {
                                    LoadingDialog(context);
                                    GetBuilder builder = new GetBuilder();
                                    // The second URL is a prefix plus the result of
                                    // Shixin().shixin applied to the chosen key, joined with other
                                    // fixed strings and the original Url.
                                    builder.url = stringDecrypt("", 64) + new Shixin().shixin(stringDecrypt("", 64) + k.get(checkedItemPosition) + stringDecrypt("", 64) + Url);
                                    // This callback declares its stringDecrypt again, so calls
                                    // inside it use the constants below rather than those of the
                                    // enclosing callback.
                                    builder.build().execute(new StringCallback() {
                                        // Decodes a hex-encoded, XOR-chained string.
                                        public static String stringDecrypt(String encoded, int key) {
                                            try {
                                                int length = encoded.length() / 2;
                                                char[] chars = encoded.toCharArray();
                                                byte[] bytes = new byte[length];
                                                for (int index = 0; index < length; index++) {
                                                    int pos = index * 2;
                                                    int high = "".indexOf(chars[pos]) << 4;
                                                    bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                                                }
                                                // Because these constants differ from those of the
                                                // other two versions, the same input and key decode
                                                // to different bytes here.
                                                byte mask = (byte) (key ^ 0x4e);
                                                byte current = (byte) (bytes[0] ^ 0x20);
                                                bytes[0] = current;
                                                for (int index = 1; index < length; index++) {
                                                    current = (byte) (current ^ bytes[index] ^ mask);
                                                    bytes[index] = current;
                                                }
                                                return new String(bytes, "");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return "";
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            loadDialog.dismiss();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            loadDialog.dismiss();
                                            // The file name joins two fields of the first body
                                            // element, each with some characters replaced or
                                            // removed, then a separator, then a part cut from this
                                            // second reply with JieQu. body is the list captured
                                            // from the first reply.
                                            String fileName = String.valueOf(body.get(0).get(stringDecrypt("", 35)))
                                                    .replace(stringDecrypt("", 35), stringDecrypt("", 35))
                                                    .replace(stringDecrypt("", 35), stringDecrypt("", 35))
                                                    .replace(stringDecrypt("", 35), "")
                                                    .replace(stringDecrypt("", 35), "")
                                                    + stringDecrypt("", 35) +
                                                    String.valueOf(body.get((int) (0)).get(stringDecrypt("", 35)))
                                                            .replace(stringDecrypt("", 35), stringDecrypt("", 35))
                                                            .replace(stringDecrypt("", 35), stringDecrypt("", 35))
                                                            .replace(stringDecrypt("", 35), "")
                                                            .replace(stringDecrypt("", 35), "")
                                                    + stringDecrypt("", 35) +
                                                    JieQu(context, response, stringDecrypt("", 35), stringDecrypt("", 35));
                                            try {
                                                // saveDir is the external storage root plus a
                                                // separator plus the app_name string resource.
                                                String saveDir = FileUtil.getExternalStorageDir() + stringDecrypt("", 35)
                                                        + context.getString(R.string.app_name);
                                                String savePath = saveDir
                                                        + stringDecrypt("", 35)
                                                        + fileName;
                                                // Returns silently unless the canonical savePath
                                                // lies under saveDir. A file name whose path parts
                                                // climb out of the folder therefore leads to no
                                                // download and no message.
                                                if (!isInsideDir(saveDir, savePath)) {
                                                    return;
                                                }
                                                // The download URL is cut from the second reply.
                                                // Aria creates the task with its permission and
                                                // path-in-use checks skipped, writes it to savePath
                                                // and stores a string in the task's extend field.
                                                Aria.download(context)
                                                        .load(JieQu(context, response, stringDecrypt("", 35), stringDecrypt("", 35)))
                                                        .ignoreCheckPermissions()
                                                        .ignoreFilePathOccupy()
                                                        .setExtendField(stringDecrypt("", 35))
                                                        .setFilePath(savePath)
                                                        .create();
                                                // The Snackbar's action opens DownActivity.
                                                Snackbar snackbar = Snackbar.make(view, stringDecrypt("", 35), Snackbar.LENGTH_LONG);
                                                snackbar.setAction(stringDecrypt("", 35), c -> {
                                                    context.startActivity(new Intent(context, DownActivity.class));
                                                });
                                                snackbar.show();
                                            } catch (JsonParseException | NullPointerException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton(stringDecrypt("", 64), null)
                            .setSingleChoiceItems(v.toArray(new String[0]), 0, null)
                            .create();
                    dialog.setTitle(stringDecrypt("", 64));
                    dialog.show();
                    // This runs after show(). The width is nine tenths of the screen width,
                    // divided by ten first with integer division: 1080 px gives 108 * 9 = 972.
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
                    dialog.getWindow().setAttributes(layoutParams);
                } catch (JsonParseException | NumberFormatException | NullPointerException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a MaterialShapeDrawable and makes it v's background. It takes a fill color,
     * GradientColor as the shadow color, an elevation in dp, a shadow rotation, and four corner
     * radii in dp.
     */
    public static void setShape(Context context, View v, int color,
                                int GradientColor,
                                int ShadowElevation,
                                int ShadowCompatRotation,
                                int TopLeftCornerSize,
                                int TopRightCornerSize,
                                int BottomRightCornerSize,
                                int BottomLeftCornerSize) {
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();

        materialShapeDrawable.setElevation(dp2px(context, ShadowElevation));
        materialShapeDrawable.setShadowColor(GradientColor);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(color));
        materialShapeDrawable.setShadowCompatRotation(ShadowCompatRotation);
        materialShapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_DEFAULT);
        // initializeElevationOverlay reads the elevation overlay settings from the theme of
        // context, so the fill can be tinted according to elevation.
        materialShapeDrawable.initializeElevationOverlay(context);
        ShapeAppearanceModel shapeAppearanceModel = materialShapeDrawable.getShapeAppearanceModel();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
        builder.setTopLeftCornerSize(dp2px(context, TopLeftCornerSize));
        builder.setTopRightCornerSize(dp2px(context, TopRightCornerSize));
        builder.setBottomRightCornerSize(dp2px(context, BottomRightCornerSize));
        builder.setBottomLeftCornerSize(dp2px(context, BottomLeftCornerSize));
        materialShapeDrawable.setShapeAppearanceModel(builder.build());
        // ViewCompat.setBackground replaces any background v already had.
        ViewCompat.setBackground(v, materialShapeDrawable);
    }

    /**
     * Formats a millisecond duration as minutes, a separator and seconds, with a prefix added to
     * each part when it is below 10. For example, 125400 ms gives minute 2 and 5400 ms left over.
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = duration % 60000;
        // Seconds are rounded rather than truncated: 5400 ms gives 5 and 5500 ms gives 6.
        long second = Math.round((float) seconds / 1000);
        if (minute < 10) {
            time += stringDecrypt("", 65);
        }
        time += minute + stringDecrypt("", 65);
        if (second < 10) {
            time += stringDecrypt("", 65);
        }
        time += second;
        return time;
    }

    /**
     * Shows a dialog with a title and message, sized to nine tenths of the screen width. Its
     * positive button copies dialogtext to the clipboard and shows a toast; its negative button
     * just closes the dialog.
     */
    public static void CopyDialog(Context context, String dialogtitle, String dialogtext) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 65), null)
                .setNegativeButton(stringDecrypt("", 65), null)
                .create();
        dialog.setTitle(dialogtitle);
        dialog.setMessage(dialogtext);
        // getButton returns the buttons only once the dialog has been shown, so the listeners are
        // attached in the show callback. Setting a button's listener directly drops the automatic
        // dismiss, so each handler calls dismiss itself.
        dialog.setOnShowListener(dialogCallback -> {
            Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);


            button1.setOnClickListener(view -> {
                dialog.dismiss();
                ClipboardManager manager = (ClipboardManager) context.getSystemService(stringDecrypt("", 65));
                // The clip label is a fixed string, and the copied text is dialogtext unchanged.
                manager.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 65), dialogtext));
                Toast.makeText(context, stringDecrypt("", 65), Toast.LENGTH_SHORT).show();

            });
            button2.setOnClickListener(view ->
            {
                dialog.dismiss();
            });
        });

        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
        dialog.getWindow().setAttributes(layoutParams);
        // The MyDialogScale style supplies the window's enter and exit animations.
        dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * Chooses a unit by the thresholds 1024, 1024² and 1024³, and formats the scaled value with
     * df; a size of zero returns a fixed string early. For example, 1536 is below 1048576, so 1536
     * / 1024 = 1.5 is formatted with the second-tier suffix.
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat(stringDecrypt("", 65));
        String fileSizeString = stringDecrypt("", 65);
        if (fileS == 0) {
            return fileSizeString;
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + stringDecrypt("", 65);
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + stringDecrypt("", 65);
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + stringDecrypt("", 65);
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + stringDecrypt("", 65);
        }
        return fileSizeString;
    }

    /**
     * Returns the text after the first occurrence of start, up to the first occurrence of end
     * after it. An empty end returns everything after start; for example, All "a[b]c" with start
     * "[" and end "]" gives "b".
     */
    public static String JieQu(Context context, String All, String start, String end) {
        String rest = All.substring(All.indexOf(start) + start.length());
        if (end.equals("")) {
            return rest + "";
        }
        try {
            // If end does not occur, indexOf gives -1 and substring throws; the catch then makes
            // the method return "".
            return rest.substring(0, rest.indexOf(end)) + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Hides the soft keyboard, then creates and shows a new loading dialog and stores it in
     * loadDialog, replacing the reference held before.
     */
    public static void LoadingDialog(Context context) {
        // The cast fails for a context that is not an Activity, and getCurrentFocus is null when
        // no view has focus. Either exception is caught, so the dialog is still shown.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(stringDecrypt("", 65));
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.loadDialog = new MaterialAlertDialogBuilder(context).create();
        View view = View.inflate(context, R.layout.dialog_loading, null);
        Utils.loadDialog.setView(view);
        Utils.loadDialog.show();
        // The window background becomes a plain color parsed at run time; this is set after
        // show(), once the window exists.
        Utils.loadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(stringDecrypt("", 65))));
        WindowManager.LayoutParams layoutParams = Utils.loadDialog.getWindow().getAttributes();
        // Width and height both come from the screen width, so the dialog is square: 1080 px gives
        // 1080 / 5 * 3 = 648 on each side. The dimAmount of 0.6 darkens the content behind it.
        layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels / 5) * 3;
        layoutParams.height = (context.getResources().getDisplayMetrics().widthPixels / 5) * 3;
        layoutParams.dimAmount = (float) 0.6;
        Utils.loadDialog.getWindow().setAttributes(layoutParams);
        Utils.loadDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * Writes the bitmap as a PNG named FileName into FilePath under the external storage root,
     * creating the folder if it is missing. Returns the file's absolute path, or null when bitmap
     * is null or writing throws.
     */
    public static String SaveImage(Context context, Bitmap bitmap, String FilePath, String FileName) {
        Bitmap bm = bitmap;
        if (bm == null)
            return null;

        if (!FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat(FilePath)))
            FileUtil.makeDir(FileUtil.getExternalStorageDir().concat(FilePath));
        File dirFile = new File(FileUtil.getExternalStorageDir().concat(FilePath));
        File file = new File(dirFile, FileName);

        FileOutputStream out = null;


        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {

            // The finally block closes the stream on both the success and the failure path.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Resolves both paths to canonical form, which removes "." and ".." parts and follows symbolic
     * links, then checks the prefix with a separator appended. So base /sdcard/App accepts
     * /sdcard/App/a.mp3 but rejects /sdcard/App2/a.mp3 and /sdcard/App/../x, and base itself is
     * rejected. An IOException gives false.
     */
    private static boolean isInsideDir(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String filePath = new File(path).getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * applyDimension multiplies by the display density, and the cast truncates: 10 dp at density
     * 2.75 is 27.5, which becomes 27.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns capture group 1 of the first match of a pattern decoded at run time, or url
     * unchanged when there is no match. A null url returns null.
     */
    public static String getBeforeThirdSlashRegex(String url) {
        if (url == null) {
            return null;
        }
        Pattern pattern = Pattern.compile(stringDecrypt("", 65));
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return url;
    }

    /**
     * @param videoPath 视频的地址
     * @Title: getVideoThumbnail
     * @Description: 根据视频地址获取缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        // The empty map means no request headers are sent. getFrameAtTime() without a time lets
        // the retriever pick a representative frame; any runtime failure yields null.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath, new HashMap());
            return media.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // release runs whether or not a frame was obtained, and any exception it throws is
                // only logged.
                media.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Starts an activity for a URI built from a fixed prefix plus key. Returns false when starting
     * throws, for example when no installed app handles the URI.
     */
    public static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringDecrypt("", 65) + key));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the file at path in another app through an intent whose action and category are
     * decoded strings. The intent is typed with the MIME type from AndroidFileUtil.getMIMEtype,
     * and any exception is only logged.
     */
    public static void openFileNew(Context context, String path) {
        try {
            File file = new File(path);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24)
                uri = FileProvider.getUriForFile(context, context.getPackageName() + stringDecrypt("", 65), file);
            else
                uri = Uri.fromFile(file);
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent i = new Intent(stringDecrypt("", 65));
            i.addCategory(stringDecrypt("", 65));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(uri, AndroidFileUtil.getMIMEtype(path));
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of the clipboard's first item, or "" when there is no clipboard service or
     * no clip.
     */
    public static String paste(Context context) {

        String A = "";
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 65));
        if (cm == null)
            return "";
        // 获取内容
        if (cm.hasPrimaryClip() && cm.getPrimaryClip().getItemCount() > 0) {
            // getText is null for an item with no text, and String.valueOf then returns the four
            // letters "null".
            A = String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
            return A;
        }
        return "";

    }

    /**
     * Draws a two-color linear gradient from top left to bottom right. parseColor throws
     * IllegalArgumentException for a string it cannot read.
     */
    public static void setGradientDrawable(View view, String startColor, String endColor) {
        int[] colors = {Color.parseColor(startColor), Color.parseColor(endColor)};
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
        view.setBackground(new GradientDrawable(orientation, colors));
    }

    /**
     * The single shared loading dialog, set by LoadingDialog and dismissed by the downMusic
     * callbacks. It holds only the most recent dialog and stays null until LoadingDialog first
     * runs.
     */
    public static AlertDialog loadDialog;

    /**
     * Animates start morphing into end inside transform over time milliseconds, with a cross fade
     * and a transparent scrim. transform must be a ViewGroup, or the cast throws.
     */
    static public void setTransform(View transform, View start, View end, int time) {

        MaterialContainerTransform materialContainerTransform = new MaterialContainerTransform();
        materialContainerTransform.setFadeMode(MaterialContainerTransform.FADE_MODE_CROSS);
        materialContainerTransform.setScrimColor(Color.TRANSPARENT);
        materialContainerTransform.setDuration(time);

        materialContainerTransform.setStartView(start);
        materialContainerTransform.setEndView(end);
        materialContainerTransform.addTarget(end);

        // beginDelayedTransition must run before the visibility changes, so the transition records
        // the old state and animates to the new one on the next layout.
        TransitionManager.beginDelayedTransition((ViewGroup) transform, materialContainerTransform);
        start.setVisibility(View.INVISIBLE);
        end.setVisibility(View.VISIBLE);
    }

    /**
     * The copy runs on a new thread to keep file input and output off the main thread. The
     * installed APK is read from sourceDir in 1024-byte chunks into an external cache file named
     * app_name plus a suffix, then a chooser opens with a share intent carrying a URI to that
     * copy.
     */
    public static void shareApp(Context context) {
        // Copies the installed APK into the external cache and shares it.
        new Thread(() -> {
            try {
                File sourceFile = new File(context.getApplicationInfo().sourceDir);
                BufferedInputStream in = new BufferedInputStream(new FileInputStream(sourceFile));
                BufferedOutputStream o = new BufferedOutputStream(new FileOutputStream(new File(context.getExternalCacheDir(), context.getString(R.string.app_name) + stringDecrypt("", 65))));
                byte[] b = new byte[1024];
                int len = 0;
                while ((len = in.read(b)) > 0) {
                    o.write(b, 0, len);
                }
                o.close();
                in.close();

                // The same cache file path is rebuilt here and must match the one written above.
                // From API 24 on it is wrapped as a FileProvider URI.
                Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + stringDecrypt("", 65), new File(context.getExternalCacheDir(), context.getString(R.string.app_name) + stringDecrypt("", 65))) : Uri.fromFile(new File(context.getExternalCacheDir(), context.getString(R.string.app_name) + stringDecrypt("", 65)));

                Intent shareIntent = new Intent(stringDecrypt("", 65));
                shareIntent.putExtra(stringDecrypt("", 65), uri);
                shareIntent.setType(stringDecrypt("", 65));
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Only IOException is caught; any other exception thrown on this worker thread is
                // not handled here.
                context.startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 65)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String encoded, int key) {
        // Reads encoded two characters per byte: each character's position in a lookup string
        // gives four bits, the first the high half and the second the low half. An odd trailing
        // character is ignored by the integer division. Then the first byte is XORed with a
        // constant and each later byte with the previous decoded byte and mask, so each output
        // byte depends on all earlier ones. The result is decoded with a named charset, and any
        // exception is logged and yields "".
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Worked value: for key 65 (0x41), mask is 0x41 ^ 0x71 = 0x30.
            byte mask = (byte) (key ^ 0x71);
            byte current = (byte) (bytes[0] ^ 0x58);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
