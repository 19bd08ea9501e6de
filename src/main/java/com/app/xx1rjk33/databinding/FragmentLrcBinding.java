/*
 * Gives typed access to the fragment_lrc layout, whose ConstraintLayout root holds one LrcView.
 * The inflate overloads build the layout and pass the root to bind, which looks up the LrcView and
 * stores both views. A missing LrcView ends in a NullPointerException that carries its resource
 * name after a prefix built by stringDecrypt.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.ui.R;

import me.wcy.lrcview.LrcView;

public final class FragmentLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LrcView lrcview;

  private FragmentLrcBinding(@NonNull ConstraintLayout rootView, @NonNull LrcView lrcview) {
    this.rootView = rootView;
    this.lrcview = lrcview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLrcBinding bind(@NonNull View rootView) {
    // Looks up the child view; if it is missing it is reported by its resource name.
    int id;
    // With a single lookup, the throw below can only ever name the lrcview identifier.
    missingId: {
      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentLrcBinding((ConstraintLayout) rootView, lrcview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
            121).concat(missingId));
  }

  // Decodes character pairs into bytes and undoes a chained XOR; returns "" on any failure.
  public static String stringDecrypt(String hexKeyText, int key) {
    try {
      int len = hexKeyText.length() / 2;
      byte[] bA = new byte[len];
      char[] cA = hexKeyText.toCharArray();
      for (int i = 0; i < len; i++) {
        bA[i] = (byte) ((("".indexOf(cA[2 * i]) << 4)
                | "".indexOf(cA[2 * i + 1])));
      }

      // For the 121 passed from bind, keyByte is 121 ^ 101 = 28.
      byte keyByte = (byte) (key ^ 101);
      bA[0] = (byte) (bA[0] ^ 63);
      for (int i = 1; i < len; i++) {
        // Undoes the chain from the front: byte i is XORed with the already-decoded byte before it
        // and with keyByte.
        bA[i] = (byte) (bA[i] ^ bA[i - 1] ^ keyByte);
      }
      return new String(bA, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
