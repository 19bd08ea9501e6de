/*
 * Lets the user pick CameraWallpaperService as a live wallpaper once one runtime permission has
 * been granted. initActivity styles the bars and wires up the permission card and the start
 * button. requestPermission and startWallpaper both test the same stringDecrypt result as the
 * permission name, so the card hides and the launch goes ahead only after the grant. The visible
 * texts, the intent action and the extra key all come from stringDecrypt.
 */
package com.app.tool.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityCameraWallBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.service.CameraWallpaperService;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class CameraWallActivity extends BaseActivity<ActivityCameraWallBinding> {
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status-bar text and navigation icons are used for every uiMode value except exactly
		// 33.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		
		binding.ctl.setTitle(stringDecrypt("", 100));
		binding.ctl.setSubtitle(stringDecrypt("", 100));
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		Utils.setBottomViewPadding(binding.linear, 10);
		// The card is hidden at the start when the permission is already held, so it shows only
		// while a request is still needed.
		if (XXPermissions.isGranted(CameraWallActivity.this, stringDecrypt("", 100))) {
			binding.qxCard.setVisibility(View.GONE);
		}
		
		binding.qx.setOnClickListener(v -> requestPermission(v));
		binding.button1.setOnClickListener(v -> startWallpaper(v));
	}
	
	void requestPermission(View v) {
		XXPermissions permissionRequest = new XXPermissions(CameraWallActivity.this);
		permissionRequest.permission(stringDecrypt("", 100));
		permissionRequest.request(new OnPermissionCallback() {
			@Override
			public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
				// A partial grant leaves the card visible; the delayed transition animates its
				// removal.
				if (allGranted) {
					androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot(), new androidx.transition.AutoTransition());
					binding.qxCard.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
				// When the user has blocked further prompts, the permission settings page is
				// opened instead of asking again.
				if (doNotAskAgain) XXPermissions.startPermissionActivity(CameraWallActivity.this, permissions);
			}
		});
	}
	
	private void startWallpaper(View v) {
		// The grant is checked again at click time, because it may have been revoked after
		// initActivity ran.
		if (XXPermissions.isGranted(CameraWallActivity.this, stringDecrypt("", 100))) {
			try {
				Intent intent = new Intent(stringDecrypt("", 100));
				// The extra carries the CameraWallpaperService component so the launched screen
				// targets this app's service; a failed launch is only logged.
				intent.putExtra(stringDecrypt("", 100), new ComponentName(context, CameraWallpaperService.class));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// 若尚未授权
			Toast.makeText(context, stringDecrypt("", 100), Toast.LENGTH_SHORT).show();
		}
	}

    /**
     * Reads str two characters at a time, turns each character into its index in hexString and
     * packs each pair into one byte, high half first; an odd last character is dropped. Any
     * exception is printed, and because the append is the last step, an empty string is then
     * returned.
     */
    public static String stringDecrypt(String str, int key) {
		StringBuilder result = new StringBuilder();
		try {
			String hexString = "";
			// Decode character pairs to bytes
			int length = str.length() / 2;
			char[] hexChars = str.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				bytes[i] = (byte) ((hexString.indexOf(hexChars[pos]) << 4) | hexString.indexOf(hexChars[pos + 1]));
			}
			// Undo the chained XOR with the key
			byte constantByte = (byte) (key ^ 3);
			byte prevByte = (byte) (bytes[0] ^ 42);
			bytes[0] = prevByte;
			for (int i = 1; i < length; i++) {
				prevByte = (byte) (prevByte ^ bytes[i] ^ constantByte);
				bytes[i] = prevByte;
			}
			result.append(new String(bytes, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result.toString();
	}

}
