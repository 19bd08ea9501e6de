/*
 * Turns a tapped menu label into an action, and keeps small lists of label maps. `item` tests the
 * label against decoded keys, mostly with `contains` and a few with `equals`. On a match it
 * launches a tool screen with the label as an extra, shows a text, number or choice dialog, starts
 * an HTTP GET whose result lands in a copy dialog, or saves a wallpaper on a worker thread. Nearly
 * every key, extra name, title and URL is produced at run time by `stringDecrypt`, which turns hex
 * text into bytes and undoes a chained XOR; the request callbacks carry their own copies with
 * other constants. `Utils.LoadingDialog` is called before each request or save, and their
 * callbacks dismiss the shared `Utils.loadDialog`, while `containsName` and `removeItemByName`
 * scan a list of maps by one decoded key.
 */
package com.app.utility.tool;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.movie.activity.MovieActivity;
import com.app.movie.activity.MovieSearchActivity;
import com.app.music.activity.MusicActivity;
import com.app.ui.BuyerWelfareActivity;
import com.app.ui.GameSearchActivity;
import com.app.ui.MusicKgActivity;
import com.app.ui.NewsActivity;
import com.app.ui.QqBindingActivity;
import com.app.ui.R;
import com.app.ui.RandomBeautiesActivity;
import com.app.ui.ShortVideoActivity;
import com.app.ui.VideoParseActivity;
import com.app.xx1rjk33.databinding.DialogEditsBinding;
import com.app.tool.activity.AbbreviationActivity;
import com.app.tool.activity.AppManagerActivity;
import com.app.tool.activity.AppSearchActivity;
import com.app.tool.activity.AtlasParseActivity;
import com.app.tool.activity.AvatarActivity;
import com.app.tool.activity.AvatarMakeActivity;
import com.app.tool.activity.AvatarOneActivity;
import com.app.tool.activity.Base64Activity;
import com.app.tool.activity.BeautyVideoActivity;
import com.app.tool.activity.BilibiliCoverActivity;
import com.app.tool.activity.BrainsActivity;
import com.app.tool.activity.CameraWallActivity;
import com.app.tool.activity.CompassActivity;
import com.app.tool.activity.DayReadActivity;
import com.app.tool.activity.DecibelActivity;
import com.app.tool.activity.DictionaryActivity;
import com.app.tool.activity.DiskSearchActivity;
import com.app.tool.activity.DrawActivity;
import com.app.tool.activity.ExpressActivity;
import com.app.tool.activity.ExtractAudioActivity;
import com.app.tool.activity.FloatTimeActivity;
import com.app.tool.activity.FolderCleanActivity;
import com.app.tool.activity.FontSizeActivity;
import com.app.tool.activity.HistoryActivity;
import com.app.tool.activity.HotSearchActivity;
import com.app.tool.activity.IconSearchActivity;
import com.app.tool.activity.IdCardActivity;
import com.app.tool.activity.IdiomActivity;
import com.app.tool.activity.IptvActivity;
import com.app.tool.activity.JsonFormatActivity;
import com.app.tool.activity.LanzouUrlActivity;
import com.app.tool.activity.LedActivity;
import com.app.tool.activity.LengthActivity;
import com.app.tool.activity.LevelActivity;
import com.app.tool.activity.LrcSearchActivity;
import com.app.tool.activity.LuckyWheelActivity;
import com.app.tool.activity.MiniEnglishActivity;
import com.app.tool.activity.MorseActivity;
import com.app.tool.activity.PhoneAttributionActivity;
import com.app.tool.activity.PianoActivity;
import com.app.tool.activity.PictureBingActivity;
import com.app.tool.activity.PictureClarityActivity;
import com.app.tool.activity.PictureColorActivity;
import com.app.tool.activity.PictureColorMakeActivity;
import com.app.tool.activity.PictureCompressActivity;
import com.app.tool.activity.PictureGreyActivity;
import com.app.tool.activity.PictureHideActivity;
import com.app.tool.activity.PictureNineActivity;
import com.app.tool.activity.PictureSketchActivity;
import com.app.tool.activity.PictureTextActivity;
import com.app.tool.activity.PictureUrlActivity;
import com.app.tool.activity.PictureWaterActivity;
import com.app.tool.activity.PlacardActivity;
import com.app.tool.activity.ProtractorActivity;
import com.app.tool.activity.RandomActivity;
import com.app.tool.activity.Rc4Activity;
import com.app.tool.activity.RelationActivity;
import com.app.tool.activity.RubbishActivity;
import com.app.tool.activity.RulerActivity;
import com.app.tool.activity.ScreenActivity;
import com.app.tool.activity.SearchPictureActivity;
import com.app.tool.activity.SgameImageActivity;
import com.app.tool.activity.SgameInfoActivity;
import com.app.tool.activity.SgameQueryActivity;
import com.app.tool.activity.ShortVideoTestActivity;
import com.app.tool.activity.SpecialTextActivity;
import com.app.tool.activity.StickerSearchActivity;
import com.app.tool.activity.TextReplaceActivity;
import com.app.tool.activity.TimeActivity;
import com.app.tool.activity.TranslationActivity;
import com.app.tool.activity.VolumeActivity;
import com.app.tool.activity.WallpaperOneActivity;
import com.app.tool.activity.WallpaperSearchActivity;
import com.app.tool.activity.WebCodeActivity;
import com.app.tool.activity.WechatCoverActivity;
import com.app.tool.activity.WordBoardActivity;
import com.app.xx1rjk33.tool.utils.DeviceInfoUtils;
import com.app.xx1rjk33.utils.FileUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.zhy.http.okhttp.callback.StringCallback;
import json.GsonHelper;
import okhttp3.Call;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.builder.GetBuilder;

public class ItemOnClick {
    // Decodes a hex string and reverses the chained XOR applied to its bytes.
    public static String stringDecrypt(String encryptedHex, int key) {
        // Any failure inside, such as an unsupported charset name or an index past the array, is
        // caught here. The method then prints the trace and returns an empty string, so callers
        // never see an exception and simply get blank text.
        try {
            // Two hex characters make one byte, and integer division drops a trailing odd
            // character. An input of 7 characters gives len 3, and character index 6 is never
            // read.
            int len = encryptedHex.length() / 2;
            char[] hexChars = encryptedHex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each character's value is its position in the lookup alphabet, and the first
                // character of the pair is shifted into the high nibble. For example, positions 10
                // and 3 give (10 << 4) | 3 = 163, which the cast stores as the signed byte -93.
                int high = "".indexOf(hexChars[i * 2]) << 4;
                int low = "".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (low | high);
            }
            // The caller's key is mixed with a fixed constant, and only its low 8 bits survive the
            // cast. With the key 54 that every outer call passes, 0x36 ^ 0x25 = 0x13, so keyByte
            // is 19.
            byte keyByte = (byte) (key ^ 0x25);
            // The first byte is recovered with a fixed constant only, so the key has no effect on
            // output byte 0. That byte also seeds prevPlain, the running value every later byte
            // depends on.
            byte prevPlain = (byte) (bytes[0] ^ 0x4b);
            bytes[0] = prevPlain;
            for (int i = 1; i < len; i++) {
                // Each output byte is the previous output XOR the current input byte XOR keyByte,
                // so decoding must go left to right, and changing one input byte alters every byte
                // after it. With prevPlain 0x41, input 0x10 and keyByte 0x13: 0x41 ^ 0x10 = 0x51,
                // then 0x51 ^ 0x13 = 0x42.
                prevPlain = (byte) (prevPlain ^ bytes[i] ^ keyByte);
                // The decoded byte overwrites its own input slot, so the array holds plain bytes
                // by the end. The loop never reads an earlier slot again, so overwriting in place
                // loses nothing it still needs.
                bytes[i] = prevPlain;
            }
            // The bytes become text through a charset looked up by name. An unsupported name
            // throws UnsupportedEncodingException, which the catch below turns into the
            // empty-string result.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Dispatches on a menu label. No test returns and none uses else, so every branch is checked
     * on each call, and a label that satisfies several tests runs all their actions in the order
     * written. Most branches start an activity and pass the whole label as an extra; others show
     * dialogs, start requests or spawn a save thread. The label must be non-null, since contains
     * and equals are called on it. The context must be able to start activities, and the wallpaper
     * save also casts it to Activity to post its toast.
     */
    public static void item(Context context,String item) {
        // contains is a substring test, so any label that merely includes the decoded key matches.
        // Nothing is cached, so every key is decoded again on every call.
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, MusicKgActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        // Each launching branch builds a new explicit Intent for its target class and attaches the
        // label under a decoded extra name. The opened screen therefore receives the exact text
        // that was tapped.
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, NewsActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        // equals needs an exact, case-sensitive match, so this screen opens only for the whole
        // label, and no extra is attached.
        if (item.equals(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, QqBindingActivity.class));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, GameSearchActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        // Another exact match with no extra; it runs only when the label is exactly this decoded
        // key.
        if (item.equals(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, BuyerWelfareActivity.class));
        // Shows a text-entry dialog. The buttons are created with null listeners and rewired once
        // the dialog is shown, because the default button handler would close the dialog before
        // the input could be checked.
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            // A fresh binding is inflated on each tap, so no text or error state carries over from
            // a previous dialog.
            DialogEditsBinding dialog = DialogEditsBinding.inflate(LayoutInflater.from(context));
            // create() is used instead of show(), so the title, message, view and show listener
            // can all be set before the dialog appears.
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(ItemOnClick.stringDecrypt("", 54), null).setNegativeButton(ItemOnClick.stringDecrypt("", 54), null).create();
            alertDialog.setTitle(ItemOnClick.stringDecrypt("", 54));
            alertDialog.setMessage(ItemOnClick.stringDecrypt("", 54));
            alertDialog.setView(dialog.getRoot());
            // The hint goes on the TextInputLayout rather than the EditText, so the layout can
            // float it above the field once text is entered.
            dialog.textInputLayout.setHint(ItemOnClick.stringDecrypt("", 54));
            // Only onTextChanged does work. Any edit clears the error set by a failed submit, so
            // the message disappears as soon as the user starts typing again.
            dialog.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    dialog.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // getButton returns the buttons only after the dialog has been shown, so the click
            // handlers are attached inside this listener. Replacing the handler is what keeps the
            // dialog open on invalid input.
            alertDialog.setOnShowListener(dialogInterface -> {
                View btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                View btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnPositive.setOnClickListener(view -> {
                    // TextUtils.isEmpty treats null and zero-length text alike. Empty input sets
                    // the error and leaves the dialog up; non-empty input closes it.
                    if (TextUtils.isEmpty(dialog.textInputEditText.getText())) {
                        dialog.textInputLayout.setError(ItemOnClick.stringDecrypt("", 54));
                        dialog.textInputLayout.setErrorEnabled(true);
                    } else {
                        alertDialog.dismiss();
                    }
                });
                // Cancel closes the dialog without looking at the field.
                btnNegative.setOnClickListener(view -> alertDialog.dismiss());
            });
            // Showing the dialog triggers the OnShowListener above, so the button handlers exist
            // before the user can tap anything.
            alertDialog.show();
        }
        // An exact-match branch that still passes the label as an extra. Because equals matched,
        // that extra always holds this one decoded key.
        if (item.equals(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, MusicActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.equals(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, MovieActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        // Each contains branch in this run opens one tool screen. If a label contained two of
        // these keys, both screens would be started, one after the other.
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, SpecialTextActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, JsonFormatActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, BilibiliCoverActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, PhoneAttributionActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, DictionaryActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, IdiomActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, WechatCoverActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, FloatTimeActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, FolderCleanActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, BeautyVideoActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, LrcSearchActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, IdCardActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        // Another exact test that also opens MusicActivity. It is evaluated independently of the
        // earlier one, against its own decoded key.
        if (item.equals(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, MusicActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        // Either of two decoded keys opens the short-video screen. The || short-circuits, so the
        // second key is decoded only when the first does not match.
        if (item.contains(ItemOnClick.stringDecrypt("", 54)) || item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, ShortVideoActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, RulerActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, HistoryActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, DrawActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, CompassActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, LevelActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, ProtractorActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, DecibelActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, LedActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, TimeActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, TranslationActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, DayReadActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, IptvActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, HotSearchActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, WordBoardActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, RandomBeautiesActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, CameraWallActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, FontSizeActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, ScreenActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, AppManagerActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        // Offers two wallpaper choices in a single-choice list with the first row pre-checked. It
        // acts only when the positive button is pressed.
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            // The two labels are decoded when the array is built, and their order defines the
            // positions 0 and 1 tested below.
            CharSequence[] sequence = {ItemOnClick.stringDecrypt("", 54), ItemOnClick.stringDecrypt("", 54)};
            // Because a real listener is given to setPositiveButton here, the dialog closes on tap
            // as usual. The handler reads the selection from the list view of the dialog it
            // receives.
            AlertDialog choiceDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(ItemOnClick.stringDecrypt("", 54), (dialogInterface, i) -> {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                // getCheckedItemPosition returns -1 when no row is checked. Because row 0 is
                // pre-checked, this is normally 0 or 1, and the -1 guard skips both loading and
                // saving.
                int position = alertDialog.getListView().getCheckedItemPosition();
                if (position != -1) {
                    // The loading dialog is raised on the main thread before the worker starts.
                    // Each save helper dismisses it on each of its exits.
                    Utils.LoadingDialog(context);
                    if (position == 0) {
                        // Position 0 saves the first wallpaper and position 1 the second. Saving
                        // runs on a new plain Thread so image writing stays off the main thread;
                        // nothing joins or cancels that thread.
                        new Thread(() -> saveWallpaperOne(context)).start();
                    }
                    if (position == 1) {
                        new Thread(() -> saveWallpaperTwo(context)).start();
                    }
                }
            }).setNegativeButton(ItemOnClick.stringDecrypt("", 54), null).setSingleChoiceItems(sequence, 0, null).create();
            // The title is set after create(), before show(), so it is in place when the dialog
            // first draws.
            choiceDialog.setTitle(ItemOnClick.stringDecrypt("", 54));
            choiceDialog.show();
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            // Shows the DeviceInfoUtils summary in the copy dialog under a decoded title. The
            // summary is gathered synchronously on the calling thread before the dialog opens.
            Utils.CopyDialog(context, ItemOnClick.stringDecrypt("", 54), DeviceInfoUtils.getDeviceAllInfo(context));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            // Starts another app's activity by explicit package and class name. If that activity
            // is absent or not reachable, startActivity throws, the catch logs it, and item goes
            // on with the remaining tests.
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(ItemOnClick.stringDecrypt("", 54), ItemOnClick.stringDecrypt("", 54)));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // From here braces wrap the single launches; behavior matches the unbraced branches above.
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, AvatarMakeActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PictureClarityActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PictureWaterActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PictureNineActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PictureSketchActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, WallpaperOneActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, AvatarOneActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, AvatarActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PictureUrlActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PictureColorActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PictureHideActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PictureColorMakeActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, SgameImageActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, SearchPictureActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, SgameInfoActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PictureGreyActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PictureTextActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PictureBingActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PlacardActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, PictureCompressActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, AppSearchActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, DiskSearchActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, MovieSearchActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, IconSearchActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, StickerSearchActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, WallpaperSearchActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, AbbreviationActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, SgameQueryActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, RubbishActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, ExpressActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, AtlasParseActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, ExtractAudioActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, LanzouUrlActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, VideoParseActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(context, ShortVideoTestActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        }
        // Network branch, skipped entirely while Utils.isVPNConnected reports a VPN. Otherwise it
        // raises the loading dialog, builds a GET tagged with the context, sets the URL, adds one
        // header whose value is the WebView default user agent, and runs the request
        // asynchronously.
        if (item.contains(ItemOnClick.stringDecrypt("", 54)) && !Utils.isVPNConnected(context)) {
            Utils.LoadingDialog(context);
            // Tagging the request with the context lets OkHttpUtils find it by that tag, for
            // example to cancel the requests tied to one screen.
            GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            // The URL is assigned straight to the builder's url field rather than through a
            // setter, and it must be in place before build() is called.
            requestBuilder.url = ItemOnClick.stringDecrypt("", 54);
            // WebSettings.getDefaultUserAgent returns the system WebView's user-agent string, so
            // the request carries the same agent text a browser view on this device would send.
            requestBuilder.addHeader(ItemOnClick.stringDecrypt("", 54), WebSettings.getDefaultUserAgent(context));
            requestBuilder.build().execute(new StringCallback() {
                // The callback declares its own decoder with different constants, and unqualified
                // calls inside the callback resolve to it rather than to the outer method. Strings
                // decoded here must therefore be encoded for this variant. With key 44: 0x2C ^
                // 0x69 = 0x45, which is 69.
                public static String stringDecrypt(String encryptedHex, int key) {
                    try {
                        int len = encryptedHex.length() / 2;
                        char[] hexChars = encryptedHex.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int high = "".indexOf(hexChars[i * 2]) << 4;
                            int low = "".indexOf(hexChars[i * 2 + 1]);
                            bytes[i] = (byte) (low | high);
                        }
                        byte keyByte = (byte) (key ^ 0x69);
                        byte prevPlain = (byte) (bytes[0] ^ 0x7b);
                        bytes[0] = prevPlain;
                        for (int i = 1; i < len; i++) {
                            prevPlain = (byte) (prevPlain ^ bytes[i] ^ keyByte);
                            bytes[i] = prevPlain;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call httpCall, Exception e, int i) {
                    // On failure only the loading dialog goes away; no message is shown for this
                    // request.
                    Utils.loadDialog.dismiss();
                }

                @Override
                public void onResponse(String s, int i) {
                    // Dismissing first closes the loading indicator before the copy dialog opens
                    // over the same screen.
                    Utils.loadDialog.dismiss();
                    // The response body is shown unchanged in the copy dialog under a decoded
                    // title.
                    Utils.CopyDialog(context, stringDecrypt("", 44), s);
                }
            });
        }
        // Same request setup as the branch above, but the result is read from a nested JSON field
        // instead of being shown raw.
        if (item.contains(ItemOnClick.stringDecrypt("", 54)) && !Utils.isVPNConnected(context)) {
            Utils.LoadingDialog(context);
            GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            requestBuilder.url = ItemOnClick.stringDecrypt("", 54);
            requestBuilder.addHeader(ItemOnClick.stringDecrypt("", 54), WebSettings.getDefaultUserAgent(context));
            requestBuilder.build().execute(new StringCallback() {
                public static String stringDecrypt(String encryptedHex, int key) {
                    try {
                        int len = encryptedHex.length() / 2;
                        char[] hexChars = encryptedHex.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int high = "".indexOf(hexChars[i * 2]) << 4;
                            int low = "".indexOf(hexChars[i * 2 + 1]);
                            bytes[i] = (byte) (low | high);
                        }
                        // The same decoder shape with other constants. With key 69: 0x45 ^ 0x50 =
                        // 0x15, so keyByte is 21.
                        byte keyByte = (byte) (key ^ 0x50);
                        byte prevPlain = (byte) (bytes[0] ^ 0x1f);
                        bytes[0] = prevPlain;
                        for (int i = 1; i < len; i++) {
                            prevPlain = (byte) (prevPlain ^ bytes[i] ^ keyByte);
                            bytes[i] = prevPlain;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call e, Exception e2, int id) {
                    Utils.loadDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    try {
                        // Parses the body into a generic map, then re-serializes one field and
                        // parses it again, reading a nested object as a second map. Non-JSON text
                        // throws a JsonParseException subclass. A missing outer field leaves map
                        // null, so the later lookup throws NullPointerException. Both are caught
                        // below, and then no dialog opens at all.
                        HashMap<String, Object> result = (HashMap<String, Object>) GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        HashMap<String, Object> map = (HashMap<String, Object>) GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(result.get(stringDecrypt("", 69))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // String.valueOf writes a missing inner value as the text "null" instead
                        // of throwing, so an absent leaf still opens the dialog.
                        Utils.CopyDialog(context, stringDecrypt("", 69), String.valueOf(map.get(stringDecrypt("", 69))));
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Raw-body branch like the first request, with its own decoder constants.
        if (item.contains(ItemOnClick.stringDecrypt("", 54)) && !Utils.isVPNConnected(context)) {
            Utils.LoadingDialog(context);
            GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            requestBuilder.url = ItemOnClick.stringDecrypt("", 54);
            requestBuilder.addHeader(ItemOnClick.stringDecrypt("", 54), WebSettings.getDefaultUserAgent(context));
            requestBuilder.build().execute(new StringCallback() {
                public static String stringDecrypt(String encryptedHex, int key) {
                    try {
                        int len = encryptedHex.length() / 2;
                        char[] hexChars = encryptedHex.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int high = "".indexOf(hexChars[i * 2]) << 4;
                            int low = "".indexOf(hexChars[i * 2 + 1]);
                            bytes[i] = (byte) (low | high);
                        }
                        // With key 119: 0x77 ^ 0x2F = 0x58, so keyByte is 88.
                        byte keyByte = (byte) (key ^ 0x2f);
                        byte prevPlain = (byte) (bytes[0] ^ 0x16);
                        bytes[0] = prevPlain;
                        for (int i = 1; i < len; i++) {
                            prevPlain = (byte) (prevPlain ^ bytes[i] ^ keyByte);
                            bytes[i] = prevPlain;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call e, Exception e2, int id) {
                    Utils.loadDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    // The body is shown exactly as received.
                    Utils.CopyDialog(context, stringDecrypt("", 119), response);
                }
            });
        }
        // Nested-field branch with the same two-step parse and failure handling as the earlier
        // nested read.
        if (item.contains(ItemOnClick.stringDecrypt("", 54)) && !Utils.isVPNConnected(context)) {
            Utils.LoadingDialog(context);
            GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            requestBuilder.url = ItemOnClick.stringDecrypt("", 54);
            requestBuilder.addHeader(ItemOnClick.stringDecrypt("", 54), WebSettings.getDefaultUserAgent(context));
            requestBuilder.build().execute(new StringCallback() {
                public static String stringDecrypt(String encryptedHex, int key) {
                    try {
                        int len = encryptedHex.length() / 2;
                        char[] hexChars = encryptedHex.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int high = "".indexOf(hexChars[i * 2]) << 4;
                            int low = "".indexOf(hexChars[i * 2 + 1]);
                            bytes[i] = (byte) (low | high);
                        }
                        // With key 109: 0x6D ^ 0x3C = 0x51, so keyByte is 81.
                        byte keyByte = (byte) (key ^ 0x3c);
                        byte prevPlain = (byte) (bytes[0] ^ 0x25);
                        bytes[0] = prevPlain;
                        for (int i = 1; i < len; i++) {
                            prevPlain = (byte) (prevPlain ^ bytes[i] ^ keyByte);
                            bytes[i] = prevPlain;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call e, Exception e2, int id) {
                    Utils.loadDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    // Unlike the raw branches, parsing here is wrapped in a try, so malformed or
                    // incomplete JSON only logs a trace after the loading dialog has already
                    // closed.
                    try {
                        HashMap<String, Object> result = (HashMap<String, Object>) GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        HashMap<String, Object> map = (HashMap<String, Object>) GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(result.get(stringDecrypt("", 109))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        Utils.CopyDialog(context, stringDecrypt("", 109), String.valueOf(map.get(stringDecrypt("", 109))));
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // This request sends no extra header, only the URL, and its result is read from the top
        // level of the JSON.
        if (item.contains(ItemOnClick.stringDecrypt("", 54)) && !Utils.isVPNConnected(context)) {
            Utils.LoadingDialog(context);
            GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            requestBuilder.url = ItemOnClick.stringDecrypt("", 54);
            requestBuilder.build().execute(new StringCallback() {
                public static String stringDecrypt(String encryptedHex, int key) {
                    try {
                        int len = encryptedHex.length() / 2;
                        char[] hexChars = encryptedHex.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int high = "".indexOf(hexChars[i * 2]) << 4;
                            int low = "".indexOf(hexChars[i * 2 + 1]);
                            bytes[i] = (byte) (low | high);
                        }
                        // With key 38: 0x26 ^ 0x5C = 0x7A, so keyByte is 122.
                        byte keyByte = (byte) (key ^ 0x5c);
                        byte prevPlain = (byte) (bytes[0] ^ 0x5a);
                        bytes[0] = prevPlain;
                        for (int i = 1; i < len; i++) {
                            prevPlain = (byte) (prevPlain ^ bytes[i] ^ keyByte);
                            bytes[i] = prevPlain;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call e, Exception e2, int id) {
                    Utils.loadDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    try {
                        // One parse and one lookup. A missing key gives the text "null"; a body
                        // that parses to null throws NullPointerException, which the catch below
                        // logs.
                        Utils.CopyDialog(context, stringDecrypt("", 38), String.valueOf(((HashMap<String, Object>) GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType())).get(stringDecrypt("", 38))));
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Header-less request whose failures are shown to the user rather than only closing the
        // loading dialog.
        if (item.contains(ItemOnClick.stringDecrypt("", 54)) && !Utils.isVPNConnected(context)) {
            Utils.LoadingDialog(context);
            GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            requestBuilder.url = ItemOnClick.stringDecrypt("", 54);
            requestBuilder.build().execute(new StringCallback() {
                public static String stringDecrypt(String encryptedHex, int key) {
                    try {
                        int len = encryptedHex.length() / 2;
                        char[] hexChars = encryptedHex.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int high = "".indexOf(hexChars[i * 2]) << 4;
                            int low = "".indexOf(hexChars[i * 2 + 1]);
                            bytes[i] = (byte) (low | high);
                        }
                        byte keyByte = (byte) (key ^ 0x7a);
                        // With key 7: 0x07 ^ 0x7A = 0x7D, so keyByte is 125; the first-byte
                        // constant here is 8.
                        byte prevPlain = (byte) (bytes[0] ^ 8);
                        bytes[0] = prevPlain;
                        for (int i = 1; i < len; i++) {
                            prevPlain = (byte) (prevPlain ^ bytes[i] ^ keyByte);
                            bytes[i] = prevPlain;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call e, Exception e2, int id) {
                    Utils.loadDialog.dismiss();
                    // The exception's toString, which includes its class name and message, goes
                    // into the copy dialog so the cause can be read and copied.
                    Utils.CopyDialog(context, "", e2.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    // String.replace swaps every literal occurrence of the first decoded string
                    // for the second before display. If the search text is absent, the body is
                    // shown unchanged.
                    String json = response.replace(stringDecrypt("", 7), stringDecrypt("", 7));
                    Utils.CopyDialog(context, stringDecrypt("", 7), json);
                }
            });
        }
        // Another block of tool screens; like the others, each one receives the full label.
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, BrainsActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, WebCodeActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, TextReplaceActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, MorseActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, Rc4Activity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, Base64Activity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, MiniEnglishActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, LengthActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, VolumeActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        // Number-entry dialog that opens an external intent built from the input. The action and
        // the URI prefix and suffix are decoded, and the typed text is placed between the prefix
        // and the suffix.
        if (item.equals(ItemOnClick.stringDecrypt("", 54))) {
            DialogEditsBinding dialog = DialogEditsBinding.inflate(LayoutInflater.from(context));
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(ItemOnClick.stringDecrypt("", 54), null).setNegativeButton(ItemOnClick.stringDecrypt("", 54), null).create();
            alertDialog.setTitle(ItemOnClick.stringDecrypt("", 54));
            alertDialog.setMessage(ItemOnClick.stringDecrypt("", 54));
            alertDialog.setView(dialog.getRoot());
            dialog.textInputLayout.setHint(ItemOnClick.stringDecrypt("", 54));
            // The numeric input type makes the soft keyboard offer digits.
            dialog.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialog.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Typing clears any error left by an empty submit, the same as in the text
                    // dialog.
                    dialog.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            alertDialog.setOnShowListener(dialogInterface -> {
                View btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                View btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                // Validation matches the text dialog: empty input shows the error and keeps the
                // dialog open.
                btnPositive.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(dialog.textInputEditText.getText())) {
                        dialog.textInputLayout.setError(ItemOnClick.stringDecrypt("", 54));
                        dialog.textInputLayout.setErrorEnabled(true);
                    } else {
                        alertDialog.dismiss();
                        // The dialog is dismissed first, then the intent starts with a URI built
                        // by plain concatenation. The text is not encoded, so 12345 typed gives
                        // prefix + "12345" + suffix exactly.
                        context.startActivity(new Intent(ItemOnClick.stringDecrypt("", 54), Uri.parse(ItemOnClick.stringDecrypt("", 54) + dialog.textInputEditText.getText() + ItemOnClick.stringDecrypt("", 54))));
                    }
                });
                btnNegative.setOnClickListener(view -> alertDialog.dismiss());
            });
            alertDialog.show();
        }
        // Same dialog as the previous one, with its own title, hint and URI pieces. The three
        // dialogs are separate copies, so a change to one does not reach the others.
        if (item.equals(ItemOnClick.stringDecrypt("", 54))) {
            DialogEditsBinding dialog = DialogEditsBinding.inflate(LayoutInflater.from(context));
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(ItemOnClick.stringDecrypt("", 54), null).setNegativeButton(ItemOnClick.stringDecrypt("", 54), null).create();
            alertDialog.setTitle(ItemOnClick.stringDecrypt("", 54));
            alertDialog.setMessage(ItemOnClick.stringDecrypt("", 54));
            alertDialog.setView(dialog.getRoot());
            dialog.textInputLayout.setHint(ItemOnClick.stringDecrypt("", 54));
            dialog.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialog.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    dialog.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            alertDialog.setOnShowListener(dialogInterface -> {
                View btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                View btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnPositive.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(dialog.textInputEditText.getText())) {
                        dialog.textInputLayout.setError(ItemOnClick.stringDecrypt("", 54));
                        dialog.textInputLayout.setErrorEnabled(true);
                    } else {
                        alertDialog.dismiss();
                        // Here too the typed text sits between a decoded prefix and suffix, and
                        // the intent starts only after the dialog closes.
                        context.startActivity(new Intent(ItemOnClick.stringDecrypt("", 54), Uri.parse(ItemOnClick.stringDecrypt("", 54) + dialog.textInputEditText.getText() + ItemOnClick.stringDecrypt("", 54))));
                    }
                });
                btnNegative.setOnClickListener(view -> alertDialog.dismiss());
            });
            alertDialog.show();

        }
        // Third copy of the number dialog; its decoded action and URI pieces are independent of
        // the other two.
        if (item.equals(ItemOnClick.stringDecrypt("", 54))) {
            DialogEditsBinding dialog = DialogEditsBinding.inflate(LayoutInflater.from(context));
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(ItemOnClick.stringDecrypt("", 54), null).setNegativeButton(ItemOnClick.stringDecrypt("", 54), null).create();
            alertDialog.setTitle(ItemOnClick.stringDecrypt("", 54));
            alertDialog.setMessage(ItemOnClick.stringDecrypt("", 54));
            alertDialog.setView(dialog.getRoot());
            dialog.textInputLayout.setHint(ItemOnClick.stringDecrypt("", 54));
            dialog.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialog.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    dialog.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            alertDialog.setOnShowListener(dialogInterface -> {
                View btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                View btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnPositive.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(dialog.textInputEditText.getText())) {
                        dialog.textInputLayout.setError(ItemOnClick.stringDecrypt("", 54));
                        dialog.textInputLayout.setErrorEnabled(true);
                    } else {
                        alertDialog.dismiss();
                        context.startActivity(new Intent(ItemOnClick.stringDecrypt("", 54), Uri.parse(ItemOnClick.stringDecrypt("", 54) + dialog.textInputEditText.getText() + ItemOnClick.stringDecrypt("", 54))));
                    }
                });
                btnNegative.setOnClickListener(view -> alertDialog.dismiss());
            });
            alertDialog.show();

        }
        // Starts an intent with a decoded action and a fixed decoded URI; no input is asked for.
        if (item.equals(ItemOnClick.stringDecrypt("", 54))) {
            context.startActivity(new Intent(ItemOnClick.stringDecrypt("", 54), Uri.parse(ItemOnClick.stringDecrypt("", 54))));
        }
        // Last run of tool screens, each opened with the label as an extra.
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, PianoActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, LuckyWheelActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, RelationActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) 
            context.startActivity(new Intent(context, RandomActivity.class).putExtra(ItemOnClick.stringDecrypt("", 54), item));
        // Shows a fixed decoded title and body in the copy dialog; nothing is fetched or computed.
        if (item.contains(ItemOnClick.stringDecrypt("", 54))) {
            Utils.CopyDialog(context, ItemOnClick.stringDecrypt("", 54), ItemOnClick.stringDecrypt("", 54));
        }
    }
    // Runs on a worker thread; saves the first wallpaper and adds it to the media store.
    private static void saveWallpaperOne(Context context) {
        // Any exception while building the path or saving lands in the catch, which still
        // dismisses the loading dialog.
        try {
            // Utils.getWallpaper_1 supplies the image. The third argument joins a decoded prefix,
            // the app name from resources and a decoded suffix, and the fourth argument is
            // decoded. A null return is handled separately below.
            String path = Utils.SaveImage(context, Utils.getWallpaper_1(context), ItemOnClick.stringDecrypt("", 54) + context.getString(R.string.app_name) + ItemOnClick.stringDecrypt("", 54), ItemOnClick.stringDecrypt("", 54));
            // A null path dismisses the loading dialog with no toast, so the indicator closes
            // without a message.
            if (path != null) {
                // scanFile asks the media scanner to index the new file. Its completion callback
                // runs off the main thread, which is why the toast is posted through
                // runOnUiThread.
                MediaScannerConnection.scanFile(context, new String[]{path}, null, (scannedPath, uri) -> {
                    // Once scanning finishes, a broadcast carrying a decoded action and the
                    // scanned content URI is sent. The platform passes a null uri when the scan
                    // fails.
                    Intent intent = new Intent(ItemOnClick.stringDecrypt("", 54));
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    Utils.loadDialog.dismiss();
                    ((Activity) context).runOnUiThread(() -> Toast.makeText(context, ItemOnClick.stringDecrypt("", 54) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show());
                });
            } else {
                Utils.loadDialog.dismiss();
            }
        } catch (Exception e) {
            // The trace is printed, the loading dialog closed, and a decoded message toasted on
            // the UI thread. The context must be an Activity for that cast.
            e.printStackTrace();
            Utils.loadDialog.dismiss();
            ((Activity) context).runOnUiThread(() -> Toast.makeText(context, ItemOnClick.stringDecrypt("", 54), Toast.LENGTH_SHORT).show());
        }
    }
    // Runs on a worker thread; saves the second wallpaper and adds it to the media store.
    private static void saveWallpaperTwo(Context context) {
        try {
            // Same steps as the first helper, but the bitmap comes from Utils.getWallpaper_2; the
            // path pieces are built in the same order.
            String path = Utils.SaveImage(context, Utils.getWallpaper_2(context), ItemOnClick.stringDecrypt("", 54) + context.getString(R.string.app_name) + ItemOnClick.stringDecrypt("", 54), ItemOnClick.stringDecrypt("", 54));
            // As before, a null path only closes the loading dialog.
            if (path != null) {
                // The scanner callback sends the broadcast, closes the loading dialog and posts
                // the path toast to the UI thread, exactly as in the first helper.
                MediaScannerConnection.scanFile(context, new String[]{path}, null, (scannedPath, uri) -> {
                    Intent intent = new Intent(ItemOnClick.stringDecrypt("", 54));
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    Utils.loadDialog.dismiss();
                    ((Activity) context).runOnUiThread(() -> Toast.makeText(context, ItemOnClick.stringDecrypt("", 54) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show());
                });
            } else {
                Utils.loadDialog.dismiss();
            }
        } catch (Exception e) {
            // Failure handling matches the first helper: trace, dismiss, then a toast on the UI
            // thread.
            e.printStackTrace();
            Utils.loadDialog.dismiss();
            ((Activity) context).runOnUiThread(() -> Toast.makeText(context, ItemOnClick.stringDecrypt("", 54), Toast.LENGTH_SHORT).show());
        }
    }
    /**
     * Linear scan of dataList that returns true at the first map whose value under the decoded key
     * equals name, and false for an empty list or no match. name must not be null, since equals is
     * called on it.
     */
    public static boolean containsName(ArrayList<HashMap<String, Object>> dataList, String name) {
        for (HashMap<String, Object> item : dataList) {
            // get returns null for a map without the key, and name.equals(null) is false, so such
            // maps are skipped. The key is decoded again for every element.
            if (name.equals(item.get(ItemOnClick.stringDecrypt("", 54)))) {
                return true;
            }
        }
        return false;
    }
    /**
     * Removes at most one entry, the first whose value under the decoded key equals name. Later
     * duplicates stay, and no match leaves the list untouched.
     */
    public static void removeItemByName(ArrayList<HashMap<String, Object>> dataList, String name) {
        // Removal goes through the iterator because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException on the next step.
        Iterator<HashMap<String, Object>> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            HashMap<String, Object> item = iterator.next();
            if (name.equals(item.get(ItemOnClick.stringDecrypt("", 54)))) {
                iterator.remove();
                // break stops after the first removal. With two matching maps, one remains, and
                // containsName still returns true afterwards.
                break;
            }
        }
    }
}
