/*
 * Hosts the app's main screen: a four-page ViewPager2 switched only by a bottom navigation bar,
 * plus startup prompts built from values in the shared FirstActivity.config lookup. initActivity
 * styles the status bar, wires the pages and navigation, then either starts the storage-permission
 * flow or creates app directories under external storage, and may show an announcement dialog and
 * a version bottom sheet whose buttons open links taken from the config. The permission flow runs
 * from getPermission's explanatory dialog into requestStoragePermission, whose grant callback
 * creates the same kind of directories. Back presses first step back in the third page's web view,
 * then need two presses within two seconds to close the app.
 */
package com.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.app.xx1rjk33.adapter.ViewPager2Adapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityMainBinding;
import com.app.xx1rjk33.databinding.DialogInformBinding;
import com.app.xx1rjk33.databinding.DialogPermissionBinding;
import com.app.media.fragment.FourFragment;
import com.app.media.fragment.OneFragment;
import com.app.media.fragment.ThreeFragment;
import com.app.media.fragment.TwoFragment;
import com.app.xx1rjk33.utils.FileUtil;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

/**
 * Main screen activity; the view binding comes from BaseActivity and is filled in before
 * initActivity runs its setup.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Pages in tab order; onBackPressed casts index 2 to ThreeFragment, so the add order in
     * initActivity must keep ThreeFragment third.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press only shows the toast.
     */
    private long firstTime;

    /**
     * Builds the whole screen in one pass: bars and pages first, then permission or directory
     * setup, then the two config-driven prompts, each shown only when its condition holds.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {

        //ImmersionBar
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.blue)
                .transparentNavigationBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .init();

        //Bottom Navigation
        Utils.setShape(context, binding.navigation,
                Color.WHITE, 0xffffff, 16, 0,
                24, 24, 0, 0);

        //Fragments
        OneFragment oneFragment = new OneFragment();
        TwoFragment twoFragment = new TwoFragment();
        ThreeFragment threeFragment = new ThreeFragment();
        FourFragment fourFragment = new FourFragment();
        // The add order fixes the page indices 0 to 3 that selectTabFromMenu jumps to, one per
        // menu item.
        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);
        fragments.add(fourFragment);
        ViewPager2Adapter pager2Adapter = new ViewPager2Adapter(this, fragments);
        // Keeping as many offscreen pages as there are pages keeps all four fragments alive, so
        // switching tabs does not rebuild ThreeFragment's web view or lose its history.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(pager2Adapter);
        // Swiping is off, so the current page changes only through the bottom navigation listener
        // below.
        binding.viewpager.setUserInputEnabled(false);
        binding.navigation.setOnItemSelectedListener(this::selectTabFromMenu);

        // With the decoded permission already granted, the directories are made at once; otherwise
        // getPermission asks first and the grant callback makes them.
        if (!XXPermissions.isGranted(this, stringDecrypt("", 18))) {
            //权限
            getPermission();
        } else {
            //创建文件夹
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 18) +
                    getString(R.string.app_name) + stringDecrypt("", 18));
            // Each path is the external storage directory, a decoded segment, the app name and
            // another decoded segment, so all of them fall under one folder named after the app.
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 18) +
                    getString(R.string.app_name) + stringDecrypt("", 18));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 18) +
                    getString(R.string.app_name) + stringDecrypt("", 18));
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 18) +
                    getString(R.string.app_name) + stringDecrypt("", 18));
        }

        // String.valueOf turns a null lookup result into the text "null", which is not empty, so
        // the dialog still shows when the key returns null.
        if ( !TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))))) {
            //对话框
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(MainActivity.this)
                    .setPositiveButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))), null)
                    .setNegativeButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))), null)
                    .setNeutralButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18)))
                            , null).create();
            alertDialog.setTitle(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))));
            alertDialog.setMessage(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))));
            // The buttons exist only once the dialog is shown, so their listeners are set here;
            // replacing the button click listeners also skips AlertDialog's automatic dismiss, so
            // the dialog stays open after a link opens.
            alertDialog.setOnShowListener(dialog -> {
                        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        Button a = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        Button c = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);

                        // Negative opens the first link, neutral the second and positive the
                        // third; each dismisses the dialog only when launching fails.
                        a.setOnClickListener(v -> openLinkDialogOne(dialog, v));

                        c.setOnClickListener(v -> openLinkDialogTwo(dialog, v));

                        b.setOnClickListener(v -> openLinkDialogThree(dialog, v));
                    }
            );

            // The width is set after show() so the shown window's attributes are changed; at 1080
            // px wide, 1080 / 10 * 9 = 972 px, with the division done first so the result is a
            // whole number.
            alertDialog.show();
            WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            layoutParams.width = (getResources().getDisplayMetrics().widthPixels / 10) * 9;
            alertDialog.getWindow().setAttributes(layoutParams);
        }
        // The version sheet shows whenever the config value differs from the installed
        // versionName, including when getVersionName returns null.
        if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))).equals(getVersionName(context))) {

            //BottomSheet
            DialogInformBinding localBinding = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            bottomSheetDialog.setContentView(localBinding.getRoot());
            // When the config value equals the decoded string, the sheet cannot be cancelled, and
            // openLinkSheetA to C also leave it open on a failed launch, so the user cannot get
            // past it.
            bottomSheetDialog.setCancelable(!String.valueOf(FirstActivity.config.get(stringDecrypt("", 18)))
                    .equals(stringDecrypt("", 18)));

            // Expands the sheet fully as soon as it appears, so the whole layout shows without
            // dragging.
            bottomSheetDialog.setOnShowListener(dialog -> {
                //获取到BottomSheet的View
                FrameLayout dialogView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                //通过Behavior控制View的行为
                BottomSheetBehavior behavior = BottomSheetBehavior.from(Objects.requireNonNull(dialogView));
                //设置全屏展开
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // slideOffset runs from -1 when hidden through 0 when collapsed to 1 when
                        // expanded, so the handle width grows with the drag: 0 gives 40 dp, 1
                        // gives 80 dp, -0.5 gives 20 dp.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) localBinding.line.getLayoutParams();
                        params.width = (int) Utils.dp2px(context, (1 + slideOffset) * 40);
                        localBinding.line.setLayoutParams(params);
                    }
                });
            });
            bottomSheetDialog.show();
            // The window animation is set after show(), so it applies when the sheet later closes.
            bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);

            // Rounds only the top two corners by 24, matching a sheet that rises from the bottom.
            Utils.CardViewShape(context, localBinding.getRoot(), 24, 24, 0, 0);

            localBinding.imageCard.setVisibility(View.GONE);
            localBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))));
            localBinding.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))));
            localBinding.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))));
            localBinding.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))));
            localBinding.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))));

            // A button is hidden only when its label's config value is empty; a null lookup
            // becomes "null" and the button stays visible.
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))))) localBinding.button1.setVisibility(View.GONE);
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))))) localBinding.button2.setVisibility(View.GONE);
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))))) localBinding.button3.setVisibility(View.GONE);

            // Each sheet button opens its own config link through the matching openLinkSheet
            // method.
            localBinding.button1.setOnClickListener(v -> openLinkSheetA(bottomSheetDialog, v));

            localBinding.button2.setOnClickListener(v -> openLinkSheetB(bottomSheetDialog, v));

            localBinding.button3.setOnClickListener(v -> openLinkSheetC(bottomSheetDialog, v));

        }

    }

    /**
     * Shows an explanation dialog before the system prompt: button1 closes it, button2 starts
     * requestStoragePermission, which dismisses it once every permission is granted.
     */
    private void getPermission() {

        DialogPermissionBinding localBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new MaterialAlertDialogBuilder(context)
                .setView(localBinding.getRoot())
                .create();
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Sizes the dialog to 80% of the screen width after show(), the same way as the
        // announcement dialog.
        layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 8;
        dialog.getWindow().setAttributes(layoutParams);
        //加入动画
        dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        //动画
        localBinding.lottie.setAnimation(stringDecrypt("", 18));
        //标题
        localBinding.title.setText(stringDecrypt("", 18));
        //子标题
        localBinding.subTitle.setText(stringDecrypt("", 18));
        localBinding.button1.setText(stringDecrypt("", 18));
        localBinding.button2.setText(stringDecrypt("", 18));

        localBinding.button1.setOnClickListener(v -> dismissDialog(dialog,v));

        localBinding.button2.setOnClickListener(v -> requestStoragePermission(dialog,v));

    }

    static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Requests the decoded permission through XXPermissions. Inside the callback the local
     * stringDecrypt hides the activity's version, so the key-89 calls there use its constants.
     */
    void requestStoragePermission(Dialog dialog, View v) {

        XXPermissions permissionRequest = new XXPermissions(this);
        permissionRequest.permission(stringDecrypt("", 18));
        permissionRequest.unchecked();
        permissionRequest.request(new OnPermissionCallback() {
            // Decodes an obfuscated string
            public String stringDecrypt(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) (key ^ 2);
                    byte current = (byte) (bytes[0] ^ 0x18);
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

            // Acts only when every requested permission was granted; a partial grant leaves the
            // explanation dialog open and creates no directories.
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    dialog.dismiss();
                    //创建文件夹
                    FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 89) +
                            getString(R.string.app_name) + stringDecrypt("", 89));
                    FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 89) +
                            getString(R.string.app_name) + stringDecrypt("", 89));
                    FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 89) +
                            getString(R.string.app_name) + stringDecrypt("", 89));
                    FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 89) +
                            getString(R.string.app_name) + stringDecrypt("", 89));
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A permanent denial sends the user to the settings page for the permission,
                // because asking again would not show a prompt; any other denial only shows a
                // toast.
                if (never) {
                    XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                } else {
                    Toast.makeText(context, stringDecrypt("", 89), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Returns the installed versionName, or null if the package lookup fails.
     */
    private String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            name = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    // Decodes an obfuscated string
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
            byte mask = (byte) (key ^ 0x63);
            byte current = (byte) (bytes[0] ^ 8);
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
     * On page 2 with web history, Back steps back in the web view. Otherwise both branches apply
     * the same double-press rule: a press at 10000 ms shows a toast and stores the time, a press
     * at 11500 ms (1500 ≤ 2000) closes every activity in the task, and one at 12500 ms shows the
     * toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if ((ThreeFragment) fragments.get(2) != null && binding.viewpager.getCurrentItem() == 2 && ((ThreeFragment) fragments.get(2)).mAgentWeb != null && ((ThreeFragment) fragments.get(2)).mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            ((ThreeFragment) fragments.get(2)).mAgentWeb.getWebCreator().getWebView().goBack();
        } else if ((ThreeFragment) fragments.get(2) != null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - firstTime <= 2000) {
                finishAffinity();
            } else {
                Toast.makeText(context, stringDecrypt("", 18), Toast.LENGTH_SHORT).show();
                firstTime = currentTimeMillis;
            }
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - firstTime <= 2000) {
                finishAffinity();
            } else {
                Toast.makeText(context, stringDecrypt("", 18), Toast.LENGTH_SHORT).show();
                firstTime = currentTimeMillis;
            }
        }
    }


    /**
     * Maps each menu id to its page index from initActivity; returning true lets the navigation
     * bar mark the tapped item as selected.
     */
    private boolean selectTabFromMenu(MenuItem item) {
        if (item.getItemId() == R.id.home) {
            binding.viewpager.setCurrentItem(0);
        }
        if (item.getItemId() == R.id.tools) {
            binding.viewpager.setCurrentItem(1);
        }
        if (item.getItemId() == R.id.find) {
            binding.viewpager.setCurrentItem(2);
        }
        if (item.getItemId() == R.id.about) {
            binding.viewpager.setCurrentItem(3);
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Opens the first dialog link with a decoded action and a URI from config; if startActivity
     * throws, for example when no app can handle the intent, the dialog is dismissed instead.
     */
    void openLinkDialogOne(DialogInterface dialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 18));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18)))));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    void openLinkDialogTwo(DialogInterface dialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 18));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18)))));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    void openLinkDialogThree(DialogInterface dialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 18));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18)))));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Like the dialog link methods, but on a failed launch the sheet is dismissed only when the
     * line-136 condition made it cancellable, so a required sheet stays up.
     */
    private void openLinkSheetA(BottomSheetDialog finalBottomSheetDialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 18));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18)))));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            if(!String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))).equals(stringDecrypt("", 18))){
                finalBottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * Third sheet button's link, with the same launch and dismiss rules as openLinkSheetA.
     */
    private void openLinkSheetC(BottomSheetDialog finalBottomSheetDialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 18));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18)))));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            if(!String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))).equals(stringDecrypt("", 18))){
                finalBottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * Second sheet button's link, with the same launch and dismiss rules as openLinkSheetA.
     */
    private void openLinkSheetB(BottomSheetDialog finalBottomSheetDialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 18));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 18)))));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            if(!String.valueOf(FirstActivity.config.get(stringDecrypt("", 18))).equals(stringDecrypt("", 18))){
                finalBottomSheetDialog.dismiss();
            }
        }
    }

}
