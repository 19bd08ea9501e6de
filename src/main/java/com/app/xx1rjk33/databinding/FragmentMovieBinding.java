/*
 * Gives typed access to the fragment_movie layout, whose root view is itself a SmartRefreshLayout
 * wrapping a RecyclerView. bind, reached from either inflate overload, looks up only the list and
 * reuses the root as the refresh layout, so srl and getRoot() return the same object. When the
 * list is absent it throws a NullPointerException that names its resource, after a prefix from
 * stringDecrypt.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.ui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMovieBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentMovieBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout parameters shape the root. The add is manual, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout; only the list is looked up.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a SmartRefreshLayout. No srl lookup is
      // needed, since the root fills that role.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentMovieBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
            81).concat(missingId));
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

      // For the 81 passed from bind, keyByte is 81 ^ 117 = 36.
      byte keyByte = (byte) (key ^ 117);
      bA[0] = (byte) (bA[0] ^ 39);
      for (int i = 1; i < len; i++) {
        bA[i] = (byte) (bA[i] ^ bA[i - 1] ^ keyByte);
      }
      // Any exception from the decoding or from this charset lookup is caught below, printed, and
      // turned into an empty result.
      return new String(bA, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
