/*
 * Gives typed access to the item_movie_button_fl layout, which has a MaterialCardView root and a
 * single text view. The inflate overloads build the layout and pass its root to bind. bind
 * requires the text child and throws with its resource name if it is absent.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.ui.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMovieButtonFlBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView text;

  private ItemMovieButtonFlBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieButtonFlBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so the exception after this block can only name R.id.text.
    missingId: {
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws.
      return new ItemMovieButtonFlBinding((MaterialCardView) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 43).concat(missingId));
  }

  @NonNull
  public static ItemMovieButtonFlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieButtonFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching happens below through addView, which fails if
    // parent is null.
    View root = inflater.inflate(R.layout.item_movie_button_fl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  // Decodes a hex string whose bytes are XOR-chained with a key derived from the given one.
  public static String stringDecrypt(String hex, int key) {
      try {
          int len = hex.length() / 2;
          char[] chars = hex.toCharArray();
          byte[] data = new byte[len];
          for (int i = 0; i < len; i++) {
              data[i] = (byte) ((("".indexOf(chars[i * 2]) << 4)
                      | "".indexOf(chars[i * 2 + 1])));
          }
          // Key 43 (0x2B) yields 0x2B ^ 0x37 = 0x1C.
          byte ek = (byte) (key ^ 0x37);
          data[0] ^= 0x52;
          for (int i = 1; i < len; i++) {
              // The XOR uses the previous byte after it has been restored, which ties each result
              // to every byte before it.
              data[i] ^= data[i - 1] ^ ek;
          }
          return new String(data, "");
      } catch (Exception e) {
          // Exceptions are printed, and the method then returns an empty string.
          e.printStackTrace();
      }
      return "";
  }
}
