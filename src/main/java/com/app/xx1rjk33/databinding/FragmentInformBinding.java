/*
 * Gives typed access to the views of the fragment_inform layout. Either inflate overload builds
 * the layout and hands its root to bind, which finds the RecyclerView and the SmartRefreshLayout
 * below a CoordinatorLayout root and keeps all three in final fields. If a child is absent, bind
 * throws a NullPointerException that names that child's resource, after a prefix from
 * stringDecrypt.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.ui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentInformBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentInformBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_inform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // A break jumps to the throw below with id still holding the last identifier looked up.
    // Because rv is checked first, rv is the one reported when both views are missing.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentInformBinding((CoordinatorLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
            27).concat(missingId));
  }

  // Decodes character pairs into bytes and undoes a chained XOR; returns "" on any failure.
  public static String stringDecrypt(String hexKeyText, int key) {
    try {
      // An odd length drops the last character. With fewer than two characters the bA[0] step
      // throws, and the catch returns an empty string.
      int len = hexKeyText.length() / 2;
      byte[] bA = new byte[len];
      char[] cA = hexKeyText.toCharArray();
      for (int i = 0; i < len; i++) {
        bA[i] = (byte) ((("".indexOf(cA[2 * i]) << 4)
                | "".indexOf(cA[2 * i + 1])));
      }

      // For the 27 passed from bind, keyByte is 27 ^ 89 = 66.
      byte keyByte = (byte) (key ^ 89);
      bA[0] = (byte) (bA[0] ^ 74);
      for (int i = 1; i < len; i++) {
        // The loop runs upward, so bA[i - 1] is already decoded when byte i uses it.
        bA[i] = (byte) (bA[i] ^ bA[i - 1] ^ keyByte);
      }
      return new String(bA, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
