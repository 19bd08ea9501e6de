/*
 * Binds the item_xj_two layout, whose root is a LinearLayoutCompat, to three typed children: a
 * card, a RecyclerView and a text view. inflate creates the view tree and hands it to bind. bind
 * looks up the children in a fixed order and builds the binding only when all three are found. The
 * first lookup that fails ends bind with a NullPointerException naming that id, so any later
 * children are never checked.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.ui.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemXjTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView go;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView title;

  private ItemXjTwoBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialCardView go,
      @NonNull RecyclerView rv, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.go = go;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXjTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXjTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item's own top view is returned. Adding it to the parent,
    // if asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_xj_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXjTwoBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, which is the one the error message reports
    // after a break.
    int id;
    missingId: {
      // The lookups run in the order go, rv, title; if several views are missing, only the first
      // is reported.
      id = R.id.go;
      MaterialCardView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found. A root that is not a
      // LinearLayoutCompat therefore fails with a ClassCastException only when every child exists.
      return new ItemXjTwoBinding((LinearLayoutCompat) rootView, go, rv, title);
    }
    // This is reached only by a break out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",42).concat(missingId));
  }

  // Decodes a hex string and undoes its chained XOR with the given seed.
  public static String stringDecrypt(String hexStr, int seed) {
    try {
      // The byte count is half the character count, rounded down, so an odd final character is
      // ignored.
      byte[] bytes = new byte[hexStr.length() / 2];
      char[] chars = hexStr.toCharArray();
      for (int index = 0; index < bytes.length; index++) {
        // The first character of each pair gives the high four bits and the second gives the low
        // four bits.
        bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[(index * 2) + 1]));
      }
      // With seed 42 from bind, mask is 42 ^ 111 = 69.
      byte mask = (byte) (seed ^ 111);
      // The first byte gets only the fixed constant; the mask starts at the second byte.
      byte value = (byte) ((bytes[0] ^ 30));
      bytes[0] = value;
      for (int index = 1; index < bytes.length; index++) {
        // Each result byte depends on the previous result byte, so a single corrupt input byte
        // spoils the rest of the output.
        value = (byte) ((value ^ bytes[index]) ^ mask);
        bytes[index] = value;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Failures are printed and an empty string is returned instead of an exception.
      e.printStackTrace();
      return "";
    }
  }
}
