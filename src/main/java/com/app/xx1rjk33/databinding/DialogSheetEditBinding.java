/*
 * Binds the dialog_sheet_edit layout to typed fields: a constraint root with two buttons, two
 * inner constraint layouts, a linear content layout, a head card, two text views, and a text input
 * layout with an edit text. inflate creates the layout and hands the root to bind, which searches
 * for all ten children by id in a fixed order. It builds the binding only when every child is
 * found. The first gap ends the search with a NullPointerException naming that id.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.ui.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogSheetEditBinding implements ViewBinding {
  /**
   * buttonLayout and headLayout share this ConstraintLayout type, but a lookup never matches the
   * root itself, only views below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  /**
   * Each public field is non-null once the binding is constructed, because the constructor runs
   * only after all ten lookups succeed.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final MaterialCardView headCard;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final TextInputEditText textInputEditText1;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final AppCompatTextView title;

  private DialogSheetEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button1, @NonNull MaterialButton button2,
      @NonNull ConstraintLayout buttonLayout, @NonNull LinearLayoutCompat contentLayout,
      @NonNull MaterialCardView headCard, @NonNull ConstraintLayout headLayout,
      @NonNull AppCompatTextView subTitle, @NonNull TextInputEditText textInputEditText1,
      @NonNull TextInputLayout textInputLayout1, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.headCard = headCard;
    this.headLayout = headLayout;
    this.subTitle = subTitle;
    this.textInputEditText1 = textInputEditText1;
    this.textInputLayout1 = textInputLayout1;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout parameters from a container until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes root the layout's own root. addView then attaches
    // it by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_sheet_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetEditBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress; after a break, it is the id that was not found.
    int id;
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // Lookups follow field order, so if both button_layout and title were missing, the error
      // would name button_layout.
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.head_card;
      MaterialCardView headCard = ViewBindings.findChildViewById(rootView, id);
      if (headCard == null) {
        break missingId;
      }

      id = R.id.head_layout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.textInputEditText1;
      TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText1 == null) {
        break missingId;
      }

      id = R.id.textInputLayout1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogSheetEditBinding((ConstraintLayout) rootView, button1, button2, buttonLayout,
          contentLayout, headCard, headLayout, subTitle, textInputEditText1, textInputLayout1,
          title);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 102).concat(missingId));
  }

  public static String stringDecrypt(String p, int key) {
        try {

            // Two characters make one byte, so a last unpaired character is dropped.
            byte[] data = new byte[p.length() / 2];

            char[] cs = p.toCharArray();

            for (int i = 0; i < data.length; i++) {
                String t = "" + cs[i * 2] + cs[i * 2 + 1];
                data[i] |= "".indexOf(t.charAt(0)) << 4;
                data[i] |= "".indexOf(t.charAt(1)) << 0;
            }

            // The first byte is masked with a fixed value, and the running value a then chains
            // through the rest. With key 102, k is 0x66 ^ 0x52 = 0x34.
            byte a = (byte) (data[0] ^ (byte) (0x13));
            data[0] = a;
            byte k = (byte) (key ^ 0x52);
            for (int i = 1; i < data.length; i++) {
               // Example step: with a at 0x20, data[i] at 0x01 and k at 0x34, a becomes 0x20 ^
               // 0x01 ^ 0x34 = 0x15, which is stored and used for the next byte.
               a =  (byte)(a ^ data[i] ^ k);
                data[i] =a;
            }

            return new String(data, "");

        } catch (Exception err) {
            // Any exception is printed and not rethrown, so the error path in bind cannot fail
            // inside this call.
            err.printStackTrace();
            return "";
        }}
}
