/*
 * Binds the fragment_playlist_all layout, whose root is a CoordinatorLayout, to two child views: a
 * RecyclerView (flRv) and a ViewPager2. inflate creates the tree detached and delegates to bind.
 * bind looks up fl_rv first and then viewPager. Construction happens only once both are found.
 * Otherwise the id of the first missing child is turned into its resource name and thrown inside a
 * NullPointerException.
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
import androidx.viewpager2.widget.ViewPager2;

import com.app.ui.R;

public final class FragmentPlaylistAllBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView flRv;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPlaylistAllBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView flRv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flRv = flRv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so any attaching happens through the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_playlist_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_rv is checked before viewPager, so when both are missing only fl_rv is reported.
      id = R.id.fl_rv;
      RecyclerView flRv = ViewBindings.findChildViewById(rootView, id);
      if (flRv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; otherwise a ClassCastException is
      // thrown rather than the missing-id error.
      return new FragmentPlaylistAllBinding((CoordinatorLayout) rootView, flRv, viewPager);
    }
    // id holds whichever lookup broke out of the block, so the name matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",33)+missingId);

  }
    // Decodes a hex string whose bytes are chained with XOR against the previous byte and a key.
    public  static String stringDecrypt(String hex, int key) {
        try {
            // Pairs of characters map to single bytes, so a 10-character input yields 5 bytes.
            int len = hex.length() / 2;
            byte[] result = new byte[len];
            char[] achar = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                result[i] = (byte) (("".indexOf(achar[pos]) << 4) | "".indexOf(achar[pos + 1]));
            }
            // Key 33 gives 33 ^ 0x53 = 114 as the mask applied to every byte after the first.
            byte k = (byte) (key ^ 0x53);
            byte prev = (byte) (0x5a ^ result[0]);
            result[0] = prev;
            for (int i = 1; i < len; i++) {
                byte cur = result[i];
                // The previous decoded byte feeds into the next one; for example, prev 0x72, cur
                // 0x00 and k 0x72 give 0x00.
                byte dec = (byte) (prev ^ cur ^ k);
                result[i] = dec;
                prev = dec;
            }
            return new String(result, "");
        } catch (Exception e) {
            // Any exception is logged and the method falls back to returning an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
