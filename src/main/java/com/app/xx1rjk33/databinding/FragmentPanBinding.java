/*
 * Builds the binding for fragment_pan. It inflates the layout detached, then runs bind, which
 * requires one RecyclerView child with id rv. The SmartRefreshLayout root is exposed twice:
 * through getRoot() and as the public srl field, both referring to the same object. If rv is
 * absent, bind throws a NullPointerException carrying the missing id's resource name after a
 * decoded prefix.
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

public final class FragmentPanBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentPanBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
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
  public static FragmentPanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_pan, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the refresh layout is the root itself; a
      // different root type fails with ClassCastException.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentPanBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    // Only rv is looked up, so id here always names the rv resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",75)+missingId);
  }
    // Decodes a hex string whose bytes are chained with XOR against the previous byte and a key.
    public  static String stringDecrypt(String hex, int key) {
        try {
            int len = hex.length() / 2;
            byte[] result = new byte[len];
            char[] achar = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                result[i] = (byte) (("".indexOf(achar[pos]) << 4) | "".indexOf(achar[pos + 1]));
            }
            // Key 75 combined with this class's constant gives 75 ^ 0x64 = 47.
            byte k = (byte) (key ^ 0x64);
            byte prev = (byte) (0x5a ^ result[0]);
            result[0] = prev;
            for (int i = 1; i < len; i++) {
                byte cur = result[i];
                // Decoding chains each byte to the previous plain byte; for example, prev 0x2F,
                // cur 0x00 and k 0x2F give 0x00.
                byte dec = (byte) (prev ^ cur ^ k);
                result[i] = dec;
                prev = dec;
            }
            return new String(result, "");
        } catch (Exception e) {
            // Errors are printed rather than rethrown, and the caller receives an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
