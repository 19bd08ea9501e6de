/*
 * Binds the item_shixin_video_list layout to an object with its card, image, position text and
 * main text views, rooted at a MaterialCardView. Inflating and binding are split: the inflate
 * overloads create the view tree and pass its root to bind, which may also be called directly with
 * a view that was already inflated. bind checks all four children in a fixed order before calling
 * the private constructor, so every public field of a returned object is non-null. A missing child
 * ends the method with an exception whose text is stringDecrypt's output plus that child's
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

public final class ItemShixinVideoListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatTextView text;

  private ItemShixinVideoListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView position, @NonNull AppCompatTextView text) {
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
  public static ItemShixinVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShixinVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterward lets the parent supply layout params while bind
    // still receives the item's root instead of the parent.
    View root = inflater.inflate(R.layout.item_shixin_video_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShixinVideoListBinding bind(@NonNull View rootView) {
    // Look up each child; on the first missing one, report its resource name.
    int id;
    // id is updated before each of the four lookups, so the exception names the first child not
    // found; if cardView, image and position are present but text is not, the name comes from
    // R.id.text.
    missingId: {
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

      // The root is cast without a check, so a layout whose root is not a MaterialCardView fails
      // here with a ClassCastException.
      return new ItemShixinVideoListBinding((MaterialCardView) rootView, cardView, image, position,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",113).concat(missingId));
  }

	// Decodes a hex-encoded string whose bytes are XOR-chained with a key.
	public static String stringDecrypt(String StringBody, int lastValue) {
		try {
			int len = StringBody.length() / 2;
			char[] chars = StringBody.toCharArray();
			byte[] result = new byte[len];
			// The input is read two characters at a time; the index of each character in the
			// lookup string supplies four bits, the first shifted into the high half of the byte.
			for (int i = 0; i < len; i ++) {
				int left = "".indexOf(chars[i * 2]) << 4;
				int right = "".indexOf(chars[(i * 2) + 1]);
				result[i] = (byte) (left | right);
			}
			// The key for this class is 113 ^ 0x3, which gives 0x72, or 114.
			byte last = (byte) (lastValue ^ 0x3);
			byte first = (byte) (result[0] ^ 0xa);
			result[0] = first;
			// Each output byte is the previous output XORed with the current input and the key, so
			// decoding must run left to right and one changed input byte changes all later output.
			for (int i2 = 1; i2 < len; i2 ++) {
				byte old_bb = result[i2];
				first = (byte) (((byte) (first ^ old_bb)) ^ last);
				result[i2] = first;
			}
			return new String(result, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
  }
}
