/*
 * Binds the views of the fragment_two layout, whose root is a CoordinatorLayout, to typed final
 * fields so callers need no repeated id lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up twelve child ids in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. The exception text is a prefix
 * returned by stringDecrypt with that resource name appended. stringDecrypt is static and shares
 * no state with the binding.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.ui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTwoBinding implements ViewBinding {
    /**
     * Kept private; callers reach the root only through getRoot, which returns it already typed as
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout bottom;

    @NonNull
    public final MaterialCardView cardOne;

    @NonNull
    public final MaterialCardView cardTwo;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialCardView iconCard;

    @NonNull
    public final AppCompatImageView search;

    @NonNull
    public final MaterialCardView searchCard;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Private, so instances come only from bind, which has already found every view; each field is
     * set once here and never reassigned.
     */
    private FragmentTwoBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull ConstraintLayout bottom, @NonNull MaterialCardView cardOne,
            @NonNull MaterialCardView cardTwo, @NonNull AppCompatImageView icon,
            @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView search,
            @NonNull MaterialCardView searchCard, @NonNull AppCompatTextView subtitle,
            @NonNull TabLayout tabs, @NonNull AppCompatTextView title, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bottom = bottom;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.icon = icon;
        this.iconCard = iconCard;
        this.search = search;
        this.searchCard = searchCard;
        this.subtitle = subtitle;
        this.tabs = tabs;
        this.title = title;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached
     * until the caller adds it.
     */
    @NonNull
    public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, because attaching makes it return the parent
     * instead of the layout's root. Attaching is then done by hand with addView, so bind still
     * gets the layout's own root. When attachToParent is true, parent must be non-null or addView
     * throws a NullPointerException.
     */
    @NonNull
    public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTwoBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's resource id.
        int id;
        // Each lookup searches only rootView's descendants. Because the block is left at the first
        // null, the order of these lookups decides which id is reported when several views are
        // missing; with both icon and tabs absent, only icon is named.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.bottom;
            ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.card_one;
            MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) {
                break missingId;
            }

            id = R.id.card_two;
            MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_card;
            MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
            if (iconCard == null) {
                break missingId;
            }

            id = R.id.search;
            AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.search_card;
            MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
            if (searchCard == null) {
                break missingId;
            }

            id = R.id.subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Every view is present here, but the cast still requires the layout root to be a
            // CoordinatorLayout; any other root type throws ClassCastException.
            return new FragmentTwoBinding((CoordinatorLayout) rootView, appBarLayout, bottom, cardOne,
                    cardTwo, icon, iconCard, search, searchCard, subtitle, tabs, title, viewpager);
        }
        // getResourceName gives the full package:type/entry name of the id, and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("",
                79).concat(missingId));
    }

    // Decodes a hex string, then undoes a chained XOR over its bytes.
    public static String stringDecrypt(String str, int k) {
        // Any exception in the steps below is caught, so this method never throws; on failure the
        // caller gets an empty string instead.
        try {
            String key = "";
            int n = str.length();
            char[] s = str.toCharArray();
            byte[] b = new byte[n/2];
            // Two characters make one byte. The guard i + 1 < n drops a trailing odd character, so
            // five characters give two bytes.
            for (int i = 0; i + 1 < n; i+=2) {
                // A character's position in key supplies a four-bit value, high nibble first. A
                // character absent from key yields -1, which has every bit set: a missing first
                // character forces the high nibble to 0xF, and a missing second one makes the byte
                // 0xFF.
                b[i/2] = (byte) ((key.indexOf(s[i]) << 4 | key.indexOf(s[i+1])));
            }
            // With k = 79 as passed from bind, d is 79 ^ 0x0b = 68 (0x44).
            byte d = (byte) (k ^ 0x0b);
            // The first byte is XORed only with the fixed 73 and then seeds the chain.
            byte e = (byte) (b[0] ^ 73);
            b[0] = e;
            for (int i = 1; i < b.length; ++i) {
                // Each output is the previous output XOR the input byte XOR d, so every byte
                // depends on all bytes before it. For example, inputs 0x10 and 0x20 with d = 0x44
                // give 0x59, then 0x59 ^ 0x20 ^ 0x44 = 0x3D.
                e = (byte) (e ^ b[i] ^ d);
                b[i] = e;
            }
            // The bytes become text in the named charset; an unsupported name throws and lands in
            // the catch.
            return new String(b, "");
        } catch (Exception e) {
            // The stack trace is printed to standard error rather than passed to the caller.
            e.printStackTrace();
            return "";
        }
    }
}
