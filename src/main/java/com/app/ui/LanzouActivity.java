/*
 * Sets up a screen with a blue status bar, a back button that calls onBackPressed, and two cards
 * shaped by Utils.CardViewShape with different corner values, then calls initData, whose body is
 * empty. The fragment list, adapter and titles fields are declared here but are never filled in
 * this class.
 */
package com.app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.xx1rjk33.adapter.ViewPager2Adapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityLanzouBinding;
import com.app.xx1rjk33.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {

	private List<Fragment> mFragments = new ArrayList<>();
	private ViewPager2Adapter mAdapter;
	private List<String> titles = new ArrayList<>();

	private void initData() {}

	void onBackClick(View view) {
		onBackPressed();
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar sizer = ImmersionBar.with(this);
		sizer.transparentStatusBar();
		sizer.statusBarColor(R.color.blue);
		sizer.transparentNavigationBar();
		// The status bar font is always light against the blue bar, while navigation icons follow
		// the same uiMode check as the other screens.
		sizer.statusBarDarkFont(false);
		sizer.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		sizer.init();
		binding.back.setOnClickListener(this::onBackClick);

		Utils.CardViewShape(context, binding.cardOne, 18, 18, 0, 0);
		Utils.CardViewShape(context, binding.cardTwo, 24, 24, 24,24);

		initData();
	}
}
