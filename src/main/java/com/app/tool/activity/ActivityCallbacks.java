/*
 * Adapter click handler that turns one list item into a player launch: it reads one text value
 * from the item map, cuts two pieces out of it, and starts PlayerActivity with them plus a boolean
 * flag.
 */
package com.app.tool.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.movie.activity.PlayerActivity;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

/**
 * Click on a channel button of the live-TV list: plays the channel, as IptvActivity does for its
 * own list (url and title cut from the item's text, live = true).
 */
public final class ActivityCallbacks implements BaseAdapter.OnItemClickListener<HashMap<String, Object>> {

    @Override
    public void onClick(View view, HashMap<String, Object> item, int position) {
        Context context = view.getContext();
        Intent intent = new Intent();
        // Both pieces come from the same item text; the two JieQu calls differ only in which
        // marker argument is left empty.
        intent.putExtra(Utils.stringDecrypt("", 117), Utils.JieQu(context, String.valueOf(item.get(Utils.stringDecrypt("", 117))), Utils.stringDecrypt("", 117), ""));
        intent.putExtra(Utils.stringDecrypt("", 117), Utils.JieQu(context, String.valueOf(item.get(Utils.stringDecrypt("", 117))), "", Utils.stringDecrypt("", 117)));
        intent.putExtra(Utils.stringDecrypt("", 117), true);
        intent.setClass(context, PlayerActivity.class);
        context.startActivity(intent);
    }
}
