/*
 * Sets up the piano screen's bars and toolbar, and ties the slider to the keyboard. Each slider
 * change passes its value, cut to a whole number, to pianoView.scroll.
 */
package com.app.tool.activity;

import android.os.Bundle;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityPianoBinding;
import com.gyf.immersionbar.ImmersionBar;

/** Piano: an 88-key keyboard that plays the touched key; the slider moves along the keyboard. */
public class PianoActivity extends BaseActivity<ActivityPianoBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // The title is set on the toolbar itself, before it becomes the support action bar.
        binding.toolbar.setTitle(getString(R.string.piano_title));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.seekbar.addOnChangeListener((slider, value, fromUser) -> binding.pianoView.scroll((int) value));
        // Applies the slider's starting value once, because the listener only reacts to later
        // changes.
        binding.pianoView.scroll((int) binding.seekbar.getValue());
    }
}
