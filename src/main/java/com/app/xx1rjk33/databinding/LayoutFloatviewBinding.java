/*
 * Binds the layout_floatview layout, a LinearLayoutCompat root holding one TextView, to typed
 * fields. inflate creates the view tree and hands it to bind. bind finds the text view by id and
 * builds the binding, or throws a NullPointerException naming the missing id.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.ui.R;

public final class LayoutFloatviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView condstext;

  private LayoutFloatviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView condstext) {
    this.rootView = rootView;
    this.condstext = condstext;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root. Attaching is done on the next
    // lines and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_floatview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can name it.
      id = R.id.condstext;
      TextView condstext = ViewBindings.findChildViewById(rootView, id);
      if (condstext == null) {
        break missingId;
      }

      // The root is cast only after the text view is found; a root of another type throws a
      // ClassCastException here.
      return new LayoutFloatviewBinding((LinearLayoutCompat) rootView, condstext);
    }
    // This is reached only through the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",46).concat(missingId));
  }

  // Decodes a hex string and undoes its chained XOR with the given seed.
  public static String stringDecrypt(String hexStr, int seed) {
    try {
      // Two hex characters give one byte, so an odd length loses its final character.
      byte[] bytes = new byte[hexStr.length() / 2];
      char[] chars = hexStr.toCharArray();
      for (int index = 0; index < bytes.length; index++) {
        bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[(index * 2) + 1]));
      }
      // With seed 46 from bind, mask is 46 ^ 34 = 12.
      byte mask = (byte) (seed ^ 34);
      // The first byte receives only this constant; every later byte is also XORed with mask.
      byte value = (byte) ((bytes[0] ^ 110));
      bytes[0] = value;
      for (int index = 1; index < bytes.length; index++) {
        // Each decoded byte feeds into the next one, so an error in one input byte carries through
        // to the end.
        value = (byte) ((value ^ bytes[index]) ^ mask);
        bytes[index] = value;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // An exception is printed and replaced by an empty string.
      e.printStackTrace();
      return "";
    }
  }
}
