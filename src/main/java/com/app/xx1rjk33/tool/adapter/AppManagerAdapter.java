/*
 * Fills each app row with the app's name, icon and version name. It also shows a size label
 * computed from the length of the file at the app's sourceDir. Large sizes are formatted as a
 * fraction of 1048576 bytes, using a format string from stringDecrypt. Smaller ones show whole
 * 1024-byte units. A unit suffix, also passed through stringDecrypt, is appended after the number.
 */
package com.app.xx1rjk33.tool.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemAppManagerBinding;
import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;

import java.io.File;
import java.util.ArrayList;

public class AppManagerAdapter extends BaseAdapter<AppInfo> {
    @SuppressLint("DefaultLocale")
    @Override
    public void onBindView(ViewBinding view, AppInfo item, int position, int viewType, ArrayList<AppInfo> data) {
        ItemAppManagerBinding viewHolder = (ItemAppManagerBinding) view;
        viewHolder.name.setText(item.getAppName());
        viewHolder.imgIcon.setImageDrawable(item.getAppIcon());
        // File.length() returns 0 for a path that does not exist or cannot be read, so such an app
        // shows 0 through the second branch.
        File dir = new File(item.getApplicationInfo().sourceDir);
        String appSiz = "";
        String unit;
        // The threshold divides by 1000, while the small branch divides by 1024. So 1,100,000
        // bytes (1100 > 1024) is formatted from about 1.05, and 1,000,000 bytes (1000) shows 976.
        if (dir.length() / 1000 > 1024) {
            // Only this branch divides by a double, so the format can show a fraction. The other
            // branch uses long division and drops the remainder.
            appSiz = appSiz + String.format(stringDecrypt("", 113), Double.valueOf(dir.length() / 1048576.0d));
            unit = "";
        } else {
            appSiz = appSiz + (dir.length() / 1024);
            unit = "";
        }
        viewHolder.size.setText(appSiz + stringDecrypt(unit, 113));
        viewHolder.versionName.setText(item.getVersionName());
    }

    @Override
    public int getItemViewType(int position, AppInfo item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppManagerBinding.class;
    }

    public AppManagerAdapter(ArrayList<AppInfo> data) {
        super(data);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String data, int key) {
        // Any exception while decoding is caught and printed, and the caller gets an empty string
        // instead.
        try {
            int len = data.length() / 2;
            char[] dataChars = data.toCharArray();
            byte[] dataBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                dataBytes[i] = (byte) (("".indexOf(dataChars[i * 2]) << 4) | "".indexOf(dataChars[(i * 2) + 1]));
            }
            // This copy uses its own pair of constants. The result therefore depends on both the
            // caller's key and these values, and is not interchangeable with the other adapters'
            // copies.
            byte keyByte = (byte) (key ^ 113);
            byte prevByte = (byte) (12 ^ dataBytes[0]);
            dataBytes[0] = prevByte;
            // Each output byte is the previous decoded byte XOR the input byte XOR keyByte. A
            // change in one input byte alters all later output.
            for (int i2 = 1; i2 < dataBytes.length; i2++) {
                prevByte = (byte) (prevByte ^ dataBytes[i2] ^ keyByte);
                dataBytes[i2] = prevByte;
            }
            return new String(dataBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
