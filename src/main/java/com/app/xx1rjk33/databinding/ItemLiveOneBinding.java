/*
 * Gives typed access to the item_live_one layout, whose MaterialCardView root contains a second
 * card view, an image and two text views. inflate builds the tree, and bind resolves the four
 * children in a fixed order. bind returns a binding only when all four are present; otherwise it
 * throws with the resource name of the first one missing.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.ui.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemLiveOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatTextView text;

  private ItemLiveOneBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView position, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.position = position;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveOneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cardView, image, position, text. id is reassigned before each one,
    // so a break leaves it pointing at the first missing view and skips the rest.
    missingId: {
      id = R.id.cardView;
      // Only the root's descendants are searched, so the root card itself cannot match the
      // cardView id. A root that is not a ViewGroup fails every lookup.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.position;
      AppCompatTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a MaterialCardView.
      return new ItemLiveOneBinding((MaterialCardView) rootView, cardView, image, position, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 3).concat(missingId));
  }

  @NonNull
  public static ItemLiveOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so a true value with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_live_one, parent, false);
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
          // With key 3 the chain byte is 0x03 ^ 0x13 = 0x10.
          byte ek = (byte) (key ^ 0x13);
          data[0] ^= 0x56;
          for (int i = 1; i < len; i++) {
              // Because data[i - 1] is already restored, bytes must be processed left to right.
              // For i = 1 the new byte is data[1] ^ data[0] ^ ek.
              data[i] ^= data[i - 1] ^ ek;
          }
          return new String(data, "");
      } catch (Exception e) {
          // Errors, including input shorter than two characters, are printed, and the method then
          // returns an empty string.
          e.printStackTrace();
      }
      return "";
  }
}
