/*
 * Screen that lets the user pick one of five scale values and store it in a float entry of
 * Settings.System. initActivity styles the bars, hides the permission card when the XXPermissions
 * check already passes, checks the toggle button that matches the stored value, and wires the
 * listeners. Checking a button only records its scale in selectedScale; nothing is stored until
 * the apply button runs applyFontSize, while the reset button stores 1.0. Both writes check the
 * permission first and show a toast if it is missing. Every setting key, title, permission name
 * and message comes from stringDecrypt.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityFontSizeBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class FontSizeActivity extends BaseActivity<ActivityFontSizeBinding> {
    /**
     * Scale that applyFontSize will write. It starts at 1.0, so pressing apply before any button
     * is checked writes 1.0.
     */
    private final Float[] selectedScale = {1.0F};

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 65));
        binding.ctl.setSubtitle(stringDecrypt("", 65));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        Utils.setBottomViewPadding(binding.linear, 10);

        // When the permission is already held, the card with the request button is hidden at once.
        // Otherwise it stays until requestPermission reports that everything was granted.
        if (XXPermissions.isGranted(this, stringDecrypt("", 65))) {
            binding.qxCard.setVisibility(View.GONE);
        }

        try {
            // Each check reads the setting again and compares it exactly with a float literal. A
            // stored value such as 0.9 matches none of the five, so no button is checked. If the
            // key is missing, the first read throws and the rest are skipped.
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 65)) == 0.7F) {
                binding.toggle.check(R.id.b1);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 65)) == 0.85F) {
                binding.toggle.check(R.id.b2);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 65)) == 1.0F) {
                binding.toggle.check(R.id.b3);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 65)) == 1.15F) {
                binding.toggle.check(R.id.b4);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 65)) == 1.3F) {
                binding.toggle.check(R.id.b5);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        binding.qx.setOnClickListener(this::requestPermission);

        // Only check events change the scale. Unchecking a button leaves the last chosen value in
        // place.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (checkedId == R.id.b1 && isChecked) {
                selectedScale[0] = 0.7F;
            }
            if (checkedId == R.id.b2 && isChecked) {
                selectedScale[0] = 0.85F;
            }
            if (checkedId == R.id.b3 && isChecked) {
                selectedScale[0] = 1.0F;
            }
            if (checkedId == R.id.b4 && isChecked) {
                selectedScale[0] = 1.15F;
            }
            if (checkedId == R.id.b5 && isChecked) {
                selectedScale[0] = 1.3F;
            }
        });

        binding.button1.setOnClickListener(this::resetFontSize);
        binding.button2.setOnClickListener(this::applyFontSize);
    }

    void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Always writes 1.0, whatever is selected. The toggle and selectedScale are left as they were,
     * so a later apply writes the old selection again.
     */
    private void resetFontSize(View view) {
        if (XXPermissions.isGranted(this, stringDecrypt("", 65))) {
            try {
                Settings.System.putFloat(getContentResolver(), stringDecrypt("", 65), 1.0F);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, stringDecrypt("", 65), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any failure to write is only printed. The user gets no feedback in that case.
     */
    public void applyFontSize(View view) {
        if (XXPermissions.isGranted(this, stringDecrypt("", 65))) {
            try {
                Settings.System.putFloat(getContentResolver(), stringDecrypt("", 65), selectedScale[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, stringDecrypt("", 65), Toast.LENGTH_SHORT).show();
        }
    }

    private void requestPermission(View view) {
        XXPermissions request = new XXPermissions(this);
        request.permission(stringDecrypt("", 65));

        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsList, boolean allGranted) {
                // The card is hidden, with an animated layout change, only when every requested
                // permission was granted. A partial grant leaves it visible.
                if (allGranted) {
                    androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot(), new androidx.transition.AutoTransition());
                    binding.qxCard.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsList, boolean doNotAskAgain) {
                // When the user has chosen not to be asked again, a normal request can no longer
                // show, so the user is sent to the system permission screen instead.
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(FontSizeActivity.this, permissionsList);
                }
            }
        });
    }

    // Decodes a hex-encoded string whose bytes are chained with an XOR key.
    public static String stringDecrypt(String input, int randomByte) {
        try {
            // Two input characters make one byte, so an input of six characters yields three
            // bytes, and an odd last character is ignored.
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int index = i * 2;
                // The position of each character in the lookup string gives a nibble. The first
                // character becomes the high half of the byte and the second the low half.
                int high = "".indexOf(chars[index]) << 4;
                int low = "".indexOf(chars[index + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte randomKey = (byte) (randomByte ^ 0x3B);
            byte seedKey = (byte) (bytes[0] ^ 0x2F);
            bytes[0] = seedKey;
            // Each byte is XORed with the byte decoded just before it and with the key derived
            // from randomByte. Because of this chain, every output byte depends on all the bytes
            // before it.
            for (int i = 1; i < length; i++) {
                seedKey = (byte) (bytes[i] ^ seedKey ^ randomKey);
                bytes[i] = seedKey;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
