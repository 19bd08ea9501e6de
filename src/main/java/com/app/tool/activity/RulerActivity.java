/*
 * Shows a full-screen ruler whose scale, in pixels per unit, is read from SharedPreferences with a
 * default of 2.54 and also used as the slider's starting value. Moving the slider rescales the
 * ruler live through updatePixelsPerUnit, and lifting the finger stores the slider value. The read
 * and the write build their file and key names with two different stringDecrypt methods, so a
 * stored value comes back only if both yield the same names.
 */
package com.app.tool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityRulerBinding;
import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;


public class RulerActivity extends BaseActivity<ActivityRulerBinding> {

	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar listener = ImmersionBar.with(this);
		listener.fullScreen(true);
		listener.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
		listener.init();
		binding.rulerView.setUnitType(1);
		binding.rulerView.setPixelsPerUnit(getSharedPreferences(stringDecrypt("",99) ,Activity.MODE_PRIVATE).getFloat(stringDecrypt("",99), 2.54f));
		// The slider starts at the stored scale, so the thumb and the ruler agree from the first
		// frame.
		binding.seekbar.setValue(getSharedPreferences(stringDecrypt("",99) ,Activity.MODE_PRIVATE).getFloat(stringDecrypt("",99), 2.54f));
		
		// Fires on every value change, so the ruler redraws while the user drags, without saving.
		binding.seekbar.addOnChangeListener((slider, value, fromUser) -> updatePixelsPerUnit(slider, value, fromUser));
		binding.seekbar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
			// Shadows the activity's static stringDecrypt, so calls inside this listener use this
			// version: key 63 (0x3F) gives keyByte 0x3F ^ 0x42 = 0x7D, and byte 0 is XORed with
			// 0x6E.
			public String stringDecrypt(String str, int key) {
				try{
					final int len = str.length() / 2;
					final char[] toKeyArray = str.toCharArray();
					final byte[] encryptedBytes = new byte[len];
					for (int i = 0; i < len; i++) {
						final int pos = i * 2;
						encryptedBytes[i] = (byte) (("".indexOf(toKeyArray[pos]) << 4 | "".indexOf(toKeyArray[pos + 1])));
					}
					final byte keyByte = (byte) (key ^ 0x42);
					encryptedBytes[0] ^= 0x6e; 
					for (int i = 1; i < len; i++) {
						encryptedBytes[i] ^= encryptedBytes[i - 1] ^ keyByte;
					}
					return new String(encryptedBytes, "");
				}catch (Exception e){
					e.printStackTrace();
					return "";
				}
			}
			
			@Override
			public void onStartTrackingTouch(@NonNull Slider slider) {
				
			}
			
			@Override
			public void onStopTrackingTouch(@NonNull Slider slider) {
				// Saving only when the touch ends writes once per drag rather than on every
				// change; apply() does the write asynchronously.
				SharedPreferences.Editor editor = getSharedPreferences(stringDecrypt("",63), Context.MODE_PRIVATE).edit();
				editor.putFloat(stringDecrypt("",63), slider.getValue()).apply();
			}
		});
	}
	
	void updatePixelsPerUnit(Slider slider, float value, boolean fromUser) {
		binding.rulerView.setPixelsPerUnit(value);
	}
	
	
	
	public static String stringDecrypt(String str, int key) {
		try{
			final int len = str.length() / 2;
			final char[] toKeyArray = str.toCharArray();
			final byte[] encryptedBytes = new byte[len];
			for (int i = 0; i < len; i++) {
				final int pos = i * 2;
				encryptedBytes[i] = (byte) (("".indexOf(toKeyArray[pos]) << 4 | "".indexOf(toKeyArray[pos + 1])));
			}
			// Key 99 (0x63) gives keyByte 0x63 ^ 0x5E = 0x3D; byte 0 is XORed with 0x05, and each
			// later byte with the previous result and keyByte.
			final byte keyByte = (byte) (key ^ 0x5e);
			encryptedBytes[0] ^= 0x5; 
			for (int i = 1; i < len; i++) {
				encryptedBytes[i] ^= encryptedBytes[i - 1] ^ keyByte;
			}
			return new String(encryptedBytes, "");
		}catch (Exception e){
			e.printStackTrace();
			return "";
		}
		
	}
	
}
