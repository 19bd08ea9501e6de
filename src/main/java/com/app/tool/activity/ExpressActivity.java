/*
 * A screen where the user enters or pastes a link, picks one entry of FirstActivity.shortvideo_api
 * and taps the button to have it resolved into a playable video. The api and position fields
 * always refer to the same list entry. onFabClick reads the request type, params and headers from
 * that entry and hands them to getVideoUrl. getVideoUrl sends a GET whose response goes to
 * ExpressRequestCallback, or a POST form whose response goes to ExpressSniffCallback. Those
 * callbacks then fill the player and the result panel held by binding. The player is released
 * before each request, paused and resumed with the activity, and released on destroy.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.ui.FirstActivity;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityExpressBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.utils.UrlUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import androidx.appcompat.R;

import java.util.HashMap;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.TitleView;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

import json.GsonHelper;

import xyz.doikki.videocontroller.StandardVideoController;

import com.google.gson.reflect.TypeToken;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ExpressActivity extends BaseActivity<ActivityExpressBinding> {
    /**
     * Base address of the selected entry. initActivity sets it from entry 0 and onApiSelected
     * replaces it. It stays null when the list was empty at start.
     */
    private String api;
    /**
     * Built once in initActivity and attached to the video view, before any callback can call
     * setUrl on it.
     */
    private StandardVideoController controller;
    /**
     * Index of the selected entry in FirstActivity.shortvideo_api. onFabClick reads its request
     * settings from this index, and the chooser dialog pre-checks it.
     */
    private int position = 0;

    /** A query's result callback; its download action opens the download list. */
    interface QueryCallback {
        /**
         * A single callback that receives the clicked view.
         */
        interface DownloadListener {
            void openDownloads(View view);
        }
    }

    /** Asks for the playable address behind a parsed link. */
    interface VideoCallback {
        void requestVideo(String url);
    }

    /**
     * Returns without any request and without showing the loading dialog when Utils.isVPNConnected
     * reports a VPN for this context.
     */
    private void getVideoUrl(String apiUrl, final String type, HashMap<String, String> params, HashMap<String, String> headers, final String input) {
        if (Utils.isVPNConnected(this.context)) {
            return;
        }
        // Stops and frees the current video so it does not keep playing while the next result is
        // fetched. The callbacks set a new URL and start playback later.
        this.binding.videoview.release();
        // The callbacks dismiss this dialog through Utils.loadDialog in both onResponse and
        // onError.
        Utils.LoadingDialog(this.context);
        // GET path: the input link is encoded by UrlUtil.getUrl and appended to apiUrl, so the
        // link reaches the server in the address itself.
        if (type.equals(stringDecrypt("", 59))) {
            GetBuilder requestBuilder = new GetBuilder();
            requestBuilder.params = params;
            requestBuilder.headers = headers;
            requestBuilder.url = apiUrl + UrlUtil.getUrl(input);
            requestBuilder.build().execute(new ExpressRequestCallback(this));
        }
        // POST form path: apiUrl is used unchanged, so the link reaches the server only through
        // the params and headers that onFabClick built.
        if (type.equals(stringDecrypt("", 59))) {
            PostFormBuilder videoSniffRunnable = new PostFormBuilder();
            videoSniffRunnable.params = params;
            videoSniffRunnable.headers = headers;
            videoSniffRunnable.url = apiUrl;
            videoSniffRunnable.build().execute(new ExpressSniffCallback(this));
        }
    }

    /**
     * Keeps a 20 dp margin on every side and adds the system bottom inset to the bottom margin,
     * which lifts the button above the navigation bar. For example, at density 2 with a 48 px
     * inset the bottom margin is 40 + 48 = 88 px. The insets are returned unchanged.
     */
    WindowInsetsCompat applyFabInsets(View view, WindowInsetsCompat windowInsetsCompat, com.google.android.material.internal.ViewUtils.RelativePadding initialPadding) {
        ((CoordinatorLayout.LayoutParams) this.binding.fab.getLayoutParams()).setMargins((int) com.google.android.material.internal.ViewUtils.dpToPx(this.context, 20), (int) com.google.android.material.internal.ViewUtils.dpToPx(this.context, 20), (int) com.google.android.material.internal.ViewUtils.dpToPx(this.context, 20), windowInsetsCompat.getSystemWindowInsetBottom() + (int) com.google.android.material.internal.ViewUtils.dpToPx(this.context, 20));
        return windowInsetsCompat;
    }

    /**
     * Does nothing while no entries are loaded. Otherwise the entry at position supplies the type,
     * a JSON text parsed into the params map, and a second JSON text parsed into the headers map.
     * Before that second text is parsed, a marker substring in it is replaced with the encoded
     * input link.
     */
    void onFabClick(View view) {
        if (FirstActivity.shortvideo_api.isEmpty()) {
            return;
        }
        // Any non-empty text starts a request, including text made only of spaces.
        if (!TextUtils.isEmpty(String.valueOf(this.binding.textInputEditText.getText()))) {
            // Both JSON texts are parsed as string-to-string maps by GsonHelper. The raw input
            // text is passed as well, because the GET path appends it to the address.
            getVideoUrl(this.api, String.valueOf(FirstActivity.shortvideo_api.get(this.position).get(stringDecrypt("", 59))), (HashMap) GsonHelper.getGson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(this.position).get(stringDecrypt("", 59))), new TypeToken<HashMap<String, String>>() {
            }.getType()), (HashMap) GsonHelper.getGson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(this.position).get(stringDecrypt("", 59))).replace(stringDecrypt("", 59), UrlUtil.getUrl(String.valueOf(this.binding.textInputEditText.getText()))), new TypeToken<HashMap<String, String>>() {
            }.getType()), String.valueOf(this.binding.textInputEditText.getText()));
            return;
        }
        // Empty input only shows an error on the field. The TextWatcher in initActivity clears it
        // on the next edit.
        this.binding.textInputLayout.setErrorEnabled(true);
        this.binding.textInputLayout.setError(stringDecrypt("", 59));
    }

    void onPasteClick(View view) {
        // Replaces whatever is in the field with the text Utils.paste returns.
        this.binding.textInputEditText.setText(Utils.paste(this.context));
    }

    /**
     * The checked row is read from the dialog's list because which is the positive button's id,
     * not a row index. A result of -1 means no row is checked, so the previous choice is kept. api
     * and position are set together so they stay on the same entry.
     */
    private void onApiSelected(DialogInterface dialogInterface, int which) {
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (checkedItemPosition != -1) {
            this.api = String.valueOf(FirstActivity.shortvideo_api.get(checkedItemPosition).get(stringDecrypt("", 59)));
            this.position = checkedItemPosition;
            Toast.makeText(this, stringDecrypt("", 59), Toast.LENGTH_SHORT).show();
        }
    }

    /** Decodes an obfuscated string constant. */
    public static String stringDecrypt(String p_strDecrypt, int p_strKey) {
        try {
            // len XOR the key gives off, which is mixed into every byte after the first. With key
            // 59, off is 70 ^ 59 = 125.
            int len = 70;
            // Two input characters make one output byte, and an odd last character is ignored.
            int strLen = p_strDecrypt.length() / 2;
            char[] chars = p_strDecrypt.toCharArray();
            byte[] bytes = new byte[strLen];
            int off = len ^ p_strKey;
            for (int i = 0; i < strLen; i++) {
                int pos = i * 2;
                // The first character's index in the lookup string gives the high four bits, and
                // the second character's index gives the low four bits.
                bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
            }
            // Only the first byte is XORed with a fixed constant. Each later byte is XORed with
            // the already decoded previous byte and with off, so one wrong byte changes every byte
            // after it.
            bytes[0] = (byte) (bytes[0] ^ 61);
            for (int i = 1; i < strLen; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ off);
            }
            return new String(bytes, "");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return "";
    }

    /**
     * Sets up the bars, toolbar, dropdown, player and listeners. It also picks entry 0 as the
     * default API, so the button works without opening the chooser first.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(this.binding.toolbar);
        // A uiMode of 33 is UI_MODE_NIGHT_YES (0x20) combined with UI_MODE_TYPE_NORMAL (0x01).
        // Dark bar icons are used for every other value.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(this.binding.toolbar);
        this.binding.ctl.setTitle(stringDecrypt("", 59));
        this.binding.ctl.setSubtitle(stringDecrypt("", 59));
        this.binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExpressActivity.this.onNavigationClick(view);
            }
        });
        Utils.setBottomViewPadding(this.binding.linear, 10);
        // The listener runs again on each insets dispatch, so the button margin follows changes of
        // the navigation bar.
        com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(this.binding.fab, (view, windowInsetsCompat, initialPadding) -> ExpressActivity.this.applyFabInsets(view, windowInsetsCompat, initialPadding));
        // Nine fixed labels for the second input's dropdown list.
        String[] strArr = {stringDecrypt("", 59), stringDecrypt("", 59), stringDecrypt("", 59), stringDecrypt("", 59), stringDecrypt("", 59), stringDecrypt("", 59), stringDecrypt("", 59), stringDecrypt("", 59), stringDecrypt("", 59)};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, strArr);
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
        // Builds a shape with all four corners rounded to 12 dp for the dropdown popup.
        float cornerSize = Utils.dp2px(this.context, 12.0F);
        CornerTreatment cornerTreatment = new RoundedCornerTreatment();
        builder.setTopLeftCorner(cornerTreatment);
        builder.setTopRightCorner(cornerTreatment);
        builder.setBottomRightCorner(cornerTreatment);
        builder.setBottomLeftCorner(cornerTreatment);
        builder.setAllCornerSizes(cornerSize);
        ShapeAppearanceModel build = builder.build();
        Drawable background = this.binding.textInputEditText2.getDropDownBackground();
        // The fill colour and rounded shape are applied only when the popup background is a
        // MaterialShapeDrawable. Any other background is left as it is.
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) background;
            materialShapeDrawable.setFillColor(ContextCompat.getColorStateList(this, com.app.ui.R.color.md_theme_background));
            materialShapeDrawable.setShapeAppearanceModel(build);
        }
        this.binding.textInputEditText2.setAdapter(arrayAdapter);
        // The Exo player factory has to be set before the controller and any URL are given to the
        // view.
        this.binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        this.controller = new StandardVideoController(this);
        this.controller.addControlComponent(new VodControlView(this));
        this.controller.addControlComponent(new ErrorView(this));
        this.controller.addControlComponent(new CompleteView(this));
        this.controller.addControlComponent(new TitleView(this));
        this.controller.addControlComponent(new PrepareView(this));
        this.controller.addControlComponent(new GestureView(this));
        this.binding.videoview.setVideoController(this.controller);
        // With an empty list, get(0) throws. The exception is caught, leaving api null and
        // position 0, and onFabClick then returns early.
        try {
            this.api = String.valueOf(FirstActivity.shortvideo_api.get(0).get(stringDecrypt("", 59)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        this.binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Removes the error shown by onFabClick as soon as the text changes.
                ExpressActivity.this.binding.textInputLayout.setErrorEnabled(false);
            }
        });
        this.binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExpressActivity.this.onFabClick(view);
            }
        });
        // The input layout's end icon pastes the clipboard text into the field.
        this.binding.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExpressActivity.this.onPasteClick(view);
            }
        });
    }

    /**
     * Goes through onBackPressed so that the toolbar's back arrow also leaves full screen first.
     */
    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    @SuppressLint({"SourceLockedOrientationActivity"})
    public void onBackPressed() {
        // Outside full screen, back behaves normally and then finishes with the shared-element
        // transition.
        if (!this.binding.videoview.isFullScreen()) {
            super.onBackPressed();
            supportFinishAfterTransition();
            return;
        }
        // In full screen, back only leaves full screen and forces portrait (1 is
        // SCREEN_ORIENTATION_PORTRAIT) on the activity found from the context. The screen itself
        // stays open.
        Activity scanForActivity = PlayerUtils.scanForActivity(this.context);
        if (scanForActivity != null && this.binding.videoview.isFullScreen()) {
            scanForActivity.setRequestedOrientation(1);
            this.binding.videoview.stopFullScreen();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id onOptionsItemSelected checks. The value 2 for showAsAction is
        // SHOW_AS_ACTION_ALWAYS.
        menu.add(0, 0, 0, stringDecrypt("", 59)).setIcon(com.app.ui.R.drawable.twotone_format_list_numbered_24).setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player so that playback and its resources end with the screen.
        this.binding.videoview.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lists one label per entry, with the current position pre-checked. The positive button
        // applies the choice through onApiSelected, and the negative button just closes the
        // dialog.
        if (item.getItemId() == 0) {
            String[] itemList = new String[FirstActivity.shortvideo_api.size()];
            for (int i = 0; i < FirstActivity.shortvideo_api.size(); i++) {
                itemList[i] = String.valueOf(FirstActivity.shortvideo_api.get(i).get(stringDecrypt("", 59)));
            }
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(this.context).setPositiveButton(stringDecrypt("", 59), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    ExpressActivity.this.onApiSelected(dialogInterface, which);
                }
            }).setNegativeButton(stringDecrypt("", 59), null).setSingleChoiceItems(itemList, this.position, null).create();
            alertDialog.setTitle(stringDecrypt("", 59));
            alertDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the screen is not in front.
        this.binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes paused playback when the screen returns.
        this.binding.videoview.resume();
    }
}
