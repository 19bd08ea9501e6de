/*
 * Binds the item_zbhz_one layout, whose root is a MaterialCardView, to four typed children: an
 * inner card, an image and two text views. inflate creates the view tree and calls bind. bind
 * finds each child by id in field order and builds the binding only when all four exist. On the
 * first missing child, bind throws a NullPointerException whose message ends with that child's
 * resource name.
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

public final class ItemZbhzOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is a separate child card found by id; it is not the root card, which is kept only in
   * rootView.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatTextView text;

  private ItemZbhzOneBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView position,
      @NonNull AppCompatTextView text) {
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
  public static ItemZbhzOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZbhzOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated without attaching so that its own root is returned. A true
    // attachToParent then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_zbhz_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZbhzOneBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies exactly the view that was
    // not found.
    int id;
    missingId: {
      // The order of the checks is cardView, image, position, text. Only the first missing view is
      // reported, and the checks after it never run.
      id = R.id.cardView;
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

      // The root is cast to MaterialCardView only after all four lookups succeed, so a root of the
      // wrong type fails here with a ClassCastException.
      return new ItemZbhzOneBinding((MaterialCardView) rootView, cardView, image, position, text);
    }
    // This is reached only after a break; it turns the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",38).concat(missingId));
  }

  // Decodes a hex string and undoes its chained XOR with the given seed.
  public static String stringDecrypt(String hexStr, int seed) {
    try {
      // Pairs of hex characters become single bytes; a lone last character is skipped.
      byte[] bytes = new byte[hexStr.length() / 2];
      char[] chars = hexStr.toCharArray();
      for (int index = 0; index < bytes.length; index++) {
        // The first character of each pair is shifted into the high four bits and OR-ed with the
        // second.
        bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[(index * 2) + 1]));
      }
      // For seed 38 as passed by bind, mask is 38 ^ 64 = 102.
      byte mask = (byte) (seed ^ 64);
      // The first byte is unmasked apart from this fixed constant.
      byte value = (byte) ((bytes[0] ^ 12));
      bytes[0] = value;
      for (int index = 1; index < bytes.length; index++) {
        // Each byte is XORed with the previously decoded byte and with mask, so the bytes must be
        // decoded in order.
        value = (byte) ((value ^ bytes[index]) ^ mask);
        bytes[index] = value;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Any exception is printed, and an empty string is returned in place of a result.
      e.printStackTrace();
      return "";
    }
  }
}
