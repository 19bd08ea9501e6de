/*
 * Handles the reply to a configuration GET request started by FirstActivity.makeHttpRequest,
 * turning the text into the static config map and lists on FirstActivity and then filling in the
 * splash screen. The text comes from AppActivity.AppConfig when AppActivity.isAppConfig is set,
 * otherwise from the network response. Either way it is unwrapped from nested JSON or taken whole,
 * passed through QQ1602965165.decry, and parsed. Once the map is stored, each section is copied
 * into its own list, the image, name and date views are set, and the activity's Timer starts a
 * once-per-second CountdownTask. Parse failures and network errors share one retry path:
 * FirstActivity.tries is raised, and under six the source picker reopens, otherwise the task is
 * finished.
 */
package com.app.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.utils.QQ1602965165;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import com.zhy.http.okhttp.callback.StringCallback;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import json.GsonHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import okhttp3.Call;
import com.google.gson.reflect.TypeToken;

/**
 * One instance is created per request and is bound to the activity whose views and private state
 * it updates through FirstActivity's static accessors.
 */
class ConfigCallback extends StringCallback {

    final FirstActivity activity;

    public ConfigCallback(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The loading dialog is dismissed before any parsing, so it is already gone when the catch
        // blocks call dismiss again; dismissing a dialog that is not showing has no effect.
        FirstActivity.getLoadDialog(activity).dismiss();
        // When AppActivity.isAppConfig is set, the stored AppActivity.AppConfig text is parsed
        // instead of response, and this branch returns on every outcome, so the response path
        // below runs only when the flag is false.
        if (AppActivity.isAppConfig)
            try {
                // If the text contains the marker string it is treated as a JSON envelope three
                // objects deep; otherwise the whole trimmed text goes to decry directly.
                if (AppActivity.AppConfig.contains(stringDecrypt("", 42))) {
                    // Each level is parsed as a map, and the child value is serialized back with
                    // toJson and parsed again so that it also becomes a HashMap, because Gson
                    // hands nested objects back as its own map type rather than HashMap.
                    HashMap < String,  Object > home = new Gson().fromJson(AppActivity.AppConfig , new TypeToken < HashMap < String, Object >> () {
                    }.getType());
                    HashMap < String,  Object > data = new Gson().fromJson(new Gson().toJson(home.get(stringDecrypt("", 42))) , new TypeToken < HashMap < String, Object >> () {
                    }.getType());
                    HashMap < String,  Object > app = new Gson().fromJson(new Gson().toJson(data.get(stringDecrypt("", 42))) , new TypeToken < HashMap < String, Object >> () {
                    }.getType());
                    // The innermost field goes through String.valueOf, so a missing field becomes
                    // the text null instead of throwing. The decry result is parsed as the config
                    // map that every later lookup reads.
                    FirstActivity.config = new Gson().fromJson(QQ1602965165.decry(String.valueOf(app.get(stringDecrypt("", 42))), stringDecrypt("", 42), stringDecrypt("", 42)) , new TypeToken < HashMap < String, Object >> () {
                    }.getType());
                } else FirstActivity.config = new Gson().fromJson(QQ1602965165.decry(AppActivity.AppConfig.trim(), stringDecrypt("", 42), stringDecrypt("", 42)) , new TypeToken < HashMap < String, Object >> () {
                }.getType());
                // Each list is pulled out of config the same way: toJson of one value, then
                // fromJson as a list of maps. If a key is absent, toJson gives the text null and
                // fromJson returns null, so that static field becomes null rather than an empty
                // list.
                FirstActivity.inform = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
                }.getType());
                FirstActivity.fourItem = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
                }.getType());
                FirstActivity.atlas_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
                }.getType());
                FirstActivity.banner = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
                }.getType());
                FirstActivity.app_top = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
                }.getType());
                FirstActivity.lanzou = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
                }.getType());
                // These three lists use the shared GsonHelper instance instead of a fresh Gson, so
                // any settings registered on it apply to them.
                FirstActivity.shortvideo_api = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
                }.getType());
                FirstActivity.movies = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
                }.getType());
                FirstActivity.movies_api = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
                }.getType());
                FirstActivity.homeTools = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
                }.getType());
                FirstActivity.link = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
                }.getType());
                // The view changes that follow are animated over 400 ms by AutoTransition.
                TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition().setDuration(400));
                // The image URL comes from config and crossfades in over 300 ms; IMMEDIATE
                // priority asks Glide to load it ahead of other queued requests.
                Glide.with(activity.context).load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 42)))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(activity.binding.image);
                // The handler reads config again at click time, so it uses whatever map is stored
                // then; a failure to start the activity, such as no app handling the action, is
                // only printed.
                activity.binding.image.setOnClickListener(v -> {
                    try {
                        Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 42))));
                        Intent intent = new Intent();
                        intent.setAction(stringDecrypt("", 42));
                        intent.setData(uri);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                activity.binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 42))));
                activity.binding.date.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 42))));
                // Integer.parseInt throws NumberFormatException for a missing value (the text
                // null) or a non-integer, which lands in the catch below before the timer is
                // started.
                FirstActivity.setDuration(activity, Integer.parseInt(String.valueOf(FirstActivity.config.get(stringDecrypt("", 42)))));
                // First tick after one second, then every second. This must run only once per
                // activity: java.util.Timer throws IllegalStateException when the same TimerTask,
                // or a cancelled Timer, is scheduled again.
                FirstActivity.getTimer(activity).schedule(FirstActivity.getTimerTask(activity), 1000, 1000);
                // Skipping stops the countdown first so CountdownTask cannot launch MainActivity a
                // second time.
                activity.binding.materialbutton1.setOnClickListener(v -> {
                    FirstActivity.getTimer(activity).cancel();
                    activity.startActivity(new Intent(activity.context, MainActivity.class));
                });
                // Returning here keeps the response path below from running as well.
                return;
            } catch (JsonParseException | NumberFormatException | NullPointerException | UnsupportedEncodingException e) {
                e.printStackTrace();
                // A failure counts as one try. Example: with tries at 0 the first failure makes it
                // 1 and the picker opens with the second entry preselected; reaching 6 calls
                // finishAffinity, finishing this activity and those below it in the task that
                // share its affinity.
                FirstActivity.setTries(activity, FirstActivity.getTries(activity) + 1);
                // The limit of six matches the number of entries in urls and titles, so the
                // preselected index stays within those six.
                if (FirstActivity.getTries(activity) < 6) {
                    FirstActivity.getLoadDialog(activity).dismiss();
                    FirstActivity.openSourceDialog(activity, FirstActivity.getTries(activity));
                    return;
                }
                FirstActivity.getLoadDialog(activity).dismiss();
                activity.finishAffinity();
                return;
            }
        // Same steps as the AppConfig branch, applied to the network response text.
        try {
            if (response.contains(stringDecrypt("", 42))) {
                HashMap < String, Object > home = new Gson().fromJson(response , new TypeToken < HashMap < String, Object >> () {
                }.getType());
                HashMap < String, Object > data = new Gson().fromJson(new Gson().toJson(home.get(stringDecrypt("", 42))) , new TypeToken < HashMap < String, Object >> () {
                }.getType());
                HashMap < String,  Object > app = new Gson().fromJson(new Gson().toJson(data.get(stringDecrypt("", 42))) , new TypeToken < HashMap < String, Object >> () {
                }.getType());
                FirstActivity.config = new Gson().fromJson(QQ1602965165.decry(String.valueOf(app.get(stringDecrypt("", 42))), stringDecrypt("", 42), stringDecrypt("", 42)) , new TypeToken < HashMap < String, Object >> () {
                }.getType());
            } else FirstActivity.config = new Gson().fromJson(QQ1602965165.decry(response.trim(), stringDecrypt("", 42), stringDecrypt("", 42)) , new TypeToken < HashMap < String, Object >> () {
            }.getType());
            // All eleven lists are replaced on each successful parse, before any view is touched.
            FirstActivity.inform = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
            }.getType());
            FirstActivity.fourItem = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
            }.getType());
            FirstActivity.atlas_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
            }.getType());
            FirstActivity.banner = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
            }.getType());
            FirstActivity.app_top = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
            }.getType());
            FirstActivity.lanzou = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
            }.getType());
            FirstActivity.shortvideo_api = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
            }.getType());
            FirstActivity.movies = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
            }.getType());
            FirstActivity.movies_api = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
            }.getType());
            FirstActivity.homeTools = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
            }.getType());
            FirstActivity.link = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 42))) , new TypeToken < ArrayList < HashMap < String, Object >>> () {
            }.getType());
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition().setDuration(400));
            Glide.with(activity.context).load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 42)))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(activity.binding.image);
            activity.binding.image.setOnClickListener(v -> {
                try {
                    Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 42))));
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 42));
                    intent.setData(uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            activity.binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 42))));
            activity.binding.date.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 42))));
            // A bad countdown value aborts here, after the lists and views have already been
            // updated.
            FirstActivity.setDuration(activity, Integer.parseInt(String.valueOf(FirstActivity.config.get(stringDecrypt("", 42)))));
            FirstActivity.getTimer(activity).schedule(FirstActivity.getTimerTask(activity), 1000, 1000);
            activity.binding.materialbutton1.setOnClickListener(v -> {
                FirstActivity.getTimer(activity).cancel();
                activity.startActivity(new Intent(activity.context, MainActivity.class));
            });
        } catch (JsonParseException | NumberFormatException | NullPointerException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // Same retry rule as the AppConfig branch: under six tries the picker reopens,
            // otherwise the task is finished.
            FirstActivity.setTries(activity, FirstActivity.getTries(activity) + 1);
            if (FirstActivity.getTries(activity) < 6) {
                FirstActivity.getLoadDialog(activity).dismiss();
                FirstActivity.openSourceDialog(activity, FirstActivity.getTries(activity));
                return;
            }
            FirstActivity.getLoadDialog(activity).dismiss();
            activity.finishAffinity();
        }
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // A failed request counts as one try, just like a parse failure; the checks come in the
        // opposite order from onResponse, but the limit is the same six.
        FirstActivity.setTries(activity, FirstActivity.getTries(activity) + 1);
        if (FirstActivity.getTries(activity) >= 6) {
            FirstActivity.getLoadDialog(activity).dismiss();
            activity.finishAffinity();
            return;
        }
        // Below the limit the picker opens with the entry at index tries preselected.
        FirstActivity.getLoadDialog(activity).dismiss();
        FirstActivity.openSourceDialog(activity, FirstActivity.getTries(activity));
    }

    /**
     * Each pair of input characters becomes one byte, with each character's position in a lookup
     * alphabet supplying four bits, high half first. The bytes are then unchained: the first is
     * XORed with a fixed constant, and each later one with the previously decoded byte and k. Any
     * exception prints its stack trace and yields an empty string.
     */
    public static String stringDecrypt (String str, int key) {
        try {
            // Two input characters per byte; an odd trailing character is ignored.
            int len = str.length() / 2;
            byte [] bytes = new byte [len];
            char [] chars = str.toCharArray();
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                // A character not in the alphabet gives indexOf -1, which ORs in set bits instead
                // of raising an error.
                bytes [i] = (byte) ("".indexOf (chars [pos]) << 4 |
                        "".indexOf (chars [pos + 1]));
            }
            // For the key 42 used in this class, k = 0x2A ^ 0x17 = 0x3D.
            byte k = (byte) (key ^ 0x17);
            byte last = (byte) (bytes [0] ^ 0x34);
            bytes [0] = last;
            for (int i = 1; i < len; i++) {
                // Each output byte depends on the one decoded before it, so the bytes must be
                // undone in order from the start.
                last = (byte) (last ^ bytes [i] ^ k);
                bytes [i] = last;
            }
            // The bytes are read in the charset named by the literal; an unsupported name throws
            // and sends control to the catch.
            return new String (bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
