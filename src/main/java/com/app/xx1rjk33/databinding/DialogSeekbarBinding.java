/*
 * Binds the dialog_seekbar layout, whose linear root holds a single Slider. inflate builds the
 * layout and passes the root to bind. bind looks the slider up by id and then either wraps both
 * views or throws a NullPointerException naming the missing id.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.ui.R;
import com.google.android.material.slider.Slider;

public final class DialogSeekbarBinding implements ViewBinding {
  /**
   * Only bind fills this, by casting its argument, so that view must be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Slider seekbar;

  private DialogSeekbarBinding(@NonNull LinearLayoutCompat rootView, @NonNull Slider seekbar) {
    this.rootView = rootView;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own root. With attachToParent true,
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeekbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seekbar;
      // Searches the views under rootView, never rootView itself, so a null here means no child
      // carries the id.
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      return new DialogSeekbarBinding((LinearLayoutCompat) rootView, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 77).concat(missingId));
  }

  public static String stringDecrypt(String p, int key) {
        try {

            // Output is half the input length, rounded down; for example, a seven-character input
            // gives three bytes.
            byte[] data = new byte[p.length() / 2];

            char[] cs = p.toCharArray();

            for (int i = 0; i < data.length; i++) {
                String t = "" + cs[i * 2] + cs[i * 2 + 1];
                data[i] |= "".indexOf(t.charAt(0)) << 4;
                data[i] |= "".indexOf(t.charAt(1)) << 0;
            }

            byte a = (byte) (data[0] ^ (byte) (0x10));
            data[0] = a;
            // With key 77, k is 0x4D ^ 0x52 = 0x1F. Each later byte is XORed with the previous
            // result and k.
            byte k = (byte) (key ^ 0x52);
            for (int i = 1; i < data.length; i++) {
               a =  (byte)(a ^ data[i] ^ k);
                data[i] =a;
            }

            return new String(data, "");

        } catch (Exception err) {
            err.printStackTrace();
            return "";
        }}
}
