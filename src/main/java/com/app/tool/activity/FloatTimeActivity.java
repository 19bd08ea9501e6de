/*
 * Manages one decoded permission and starts or stops the floating-time service. A card prompts for
 * the permission and is hidden once the permission is held, either at setup or right after a
 * grant. Every start or stop tap checks the permission again and shows a toast with the outcome.
 * Listener objects built in initActivity reach the private handlers through the public static
 * methods.
 */
package com.app.tool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.media.fragment.ActivityLaunchClickListener;
import com.app.movie.activity.MenuClickListener;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityFloatTimeBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.service.FloatingTimeService;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class FloatTimeActivity extends BaseActivity<ActivityFloatTimeBinding> {

    private void onPermissionClick(View v) {
        // The single decoded permission is requested through XXPermissions, which reports the
        // result through the callback below.
        XXPermissions permissionRequest = new XXPermissions(this);
        permissionRequest.permission(stringDecrypt("",91));
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                // 'all' is true only when every requested permission was granted; with one
                // permission requested, this means that one.
                if (all) {
                    androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot(), new androidx.transition.AutoTransition());
                    binding.qxCard.setVisibility(View.GONE);
                }
            }
            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                // A plain denial does nothing and leaves the card visible for another try. Only a
                // permanent denial hands the list to XXPermissions.startPermissionActivity.
                if (never) {
                    Context context1 = context;
                    XXPermissions.startPermissionActivity(context1, permissions);
                }
            }
        });
    }

    private void handleBack(View v) {
        onBackPressed();
    }

    private void startFloat(View v) {
        String message;
        // The permission is checked on every tap because it can be revoked after the card was
        // hidden. Without it the service is not started and the other message is chosen.
        if (XXPermissions.isGranted(this, stringDecrypt("",91))) {
            Intent intent = new Intent(this, FloatingTimeService.class);
            startService(intent);
            message = "";
        } else {
            message = "";
        }
        Context context1 = context;
        // The message chosen by the branch is decoded with key 91, like every other string in this
        // class, before it is shown.
        Toast.makeText(context1, stringDecrypt(message,91), Toast.LENGTH_SHORT).show();
    }

    private void stopFloat(View v) {
        String message;
        // This mirrors startFloat: stopService is called only while the permission is held, and a
        // toast is shown either way.
        if (XXPermissions.isGranted(this, stringDecrypt("",91))) {
            Intent intent = new Intent();
            intent.setClass(this, FloatingTimeService.class);
            stopService(intent);
            message = "";
        } else {
            message = "";
        }
        Context context1 = context;
        Toast.makeText(context1, stringDecrypt(message,91), Toast.LENGTH_SHORT).show();
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String data,int key){
        try {
            // Two characters make one byte, high four bits first, through their positions in the
            // lookup string. An odd trailing character is dropped.
            int len = data.length()/2;
            byte[] result = new byte[len];
            char[] chars = data.toCharArray();
            for (int i=0; i<len; i++) {
                result[i] = (byte) (("".indexOf(chars[i*2])<<4) | "".indexOf(chars[i*2+1]));
            }
            // Key 91 gives a mask of 0x5b ^ 0x08 = 0x53. Each later byte is XORed with that mask
            // and then with the previous decoded byte.
            byte msg1 = (byte)(key ^ 8);
            byte msg2 = (byte)(result[0]^ 0x15);
            result[0] = msg2;
            for (int i=1; i<len; i++) {
                byte msg3 = (byte)(result[i]^msg1);
                result[i] = (byte) (msg2^msg3);
                msg2 = result[i];
            }
            return new String(result,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static void onBackClick(FloatTimeActivity activity, View v) {
        activity.handleBack(v);
    }

    public static void stopFloatService(FloatTimeActivity activity, View v) {
        activity.stopFloat(v);
    }

    public static void startFloatService(FloatTimeActivity activity, View v) {
        activity.startFloat(v);
    }

    public static void requestPermission(FloatTimeActivity activity, View v) {
        activity.onPermissionClick(v);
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
        binding.ctl.setTitle(stringDecrypt("",91));
        binding.ctl.setSubtitle(stringDecrypt("",91));
        binding.toolbar.setNavigationOnClickListener(new ToolClickDispatcher(4, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        // Hiding the card here means it shows only while the permission is missing.
        if (XXPermissions.isGranted(this, stringDecrypt("",91))) {
            binding.qxCard.setVisibility(View.GONE);
        }
        binding.qx.setOnClickListener(new ToolClickListener(this, 2));
        binding.button1.setOnClickListener(new ActivityLaunchClickListener(5, this));
        binding.button2.setOnClickListener(new MenuClickListener(4, this));
    }
}
