/*
 * Binds the fragment_wall layout, whose root is a SmartRefreshLayout holding a RecyclerView, to
 * typed final fields. Both inflate overloads create the tree and pass its root to bind. bind finds
 * the RecyclerView by id and reuses the root as srl, so rootView and srl always refer to one
 * object. A missing view produces a NullPointerException whose text ends with the resource name.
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

public final class FragmentWallBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout srl;

    private FragmentWallBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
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
    public static FragmentWallBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root stays detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so it returns the layout root. With attachToParent true, parent
     * must be non-null.
     */
    @NonNull
    public static FragmentWallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWallBinding bind(@NonNull View rootView) {
        // The root view itself is the SmartRefreshLayout bound as srl.
        int id;
        missingId: {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

            return new FragmentWallBinding((SmartRefreshLayout) rootView, rv, srl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("",
                29).concat(missingId));
    }

    // Decodes a hex string, then undoes a chained XOR over its bytes.
    public static String stringDecrypt(String str, int k) {
        try {
            String key = "";
            int n = str.length();
            char[] s = str.toCharArray();
            byte[] b = new byte[n/2];
            for (int i = 0; i + 1 < n; i+=2) {
                b[i/2] = (byte) ((key.indexOf(s[i]) << 4 | key.indexOf(s[i+1])));
            }
            // With k = 29 from bind, d is 29 ^ 0x65 = 120.
            byte d = (byte) (k ^ 0x65);
            byte e = (byte) (b[0] ^ 113);
            b[0] = e;
            for (int i = 1; i < b.length; ++i) {
                // Each output is the previous output ^ input ^ d, seeded by the first byte XORed
                // with 113.
                e = (byte) (e ^ b[i] ^ d);
                b[i] = e;
            }
            return new String(b, "");
        } catch (Exception e) {
            // On any exception the stack trace is printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
