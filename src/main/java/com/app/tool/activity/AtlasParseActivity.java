/*
 * Collects a share link and the index of a chosen API, then hands both to AtlasActivity. The
 * position field is the shared state: it starts at 0, changes only when the OK button of the API
 * picker is pressed, and is checked against the size of FirstActivity.atlas_api before launching.
 * An empty link is reported through the TextInputLayout error, and the TextWatcher clears that
 * error again on the next edit.
 */
package com.app.tool.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.app.ui.AtlasActivity;
import com.app.ui.FirstActivity;
import com.app.ui.base.BaseActivity;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.databinding.ActivityAtlasParseBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

/**
 * Image-set parse: takes a share link and one of the image-set APIs of the remote config
 * (FirstActivity.atlas_api, picked from the menu) and opens AtlasActivity, which calls the API and
 * lists the pictures.
 */
public class AtlasParseActivity extends BaseActivity<ActivityAtlasParseBinding> {
    /**
     * Index into FirstActivity.atlas_api of the chosen API; it stays 0 until the picker's OK
     * button sets another value.
     */
    int position = 0;

    /** A dialog with a confirm button over one result. */
    public interface ConfirmDialogListener {
        void onClick(View view);

        void onConfirmClick(AlertDialog dialog, HashMap map, View view);
    }

    /** A dialog offering actions on one result. */
    public interface ItemDialogListener {
        void onMapClick(AlertDialog dialog, HashMap map, View view);
    }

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
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setBottomViewPadding(binding.linear, 10);
        // Re-runs applyWindowInsets whenever the insets change, so the button stays above the
        // navigation bar.
        ViewUtils.doOnApplyWindowInsets(binding.fab, this::applyWindowInsets);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the empty-link error that onClick set.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.textInputLayout.setEndIconOnClickListener(this::onToolClick);
        binding.fab.setOnClickListener(this::onClick);
    }

    WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
        return insets;
    }

    /** Parse: opens the image set of the link with the chosen API. */
    void onClick(View view) {
        // An empty field shows the error and stops here without starting anything.
        if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(Utils.stringDecrypt("", 54));
            return;
        }
        // With an empty atlas_api list, 0 >= 0 holds, so the toast shows instead of launching
        // AtlasActivity with an index it could not use.
        if (position >= FirstActivity.atlas_api.size()) {
            Toast.makeText(context, Utils.stringDecrypt("", 54), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, AtlasActivity.class);
        // The index passed here is the position that was checked just above.
        intent.putExtra(Utils.stringDecrypt("", 54), position);
        intent.putExtra(Utils.stringDecrypt("", 54), String.valueOf(binding.textInputEditText.getText()));
        startActivity(intent);
    }

    /** Pastes the clipboard into the link field. */
    void onToolClick(View view) {
        binding.textInputEditText.setText(Utils.paste(context));
    }

    /** OK of the API dialog: keeps the checked API. */
    void onDialogButtonClick(DialogInterface dialogInterface, int which) {
        // getCheckedItemPosition gives -1 when no row is checked, and then the earlier choice
        // stays.
        int checked = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (checked != -1) {
            position = checked;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one onOptionsItemSelected opens the picker for; show-as-action value 2
        // keeps it in the toolbar at all times.
        menu.add(0, 0, 0, Utils.stringDecrypt("", 54)).setIcon(com.app.ui.R.drawable.twotone_format_list_numbered_24).setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            // Builds the dialog labels from the name entry of each API map; String.valueOf turns a
            // missing entry into the text null rather than failing.
            String[] names = new String[FirstActivity.atlas_api.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = String.valueOf(FirstActivity.atlas_api.get(i).get(Utils.stringDecrypt("", 54)));
            }
            // Passing null as the single-choice listener means a tap only moves the check mark;
            // the choice is kept only when OK runs onDialogButtonClick, and Cancel leaves position
            // unchanged.
            new MaterialAlertDialogBuilder(context)
                    .setTitle(Utils.stringDecrypt("", 54))
                    .setSingleChoiceItems(names, position, null)
                    .setPositiveButton(Utils.stringDecrypt("", 54), this::onDialogButtonClick)
                    .setNegativeButton(Utils.stringDecrypt("", 54), null)
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }
}
