/*
 * Builds a list of relation indices from the ten relation keys, shows it as a sentence, and turns
 * it into a name when the equal key is pressed. Display names come from the relation_names array
 * and lookup pairs from relation_table, both loaded once at creation. The indices in chain, CODES,
 * names and the key arrays must all follow the same order. Back removes the last step and clear
 * empties the chain, and any change clears the shown result until equal is pressed again.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.view.View;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityRelationBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Kinship calculator: a chain of relations ("my father's elder sister") is typed with the buttons and
 * "=" names the relative. The chain is first shortened by rules (father's wife is mother, a sibling's
 * father is father, ...), then looked up in the table of res/values/tools-device.xml.
 */
public class RelationActivity extends BaseActivity<ActivityRelationBinding> implements View.OnClickListener {
    /**
     * Index i is the code of the i-th key; chain stores these indices, and the table's keys are
     * codes joined by commas.
     */
    private static final String[] CODES = {"f", "m", "h", "w", "ob", "lb", "os", "ls", "s", "d"};
    /**
     * Sibling codes collapse when a parent follows them: an elder brother's father is one's
     * father.
     */
    private static final List<String> SIBLINGS = Arrays.asList("ob", "lb", "os", "ls");

    private final ArrayList<Integer> chain = new ArrayList<>();
    /**
     * Maps a comma-joined code path, e.g. "f,os", to its name.
     */
    private final HashMap<String, String> table = new HashMap<>();
    private String[] names;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.relation_title));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        names = getResources().getStringArray(R.array.relation_names);
        for (String row : getResources().getStringArray(R.array.relation_table)) {
            // Every row must contain '=', because a row without one makes substring throw at
            // creation; the key is the text before the first '=', and a later row with the same
            // key overwrites an earlier one.
            int split = row.indexOf('=');
            table.put(row.substring(0, split), row.substring(split + 1));
        }
        View[] keys = {binding.f, binding.m, binding.h, binding.w, binding.ob, binding.lb, binding.os, binding.ls, binding.s, binding.d,
                binding.back, binding.clear, binding.equal};
        for (View key : keys) {
            key.setOnClickListener(this);
        }
        showChain();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.equal) {
            // Equal leaves the chain as it is; with an empty chain the result is blank rather than
            // the name for oneself.
            binding.result.setText(chain.isEmpty() ? "" : name(chain));
            return;
        }
        if (id == R.id.clear) {
            chain.clear();
        } else if (id == R.id.back) {
            if (!chain.isEmpty()) {
                chain.remove(chain.size() - 1);
            }
        } else {
            // Same order as CODES, so the matched position is the relation index.
            int[] ids = {R.id.f, R.id.m, R.id.h, R.id.w, R.id.ob, R.id.lb, R.id.os, R.id.ls, R.id.s, R.id.d};
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == id) {
                    chain.add(i);
                }
            }
        }
        // Any edit makes the shown name outdated, so it is cleared until equal is pressed again.
        binding.result.setText("");
        showChain();
    }

    private void showChain() {
        // Starts with the word for me and appends the connecting word and each relation's name, so
        // an empty chain shows only that start.
        StringBuilder text = new StringBuilder(getString(R.string.relation_me));
        for (int relation : chain) {
            text.append(getString(R.string.relation_of)).append(names[relation]);
        }
        binding.chain.setText(text);
    }

    /** The name of the relative that the chain of relations leads to. */
    private String name(List<Integer> relations) {
        ArrayList<String> codes = new ArrayList<>();
        for (int relation : relations) {
            codes.add(CODES[relation]);
        }
        // Repeats until a full pass finds no rule; after each rewrite the scan restarts from the
        // front, because a merge can form a new matching pair with the code to its left.
        boolean changed = true;
        while (changed) {
            changed = false;
            // At most one rewrite per pass; each rewrite removes at least one code, so the loop
            // ends after at most as many passes as there are codes.
            for (int i = 0; i + 1 < codes.size() && !changed; i++) {
                String first = codes.get(i), second = codes.get(i + 1);
                String shorter = null;
                if (first.equals("f") && second.equals("w")) {
                    shorter = "m";
                } else if (first.equals("m") && second.equals("h")) {
                    shorter = "f";
                } else if (SIBLINGS.contains(first) && (second.equals("f") || second.equals("m"))) {
                    shorter = second;
                } else if ((first.equals("h") && second.equals("w")) || (first.equals("w") && second.equals("h"))) {
                    // A husband's wife or a wife's husband is the speaker, so both codes vanish;
                    // [h, w] reduces to nothing.
                    shorter = "";
                }
                if (shorter != null) {
                    codes.remove(i + 1);
                    codes.remove(i);
                    if (!shorter.isEmpty()) {
                        codes.add(i, shorter);
                    }
                    changed = true;
                }
            }
        }
        // A chain that cancels out completely names the speaker.
        if (codes.isEmpty()) {
            return getString(R.string.relation_self);
        }
        // Looks up the shortened path, e.g. [f, os] as "f,os"; paths absent from the table give
        // the unknown text.
        String found = table.get(String.join(",", codes));
        return found != null ? found : getString(R.string.relation_unknown);
    }
}
