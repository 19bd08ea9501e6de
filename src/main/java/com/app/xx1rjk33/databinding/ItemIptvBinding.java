/*
 * Gives typed access to the views of the item_iptv layout: a LinearLayoutCompat root holding a
 * RecyclerView and a title text view. inflate builds the view tree and passes it to bind. bind
 * returns a binding only when every child id is found, and otherwise throws an exception naming
 * the missing id.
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

public final class ItemIptvBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView title;

  private ItemIptvBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIptvBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found, and the lookups after it are skipped.
    missingId: {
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

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemIptvBinding((LinearLayoutCompat) rootView, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 47).concat(missingId));
  }

  @NonNull
  public static ItemIptvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here; parent is passed only so the inflater can build layout
    // params for it. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_iptv, parent, false);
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
          // For key 47 (0x2F) this gives 0x2F ^ 0x45 = 0x6A.
          byte ek = (byte) (key ^ 0x45);
          data[0] ^= 0x2b;
          for (int i = 1; i < len; i++) {
              // data[i - 1] has already been updated, so each byte is undone with the restored
              // byte before it.
              data[i] ^= data[i - 1] ^ ek;
          }
          return new String(data, "");
      } catch (Exception e) {
          // Any failure ends here and yields an empty string, including input under two
          // characters, where data[0] does not exist.
          e.printStackTrace();
      }
      return "";
  }
}
