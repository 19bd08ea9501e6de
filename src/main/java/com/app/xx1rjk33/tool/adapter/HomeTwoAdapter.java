/*
 * Builds home rows with a title, a subtitle, an icon, a count and a set of chips. onBindView reads
 * these from the item map and splits one string field on a decoded separator. It shows how many
 * parts there are and inflates one Chip per part into group. Each chip gets a VideoSniffRunnable
 * listener built with this adapter. handleChipClick, reached through onChipClicked, passes the
 * chip's text and the context to ItemOnClick.item.
 */
package com.app.xx1rjk33.tool.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.ui.R;
import com.app.ui.VideoSniffRunnable;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemHomeTwoBinding;
import com.app.utility.tool.ItemOnClick;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTwoAdapter extends BaseAdapter<HashMap<String,Object>> {
    // Decodes a hex string and undoes the chained XOR.
    public static String stringDecrypt(String encoded, int key) {
        try {
            String table = "";
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) ((table.indexOf(charArray[i2]) << 4) | table.indexOf(charArray[i2 + 1]));
            }
            // The mask is key XOR 70; the key 117 used below gives 51.
            byte mask = (byte) (key ^ 70);
            byte b = (byte) (bArr[0] ^ 105);
            bArr[0] = b;
            for (int i3 = 1; i3 < length; i3++) {
                byte value = (byte) (bArr[i3] ^ b);
                bArr[i3] = value;
                bArr[i3] = (byte) (value ^ mask);
                b = bArr[i3];
            }
            return new String(bArr, table);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void handleChipClick(Chip chip, View v) {
        ItemOnClick.item(context, String.valueOf(chip.getText()));
    }

    // Entry point used by the chip click listener.
    public static void onChipClicked(HomeTwoAdapter adapter, Chip chip, View v) {
        adapter.handleChipClick(chip, v);
    }

    public HomeTwoAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemHomeTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> object, int i, int i2, ArrayList<HashMap<String, Object>> arrayList) {
        ItemHomeTwoBinding inflate = (ItemHomeTwoBinding) viewBinding;
        inflate.title.setText(String.valueOf(object.get(stringDecrypt("", 117))));
        inflate.subTitle.setText(String.valueOf(object.get(stringDecrypt("", 117))));
        // The icon entry must already hold a Drawable. Any other type throws ClassCastException,
        // while a missing entry clears the image.
        inflate.icon.setImageDrawable((Drawable) object.get(stringDecrypt("", 117)));
        // split drops trailing empty parts and returns one element when the separator is absent,
        // so a value with no separator counts as 1.
        inflate.text.setText(String.valueOf(object.get(stringDecrypt("", 117))).split(stringDecrypt("", 117)).length + stringDecrypt("", 117));
        // Removes chips left from an earlier bind of this reused row before the new ones are
        // added.
        inflate.group.removeAllViews();
        for (String chipName : String.valueOf(object.get(stringDecrypt("", 117))).split(stringDecrypt("", 117))) {
            // The context must be an Activity, or this cast throws.
            Activity activity = (Activity) context;
            // attachToRoot is false, so the chip gets group's layout params but is added only
            // once, by addView below.
            Chip chip = (Chip) activity.getLayoutInflater().inflate(R.layout.item_chip, inflate.group, false);
            chip.setText(chipName);
            chip.setOnClickListener(new VideoSniffRunnable(2, this, chip));
            inflate.group.addView(chip);
        }
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> object) {
        return i;
    }
}
