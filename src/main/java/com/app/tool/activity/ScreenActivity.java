/*
 * Shows a full-screen view whose background steps through three solid colors, one per tap anywhere
 * on the root view, then closes on the next tap. The position field counts how many colors have
 * been shown.
 */
package com.app.tool.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityScreenBinding;
import com.gyf.immersionbar.ImmersionBar;

public class ScreenActivity extends BaseActivity<ActivityScreenBinding> {
	
	/**
	 * 0 before the first tap; 3 once all three colors have been shown.
	 */
	private int position = 0;
	
	@Override
	public void initActivity(Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
		immersionBar.fullScreen(true);
		immersionBar.init();
		binding.getRoot().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					advanceColor(_view);
				}
			}
		);
	}
	
	
	// Each tap shows the next background color; the tap after the last one closes the screen.
	void advanceColor(View _view) {
		// The checks run from 3 down to 0 so that a branch's increment cannot satisfy a later
		// check in the same call; in ascending order a single tap would pass through every color
		// and close the screen. Trace: at 0 the first color is set and position becomes 1, and the
		// fourth tap finds 3 and finishes.
		if (position == 3) {
			supportFinishAfterTransition();
		}
		if (position == 2) {
			binding.getRoot().setBackgroundColor(Color.WHITE);
			position++;
		}
		if (position == 1) {
			binding.getRoot().setBackgroundColor(0xFF0000FE);
			position++;
		}
		if (position == 0) {
			binding.getRoot().setBackgroundColor(0xFF00FF01);
			position++;
		}
	}
	
	
}
