/*
 * Gives typed access to the item_movie_hot layout: a ConstraintLayout root with a card, a
 * RecyclerView, a title text view and a nested ConstraintLayout. The inflate overloads feed their
 * new root into bind. bind finds the four children in order and returns a binding only when all of
 * them exist; otherwise it throws with the resource name of the first missing id.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.ui.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMovieHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView newGo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  private ItemMovieHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView newGo, @NonNull RecyclerView rv, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieHotBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order new_go, rv, title, title_layout. id is updated before each one, so
    // a break leaves it at the first one missing and skips the others.
    missingId: {
      id = R.id.new_go;
      MaterialCardView newGo = ViewBindings.findChildViewById(rootView, id);
      if (newGo == null) {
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

      id = R.id.title_layout;
      // title_layout is searched for among the root's descendants and is never matched against the
      // root, even though both are ConstraintLayouts.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemMovieHotBinding((ConstraintLayout) rootView, newGo, rv, title, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 75).concat(missingId));
  }

  @NonNull
  public static ItemMovieHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. An attachToParent of true is carried out with addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_movie_hot, parent, false);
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
          // For key 75 (0x4B): 0x4B ^ 0x1D = 0x56.
          byte ek = (byte) (key ^ 0x1d);
          data[0] ^= 0x1c;
          for (int i = 1; i < len; i++) {
              // Since data[i - 1] already holds its restored value, bytes are processed strictly
              // left to right. Byte 1 becomes data[1] ^ data[0] ^ ek.
              data[i] ^= data[i - 1] ^ ek;
          }
          return new String(data, "");
      } catch (Exception e) {
          // Any exception is printed and an empty string is returned. This includes input of fewer
          // than two characters, which leaves data[0] out of range.
          e.printStackTrace();
      }
      return "";
  }
}
