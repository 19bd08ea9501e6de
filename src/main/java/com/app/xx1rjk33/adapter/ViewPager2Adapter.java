/*
 * Serves a fixed list of prebuilt fragments to a ViewPager2. Each fragment's hashCode is its item
 * id, and containsItem checks ids against the list so that FragmentStateAdapter can match saved
 * state to fragments.
 */
package com.app.xx1rjk33.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPager2Adapter extends FragmentStateAdapter {
	private List<Fragment> mFragments;
	
	public ViewPager2Adapter(@NonNull FragmentActivity activity, List<Fragment> fragmentList) {
		super(activity);
		mFragments = fragmentList;
	}
	
	@NonNull
	@Override
	public Fragment createFragment(int position) {
		// Returns the stored fragment instance instead of building a new one.
		return mFragments.get(position);
	}
	
	@Override
	public int getItemCount() {
		return mFragments.size();
	}
	
	@Override
	public long getItemId(int position) {
		// The id must match what containsItem checks, so both use hashCode.
		return mFragments.get(position).hashCode();
	}

	@Override
	public boolean containsItem(long itemId) {
		// A linear scan, so each call costs time in proportion to the list size.
		for (Fragment fragment : mFragments) {
			if (fragment.hashCode() == itemId) {
				return true;
			}
		}
		return false;
	}
}
