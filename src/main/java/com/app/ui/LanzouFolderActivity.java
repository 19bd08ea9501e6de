/*
 * Shows a shared folder page, whose address comes in through the launching Intent, as a list with
 * pull-to-refresh and load-more. A refresh first fetches the page with a GET and passes its text
 * through Utils.JieQu to fill the form fields and build folder entries. It then posts those fields
 * to a second address and appends the JSON entries from the reply to listmap, the list the adapter
 * shows. Load-more keeps the saved fields, raises page by one, posts again and appends the new
 * entries, and puts page back on failure. Tapping an item opens a link, opens this activity again
 * for a subfolder, or opens AppDetailsActivity.
 */
package com.app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.AutoTransition;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.adapter.AppListAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityLanzouFolderBinding;
import com.app.xx1rjk33.databinding.DialogTextBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.Call;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.gson.reflect.TypeToken;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.GetBuilder;

/**
 * The string fields hold the form values read during a refresh; both the refresh and the load-more
 * POST send them. All network callbacks change these fields and the list fields, so they form the
 * shared state between loadData, loadMoreData and the adapter's click handler.
 */
public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {
    /**
     * Parsed top-level JSON object of the last refresh reply; setMap replaces it, so its old
     * contents are not reused.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The list given to AppListAdapter and shown on screen: folder entries first, then the
     * refresh's file entries, then each load-more page in order.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * File entries from the refresh reply only; load-more pages go to listmap1, so this list and
     * the JSON sent to AppDetailsActivity cover just the first page.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Folder entries built from the page text; it is cleared and refilled on each refresh before
     * being copied into listmap.
     */
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    private String linkType;
    private String fid;
    private String uid;
    /**
     * Page number kept as a string; loadMoreData parses it, adds one before the request and
     * subtracts one when the request fails.
     */
    private String page;
    private String reply;
    private String text;
    private String key;
    private String upload;
    private String str;
    private String vip;
    /**
     * Parsed reply of the latest load-more request, replaced on every call.
     */
    private HashMap<String, Object> map1 = new HashMap<>();
    /**
     * Entries of the latest load-more page; their count gives the range passed to
     * notifyItemRangeInserted.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Sets up system bars and click handlers, then calls initData, whose autoRefresh starts the
     * first load.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        //沉浸式
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The status bar is transparent but tinted blue, with light content because dark fonts are
        // turned off.
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        // Navigation bar icons are dark unless the whole uiMode value equals exactly 0x21; the
        // value is compared as it is, without masking.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
        immersionBar.init();

        //监听事件
        binding.back.setOnClickListener(__ -> onBackPressed());
        Utils.CardViewShape(context, binding.cardOne, 18, 18, 0, 0);
        Utils.CardViewShape(context, binding.cardTwo, 24, 24, 24, 24);

        // Starting the data flow here means the refresh listener is attached before autoRefresh
        // fires it.
        initData();
        //点击事件
        binding.contentCard.setOnClickListener(v -> openTextDialog(binding.content));
    }

    /**
     * Opens an expanded bottom sheet showing the text of the given view, with one button that
     * closes it and one that copies the text to the clipboard.
     */
    void openTextDialog(TextView textView) {
        DialogTextBinding dialogBinding = DialogTextBinding.inflate(LayoutInflater.from(context));
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
        dialog.setContentView(dialogBinding.getRoot());
        // The sheet view only exists once the dialog is shown, so the behavior is looked up in the
        // show listener; requireNonNull throws if the sheet view is not found.
        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
            // Starting fully expanded means the sheet does not stop halfway even when the text is
            // long.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                }

                // Resizes the handle line as the sheet is dragged, so its width follows how far
                // open the sheet is.
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) dialogBinding.line.getLayoutParams();
                    // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded),
                    // giving widths of 0, 40 and 80 dp; halfway to hidden, at -0.5, the line is 20
                    // dp wide.
                    params.width = Utils.dp2px(context, (slideOffset + 1) * 40);
                    dialogBinding.line.setLayoutParams(params);
                }
            });
        });
        dialog.show();
        // The window animation is set after show(), because the dialog's window is used only once
        // it is showing.
        dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
        Utils.CardViewShape(context, dialogBinding.getRoot(), 24, 24, 0, 0);
        // The text is read once when the sheet opens; later changes to the source view do not
        // reach the sheet.
        dialogBinding.subTitle.setText(textView.getText().toString());
        dialogBinding.button1.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Closes the sheet, places the text as plain-text clip data on the primary clipboard, and
        // shows a short toast.
        dialogBinding.button2.setOnClickListener(v -> {
            dialog.dismiss();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 93));
            ClipData clip = ClipData.newPlainText(stringDecrypt("", 93), textView.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, stringDecrypt("", 93), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Refresh rebuilds the list from scratch and load-more appends to it; autoRefresh triggers
     * loadData right away through the listener.
     */
    private void initData() {
        binding.srl.setOnRefreshListener(refreshLayout -> loadData(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(refreshLayout));
        binding.srl.autoRefresh();
    }

    /**
     * Starts the two-step refresh: a GET of the page that fills the form fields and folder
     * entries, and then, only if that succeeds, a POST that yields the file entries.
     */
    private void loadData(final RefreshLayout refreshlayout) {
        // Clears all three lists before any request so that entries from an earlier refresh are
        // not shown twice.
        listmap.clear();
        list.clear();
        folder.clear();
        // The adapter is told about the cleared list at once; otherwise the RecyclerView would
        // keep positions for items that are gone.
        if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
        try {
            GetBuilder requestService = new GetBuilder();
            // The page address is read from the launching Intent on every refresh, so the intent
            // extras decide what this screen lists.
            requestService.url = getIntent().getStringExtra(stringDecrypt("", 93));
            // Both requests send the platform's default WebView user agent as a header.
            requestService.addHeader(stringDecrypt("", 93), WebSettings.getDefaultUserAgent(context));
            //1.获取页面参数
            requestService.build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed GET ends the refresh as unsuccessful and skips the POST, leaving
                    // the lists empty.
                    binding.srl.finishRefresh(false);
                }

                @Override
                public void onResponse(final String res, int id) {
                    try {
                        // redt is a section cut from the page text; most of the form fields below
                        // are taken from it rather than from the whole page.
                        String redt = Utils.JieQu(context, res, stringDecrypt("", 37), stringDecrypt("", 37));
                        setLinkType(Utils.JieQu(context, redt, stringDecrypt("", 37), stringDecrypt("", 37)));
                        setFid(Utils.JieQu(context, redt, stringDecrypt("", 37), stringDecrypt("", 37)));
                        setUserId(Utils.JieQu(context, redt, stringDecrypt("", 37), stringDecrypt("", 37)));
                        // For page, text and key, a first Utils.JieQu call on redt returns a
                        // marker, and a fixed suffix is added to it before the full page text is
                        // searched again.
                        setPage(Utils.JieQu(context, res, Utils.JieQu(context, redt, stringDecrypt("", 37), stringDecrypt("", 37)) + stringDecrypt("", 37), stringDecrypt("", 37)));
                        setReply(Utils.JieQu(context, redt, stringDecrypt("", 37), stringDecrypt("", 37)));
                        setText2(Utils.JieQu(context, res, Utils.JieQu(context, redt, stringDecrypt("", 37), stringDecrypt("", 37)) + stringDecrypt("", 37), stringDecrypt("", 37)));
                        setKey(Utils.JieQu(context, res, Utils.JieQu(context, redt, stringDecrypt("", 37), stringDecrypt("", 37)) + stringDecrypt("", 37), stringDecrypt("", 37)));
                        setUpload(Utils.JieQu(context, redt, stringDecrypt("", 37), stringDecrypt("", 37)));
                        // The description card appears with a 400 ms transition only when the page
                        // text holds the expected marker; otherwise it is hidden.
                        if (res.contains(stringDecrypt("", 37))) {
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition().setDuration(400));
                            binding.contentCard.setVisibility(View.VISIBLE);
                            binding.content.setText(Utils.JieQu(context, res, stringDecrypt("", 37), stringDecrypt("", 37)));
                        } else {
                            binding.contentCard.setVisibility(View.GONE);
                        }
                        // Folder parsing has its own try block, so a failure here still lets the
                        // file-list POST run.
                        try {
                            if (res.contains(stringDecrypt("", 37))) {
                                String center = Utils.JieQu(context, res, stringDecrypt("", 37), "");
                                // The cut section is split into one piece per folder; each piece
                                // gives one entry.
                                String[] split = center.split(stringDecrypt("", 37));
                                if (split.length != 0) {
                                    for (String aSplit : split) {
                                        // A local map is used for each piece, so every folder
                                        // entry is a separate object and not the map field.
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put(stringDecrypt("", 37), Utils.JieQu(context, aSplit, stringDecrypt("", 37), stringDecrypt("", 37)));
                                        map.put(stringDecrypt("", 37), Utils.JieQu(context, aSplit, stringDecrypt("", 37), stringDecrypt("", 37)));
                                        map.put(stringDecrypt("", 37), Utils.JieQu(context, aSplit, stringDecrypt("", 37), stringDecrypt("", 37)));
                                        // The fourth entry key always gets the same fixed value,
                                        // which the click handler can later check to tell these
                                        // entries apart.
                                        map.put(stringDecrypt("", 37), stringDecrypt("", 37));
                                        folder.add(map);
                                    }
                                    // Folder entries are copied into listmap before the POST, so
                                    // they always come ahead of the file entries.
                                    listmap.addAll(folder);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //获取主文件夹列表
                        PostFormBuilder requestService = new PostFormBuilder();
                        // The POST address is built from part of the same Intent extra that gave
                        // the page address; requireNonNull throws if that extra is missing, and
                        // the outer catch only logs it.
                        String stringExtra = getIntent().getStringExtra(stringDecrypt("", 37));
                        Objects.requireNonNull(stringExtra);
                        requestService.url = stringDecrypt("", 37) + Utils.JieQu(context, stringExtra, stringDecrypt("", 37), stringDecrypt("", 37)) + stringDecrypt("", 37);
                        requestService.addHeader(stringDecrypt("", 37), WebSettings.getDefaultUserAgent(context));
                        // The eight form parameters are sent in a fixed order from the fields
                        // filled just above; load-more sends the same set with only page changed.
                        requestService.addParams(stringDecrypt("", 37), getLinkType());
                        requestService.addParams(stringDecrypt("", 37), getFid());
                        requestService.addParams(stringDecrypt("", 37), getUid());
                        requestService.addParams(stringDecrypt("", 37), getPage());
                        requestService.addParams(stringDecrypt("", 37), getReply());
                        requestService.addParams(stringDecrypt("", 37), getText());
                        requestService.addParams(stringDecrypt("", 37), getKey());
                        requestService.addParams(stringDecrypt("", 37), getUpload());
                        // The callback is built inside the GET's response, so the POST uses this
                        // refresh's field values.
                        requestService.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed POST ends the refresh as unsuccessful; the folder
                                // entries already in listmap stay in the list but no adapter is
                                // set.
                                binding.srl.finishRefresh(false);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // The refresh indicator is stopped as successful before
                                    // parsing, so it stops even if the reply turns out to be
                                    // malformed.
                                    binding.srl.finishRefresh(true);
                                    setMap(new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                    }.getType()));
                                    // Gson parses the nested value as a generic structure; writing
                                    // it back to JSON and reading it with the list type turns it
                                    // into the declared list of HashMap.
                                    setList(new Gson().fromJson(new Gson().toJson(getMap().get(stringDecrypt("", 47))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                    }.getType()));
                                    // If the reply lacks the list key, getList() returns null and
                                    // addAll throws a NullPointerException, which the catch logs;
                                    // listmap then keeps only the folder entries.
                                    listmap.addAll(getList());
                                } catch (JsonParseException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                                // A new adapter is made on every successful POST, even when
                                // parsing failed, so the screen always shows listmap as it is now.
                                BaseAdapter adapter = new AppListAdapter(listmap);
                                // Each tap is sent down one of three paths based on the item's
                                // fields: open a URI, open a subfolder, or open the details
                                // screen.
                                adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (v, item, position) -> {
                                    // The link path needs one field to equal a fixed value and
                                    // another field not to contain a marker; such items are opened
                                    // through an intent with a parsed URI.
                                    if (String.valueOf(item.get(stringDecrypt("", 47))).equals(stringDecrypt("", 47)) && !String.valueOf(item.get(stringDecrypt("", 47))).contains(stringDecrypt("", 47))) {
                                        try {
                                            Intent downloadIntent = new Intent();
                                            downloadIntent.setAction(stringDecrypt("", 47));
                                            downloadIntent.setData(Uri.parse(String.valueOf(item.get(stringDecrypt("", 47)))));
                                            // If no activity can handle the intent, the exception
                                            // is caught and logged, and nothing else happens.
                                            startActivity(downloadIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (String.valueOf(item.get(stringDecrypt("", 47))).contains(stringDecrypt("", 47))) {
                                        // Items whose field contains the marker open another
                                        // instance of this activity, with an address built from
                                        // the current extra plus the item's value.
                                        Intent fo = new Intent(context, LanzouFolderActivity.class);
                                        fo.putExtra(stringDecrypt("", 47), stringDecrypt("", 47) + Utils.JieQu(context, getIntent().getStringExtra(stringDecrypt("", 47)), stringDecrypt("", 47), stringDecrypt("", 47)) + stringDecrypt("", 47) + item.get(stringDecrypt("", 47)));
                                        // The integer extra passes on unchanged, and is 0 when it
                                        // was never set.
                                        fo.putExtra(stringDecrypt("", 47), getIntent().getIntExtra(stringDecrypt("", 47), 0));
                                        startActivity(fo);
                                    } else {
                                        // All other items open AppDetailsActivity, with values
                                        // from the item, an address built from listmap at the
                                        // tapped position, and the first page's entries as JSON.
                                        Intent detailsIntent = new Intent(context, AppDetailsActivity.class);
                                        detailsIntent.putExtra(stringDecrypt("", 47), String.valueOf(item.get(stringDecrypt("", 47))).replace(stringDecrypt("", 47), ""));
                                        detailsIntent.putExtra(stringDecrypt("", 47), String.valueOf(item.get(stringDecrypt("", 47))));
                                        detailsIntent.putExtra(stringDecrypt("", 47), String.valueOf(item.get(stringDecrypt("", 47))));
                                        detailsIntent.putExtra(stringDecrypt("", 47), stringDecrypt("", 47) + item.get(stringDecrypt("", 47)));
                                        detailsIntent.putExtra(stringDecrypt("", 47), stringDecrypt("", 47) + Utils.JieQu(context, getIntent().getStringExtra(stringDecrypt("", 47)), stringDecrypt("", 47), stringDecrypt("", 47)) + stringDecrypt("", 47) + listmap.get(position).get(stringDecrypt("", 47)));
                                        // Only the refresh's file list is sent, so entries from
                                        // load-more pages are not part of this JSON.
                                        detailsIntent.putExtra(stringDecrypt("", 47), new Gson().toJson(getList()));
                                        detailsIntent.putExtra(stringDecrypt("", 47), getIntent().getIntExtra(stringDecrypt("", 47), 0));
                                        startActivity(detailsIntent);
                                    }
                                });
                                // Setting the adapter here is what lets loadMoreData find it
                                // later; before the first successful POST there is none.
                                binding.rv.setAdapter(adapter);
                            }

                            // Decodes an obfuscated string constant
                            public static String stringDecrypt(String s, int i) {
                                try {
                                    // Two input characters make one output byte: the first gives
                                    // the high four bits and the second the low four bits, by
                                    // their indexOf positions; an odd trailing character is
                                    // ignored.
                                    int i1 = s.length() / 2;
                                    char[] cs = s.toCharArray();
                                    byte[] bs = new byte[i1];
                                    for (int i2 = 0; i2 < i1; i2++) {
                                        int i3 = i2 * 2;
                                        int i4 = "".indexOf(cs[i3]) << 4;
                                        bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
                                    }
                                    // The key byte mixes the int argument with a fixed constant;
                                    // every copy of this method uses its own constants.
                                    byte b = (byte) (i ^ 0x72);
                                    byte b1 = (byte) (bs[0] ^ 0x60);
                                    bs[0] = b1;
                                    // Each byte after the first becomes the previous output byte
                                    // XOR the input byte XOR the key, so out[k] = out[k-1] ^ in[k]
                                    // ^ key, and every byte depends on all the bytes before it.
                                    for (int i2 = 1; i2 < i1; i2++) {
                                        b1 = (byte) (b1 ^ bs[i2] ^ b);
                                        bs[i2] = b1;
                                    }
                                    // Any exception inside, including one from the charset lookup,
                                    // is logged, and an empty string is returned instead.
                                    return new String(bs, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Decodes an obfuscated string constant
                public static String stringDecrypt(String s, int i) {
                    try {
                        int i1 = s.length() / 2;
                        char[] cs = s.toCharArray();
                        byte[] bs = new byte[i1];
                        for (int i2 = 0; i2 < i1; i2++) {
                            int i3 = i2 * 2;
                            int i4 = "".indexOf(cs[i3]) << 4;
                            bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
                        }
                        // Same two-characters-per-byte and chained XOR steps as the nested copy,
                        // with this callback's own constants.
                        byte b = (byte) (i ^ 0x23);
                        byte b1 = (byte) (bs[0] ^ 0x76);
                        bs[0] = b1;
                        for (int i2 = 1; i2 < i1; i2++) {
                            b1 = (byte) (b1 ^ bs[i2] ^ b);
                            bs[i2] = b1;
                        }
                        return new String(bs, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the next page with the form fields saved by the last refresh and appends its entries
     * to the list on screen.
     */
    private void loadMoreData(final RefreshLayout refreshlayout) {
        try {
            // The page is raised before any request; for example, "1" becomes "2". A page that is
            // null or not a number throws NumberFormatException, which the outer catch logs, and
            // no request is sent.
            setPage(String.valueOf(Integer.parseInt(getPage()) + 1));
            GetBuilder easyHttp = new GetBuilder();
            easyHttp.url = getIntent().getStringExtra(stringDecrypt("", 93));
            easyHttp.addHeader(stringDecrypt("", 93), WebSettings.getDefaultUserAgent(context));
            //1.获取页面参数
            easyHttp.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    binding.srl.finishLoadMore(false);
                    // Each failure path lowers the page by one, so a later load-more asks for the
                    // same page again.
                    setPage(String.valueOf(Integer.parseInt(getPage()) - 1));
                }

                @Override
                public void onResponse(final String res, int id) {
                    try {
                        // The Utils.JieQu result here is thrown away; none of the form fields are
                        // refreshed, so the POST reuses the values from loadData.
                        Utils.JieQu(context, res, stringDecrypt("", 96), stringDecrypt("", 96));
                        //获取主文件夹列表
                        PostFormBuilder requestService = new PostFormBuilder();
                        // As in loadData, the POST address comes from the launching Intent, and
                        // requireNonNull throws if the extra is missing.
                        String stringExtra = getIntent().getStringExtra(stringDecrypt("", 96));
                        Objects.requireNonNull(stringExtra);
                        requestService.url = stringDecrypt("", 96) + Utils.JieQu(context, stringExtra, stringDecrypt("", 96), stringDecrypt("", 96)) + stringDecrypt("", 96);
                        requestService.addHeader(stringDecrypt("", 96), WebSettings.getDefaultUserAgent(context));
                        requestService.addParams(stringDecrypt("", 96), getLinkType());
                        requestService.addParams(stringDecrypt("", 96), getFid());
                        requestService.addParams(stringDecrypt("", 96), getUid());
                        // This is the only parameter that differs from the refresh POST: it
                        // carries the page number that was just raised.
                        requestService.addParams(stringDecrypt("", 96), getPage());
                        requestService.addParams(stringDecrypt("", 96), getReply());
                        requestService.addParams(stringDecrypt("", 96), getText());
                        requestService.addParams(stringDecrypt("", 96), getKey());
                        requestService.addParams(stringDecrypt("", 96), getUpload());
                        requestService.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                binding.srl.finishLoadMore(false);
                                // A failed POST leaves listmap and the adapter untouched and rolls
                                // the page number back.
                                setPage(String.valueOf(Integer.parseInt(getPage()) - 1));
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // Load-more is reported as successful before parsing; if
                                    // parsing fails, the catch reports it as failed right after.
                                    binding.srl.finishLoadMore(true);
                                    setMap1(new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                    }.getType()));
                                    // Uses the same JSON round trip as the refresh to get a typed
                                    // list from the nested value.
                                    setListmap1(new Gson().fromJson(new Gson().toJson(getMap1().get(stringDecrypt("", 70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                    }.getType()));
                                    // The new rows slide in from the bottom over 400 ms.
                                    TransitionManager.beginDelayedTransition(binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
                                    // New entries are added after everything already shown and
                                    // never replace it.
                                    listmap.addAll(getListmap1());
                                    // The insert starts at the old size: if listmap held 20 items
                                    // and 10 arrive, rows 20 to 29 are announced. With no adapter
                                    // yet, requireNonNull throws and the catch handles it.
                                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - getListmap1().size(), getListmap1().size());
                                } catch (JsonParseException | NullPointerException e) {
                                    e.printStackTrace();
                                    // A missing list key or a missing adapter ends here, which
                                    // marks load-more as failed and puts the page number back.
                                    binding.srl.finishLoadMore(false);
                                    setPage(String.valueOf(Integer.parseInt(getPage()) - 1));
                                }
                            }

                            // Decodes an obfuscated string constant
                            public static String stringDecrypt(String s, int i) {
                                try {
                                    int i1 = s.length() / 2;
                                    char[] cs = s.toCharArray();
                                    byte[] bs = new byte[i1];
                                    for (int i2 = 0; i2 < i1; i2++) {
                                        int i3 = i2 * 2;
                                        int i4 = "".indexOf(cs[i3]) << 4;
                                        bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
                                    }
                                    // Same steps as the other copies of this method, with this
                                    // callback's constants.
                                    byte b = (byte) (i ^ 6);
                                    byte b1 = (byte) (bs[0] ^ 0x18);
                                    bs[0] = b1;
                                    for (int i2 = 1; i2 < i1; i2++) {
                                        b1 = (byte) (b1 ^ bs[i2] ^ b);
                                        bs[i2] = b1;
                                    }
                                    return new String(bs, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Decodes an obfuscated string constant
                public static String stringDecrypt(String s, int i) {
                    try {
                        int i1 = s.length() / 2;
                        char[] cs = s.toCharArray();
                        byte[] bs = new byte[i1];
                        for (int i2 = 0; i2 < i1; i2++) {
                            int i3 = i2 * 2;
                            int i4 = "".indexOf(cs[i3]) << 4;
                            bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
                        }
                        // Same steps as the other copies, with constants for the GET callback in
                        // loadMoreData.
                        byte b = (byte) (i ^ 0x3c);
                        byte b1 = (byte) (bs[0] ^ 0x19);
                        bs[0] = b1;
                        for (int i2 = 1; i2 < i1; i2++) {
                            b1 = (byte) (b1 ^ bs[i2] ^ b);
                            bs[i2] = b1;
                        }
                        return new String(bs, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        } catch (NumberFormatException nfe) {
            // Only a bad page number is caught here; other exceptions thrown while setting up the
            // GET are not caught.
            nfe.printStackTrace();
        }
    }

    // Decodes an obfuscated string constant
    public static String stringDecrypt(String s, int i) {
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            // The activity-level copy, called from initActivity's helpers, openTextDialog,
            // loadData and loadMoreData, uses its own constants with the same chained XOR.
            byte b = (byte) (i ^ 0x1e);
            byte b1 = (byte) (bs[0] ^ 2);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Despite the name, this setter fills uid, which getUid returns and both POST requests send.
     */
    public void setUserId(String uid) {
        this.uid = uid;
    }

    public String getPage() {
        return page;
    }

    /**
     * Stores the page as text; loadMoreData does the counting by parsing it and writing it back.
     */
    public void setPage(String page) {
        this.page = page;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getText() {
        return text;
    }

    /**
     * The setter paired with getText; it fills the text field that both POST requests send.
     */
    public void setText2(String text) {
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }

    public ArrayList<HashMap<String, Object>> getList() {
        return list;
    }

    /**
     * Replaced on each successful refresh parse; it can become null when the reply has no list,
     * and the details intent then carries that null as JSON.
     */
    public void setList(ArrayList<HashMap<String, Object>> list) {
        this.list = list;
    }

    public HashMap<String, Object> getMap1() {
        return map1;
    }

    public void setMap1(HashMap<String, Object> map1) {
        this.map1 = map1;
    }

    public ArrayList<HashMap<String, Object>> getListmap1() {
        return listmap1;
    }

    /**
     * Replaced on each load-more reply; the previous page's entries are kept only in listmap.
     */
    public void setListmap1(ArrayList<HashMap<String, Object>> listmap1) {
        this.listmap1 = listmap1;
    }
}
