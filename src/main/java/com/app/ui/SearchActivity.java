/*
 * Hosts a search screen made of a text field, a category switch button with a pop-up list, and a
 * tab strip over a ViewPager2 whose pages depend on the chosen category. The button label and the
 * typed text both go to switchTab. switchTab empties the shared titles and fragments lists,
 * refills them for the matching category, and binds a new adapter and TabLayoutMediator. Their
 * title callbacks read titles by page position. Helper listener classes reach the private handlers
 * through the static invoke methods, and back presses and teardown go through the web fragment
 * field when it is set.
 */
package com.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewpager2.widget.ViewPager2;

import com.app.movie.fragment.SwitchItemClickListener;
import com.app.xx1rjk33.adapter.SwitchListAdapter;
import com.app.xx1rjk33.adapter.ViewPager2Adapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivitySearchBinding;
import com.app.media.fragment.HlxAppFragment;
import com.app.media.fragment.HlxSqAppFragment;
import com.app.media.fragment.MusicOneFragment;
import com.app.media.fragment.MusicTwoFragment;
import com.app.media.fragment.SniffAudioFragment;
import com.app.media.fragment.SniffImageFragment;
import com.app.media.fragment.SniffVideoFragment;
import com.app.media.fragment.SniffWebFragment;
import com.app.media.fragment.StickerFragment;
import com.app.media.fragment.VxatAppFragment;
import com.app.media.fragment.WallFragment;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen that turns the field text and the selected category into a set of result pages. It builds
 * everything in initActivity and rebuilds the pages in switchTab whenever the query or the
 * category changes.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * Fragment references are set only inside their own category branch of switchTab and are never
     * cleared, so a field can still hold a page from a category that is no longer shown.
     */
    public WallFragment wallFragment1;
    public WallFragment wallFragment2;
    public StickerFragment stickerFragment;
    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;
    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;
    public VxatAppFragment vxatAppFragment;
    public HlxAppFragment hlxAppFragment;
    public HlxSqAppFragment hlxSqAppFragment;
    /**
     * Passed to each new ViewPager2Adapter and cleared at the start of every switchTab, so its
     * order is the page order.
     */
    private List<Fragment> fragments = new ArrayList();
    /**
     * Read by index in the tab title callbacks, so entry i must be the title of fragments entry i.
     */
    private List<String> titles = new ArrayList();

    public ActivitySearchBinding getBinding() {
        return binding;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Status and navigation bars are made transparent and their icon shade is chosen from the
        // current UI mode before init applies the settings.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.color_background);
        immersionBar.transparentNavigationBar();
        // 33 is night mode combined with the normal UI type
        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode != 33));
        immersionBar.navigationBarDarkIcon((getResources().getConfiguration().uiMode != 33));
        immersionBar.init();
        // Watches the field so that clearing it collapses the results area right away, without
        // waiting for a search action.
        binding.searchEdit.addTextChangedListener(
                new TextWatcher() {
                    // Same scheme as the outer decoder, with this listener's own keys
                    public String stringDecrypt(String data, int key) {

                        // Any failure while decoding is printed and yields an empty string instead
                        // of an exception.
                        try {
                            // Two input characters make one byte, so an odd trailing character is
                            // ignored.
                            int size = data.length() / 2;
                            char[] ch = data.toCharArray();
                            byte[] bs = new byte[size];
                            for (int i = 0; i < size; i++) {
                                // Each character's position in the lookup string is one nibble;
                                // for example, positions 3 and 10 give the byte 0x3A.
                                bs[i] = (byte) ("".indexOf(ch[i * 2]) << 4 | "".indexOf(ch[i * 2 + 1]));
                            }
                            // This listener uses its own constants here and on the first byte, so
                            // its outputs differ from the static decoder's for the same input.
                            byte k = (byte) (key ^ 90);
                            byte pre = (byte) (bs[0] ^ 55);
                            bs[0] = pre;
                            for (int i = 1; i < size; i++) {
                                byte temp = bs[i];
                                bs[i] = (byte) (pre ^ temp ^ k);
                                pre = bs[i];
                            }
                            return new String(bs, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // An empty field hides both the tabs and the pager; any other text only
                        // updates the search label.
                        if (TextUtils.isEmpty(s)) {
                            binding.searchText.setText(stringDecrypt("",111));
                            // The transition has to start before the visibility changes so that
                            // the app bar layout animates the collapse instead of jumping.
                            TransitionManager.beginDelayedTransition(binding.appBarLayout,new AutoTransition());
                            binding.tabs.setVisibility(View.GONE);
                            binding.viewpager.setVisibility(View.GONE);
                        } else {binding.searchText.setText(stringDecrypt("",111));}
                    }
                    @Override
                    public void afterTextChanged(Editable s) {}
                });
        // Three parallel arrays of six entries each describe the switch list, and they are joined
        // by index below.
        String[] name ={stringDecrypt("",39),stringDecrypt("",39),stringDecrypt("",39),stringDecrypt("",39),stringDecrypt("",39),stringDecrypt("",39),};
        String[] text ={stringDecrypt("",39),stringDecrypt("",39),stringDecrypt("",39),stringDecrypt("",39),stringDecrypt("",39),stringDecrypt("",39),};
        String[] icon ={stringDecrypt("",39),stringDecrypt("",39),stringDecrypt("",39),stringDecrypt("",39),stringDecrypt("",39),stringDecrypt("",39),};
        final ArrayList<HashMap<String, Object>> list = new ArrayList();
        // The loop runs over name.length, so text and icon need at least as many entries as name.
        for (int i = 0; i < name.length; i++) {
            // Each row map stores one entry from each array under three keys, and the adapter and
            // onSwitchItemSelected read the same keys back.
            HashMap<String, Object> map = new HashMap();
            map.put(stringDecrypt("",39).toString(), name[i]);
            map.put(stringDecrypt("",39).toString(), text[i]);
            map.put(stringDecrypt("",39).toString(), icon[i]);
            list.add(map);
        }
        // Clicks on a row are routed through SwitchItemClickListener, which receives both this
        // activity and the adapter so the selection can be marked.
        SwitchListAdapter switchRvAdapter = new SwitchListAdapter(list);
        switchRvAdapter.setOnItemClickListener(
                new SwitchItemClickListener(2, this, switchRvAdapter));
        binding.switchRv.setAdapter(switchRvAdapter);
        binding.switchLayout.setOnClickListener(new DownFolderClickListener(this, 2));
        binding.switchButton.setOnClickListener(new ViewClickListener(2, this));
        binding.searchText.setOnClickListener(new ShortVideoSheetClickListener(2, this));
        // The keyboard search key runs the query for the current category; other editor actions
        // fall through.
        binding.searchEdit.setOnEditorActionListener(
                (v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The guard reads the search label, not the edit field, and the query
                        // itself is taken from the edit field below.
                        if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("",39).toString());
                            // The keyboard is hidden only when the input method is active, before
                            // the results are shown.
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                            }
                            binding.tabs.setVisibility(View.VISIBLE);
                            switchTab(String.valueOf(binding.switchButton.getText()),
                                    String.valueOf(binding.searchEdit.getText()));
                        }
                        // Returning true consumes the search action even when nothing was run, so
                        // the default IME handling does not follow.
                        return true;
                    }
                    // Actions other than search are left to the default handling.
                    return false;
                });
        // The initial call builds pages for whatever text the field already holds; with an empty
        // field it only hides the tabs and pager.
        switchTab(String.valueOf(binding.switchButton.getText()),
                String.valueOf(binding.searchEdit.getText()));

        initData();
    }

    private void initData() {

    }

    /**
     * Rebuilds the pages for category label abc and query xyz. Each branch compares abc with a
     * category name, adds its titles and fragments in matching order, and attaches a new adapter
     * and mediator.
     */
    private void switchTab(String abc, String xyz) {
        // Both lists are emptied first so the titles and pages of the previous category do not
        // remain alongside the new ones.
        titles.clear();
        fragments.clear();
        if (TextUtils.isEmpty(xyz)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.VISIBLE);
            // The branches are separate ifs rather than else-ifs, so every category name is
            // compared on each call.
            if (abc.equals(stringDecrypt( "",39))) {
                titles.add(stringDecrypt( "",39));
                titles.add(stringDecrypt( "",39));
                titles.add(stringDecrypt( "",39));
                titles.add(stringDecrypt( "",39));
                // Only the first page receives the query here; the image, video and audio pages
                // are created without it.
                sniffWebFragment = new SniffWebFragment(xyz);
                sniffImageFragment = new SniffImageFragment();
                sniffVideoFragment = new SniffVideoFragment();
                sniffAudioFragment = new SniffAudioFragment();
                fragments.add(sniffWebFragment);
                fragments.add(sniffImageFragment);
                fragments.add(sniffVideoFragment);
                fragments.add(sniffAudioFragment);
                ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
                // An offscreen limit equal to the page count keeps every page of the set alive
                // while the user moves between tabs.
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPager2Adapter);
                // Swiping is turned off for this set, so its pages change only through tab
                // selection.
                binding.viewpager.setUserInputEnabled(false);
                TabLayout tabLayout = binding.tabs;
                ViewPager2 viewPager2 = binding.viewpager;
                new TabLayoutMediator(tabLayout,viewPager2,this::setTabTitle).attach();
            }
            if (abc.equals(stringDecrypt( "",39))) {
                titles.add(stringDecrypt( "",39));
                titles.add(stringDecrypt( "",39));
                musicOneFragment = new MusicOneFragment(xyz);
                musicTwoFragment = new MusicTwoFragment(xyz);
                fragments.add(musicOneFragment);
                fragments.add(musicTwoFragment);
                ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPager2Adapter);
                binding.viewpager.setUserInputEnabled(true);
                TabLayout tabLayout = binding.tabs;
                ViewPager2 viewPager2 = binding.viewpager;
                // An inline lambda does the same as the setTabTitle method references used by the
                // other branches: it takes the title at the tab's position.
                TabLayoutMediator.TabConfigurationStrategy tabTextSetter = (tab, position) -> tab.setText(titles.get(position));
                new TabLayoutMediator(tabLayout,viewPager2,tabTextSetter).attach();
            }
            if (abc.equals(stringDecrypt( "",39))) {
                titles.add(stringDecrypt( "",39));
                titles.add(stringDecrypt( "",39));
                titles.add(stringDecrypt( "",39));
                // The two wallpaper pages share the query and differ only in the boolean passed to
                // the constructor.
                wallFragment1 = new WallFragment(xyz, false);
                wallFragment2 = new WallFragment(xyz, true);
                stickerFragment = new StickerFragment(xyz);
                fragments.add(wallFragment1);
                fragments.add(wallFragment2);
                fragments.add(stickerFragment);
                ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPager2Adapter);
                binding.viewpager.setUserInputEnabled(true);
                TabLayout tabLayout = binding.tabs;
                ViewPager2 viewPager2 = binding.viewpager;
                new TabLayoutMediator(tabLayout,viewPager2,this::setTabTitleSecond).attach();
            }
            if (abc.equals(stringDecrypt( "",39))) {
                titles.add(stringDecrypt( "",39));
                titles.add(stringDecrypt( "",39));
                titles.add(stringDecrypt( "",39));
                vxatAppFragment = new VxatAppFragment(xyz);
                hlxAppFragment = new HlxAppFragment(xyz);
                hlxSqAppFragment = new HlxSqAppFragment(xyz);
                fragments.add(vxatAppFragment);
                fragments.add(hlxAppFragment);
                fragments.add(hlxSqAppFragment);
                ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPager2Adapter);
                binding.viewpager.setUserInputEnabled(true);
                TabLayout tabLayout = binding.tabs;
                ViewPager2 viewPager2 = binding.viewpager;
                new TabLayoutMediator(tabLayout,viewPager2,this::setTabTitleThird).attach();
            }
        }
    }

    /**
     * Tab configuration callback. position comes from the mediator and indexes titles, which
     * switchTab has just filled in page order.
     */
    private void setTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }
    private void setTabTitleSecond(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void setTabTitleThird(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    /**
     * Runs the search when the label equals the expected text and is not empty, hiding the
     * keyboard first; any other label text acts as a back press.
     */
    private void onSearchClick(View v) {
        if (binding.searchText.getText().equals(stringDecrypt("",39))) {
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                InputMethodManager imm =
                        (InputMethodManager)
                                v.getContext().getSystemService(stringDecrypt("",39).toString());
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()),
                        String.valueOf(binding.searchEdit.getText()));
            }
        } else {
            // Goes through onBackPressed so that web history navigation still applies before the
            // screen finishes.
            onBackPressed();
        }
    }

    /**
     * Hides the keyboard before opening the category panel, then shows the panel layout and
     * transforms from the switch button to the card.
     */
    private void showSwitchPanel(View v) {
        InputMethodManager imm =
                (InputMethodManager)
                        v.getContext().getSystemService(stringDecrypt("",39).toString());
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        binding.switchLayout.setVisibility(View.VISIBLE);
        // The show and hide calls pass the button and the card in opposite order with the same 400
        // value, so they mirror each other.
        Utils.setTransform(binding.getRoot(), binding.switchButton, binding.switchCard, 400);
    }

    /**
     * Makes the panel invisible and transforms from the card back to the switch button.
     */
    private void hideSwitchPanel(View v) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        Utils.setTransform(binding.getRoot(), binding.switchCard, binding.switchButton, 400);
    }
    /**
     * Applies a picked category: closes the panel, copies the row values into the button label and
     * the field hint, marks the row, and reruns switchTab with the current field text.
     */
    private void onSwitchItemSelected(SwitchListAdapter adapter, View v,HashMap<String, Object> map, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        Utils.setTransform(binding.getRoot(), binding.switchCard, binding.switchButton, 400);
        binding.switchButton.setText(String.valueOf(map.get(stringDecrypt( "",39))));
        binding.searchEdit.setHint(String.valueOf(map.get(stringDecrypt( "",39))));
        adapter.setSelection(position);
        // Reusing the current text means a category switch shows results right away when a query
        // is already typed.
        switchTab(String.valueOf(map.get(stringDecrypt( "",39))),
                String.valueOf(binding.searchEdit.getText()));
    }

    // Static entry points used by the listener and tab configuration classes
    public static void invokeShowSwitchPanel(SearchActivity activity, View view) {
        activity.showSwitchPanel(view);
    }

    public static void invokeSetTabTitle(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitle(tab, position);
    }

    public static void invokeSetTabTitleSecond(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitleSecond(tab, position);
    }

    public static void invokeSearchClick(SearchActivity activity, View view) {
        activity.onSearchClick(view);
    }

    public static void invokeSwitchItemSelected(SearchActivity activity, SwitchListAdapter adapter, View view, HashMap map, int position) {
        activity.onSwitchItemSelected(adapter, view, map, position);
    }

    public static void invokeHideSwitchPanel(SearchActivity activity, View view) {
        activity.hideSwitchPanel(view);
    }

    public static void invokeSetTabTitleThird(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitleThird(tab, position);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through web history, but only while the web category is selected, its
        // fragment exists, the first page is visible and the web view has history.
        if (binding.switchButton.getText().equals(stringDecrypt("",39))
                && sniffWebFragment != null
                && binding.viewpager.getCurrentItem() == 0
                && sniffWebFragment.mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            sniffWebFragment
                    .mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            // In every other case the activity closes.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The web view of the last created web fragment is destroyed before the superclass
        // teardown.
        if (sniffWebFragment != null) {
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }
    // Decodes a hex string and undoes the chained XOR
    public static String stringDecrypt(String data, int key) {

        // Same scheme as the listener's copy, but this static version is shared by the whole
        // activity and uses different constants.
        try {
            int size = data.length() / 2;
            char[] ch = data.toCharArray();
            byte[] bs = new byte[size];
            for (int i = 0; i < size; i++) {
                bs[i] = (byte) ("".indexOf(ch[i * 2]) << 4 | "".indexOf(ch[i * 2 + 1]));
            }
            // Derived byte k is XORed into every byte after the first, together with the previous
            // plain byte; for example, with k 0x10, previous 0x41 and raw 0x22, the output is
            // 0x73.
            byte k = (byte) (key ^ 60);
            // The first byte is recovered from its own constant alone and then seeds the chain, so
            // each later byte depends on all the bytes before it.
            byte pre = (byte) (bs[0] ^ 42);
            bs[0] = pre;
            for (int i = 1; i < size; i++) {
                byte temp = bs[i];
                bs[i] = (byte) (pre ^ temp ^ k);
                pre = bs[i];
            }
            // Bytes become text using the charset named here, and an unknown name lands in the
            // catch.
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers get an empty string instead of an error.
        return "";
    }
}
