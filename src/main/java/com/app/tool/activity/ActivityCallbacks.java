package com.app.tool.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.movie.activity.PlayerActivity;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

/** Click on a channel of a live-TV group (IptvAdapter): plays it, as IptvActivity does for its list. */
public final class ActivityCallbacks implements BaseAdapter.OnItemClickListener {

    @Override
    public void onClick(View view, Object data, int position) {
        Context context = view.getContext();
        String channel = String.valueOf(((HashMap<?, ?>) data).get(IptvActivity.stringDecrypt("", 117)));
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(IptvActivity.stringDecrypt("", 117), Utils.JieQu(context, channel, IptvActivity.stringDecrypt("", 117), ""));
        intent.putExtra(IptvActivity.stringDecrypt("", 117), Utils.JieQu(context, channel, "", IptvActivity.stringDecrypt("", 117)));
        intent.putExtra(IptvActivity.stringDecrypt("", 117), true);
        context.startActivity(intent);
    }
}
