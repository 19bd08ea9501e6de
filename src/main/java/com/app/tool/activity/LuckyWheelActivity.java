/*
 * Runs a spinning-wheel screen whose segment names come from a single delimited string kept in
 * private SharedPreferences. initActivity sets up the bars and the floating button, splits the
 * stored string into list and passes it to rotatePan, and wires the go button to spinWheel. The
 * floating button opens an edit dialog whose buttons are wired once it is shown, and saveNames
 * then re-splits the edited text, refreshes the wheel and writes the raw text back under the same
 * preferences file and key that initActivity reads. Every UI string and preference name comes from
 * stringDecrypt with key 32.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityLuckyWheelBinding;
import com.app.xx1rjk33.databinding.DialogEditsBinding;
import com.app.utility.tool.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class LuckyWheelActivity extends BaseActivity<ActivityLuckyWheelBinding> {
    /**
     * Names currently on the wheel; replaced wholesale, never edited in place, both at start-up
     * and on each successful save.
     */
    private ArrayList<String> list = new ArrayList<>();
    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given number.
    public static String stringDecrypt(String encoded, int key)
    {
        // Each byte comes from two characters, high nibble first, so an odd trailing character is
        // ignored; input under two characters leaves bArr empty, the bArr[0] access throws, and
        // the catch returns an empty string.
        try {
            int j, length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                j = i * 2;
                bArr[i] = (byte) (("".indexOf(charArray[j]) << 4) | "".indexOf(charArray[j + 1]));
            }
            // With key 32 as every caller here passes, keyByte is 32 ^ 70 = 102 (0x66).
            byte keyByte = (byte) (key^70);
            bArr[0] = (byte) ( bArr[0] ^ 94);
            for (int i = 1; i < length; i++) {
                // bArr[i - 1] has already been decoded in place, so each byte depends on the plain
                // previous byte: raw 0x10 after a decoded 0x41 with key 0x66 gives 0x10 ^ 0x41 ^
                // 0x66 = 0x37.
                bArr[i] = (byte) ( bArr[i] ^ bArr[i - 1] ^ keyByte);
            }
            return new String(bArr, "");
        }
        catch (Exception e){
            // Any failure yields an empty string rather than null, so callers can pass the result
            // straight to setters and split.
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used unless uiMode equals exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 32));
        binding.toolbar.setSubtitle(stringDecrypt("", 32));
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if setSupportActionBar left no action bar, which lets the next
        // line call it without a check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> finishScreen(v));
        Utils.setBottomViewPadding(binding.linear, 10);

        // Recomputed whenever window insets are applied: 20dp on every side plus the bottom system
        // inset, so the button stays above the navigation bar; the insets are returned unconsumed
        // so other views still receive them.
        ViewUtils.doOnApplyWindowInsets(binding.fab, (v, windowInsets, initialPadding) -> {
            CoordinatorLayout.LayoutParams marginParams = (CoordinatorLayout.LayoutParams)
                    binding.fab.getLayoutParams();
            marginParams.setMargins(
                    (int) ViewUtils.dpToPx(context, 20),
                    (int) ViewUtils.dpToPx(context, 20),
                    (int) ViewUtils.dpToPx(context, 20),
                    windowInsets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
            return windowInsets;
        });
        // Nothing happens when the wheel stops.
        binding.luckPanLayout.setAnimationEndListener(position -> {
        });

        binding.fab.setOnClickListener(v -> showEditDialog(v));

        // When the key is absent, the default string is split instead, so list always holds at
        // least one element from split.
        list = new ArrayList<>(Arrays.asList(getSharedPreferences(stringDecrypt("",
                32), Context.MODE_PRIVATE).getString(stringDecrypt("", 32), stringDecrypt(
                "", 32)).split(stringDecrypt("", 32))));
        binding.rotatePan.setNames(list);
        binding.go.setOnClickListener(v -> spinWheel(v));
    }

    void spinWheel(View v) {
        // Only starts the rotation; the end listener set in initActivity ignores the stopping
        // position.
        binding.luckPanLayout.rotate(-1, 100);
    }

    /**
     * Buttons are created with null listeners and rewired in setupDialogButtons, because a
     * listener passed to the builder would always dismiss the dialog and bypass the empty-input
     * check.
     */
    private void showEditDialog(View v) {
        final DialogEditsBinding dialogEditBinding =
                DialogEditsBinding.inflate(LayoutInflater.from(context));
        final AlertDialog mAlertDialog =
                new MaterialAlertDialogBuilder(context)
                        .setPositiveButton(stringDecrypt("", 32), null)
                        .setNegativeButton(stringDecrypt("", 32), null)
                        .create();
        mAlertDialog.setTitle(stringDecrypt("", 32));
        mAlertDialog.setMessage(stringDecrypt("", 32));
        mAlertDialog.setView(dialogEditBinding.getRoot());
        dialogEditBinding.textInputLayout.setHint(stringDecrypt(
                "", 32));
        // Pre-fills the field with the same stored text the wheel was built from, using the same
        // default when nothing has been saved.
        dialogEditBinding.textInputEditText.setText(getSharedPreferences(stringDecrypt("",
                32), Context.MODE_PRIVATE).getString(stringDecrypt("", 32), stringDecrypt("", 32)));
        dialogEditBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        dialogEditBinding.textInputEditText.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears any error from a rejected save as soon as the user edits the text.
                dialogEditBinding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // getButton only returns the buttons once the dialog is shown, so the wiring must happen
        // in the show listener.
        mAlertDialog.setOnShowListener(d -> setupDialogButtons(mAlertDialog, dialogEditBinding, d));
        mAlertDialog.show();
    }

    private void setupDialogButtons(final AlertDialog mAlertDialog, final DialogEditsBinding dialogEditBinding, DialogInterface dialogInterface) {
        Button positiveButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(v -> saveNames(dialogEditBinding, mAlertDialog, v));
        negativeButton.setOnClickListener(v -> dismissDialog(mAlertDialog, v));
    }
    /**
     * Empty text keeps the dialog open with an error; otherwise the dialog closes, the wheel gets
     * the freshly split names, and the unsplit text is stored with apply, which writes
     * asynchronously.
     */
    private void saveNames(DialogEditsBinding dialogEditBinding, AlertDialog mAlertDialog, View v) {
        if (TextUtils.isEmpty(dialogEditBinding.textInputEditText.getText())) {
            dialogEditBinding.textInputLayout.setError(stringDecrypt("", 32));
            dialogEditBinding.textInputLayout.setErrorEnabled(true);
        } else {
            mAlertDialog.dismiss();
            list = new ArrayList<>(Arrays.asList(String.valueOf(dialogEditBinding.textInputEditText.getText()).split(stringDecrypt("", 32))));
            binding.rotatePan.setNames(list);
            SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences(stringDecrypt("", 32), Context.MODE_PRIVATE).edit();
            sharedPreferencesEditor.putString(stringDecrypt("", 32), String.valueOf(dialogEditBinding.textInputEditText.getText())).apply();
        }
    }
    /**
     * The view argument exists only to fit the click-listener lambda and is not used.
     */
    static void dismissDialog(AlertDialog mAlertDialog, View v) {
        mAlertDialog.dismiss();
    }
    void finishScreen(View v) {
        finish();
    }

    }
