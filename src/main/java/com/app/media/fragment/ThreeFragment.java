/*
 * Shows a header whose title and subtitle come from FirstActivity.config, then builds a tabbed
 * pager on a background thread. loadTabs fills the shared fragments and titles lists, with one
 * ToolFragment first and then one InformFragment per FirstActivity.inform entry. It then hands
 * setupViewPager back to the UI thread, where the adapter and the tab mediator read those lists by
 * position.
 */
package com.app.media.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.FirstActivity;
import com.app.xx1rjk33.adapter.ViewPager2Adapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentThreeBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.tabs.TabLayoutMediator;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.Gson;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {

    /**
     * Filled in step with titles, so titles.get(i) labels fragments.get(i); the two lists must
     * stay the same length.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public AgentWeb mAgentWeb;

    @Override
    public void lazyLoad() {

    }

    // Decodes a hex string and reverses the chained XOR applied to its bytes.
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Two hex characters make one byte, so a trailing odd character is dropped.
            int C_len = encoded.length() / 2;
            char[] C_c_arr = encoded.toCharArray();
            byte[] C_b = new byte[C_len];
            for (int i = 0; i < C_len; i++) {
                C_b[i] = (byte) (("".indexOf(C_c_arr[2 * i]) << 4 | "".indexOf(C_c_arr[2 * i + 1])));
            }
            byte temp;
            // With key 63 the chain mask is 63 ^ 66 = 125.
            temp = (byte) (key ^ 66);
            // The first byte has no predecessor, so it is XORed with the fixed 88 alone.
            C_b[0] = (byte) (C_b[0] ^ 88);
            for (int i = 1; i < C_len; i++) {
                // C_b[i - 1] was already rewritten by the previous pass, so each byte is unmasked
                // with the decoded byte before it.
                C_b[i] = (byte) (C_b[i] ^ temp ^ C_b[i - 1]);
            }
            return new String(C_b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any exception; an empty input throws at C_b[0] and ends here.
        return "";
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding binding, FragmentActivity activity) {
        // String.valueOf turns a missing config entry into the text "null" rather than throwing.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 63))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 63))));
        Utils.CardViewShape(context, binding.cardOne, 12, 12, 0, 0);
        Utils.CardViewShape(context, binding.cardTwo, 24, 24, 24, 24);

        // Clearing first stops a repeated view setup from appending a second set of tabs.
        fragments.clear();
        titles.clear();
        // Tab building runs off the main thread, so nothing here may touch views directly.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            public void run() {
                loadTabs(binding);
            }
        });

        binding.iconCard.setOnClickListener(v -> Utils.shareApp(context));
    }

    private void setupViewPager(FragmentThreeBinding viewBinding) {
        ViewPager2Adapter adapter = new ViewPager2Adapter(context, fragments);
        viewBinding.viewpager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        viewBinding.viewpager.setOffscreenPageLimit(3);

        TabLayoutMediator mediator = new TabLayoutMediator(viewBinding.tabs, viewBinding.viewpager,
                (tab, position) -> tab.setText(titles.get(position))
        );
        mediator.attach();
    }

    private void loadTabs(FragmentThreeBinding viewBinding) {
        // The tool tab is always at position 0, so inform tabs start at position 1.
        titles.add(stringDecrypt("", 63));
        fragments.add(new ToolFragment());

        for (int i = 0; i < FirstActivity.inform.size(); i++) {
            Bundle Inform = new Bundle();
            // Gson serializes the selected entry value to a JSON string, since a Bundle carries it
            // as text.
            Inform.putString(stringDecrypt("", 63),
                    new Gson().toJson(FirstActivity.inform.get(i).get(stringDecrypt("", 63))));
            Fragment informFragment = new InformFragment();
            informFragment.setArguments(Inform);
            fragments.add(informFragment);
            String tabName = String.valueOf(FirstActivity.inform.get(i).get(stringDecrypt("", 63)));
            titles.add(tabName);
        }

        // The pager and tabs are views, so they are set up back on the UI thread once both lists
        // are full.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupViewPager(viewBinding);
            }
        });
    }
}
