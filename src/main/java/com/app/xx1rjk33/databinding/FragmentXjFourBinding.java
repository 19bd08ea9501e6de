/*
 * Binds the fragment_xj_four layout to typed final fields. Its root is a CoordinatorLayout holding
 * three MaterialButtons, a MaterialButtonToggleGroup, a SmartRefreshLayout and a RecyclerView.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up six child ids in
 * order and throws, naming the first one absent, before any binding exists. The exception text
 * joins a stringDecrypt prefix with that resource name.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentXjFourBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it typed as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton b1;

    @NonNull
    public final MaterialButton b2;

    @NonNull
    public final MaterialButton b3;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final MaterialButtonToggleGroup toggle;

    /**
     * Private, so every instance comes from bind with all six views already found.
     */
    private FragmentXjFourBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton b1,
            @NonNull MaterialButton b2, @NonNull MaterialButton b3, @NonNull RecyclerView rv,
            @NonNull SmartRefreshLayout srl, @NonNull MaterialButtonToggleGroup toggle) {
        this.rootView = rootView;
        this.b1 = b1;
        this.b2 = b2;
        this.b3 = b3;
        this.rv = rv;
        this.srl = srl;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentXjFourBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, because then it would return the parent instead of
     * the layout root. When attachToParent is true, parent must be non-null or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static FragmentXjFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_xj_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentXjFourBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's resource id.
        int id;
        // Lookups run in the order b1, b2, b3, rv, srl, toggle. If both b2 and toggle are missing,
        // only b2's name is reported.
        missingId: {
            id = R.id.b1;
            MaterialButton b1 = ViewBindings.findChildViewById(rootView, id);
            if (b1 == null) {
                break missingId;
            }

            id = R.id.b2;
            MaterialButton b2 = ViewBindings.findChildViewById(rootView, id);
            if (b2 == null) {
                break missingId;
            }

            id = R.id.b3;
            MaterialButton b3 = ViewBindings.findChildViewById(rootView, id);
            if (b3 == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // Here srl is a descendant looked up by id, not the root, so it can be missing like
            // any other view.
            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.toggle;
            MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CoordinatorLayout; any other root throws
            // ClassCastException.
            return new FragmentXjFourBinding((CoordinatorLayout) rootView, b1, b2, b3, rv, srl, toggle);
        }
        // getResourceName gives the package:type/entry form and throws Resources.NotFoundException
        // for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("",
                84).concat(missingId));
    }

    // Decodes a hex string, then undoes a chained XOR over its bytes.
    public static String stringDecrypt(String str, int k) {
        // Any exception below is caught, so the caller always gets a string back.
        try {
            String key = "";
            int n = str.length();
            char[] s = str.toCharArray();
            byte[] b = new byte[n/2];
            // Each pair of characters becomes one byte; a trailing odd character is dropped by the
            // i + 1 < n guard.
            for (int i = 0; i + 1 < n; i+=2) {
                b[i/2] = (byte) ((key.indexOf(s[i]) << 4 | key.indexOf(s[i+1])));
            }
            // With k = 84 from bind, d is 84 ^ 0x6b = 63 (0x3F).
            byte d = (byte) (k ^ 0x6b);
            // The first byte is XORed only with 49 and then seeds the chain.
            byte e = (byte) (b[0] ^ 49);
            b[0] = e;
            for (int i = 1; i < b.length; ++i) {
                // Each output is the previous output XOR the input byte XOR d. For example, a
                // first output of 0x10 followed by input 0x00 gives 0x10 ^ 0x3F = 0x2F.
                e = (byte) (e ^ b[i] ^ d);
                b[i] = e;
            }
            return new String(b, "");
        } catch (Exception e) {
            // The stack trace is printed and an empty string is returned rather than rethrowing.
            e.printStackTrace();
            return "";
        }
    }
}
