/*
 * Supplies pages for the zhpan banner view: each page shows a BannerData image with a 300 ms
 * cross-fade and its title, and a card click is handed to ActivityClickDispatcher together with
 * the data. openBannerTarget opens a banner either by starting BrowserActivity with title and URL
 * extras or by firing an implicit intent for the URL, chosen by the banner's description. Literals
 * come from stringDecrypt with seed 122.
 */
package com.app.xx1rjk33.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.music.activity.ActivityClickDispatcher;
import com.app.ui.BrowserActivity;
import com.app.ui.R;
import com.app.xx1rjk33.bean.BannerData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;


import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;


public class BannerAdapter extends BaseBannerAdapter<BannerData> {
    @Override
    public int getLayoutId(int viewType) {
        // Every page uses the same item_banner layout whatever the view type.
        return R.layout.item_banner;
    }

    @Override
    public void bindData(BaseViewHolder<BannerData> holder, final BannerData data, int position, int pageSize) {
        MaterialCardView materialCardView = holder.findViewById(R.id.cardview);
        AppCompatImageView imageView = holder.findViewById(R.id.imageview1);
        AppCompatTextView textView = holder.findViewById(R.id.title);
        // Picks the request manager of the fragment or activity that hosts the image view.
        RequestManager requestManager = Glide.with(imageView);
        // Integer.MIN_VALUE on both sides asks Glide for the original size;
        // setCrossFadeEnabled(true) fades the old drawable out while the new one fades in over 300
        // ms.
        requestManager.load(data.getImagePath()).override(Integer.MIN_VALUE, Integer.MIN_VALUE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(imageView);
        textView.setText(data.getTitle());
        materialCardView.setOnClickListener(new ActivityClickDispatcher(5, data));
    }    public static void openBannerTarget(final BannerData data, final View view) {
        // String.valueOf makes a null description compare as the text null, so it never throws and
        // goes to the implicit-intent branch unless that text matches.
        if (String.valueOf(data.getDesc()).equals(stringDecrypt("", 122))) {
            Intent intent = new Intent(view.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 122), String.valueOf(data.getTitle()));
            intent.putExtra(stringDecrypt("", 122), String.valueOf(data.getUrl()));
            view.getContext().startActivity(intent);
        } else {
            // The catch covers a null URL, which Uri.parse rejects, and no installed activity
            // handling the intent, so such a banner only prints a stack trace.
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 122));
                intent.setData(Uri.parse(data.getUrl()));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Decodes a string stored as two characters per byte, each byte chained with a key derived from seed.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Seed 122 (0x7A) gives key 0x7A ^ 0x4B = 0x31; the first byte is only XORed with 1,
            // and each later byte is chained with the previous result and the key.
            byte key = (byte) (seed ^ 0x4b);
            byte last = (byte) (bytes[0] ^ 1);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
