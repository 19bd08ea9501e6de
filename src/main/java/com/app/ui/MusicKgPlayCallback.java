/*
 * Handles the song-detail response for a search made by MusicKgSearchCallback and starts playback
 * in its MusicKgActivity. The JSON map fills both name labels and the cover. The activity's shared
 * MediaPlayer is then reset, given one of the map's values as its source, and prepared
 * asynchronously. The prepared listener closes the loading dialog, starts playing, sizes the
 * progress bar, reveals the bottom bar and starts progress updates; the completion listener undoes
 * those steps. The play card toggles pause and resume, and the play layout passes the same map to
 * MusicKgActivity.playItem.
 */
package com.app.ui;

import android.media.MediaPlayer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import java.io.IOException;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import json.GsonHelper;
import okhttp3.Call;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.reflect.TypeToken;

class MusicKgPlayCallback extends StringCallback{
public MusicKgPlayCallback(MusicKgSearchCallback parent){
this.parent = parent;
}
/**
 * Gives access to the activity whose player, handler and views every one of these callbacks
 * shares.
 */
MusicKgSearchCallback parent;

@Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only closes the loading dialog and leaves the current
                        // player state alone.
                        Utils.loadDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Gson gives Double for numbers and maps or lists for nested values.
                            // String.valueOf turns any of these, and the null from a missing key,
                            // into text, such as "null".
                            java.util.HashMap<String, Object> map = (java.util.HashMap<String, Object>) GsonHelper.getGson().fromJson(response, new TypeToken<java.util.HashMap<String, Object>>() {}.getType());
                            parent.activity.binding.nameOne.setText(String.valueOf(map.get(stringDecrypt("", 77))));
                            parent.activity.binding.nameTwo.setText(String.valueOf(map.get(stringDecrypt("", 77))));
                            // Loading at original size with a 300 ms cross-fade swaps the cover in
                            // smoothly.
                            Glide.with(parent.activity.context)
                                .load(String.valueOf(map.get(stringDecrypt("", 77)))).centerCrop().override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                                .into(parent.activity.binding.icon);
                            try {
                                // reset puts the player back to its idle state, the only state in
                                // which setDataSource is accepted; a player that already has a
                                // source throws IllegalStateException.
                                MusicKgActivity.getPlayer(parent.activity).reset();
                                MusicKgActivity.getPlayer(parent.activity).setDataSource(String.valueOf(map.get(stringDecrypt("", 77))));
                                MusicKgActivity.getPlayer(parent.activity).prepareAsync();
                            MusicKgActivity.getPlayer(parent.activity).setOnPreparedListener(player -> {
                                Utils.loadDialog.dismiss();
                                TransitionManager.beginDelayedTransition(parent.activity.binding.bottom, new AutoTransition());
                                parent.activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
                                player.start();
                                // The bar's maximum is the track length in milliseconds, so a
                                // three-minute song gives 180000.
                                parent.activity.binding.progressBar.setMax(player.getDuration());
                                parent.activity.binding.progressBar.setProgress(0);
                                ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) parent.activity.binding.bottom.getLayoutParams()).getBehavior()).slideUp(parent.activity.binding.bottom, true);
                                // The progress runnable is posted here and removed again on pause
                                // and on completion.
                                MusicKgActivity.getHandler(parent.activity).post(MusicKgActivity.getProgressRunnable(parent.activity));
                                // The play card is bound again on each prepare, so it controls the
                                // player that has just become ready.
                                parent.activity.binding.playCard.setOnClickListener(view -> onPlayClick(player, view));
                            });
                            MusicKgActivity.getPlayer(parent.activity).setOnCompletionListener(player -> {
                                parent.activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
                                parent.activity.binding.progressBar.setProgress(0);
                                MusicKgActivity.getHandler(parent.activity).removeCallbacks(MusicKgActivity.getProgressRunnable(parent.activity));
                                // The holder check keeps dismiss from running when no bottom sheet
                                // has been made.
                                if (MusicKgActivity.getBottomSheetHolder(parent.activity) != null) {
                                    MusicKgActivity.getBottomSheet(parent.activity).dismiss();
                                }

                            });
                    parent.activity.binding.playLayout.setOnClickListener(view -> onMapClick(map, view));
                            } catch (IOException e) {
                                e.printStackTrace();
                                Utils.loadDialog.dismiss();
                            }
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                            Utils.loadDialog.dismiss();
                        }
                    }
                    void onPlayClick(MediaPlayer player, View v) {
                            // Pausing removes the progress runnable and resuming posts it again,
                            // so the bar only advances while the song plays.
                            if (player.isPlaying()) {
                            player.pause();
                            MusicKgActivity.getHandler(parent.activity).removeCallbacks(MusicKgActivity.getProgressRunnable(parent.activity));
                            parent.activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
                            } else {
                            player.start();
                            MusicKgActivity.getHandler(parent.activity).post(MusicKgActivity.getProgressRunnable(parent.activity));
                            parent.activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
                            }
                            }
                            public static String stringDecrypt(String codeInfo, int seed){
                            String md5Str = "";
try{
int len = codeInfo.length()/2;
char[] info = codeInfo.toCharArray();
byte[] srcBytes = new byte[len];
for(int i=0;i<len;i++){
srcBytes[i] = (byte) (("".indexOf(info[i*2]))<<4 | ("".indexOf(info[(i*2)+1])));
}
// 加密解密计算
byte key = (byte) (seed^102);
// The first byte has its own fixed mask. Each later byte is XORed with key and with the decoded
// byte before it, and any failure returns the empty starting value.
srcBytes[0] = (byte) (srcBytes[0] ^ 80);
for (int i=1; i<srcBytes.length; i++) {
srcBytes[i] = (byte) ((srcBytes[i] ^ key) ^ srcBytes[i-1]);
}
md5Str = new String(srcBytes, "");
}catch(Exception e){
e.printStackTrace();
}
return md5Str;

}

void onMapClick(HashMap _data ,View v){
// Hands the whole detail map to the activity's playItem.
MusicKgActivity.playItem(parent.activity, _data);
}
}
