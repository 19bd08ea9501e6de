/*
 * Extracts the colours of a picked picture and lets the user copy one. The GetContent launcher
 * returns a Uri to showColors, which decodes a reduced bitmap, asks Palette for swatches and sorts
 * them. It then rebuilds both the colors list and the row of cards in the same order. A card tap
 * stores its colour in selectedColor and opens a dialog, whose positive button copies that same
 * stored colour.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.palette.graphics.Palette;
import androidx.transition.TransitionManager;

import com.app.ui.base.BaseActivity;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.databinding.ActivityPictureColorBinding;
import com.app.xx1rjk33.utils.FileUtil;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picture colours: the main colours of a picked picture (androidx Palette swatches, the most
 * frequent first) are shown as colour cards; tapping a card shows its colour value, which can be
 * copied.
 */
public class PictureColorActivity extends BaseActivity<ActivityPictureColorBinding> {
    /**
     * Same order as the cards in binding.colors; cleared and refilled on each pick.
     */
    private final List<Integer> colors = new ArrayList<>();
    /**
     * Set by the card tap and read by copySelectedColor, so copying always uses the last card
     * opened.
     */
    private int selectedColor;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(Utils.stringDecrypt("", 54));
        binding.ctl.setSubtitle(Utils.stringDecrypt("", 54));
        binding.toolbar.setNavigationOnClickListener(v -> onToolClick(this, v));
        Utils.setBottomViewPadding(binding.linear, 10);
        // Registered while the activity is being set up, because activity result launchers must be
        // registered before it starts.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onImagePicked(this, uri));
        binding.button1.setOnClickListener(v -> onLaunchClick(launcher, v));
    }

    private void showColors(Uri uri) {
        // A null Uri means nothing was picked, and the previous colours stay.
        if (uri == null) {
            return;
        }
        // The picture is decoded through FileUtil with 512 by 512 passed as bounds. A null result
        // shows a message and leaves the screen as it was.
        Bitmap bitmap = FileUtil.decodeSampleBitmapFromPath(FileUtil.convertUriToFilePath(context, uri), 512, 512);
        if (bitmap == null) {
            Toast.makeText(context, Utils.stringDecrypt("", 54), Toast.LENGTH_SHORT).show();
            return;
        }
        TransitionManager.beginDelayedTransition(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        binding.img.setImageBitmap(bitmap);
        // Copied into a new list so it can be sorted here.
        List<Palette.Swatch> swatches = new ArrayList<>(Palette.from(bitmap).generate().getSwatches());
        // Comparing b before a gives descending population: 300, 1200, 50 become 1200, 300, 50.
        Collections.sort(swatches, (a, b) -> Integer.compare(b.getPopulation(), a.getPopulation()));
        // Both are cleared so a second pick replaces the first instead of adding to it.
        colors.clear();
        binding.colors.removeAllViews();
        // Card height is one eighth of the screen width, so a screen 1080 pixels wide gives
        // 135-pixel cards.
        int height = getResources().getDisplayMetrics().widthPixels / 8;
        for (Palette.Swatch swatch : swatches) {
            int color = swatch.getRgb();
            colors.add(color);
            MaterialCardView card = new MaterialCardView(context);
            card.setCardBackgroundColor(color);
            // The tag carries the colour to onClick, which reads it back with an Integer cast.
            card.setTag(color);
            card.setOnClickListener(this::onClick);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.setMargins(0, 8, 0, 8);
            binding.colors.addView(card, params);
        }
    }

    /** The colours found, the most frequent first. */
    List<Integer> getColors() {
        return colors;
    }

    /** Text of a colour: its ARGB value in hexadecimal digits. */
    static String colorText(int color) {
        // toHexString treats the int as unsigned and drops leading zeros: 0xFF3366CC gives
        // FF3366CC, but 0x0A000000 gives A000000, only seven digits.
        return Integer.toHexString(color).toUpperCase();
    }

    /** A colour card: shows the colour value with a copy button. */
    public void onClick(View view) {
        selectedColor = (Integer) view.getTag();
        new MaterialAlertDialogBuilder(context)
                .setTitle(Utils.stringDecrypt("", 54))
                .setMessage(colorText(selectedColor))
                .setPositiveButton(Utils.stringDecrypt("", 54), (dialog, which) -> onDialogButtonClick(this, dialog, which))
                .setNegativeButton(Utils.stringDecrypt("", 54), null)
                .show();
    }

    private void copySelectedColor() {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(Utils.stringDecrypt("", 54), colorText(selectedColor)));
        Toast.makeText(context, Utils.stringDecrypt("", 54), Toast.LENGTH_SHORT).show();
    }

    // Entry points of the listener classes (ActivityClickDispatcher, ActivityViewClickListener,
    // ToolClickListener2, MultiEventHandler, DialogButtonClickDispatcher).

    public static void onClick(PictureColorActivity activity, View view) {
        activity.onClick(view);
    }

    public static void onToolClick(PictureColorActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onDialogButtonClick(PictureColorActivity activity, DialogInterface dialog, int which) {
        activity.copySelectedColor();
    }

    public static void onImagePicked(PictureColorActivity activity, Uri uri) {
        activity.showColors(uri);
    }

    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        // GetContent takes a MIME type pattern as its input.
        launcher.launch(Utils.stringDecrypt("", 54));
    }
}
