/*
 * Shows a full-screen camera preview on a SurfaceView, driven through the CameraManager singleton.
 * initActivity hides the system bars, sets up the manager and the toggle group, and asks for a
 * permission through a dialog when the check fails. Opening the camera is split in two:
 * startPreview opens the driver at once when hasSurface says the surface exists, otherwise it
 * registers this activity as the holder callback so surfaceCreated opens it later. onPause and the
 * second toggle button stop the preview and close the driver, while onResume, the first toggle
 * button or a granted permission open it again.
 */
package com.app.tool.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityProtractorBinding;
import com.app.xx1rjk33.tool.utils.camera.CameraManager;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.XXPermissions;

/** 基于摄像头的量角器 */
public class ProtractorActivity extends BaseActivity<ActivityProtractorBinding> implements SurfaceHolder.Callback {
  private AlertDialog mAlertDialog;
  /**
   * True between surfaceCreated and surfaceDestroyed; it decides whether startPreview can open the
   * camera now or must wait for the holder callback.
   */
  private boolean hasSurface;
  private int w, h;
  private Camera camera;

  @Override
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
    immersionBar.fullScreen(true);
    immersionBar.init();
    initView();
    // The prompt appears only when the check fails; onResume still tries to start the preview
    // either way, and initCamera catches IOException and RuntimeException from opening the driver.
    if (!checkPermission()) {
      requestPermission();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      startPreview();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    CameraManager.get().stopPreview();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      stopPreview();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {}

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // The guard keeps a repeated surfaceCreated call from opening the driver a second time while
    // the flag is already set.
    if (!hasSurface) {
      hasSurface = true;
      initCamera(holder);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder arg0) {
    // Clearing the flag makes the next startPreview wait for a new surface instead of opening the
    // camera on one that is gone.
    hasSurface = false;
  }

  private boolean checkPermission() {
    ArrayList<String> permissions = new ArrayList<>();
    permissions.add(stringDecrypt("", 73));
    return XXPermissions.isGranted(this, permissions);
  }

  private void initCamera(SurfaceHolder surfaceHolder) {
    try {
      CameraManager.get().openDriver(surfaceHolder);
    } catch (IOException ioe) {
      ioe.printStackTrace();
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  private void initView() {
    CameraManager.init(getApplication());
    hasSurface = false;
    DisplayMetrics display = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(display);
    w = display.widthPixels;
    h = display.heightPixels;
    binding.toggle.addOnButtonCheckedListener(this::onToggleChecked);
  }

  void onToggleChecked(
      MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
    // Only the checked event acts; the matching unchecked event (isChecked false) is ignored. b1
    // shows the surface and starts the preview, b2 hides it and stops the preview.
    if (checkedId == R.id.b1 && isChecked) {
      if (binding.surface != null) binding.surface.setVisibility(View.VISIBLE);
      startPreview();
    }
    if (checkedId == R.id.b2 && isChecked) {
      if (binding.surface != null) binding.surface.setVisibility(View.INVISIBLE);
      stopPreview();
    }
  }

  void handlePermissionResult(List permission, boolean allGranted) {
    if (allGranted) {
      Toast.makeText(context, stringDecrypt("", 73), Toast.LENGTH_SHORT).show();
      // The preview starts here so the camera opens right after the grant, without waiting for
      // another onResume.
      startPreview();
    } else {
      Toast.makeText(context, stringDecrypt("", 73), Toast.LENGTH_SHORT).show();
    }
  }

  private void requestPermission() {
    // The dialog is built once and reused, and the isShowing check keeps a second call from
    // showing it twice.
    if (mAlertDialog == null)
      mAlertDialog =
          new MaterialAlertDialogBuilder(this)
              .setTitle(stringDecrypt("", 73))
              .setMessage(stringDecrypt("", 73))
              .setPositiveButton(
                  stringDecrypt("", 73),
                  (dialog, which) -> {
                    dialog.dismiss();
                    XXPermissions request = new XXPermissions(this);
                    request.permission(stringDecrypt("", 73));
                    // The outcome of the request comes back through handlePermissionResult.
                    request.request(this::handlePermissionResult);
                  })
              .setNegativeButton(
                  stringDecrypt("", 73),
                  (dialog, which) -> {
                    dialog.dismiss();
                    // Declining ends the activity rather than leaving it open without the
                    // permission.
                    supportFinishAfterTransition();
                  })
              .create();
    if (!mAlertDialog.isShowing()) mAlertDialog.show();
  }

  private void startPreview() {
    SurfaceHolder surfaceHolder = binding.surface.getHolder();
    if (hasSurface) {
      initCamera(surfaceHolder);
    } else {
      surfaceHolder.addCallback(this);
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
  }

  private void stopPreview() {
    // Both steps run on every pause and when b2 is checked, so the camera is released whenever the
    // preview is hidden or the activity leaves the foreground.
    CameraManager.get().stopPreview();
    CameraManager.get().closeDriver();
  }

  // Decodes an encoded string constant.
  public static String stringDecrypt(String string, int cc) {
    try {
      // Each pair of characters gives one byte: the position of the first character in the lookup
      // string is the high nibble and that of the second the low nibble; an odd trailing character
      // is ignored.
      int byteLength = string.length() / 2;
      char[] b = string.toCharArray();
      byte[] s = new byte[byteLength];
      for (int i = 0; i < byteLength; i++) {
        int k = i * 2;
        s[i] = (byte) (("".indexOf(b[k]) << 4) | "".indexOf(b[k + 1]));
      }
      // The key is cc XOR 0x6b, so the cc of 73 (0x49) used at every call site gives key 0x22.
      byte key = (byte) (cc ^ 0x6b);
      byte last = (byte) (s[0] ^ 0x1d);
      s[0] = last;
      for (int i = 1; i < byteLength; i++) {
        // Each later byte is XORed with the previous decoded byte and the key, so decoding has to
        // run front to back.
        last = (byte) (last ^ s[i] ^ key);
        s[i] = last;
      }
      return new String(s, "");
    } catch (Exception e) {
      // Any failure, for example input shorter than two characters so that s[0] does not exist, or
      // an unsupported charset name, is printed and yields an empty string.
      e.printStackTrace();
      return "";
    }
  }
}
