/*
 * Binds the item_wallpaper_three layout to typed view fields. Either inflate method builds the
 * view tree and passes its root to bind, which casts the root to a card and finds the single image
 * child by id. The root card is stored twice, as rootView and as cardview1. If the image lookup
 * fails, bind throws a NullPointerException whose message ends with the missing id's resource
 * name; stringDecrypt supplies only the start of that message.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.ui.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemWallpaperThreeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView image;

  private ItemWallpaperThreeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview1, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot set to false, so the call returns the layout's own
    // top view; attaching it to the parent, when asked for, is a separate step.
    View root = inflater.inflate(R.layout.item_wallpaper_three, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperThreeBinding bind(@NonNull View rootView) {
    // The root must be a MaterialCardView. Any other type fails here with a ClassCastException,
    // before any child lookup runs.
    MaterialCardView cardview1 = (MaterialCardView) rootView;

    int id;
    missingId: {
      // id is set before the lookup, so after a break it still names the view that was not found.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemWallpaperThreeBinding((MaterialCardView) rootView, cardview1, image);
    }
    // This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",96).concat(missingId));
  }

  // Decodes a hex string and undoes its chained XOR with the given seed.
  public static String stringDecrypt(String hexStr, int seed) {
    try {
      // Every two hex characters make one byte, so with an odd length the last character is
      // dropped.
      byte[] bytes = new byte[hexStr.length() / 2];
      char[] chars = hexStr.toCharArray();
      for (int index = 0; index < bytes.length; index++) {
        bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[(index * 2) + 1]));
      }
      // With seed 96 from bind, mask is 96 ^ 44 = 76.
      byte mask = (byte) (seed ^ 44);
      // The first byte is XORed only with a fixed constant; the mask applies from the second byte
      // onward.
      byte value = (byte) ((bytes[0] ^ 47));
      bytes[0] = value;
      for (int index = 1; index < bytes.length; index++) {
        // Each output byte is the previous output byte XOR the current input byte XOR mask, so one
        // bad input byte changes every byte after it.
        value = (byte) ((value ^ bytes[index]) ^ mask);
        bytes[index] = value;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
