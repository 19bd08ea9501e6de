/*
 * Collects static Android helpers used across the app: corner shaping and Material container
 * transitions for views, inset-aware padding, clipboard reads and a copy dialog, APK sharing,
 * video thumbnails, time and file-size formatting, image cropping, wallpaper reads and opening
 * files through a FileProvider. Two methods chain network calls: downMusic fetches a listing, lets
 * the user pick one entry in a single-choice dialog, fetches again and queues the file with Aria,
 * while getTask unwraps nested JSON and hands the innermost map to a DataCallback. The static
 * loadDialog field is shared: LoadingDialog replaces it and the downMusic callbacks dismiss it, so
 * they depend on LoadingDialog having run first. Literal strings are produced at call time by
 * stringDecrypt.
 */
package com.app.utility.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.PictureDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.TransitionManager;

import com.app.ui.R;
import com.app.xx1rjk33.databinding.DialogLoadBinding;
import com.app.xx1rjk33.utils.AndroidFileUtil;
import com.app.xx1rjk33.utils.FileUtil;
import com.app.xx1rjk33.utils.Shixin;
import com.arialyy.aria.core.Aria;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.transition.MaterialContainerTransform;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import com.zhy.http.okhttp.callback.StringCallback;

import com.zhy.http.okhttp.builder.GetBuilder;


import com.google.gson.JsonParseException;

import okhttp3.Call;

import json.GsonHelper;

import com.google.gson.reflect.TypeToken;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.transition.platform.MaterialArcMotion;

/**
 * Every member is static, and the only state kept between calls is the loadDialog field at the
 * bottom.
 */
public class Utils {

    /**
     * Gives each of the card's four corners its own rounded radius, with the arguments in dp
     * converted through dp2px, which truncates. For example, 12 dp on a screen of density 2.75
     * becomes 33 px.
     */
    public static void CardViewShape(
            Context context,
            MaterialCardView view,
            int topleft,
            int topright,
            int bottomleft,
            int bottomright) {
        // Starting from the card's current model keeps the settings that the four corner calls
        // below do not overwrite, such as edge treatments.
        com.google.android.material.shape.ShapeAppearanceModel.Builder builder =
                view.getShapeAppearanceModel().toBuilder();
        builder.setTopLeftCorner(com.google.android.material.shape.CornerFamily.ROUNDED, dp2px(context, topleft));
        builder.setTopRightCorner(com.google.android.material.shape.CornerFamily.ROUNDED, dp2px(context, topright));
        builder.setBottomLeftCorner(com.google.android.material.shape.CornerFamily.ROUNDED, dp2px(context, bottomleft));
        builder.setBottomRightCorner(com.google.android.material.shape.CornerFamily.ROUNDED, dp2px(context, bottomright));
        // The rebuilt model only takes effect once it is set back on the card, which also triggers
        // the redraw.
        view.setShapeAppearanceModel(builder.build());
    }

    /**
     * Builds a framework (android.transition) container transform for window transitions. All
     * three container colors are set to the theme's colorBackground so the morphing container is
     * never transparent. The lint suppression covers the color argument passed to
     * MaterialColors.getColor.
     */
    @SuppressLint("ResourceAsColor")
    public static com.google.android.material.transition.platform.MaterialContainerTransform buildContainerTransform(Context context) {
        com.google.android.material.transition.platform.MaterialContainerTransform transform = new com.google.android.material.transition.platform.MaterialContainerTransform();
        int background =
                MaterialColors.getColor(
                        context, android.R.attr.colorBackground, R.color.md_theme_background);
        transform.setContainerColor(background);
        transform.setStartContainerColor(background);
        transform.setEndContainerColor(background);
        // Restricts the transform to the window's content view, so only that view is morphed.
        transform.addTarget(android.R.id.content);
        transform.setDuration(500);
        // Fade mode 0 is MaterialContainerTransform.FADE_MODE_IN, which fades the incoming content
        // in over the outgoing content.
        transform.setFadeMode(0);
        transform.setInterpolator(new FastOutSlowInInterpolator());
        // Arc motion moves the container along a curved path instead of a straight line between
        // the start and end bounds.
        transform.setPathMotion(new MaterialArcMotion());
        return transform;
    }

    /**
     * Morphs start into end inside root with the androidx transform, over time milliseconds. Root
     * is cast to ViewGroup, so it must be one.
     */
    public static void setTransform(View root, View start, View end, int time) {
        MaterialContainerTransform transform = new MaterialContainerTransform();
        // Fade mode 2 is FADE_MODE_CROSS. The zero scrim leaves the rest of root undimmed while
        // the transform runs.
        transform.setFadeMode(2);
        transform.setElevationShadowEnabled(false);
        transform.setScrimColor(0);
        transform.setDuration(time);
        transform.setStartView(start);
        transform.setEndView(end);
        transform.addTarget(end);
        // Must run before the visibility changes below: TransitionManager records the current
        // state here and animates toward the state after the next layout. Swapping visibility
        // first would leave it nothing to animate.
        TransitionManager.beginDelayedTransition((ViewGroup) root, transform);
        start.setVisibility(View.INVISIBLE);
        end.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the text of the first item on the clipboard. It returns an empty string when there
     * is no clipboard service, no primary clip or a clip with no items. An item whose getText is
     * null comes back as the text "null", because String.valueOf is applied to it.
     */
    public static String paste(Context context) {
        String content = "";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 41));

        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            content = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
        }
        return content;
    }

    /**
     * Registers a listener through Material's restricted ViewUtils, hence the lint suppression. On
     * each inset dispatch, applyBottomInsets sets the padding again from scratch, so repeated
     * dispatches do not pile up. The recorded initial padding is passed along but not used.
     */
    @SuppressLint("RestrictedApi")
    public static void setBottomViewPadding(View view, int padding) {
        ViewUtils.doOnApplyWindowInsets(
                view, (v, insets, initialPadding) -> applyBottomInsets(view, padding, v, insets, initialPadding));
    }

    // Pads the view on all sides and adds the bottom system window inset to the bottom padding.
    public static WindowInsetsCompat applyBottomInsets(
            View view,
            int padding,
            View initialView,
            WindowInsetsCompat windowInsets,
            ViewUtils.RelativePadding initialState) {
        // For example, with padding 16 at density 2 and a 48 px navigation bar, left, top and
        // right become 32 px and bottom becomes 80 px. The density comes from view while the
        // padding lands on initialView, and these are the same view when called from
        // setBottomViewPadding.
        initialView.setPadding(
                (int) ViewUtils.dpToPx(view.getContext(), padding),
                (int) ViewUtils.dpToPx(view.getContext(), padding),
                (int) ViewUtils.dpToPx(view.getContext(), padding),
                windowInsets.getSystemWindowInsetBottom()
                        + (int) ViewUtils.dpToPx(view.getContext(), padding));
        // Returns the insets unconsumed, so child views and other listeners still receive them.
        return windowInsets;
    }

    /**
     * Builds a new MaterialShapeDrawable and sets it as root's background, replacing any existing
     * one. It takes a fill color, a shadow color, an elevation and four corner radii in dp, plus a
     * shadow rotation angle.
     */
    public static void setShape(
            Context context,
            View root,
            int fillColor,
            int shadowColor,
            int elevation,
            int angle,
            int top_left,
            int top_right,
            int down_left,
            int down_right) {
        MaterialShapeDrawable shape = new MaterialShapeDrawable();
        shape.setElevation(dp2px(context, elevation));
        shape.setShadowColor(shadowColor);
        shape.setFillColor(ColorStateList.valueOf(fillColor));
        shape.setShadowCompatRotation(angle);
        // 0 is MaterialShapeDrawable's default shadow compatibility mode. The angle set on the
        // previous line matters only when the drawable paints its own compat shadow.
        shape.setShadowCompatibilityMode(0);
        // Lets the fill be tinted by the theme's elevation overlay, which Material applies in dark
        // themes according to the elevation set above.
        shape.initializeElevationOverlay(context);
        com.google.android.material.shape.ShapeAppearanceModel.Builder builder =
                shape.getShapeAppearanceModel().toBuilder();
        builder.setTopLeftCorner(com.google.android.material.shape.CornerFamily.ROUNDED, dp2px(context, top_left));
        builder.setTopRightCorner(com.google.android.material.shape.CornerFamily.ROUNDED, dp2px(context, top_right));
        builder.setBottomLeftCorner(com.google.android.material.shape.CornerFamily.ROUNDED, dp2px(context, down_left));
        builder.setBottomRightCorner(com.google.android.material.shape.CornerFamily.ROUNDED, dp2px(context, down_right));
        shape.setShapeAppearanceModel(builder.build());
        ViewCompat.setBackground(root, shape);
    }

    /**
     * Reads a JSON array of maps from private SharedPreferences (mode 0), puts a one-entry map
     * holding Corner at index 0 and writes the whole list back. The newest entry is therefore
     * always first.
     */
    public static void collect(Context context, String Corner) {
        ArrayList<HashMap<String, Object>> list =
                GsonHelper.getGson()
                        .fromJson(
                                context.getSharedPreferences(stringDecrypt("" ,  41), 0).getString(stringDecrypt("" ,  41), stringDecrypt("" ,  41)),
                                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put(stringDecrypt("" ,  41), Corner);
        list.add(0, map);
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // following collect call already reads the new list.
        context.getSharedPreferences(stringDecrypt("" ,  41), 0)
                .edit()
                .putString(stringDecrypt("" ,  41), GsonHelper.getGson().toJson(list))
                .apply();
    }

    /**
     * Does the copy on a new thread because shareApk performs blocking file I/O for the whole APK.
     * The context is captured and used from that thread.
     */
    public static void shareApp(Context context) {
        new Thread(() -> shareAppNow(context)).start();
    }

    /**
     * Runs the copy and the chooser launch on the calling thread.
     */
    public static void shareAppNow(Context context) {
        shareApk(context);
    }

    // Copies the installed APK into the external cache and opens a share chooser for it.
    private static void shareApk(Context context) {
        // Copies the APK into the external cache under a name made from the app name plus a
        // suffix, then shares it. The source is read from the installed path in
        // applicationInfo.sourceDir.
        try {
            File file = new File(context.getApplicationInfo().sourceDir);
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(context.getExternalCacheDir(),
                    context.getString(R.string.app_name) + stringDecrypt("" ,  41))));
            byte[] buffer = new byte[1024];
            // Copies 1024 bytes at a time. read returns -1 at end of file, which the <= 0 test
            // ends on.
            while (true) {
                int read = in.read(buffer);
                if (read <= 0) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            // Closing out flushes the buffered bytes, so the copy is complete before a URI to it
            // is handed to another app.
            out.close();
            in.close();
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(context,
                    context.getPackageName() + stringDecrypt("" ,  41),
                    new File(context.getExternalCacheDir(),
                            context.getString(R.string.app_name) + stringDecrypt("" ,  41)))
                    : Uri.fromFile(new File(context.getExternalCacheDir(),
                    context.getString(R.string.app_name) + stringDecrypt("" ,  41)));
            Intent intent = new Intent(stringDecrypt("" ,  41));
            intent.putExtra(stringDecrypt("" ,  41), uri);
            intent.setType(stringDecrypt("" ,  41));
            // NEW_TASK allows starting from a non-activity context. addFlags keeps it while adding
            // the read grant, whereas a second setFlags would have replaced it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, stringDecrypt("" ,  41)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches v only when its parent is a FrameLayout. Views under any other parent, and null,
     * are left as they are.
     */
    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }

        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    /**
     * The cast truncates toward zero. For example, 10.5 dp at density 1.5 gives 15.75, which
     * becomes 15 px.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns a frame from the video at url, or null when the source cannot be opened or read. The
     * empty map means no extra request headers are sent.
     */
    public static Bitmap getVideoThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap());
            // With no time argument the retriever picks a representative frame rather than a
            // specific position.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs in finally, so the retriever's native resources are released on success and
                // on failure. release declares IOException on newer API levels, hence the second
                // catch type.
                retriever.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Clears focus from focusView before asking the input method to hide, so the keyboard does not
     * reappear for the same view. It hides only while an input method is active.
     */
    public static void hideSoftInput(Context context, View focusView) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(stringDecrypt("" ,  41));
        focusView.clearFocus();
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(focusView.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Formats milliseconds as minutes and seconds, adding a prefix string to single-digit values.
     * Seconds are rounded rather than truncated: 125,600 ms gives minute 2 and a remainder of
     * 5,600 ms, which rounds from 5.6 to 6. Minutes are not capped, so 75 minutes stays 75.
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long second = Math.round((duration % 60000) / 1000f);

        if (minute < 10) {
            time += stringDecrypt("" , 41);
        }

        time += minute + stringDecrypt("" ,  41);

        if (second < 10) {
            time += stringDecrypt("" ,  41);
        }

        time += second;
        return time;
    }

    /**
     * Shows title and content with two buttons. The positive button copies content to the
     * clipboard as plain text and shows a toast.
     */
    public static void CopyDialog(Context context, String title, String content) {
        // Buttons are created with null listeners. The real listeners are attached in the show
        // listener, because getButton returns the buttons only after the dialog has been shown.
        androidx.appcompat.app.AlertDialog dialog_1 =
                new com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                        .setPositiveButton(stringDecrypt("" ,  41), null)
                        .setNegativeButton(stringDecrypt("" ,  41), null)
                        .create();
        dialog_1.setTitle(title);
        dialog_1.setMessage(content);
        dialog_1.setOnShowListener(
                dialogInterface -> {
                    // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                    android.widget.Button positiveButton = dialog_1.getButton(-1);
                    android.widget.Button negativeButton = dialog_1.getButton(-2);
                    positiveButton.setOnClickListener(
                            v -> {
                                dialog_1.dismiss();
                                ClipboardManager clipboard =
                                        (ClipboardManager) context.getSystemService(stringDecrypt("" ,  41));
                                android.content.ClipData clip =
                                        android.content.ClipData.newPlainText(stringDecrypt("" ,  41), content);
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(context, stringDecrypt("" ,  41), Toast.LENGTH_SHORT).show();
                            });
                    negativeButton.setOnClickListener(new SwitchClickListener(1, dialog_1));
                });
        // Width is set after show(), once the window exists with its default size. Dividing before
        // multiplying means 1080 px gives 972, and 1085 px also gives 972.
        dialog_1.show();
        WindowManager.LayoutParams lp = dialog_1.getWindow().getAttributes();
        lp.width = (int) context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog_1.getWindow().setAttributes(lp);
    }

    /**
     * Dismisses the dialog. The view argument is accepted but not used.
     */
    public static void dismissDialog(androidx.appcompat.app.AlertDialog dialog_1, View v) {
        closeDialog(dialog_1, v);
    }

    private static void closeDialog(androidx.appcompat.app.AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Launches UCrop on the file at originPath with a fixed x:y crop ratio. The context must be an
     * Activity because of the cast; UCrop delivers its result to that activity's onActivityResult.
     */
    public static void startUCrop(Context context, String originPath, float x, float y) {
        // 源文件
        Uri sourceUri = Uri.fromFile(new File(originPath));
        // The output goes to the public Pictures directory, created when missing, under a fixed
        // file name. Each crop therefore overwrites the previous result.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!file.exists()){
            file.mkdirs();
        }
        // 裁剪后的文件保存地址
        Uri destinationUri =
                Uri.fromFile(
                        new File(file,
                                stringDecrypt("" ,  41)));
        // 设置UCrop相关参数
        UCrop ucrop = UCrop.of(sourceUri, destinationUri);
        // 设置UCrop相关参数
        UCrop.Options options = new UCrop.Options();
        // 设置可调整状态
        options.setAllowedGestures(1, 2, 3);
        // 设置底部是否隐藏
        options.setHideBottomControls(false);
        // Options must be attached before start, since start packs them into the launch intent.
        ucrop.withOptions(options);
        // 设置裁剪框固定比
        ucrop.withAspectRatio(x, y);
        ucrop.start((Activity) context);
    }

    /**
     * Shows the loading dialog, then sends a GET request made of a base URL plus id, with the
     * default WebView User-Agent. The response lists options parsed from the first entry's URL
     * field. The chosen option triggers a second request whose response supplies the download URL
     * and file extension for an Aria download into the app's folder.
     */
    public static void downMusic(Context context, String id, View view) {
        LoadingDialog(context);
        GetBuilder Task = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
        Task.url = stringDecrypt("" ,  41) + id;
        Task.addHeader(stringDecrypt("" ,  41), WebSettings.getDefaultUserAgent(context));
        // Inside each anonymous StringCallback, stringDecrypt calls bind to that callback's own
        // static stringDecrypt, not Utils.stringDecrypt. Moving a call across that boundary
        // changes the result.
        Task.build().execute(
                new StringCallback() {
                    // Decodes an obfuscated string: hex pairs, then a chained XOR.
                    public static String stringDecrypt(String data, int key) {
                        // Works the same way as Utils.stringDecrypt, but with its own mask and
                        // seed constants. A string made for one of the two methods does not decode
                        // with the other.
                        try {
                            int length = data.length() / 2;
                            char[] chars = data.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            byte mask = (byte) (key ^ 0x5b);
                            byte current = (byte) (bytes[0] ^ 0x59);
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
                    public void onError(Call call, Exception response, int id) {
                        // Dismisses whatever dialog the static loadDialog holds at this moment. No
                        // error is shown to the user.
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String o, int code) {
                        loadDialog.dismiss();
                        try {
                            HashMap<String, Object> map =
                                    GsonHelper.getGson()
                                            .fromJson(
                                                    o,
                                                    new TypeToken<HashMap<String, Object>>() {
                                                    }.getType());
                            // Serializing the value under the key and parsing it again turns
                            // Gson's generic tree into a typed list of HashMaps.
                            ArrayList<HashMap<String, Object>> list =
                                    GsonHelper.getGson()
                                            .fromJson(
                                                    GsonHelper.getGson().toJson(map.get(stringDecrypt("" ,  87))),
                                                    new TypeToken<
                                                            ArrayList<
                                                                    HashMap<String, Object>>>() {
                                                    }.getType());
                            // Only the first list entry is used. An empty list throws
                            // IndexOutOfBoundsException, which the catch at the end handles by
                            // logging.
                            String downUrl = String.valueOf(list.get(0).get(stringDecrypt("" ,  87)));
                            ArrayList<String> arrList = new ArrayList<>();
                            ArrayList<String> arrListDown = new ArrayList<>();
                            // Each of the four checks adds a label to arrList and a matching code
                            // to arrListDown together. The two lists stay index-aligned, so the
                            // dialog position chosen later selects the right code.
                            if (downUrl.contains(stringDecrypt("" ,  87))) {
                                arrList.add(stringDecrypt("" ,  87)
                                        + Utils.JieQu(
                                        context, downUrl, stringDecrypt("" ,  87), stringDecrypt("" ,  87)) + stringDecrypt("" ,  87));
                                arrListDown.add(
                                        stringDecrypt("" ,  87));
                            }
                            if (downUrl.contains(stringDecrypt("" ,  87))) {
                                arrList.add(stringDecrypt("" ,  87)
                                        + Utils.JieQu(
                                        context, downUrl, stringDecrypt("" ,  87), stringDecrypt("" ,  87)) + stringDecrypt("" ,  87));
                                arrListDown.add(
                                        stringDecrypt("" ,  87));
                            }
                            if (downUrl.contains(stringDecrypt("" ,  87))) {
                                arrList.add(stringDecrypt("" ,  87)
                                        + Utils.JieQu(
                                        context, downUrl, stringDecrypt("" ,  87), stringDecrypt("" ,  87)) + stringDecrypt("" ,  87));
                                arrListDown.add(
                                        stringDecrypt("" ,  87));
                            }
                            if (downUrl.contains(stringDecrypt("" ,  87))) {
                                arrList.add(stringDecrypt("" ,  87)
                                        + Utils.JieQu(
                                        context, downUrl, stringDecrypt("" ,  87), stringDecrypt("" ,  87)) + stringDecrypt("" ,  87));
                                arrListDown.add(
                                        stringDecrypt("" ,  87));
                            }
                            // The labels become the dialog's single-choice items.
                            String[] arrMV = arrList.toArray(new String[] {});
                            AlertDialog dialog =
                                    new MaterialAlertDialogBuilder(context)
                                            .setPositiveButton(
                                                    stringDecrypt("" ,  87),
                                                    (dialog1, which) -> {
                                                        // Reads which item is checked in the dialog's list
                                                        // when the positive button is pressed.
                                                        int position =
                                                                ((AlertDialog) dialog1)
                                                                        .getListView()
                                                                        .getCheckedItemPosition();
                                                        // -1 is ListView.INVALID_POSITION, meaning no item
                                                        // is checked. Item 0 is preselected below, so this
                                                        // case arises only when nothing was preselected.
                                                        if (position != -1) {
                                                            LoadingDialog(context);
                                                            GetBuilder HttpTask =
                                                                    com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
                                                            // The second request's path is the result of
                                                            // Shixin().shixin applied to the chosen code joined
                                                            // with id.
                                                            String s =
                                                                    new Shixin()
                                                                            .shixin(
                                                                                    stringDecrypt("" ,  87)
                                                                                            + arrListDown.get(
                                                                                            position)
                                                                                            + stringDecrypt("" ,  87)
                                                                                            + id);
                                                            HttpTask.url = stringDecrypt("" ,  87)
                                                                    + s;
                                                            HttpTask.build()
                                                                    .execute(
                                                                            new StringCallback() {
                                                                                // Decodes an obfuscated string: hex pairs, then a chained XOR.
                                                                                public static String stringDecrypt(String data, int key) {
                                                                                    // Same scheme as the other stringDecrypt methods,
                                                                                    // with this callback's own constants.
                                                                                    try {
                                                                                        int length = data.length() / 2;
                                                                                        char[] chars = data.toCharArray();
                                                                                        byte[] bytes = new byte[length];
                                                                                        for (int index = 0; index < length; index++) {
                                                                                            int pos = index * 2;
                                                                                            int high = "".indexOf(chars[pos]) << 4;
                                                                                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                                                                                        }
                                                                                        byte mask = (byte) (key ^ 0x23);
                                                                                        byte current = (byte) (bytes[0] ^ 0x7e);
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
                                                                                public void onError(Call call, Exception response, int id) {
                                                                                    // Only dismisses the loading dialog that the
                                                                                    // positive button opened.
                                                                                    loadDialog.dismiss();
                                                                                }

                                                                                @Override
                                                                                public void onResponse(String o, int id) {
                                                                                    // Here o is the second response and shadows the
                                                                                    // outer response. The list captured from the first
                                                                                    // response still supplies the name fields.
                                                                                    loadDialog.dismiss();
                                                                                    // Builds the file name from two fields of the first
                                                                                    // list entry, each passed through two replacements
                                                                                    // and two removals and joined by separators. An
                                                                                    // extension cut from the second response by JieQu is
                                                                                    // appended.
                                                                                    String FileName = String.valueOf(list.get(0).get(stringDecrypt("" ,  16))).replace(stringDecrypt("" ,  16), stringDecrypt("" ,  16)).replace(stringDecrypt("" ,  16), stringDecrypt("" ,  16)).replace(stringDecrypt("" ,  16), "").replace(stringDecrypt("" ,  16), "") + stringDecrypt("" ,  16) + String.valueOf(list.get(0).get(stringDecrypt("" ,  16))).replace(stringDecrypt("" ,  16), stringDecrypt("" ,  16)).replace(stringDecrypt("" ,  16), stringDecrypt("" ,  16)).replace(stringDecrypt("" ,  16), "").replace(stringDecrypt("" ,  16), "") + stringDecrypt("" ,  16) + Utils.JieQu(context, o, stringDecrypt("" ,  16), stringDecrypt("" ,  16));
                                                                                    // The base directory is the external storage
                                                                                    // directory followed by a folder named after the
                                                                                    // app.
                                                                                    String baseDir =
                                                                                            FileUtil.getExternalStorageDir()
                                                                                                    + stringDecrypt("" ,  16)
                                                                                                    + context.getString(
                                                                                                    R.string.app_name)
                                                                                                    + stringDecrypt("" ,  16);
                                                                                    String filePath = baseDir + FileName;
                                                                                    // Stops without a download or message when the
                                                                                    // canonical file path is not strictly inside
                                                                                    // baseDir. This catches a name whose "../" parts
                                                                                    // would lead out of it.
                                                                                    if (!Utils.isInsideDir(baseDir, filePath)) {
                                                                                        return;
                                                                                    }
                                                                                    try {
                                                                                        // The download URL is cut from the second response.
                                                                                        // The two ignore calls skip Aria's own permission
                                                                                        // check and its check for a path already taken by
                                                                                        // another task, and create() registers and starts
                                                                                        // the task.
                                                                                        Aria.download(context)
                                                                                                .load(
                                                                                                        Utils.JieQu(
                                                                                                                context,
                                                                                                                o,
                                                                                                                stringDecrypt("" ,  16),
                                                                                                                stringDecrypt("" ,  16)))
                                                                                                .ignoreCheckPermissions()
                                                                                                .ignoreFilePathOccupy()
                                                                                                .setExtendField(
                                                                                                        stringDecrypt("" ,  16))
                                                                                                .setFilePath(
                                                                                                        filePath)
                                                                                                .create();
                                                                                        // The action's empty handler only makes the action
                                                                                        // button appear; tapping it just dismisses the
                                                                                        // snackbar.
                                                                                        Snackbar.make(view,
                                                                                                        stringDecrypt("" ,  16),
                                                                                                        Snackbar
                                                                                                                .LENGTH_LONG)
                                                                                                .setAction(
                                                                                                        stringDecrypt("" ,  16),
                                                                                                        viewSnackBar -> {
                                                                                                        })
                                                                                                .show();
                                                                                    } catch (JsonParseException
                                                                                             | NullPointerException e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            });
                                                        }
                                                    })
                                            .setNegativeButton(stringDecrypt("" ,  87), null)
                                            .setSingleChoiceItems(arrMV, 0, null)
                                            .create();
                            dialog.setTitle(stringDecrypt("" ,  87));
                            dialog.show();
                            WindowManager.LayoutParams dialogWindowAttributes = dialog.getWindow().getAttributes();
                            // Sets the dialog to 90% of the screen width, computed in the same
                            // integer order as in CopyDialog.
                            dialogWindowAttributes.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
                            dialog.getWindow().setAttributes(dialogWindowAttributes);

                        } catch (JsonParseException
                                 | NumberFormatException
                                 | NullPointerException
                                 | IndexOutOfBoundsException e) {
                            // Any malformed first response ends here with a stack trace, after the
                            // loading dialog has already been dismissed.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * getTask reports through this interface: onSuccess with the innermost map, or onError with a
     * message.
     */
    public interface DataCallback {
        void onSuccess(HashMap<String, Object> data);

        void onError(String error);
    }

    /**
     * Sends a GET request to a fixed URL with no tag and no loading dialog, and passes the result
     * to callback.
     */
    public static void getTask(Context context, DataCallback callback) {
        GetBuilder Task = new GetBuilder();
        Task.url = stringDecrypt("", 41);
        Task.build().execute(
                new StringCallback() {
                    // Decodes an obfuscated string: hex pairs, then a chained XOR.
                    public static String stringDecrypt(String data, int key) {
                        // Same scheme as the other stringDecrypt methods, with this callback's own
                        // constants.
                        try {
                            int length = data.length() / 2;
                            char[] chars = data.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            byte mask = (byte) (key ^ 0x24);
                            byte current = (byte) (bytes[0] ^ 0x50);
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
                    public void onError(Call call, Exception response, int id) {
                        // getMessage can be null, in which case onError receives null.
                        callback.onError(response.getMessage());
                    }

                    @Override
                    public void onResponse(String o, int id) {
                        // The first two levels are nested JSON objects, re-serialized and parsed
                        // again. The third level is read with String.valueOf, so its value must
                        // itself be JSON text stored as a string.
                        try {
                        //Task Data
                        HashMap<String, Object> Data =
                                GsonHelper.getGson()
                                        .fromJson(
                                                o,
                                                new TypeToken<HashMap<String, Object>>() {
                                                }.getType());
                        //Data Info
                        HashMap<String, Object> DataInfo =
                                GsonHelper.getGson()
                                        .fromJson(
                                                GsonHelper.getGson().toJson(Data.get(stringDecrypt("" ,  62))),
                                                new TypeToken<HashMap<String, Object>>() {
                                                }.getType());
                        //Task Info
                        HashMap<String, Object> TaskInfo =
                                GsonHelper.getGson()
                                        .fromJson(
                                                GsonHelper.getGson().toJson(DataInfo.get(stringDecrypt("" ,  62))),
                                                new TypeToken<HashMap<String, Object>>() {
                                                }.getType());
                        //Task
                        HashMap<String, Object> Task =
                                GsonHelper.getGson()
                                        .fromJson(
                                                String.valueOf(TaskInfo.get(stringDecrypt("" ,  62))),
                                                new TypeToken<HashMap<String, Object>>() {
                                                }.getType());

                        // Receives the map parsed from that innermost string.
                        callback.onSuccess(Task);
                        } catch (JsonParseException | NullPointerException e) {
                            // Missing keys surface here as NullPointerException and malformed text
                            // as JsonParseException. Both reach the caller through onError.
                            callback.onError(e.toString());
                        }
                    }
                });
    }

    /**
     * Tries to hide the keyboard first. A context that is not an Activity, or an activity with no
     * focused view, throws inside the try and only skips that step. It then shows a new loading
     * dialog at 60% of the screen width (1080 px gives 648) and stores it in loadDialog.
     */
    public static void LoadingDialog(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(stringDecrypt("" ,  41));
            Objects.requireNonNull(imm).hideSoftInputFromWindow(Objects.requireNonNull(((Activity) context).getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaces the static reference without dismissing any dialog it held before.
        loadDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context).create();
        DialogLoadBinding binding = DialogLoadBinding.inflate(LayoutInflater.from(context));
        loadDialog.setView(binding.getRoot());
        loadDialog.show();
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(loadDialog.getWindow()).getAttributes();
        layoutParams.width = (int) context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        loadDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Returns the text after the first occurrence of left, up to the first occurrence of right
     * after it. For example, start "key=abc;rest" with left "key=" and right ";" gives "abc". An
     * empty right returns the whole remainder. The context is not used.
     */
    public static String JieQu(Context context, String start, String left, String right) {
        String newString = start.substring(start.indexOf(left) + left.length());
        if (right.equals("")) {
            return newString;
        } else {
            try {
                // If right does not occur, indexOf gives -1 and substring throws. The catch then
                // returns an empty string.
                return newString.substring(0, newString.indexOf(right));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Returns true only when path resolves strictly below dir. Canonical paths resolve ".", ".."
     * and symbolic links, and the added separator keeps "/a/bc" from matching base "/a/b". For
     * example, base /sdcard/App and path /sdcard/App/../x.mp3 give /sdcard/x.mp3, which is false.
     * The directory itself, or any IOException, also gives false.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Chooses the unit by 1024-based thresholds, 1024, 1024² and 1024³, and formats the scaled
     * value with a DecimalFormat. For example, 1536 falls in the second branch and becomes 1.5
     * before formatting. Zero returns a fixed string, and negative sizes take the first branch.
     */
    public static String FormetFileSize(long fileS) {// 转换文件大小
        DecimalFormat df = new DecimalFormat(stringDecrypt("" ,  41));
        String fileSizeString;
        if (fileS == 0) return stringDecrypt("" ,  41);
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + stringDecrypt("" ,  41);
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + stringDecrypt("" ,  41);
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + stringDecrypt("" ,  41);
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + stringDecrypt("" ,  41);
        }
        return fileSizeString;
    }

    /**
     * Returns true when a network interface with either of two names is up. The context is not
     * used. When the platform returns no interface list, Collections.list throws, and the catch
     * leaves the list empty, so the result is false.
     */
    public static boolean isVPNConnected(Context context) {
        ArrayList<String> networkList = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces()))
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
        } catch (Exception e) {
            // Fall through and check the interfaces collected so far.
        }
        return networkList.contains(stringDecrypt("" ,  41)) || networkList.contains(stringDecrypt("" ,  41));
    }

    /**
     * Renders the drawable's picture into an ARGB_8888 bitmap of its intrinsic size. A picture
     * with no intrinsic size makes createBitmap throw. The transparent rectangle extends 50 px
     * past the bitmap and is clipped to the canvas.
     */
    public static Bitmap pictureDrawable2Bitmap(PictureDrawable pd) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(android.graphics.Color.TRANSPARENT);
        Bitmap bmp =
                Bitmap.createBitmap(
                        pd.getIntrinsicWidth(), pd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bmp);
        canvas.drawRect(
                0f, 0f, (float) (bmp.getWidth() + 50), (float) (bmp.getHeight() + 50), paint);
        // Without bounds matching the canvas the drawable would draw at zero size.
        pd.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        pd.draw(canvas);
        return bmp;
    }

    /**
     * Writes the bitmap as PNG to name inside path under external storage, creating the directory
     * when missing, and returns the absolute path. It returns null for a null bitmap or any
     * failure. PNG is lossless, so the quality value 100 has no effect, and an existing file of
     * that name is overwritten.
     */
    public static String SaveImage(Context context, Bitmap finalBitmap, String path, String name) {
        if (finalBitmap == null) return null;
        if (!FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat(path))) FileUtil.makeDir(FileUtil.getExternalStorageDir().concat(path));
        File file = new File(FileUtil.getExternalStorageDir().concat(path));
        File myPath = new File(file, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myPath);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The stream is closed in finally on every path.
            fos.flush();
            return myPath.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return null;
    }

    /**
     * Decodes the system wallpaper file into a bitmap. The descriptor is closed only after
     * decoding has finished reading it.
     */
    public static Bitmap getWallpaper_1(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        ContextCompat.checkSelfPermission(
                context, stringDecrypt("" ,  41));
        ParcelFileDescriptor descriptor =
                Build.VERSION.SDK_INT >= 24 ? wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM) : null;
        Bitmap wallpaperBitmap =
                BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
        try {
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return wallpaperBitmap;
    }

    /**
     * Decodes the lock-screen wallpaper file. Below API 24 the descriptor is null, so this also
     * falls back to getWallpaper_1.
     */
    public static Bitmap getWallpaper_2(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        ContextCompat.checkSelfPermission(
                context, stringDecrypt("" ,  41));
        ParcelFileDescriptor descriptor =
                Build.VERSION.SDK_INT >= 24 ? wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_LOCK) : null;
        if (descriptor == null) {
            // no lock-screen wallpaper of its own: the lock screen shows the system one
            return getWallpaper_1(context);
        }
        Bitmap wallpaperBitmap =
                BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
        try {
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return wallpaperBitmap;
    }

    /**
     * Opens the file at url in another app through a FileProvider content URI, with the MIME type
     * from AndroidFileUtil. Failures are logged and swallowed, such as a file outside the
     * provider's configured paths (getUriForFile throws IllegalArgumentException) or no app to
     * handle the type.
     */
    public static void openFileNew(Context cont, String url) {
        try {
            File f = new File(url);
            // The authority is the package name plus a suffix and must match the provider declared
            // for the app.
            Uri uri = FileProvider.getUriForFile(cont, cont.getPackageName() + stringDecrypt("" ,  41), f);
            cont.grantUriPermission(cont.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(stringDecrypt("" ,  41));
            String type = AndroidFileUtil.getMIMEtype(url);
            intent.addCategory(stringDecrypt("" ,  41));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            cont.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an activity for a URI made of a prefix followed by key unchanged. It returns false
     * when startActivity throws, for example when no app handles the URI.
     */
    public static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringDecrypt("" ,  41) + key));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The uri parameter is a package name. Since Android 11, packages hidden from this app by
     * package-visibility rules are reported as not installed.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Decodes an obfuscated string: hex pairs, then a chained XOR.
    public static String stringDecrypt(String data, int key) {
        // Each pair of characters becomes one byte: the first character gives the high four bits
        // and the second the low four, by position in a lookup string. With an odd length the last
        // character is ignored. Any exception is logged and yields an empty string.
        try {
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Byte 0 is XORed with a fixed value only. Each later byte is XORed with the previous
            // decoded byte and with the mask taken from key: a previous byte of 0x10, a pair of
            // 0x22 and a mask of 0x03 give 0x31. Because of this chaining, one wrong pair changes
            // every byte after it.
            byte mask = (byte) (key ^ 0x6a);
            byte current = (byte) (bytes[0] ^ 0x53);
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

    /**
     * Holds the loading dialog most recently shown by LoadingDialog, which the downMusic callbacks
     * dismiss. It is null until LoadingDialog first runs.
     */
    public static AlertDialog loadDialog;
}
