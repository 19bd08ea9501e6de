/*
 * Keeps six numeric text fields in step, so a number typed into one is parsed and written, scaled,
 * into the other five. The field being edited is tracked in volume (1 to 6, in the order m_edit,
 * dm_edit, cm_edit, mm_edit, l_edit, ml_edit), which touch and focus listeners set before typing.
 * Every field's TextWatcher then calls callConvert, which branches on volume to pick the source
 * field. The isConvert flag stops the writes made by callConvert from re-entering it through the
 * other fields' watchers.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityVolumeBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class VolumeActivity extends BaseActivity<ActivityVolumeBinding> {

	boolean clean = true;
	/**
	 * Number of the source field for callConvert, matching the order the fields are added to
	 * volumes; it starts at 1, so m_edit is the source until another field is touched or focused.
	 */
	int volume = 1;

	private EditText m_edit;
	private EditText dm_edit;
	private EditText cm_edit;
	private EditText mm_edit;
	private EditText l_edit;
	private EditText ml_edit;
	/**
	 * Cleared while callConvert writes to the other fields, so their afterTextChanged callbacks do
	 * nothing; it is set back on both exits from callConvert.
	 */
	private boolean isConvert = true;
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status bar text and navigation icons are used unless uiMode equals 33 exactly; the
		// whole bit field is compared, so any other combination counts as not 33.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
			
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",43));
		binding.ctl.setSubtitle(stringDecrypt("",43));
		binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
		Utils.setBottomViewPadding(binding.linear,10);
		
		m_edit = binding.mEdit;
		dm_edit = binding.dmEdit;
		cm_edit = binding.cmEdit;
		mm_edit = binding.mmEdit;
		l_edit = binding.lEdit;
		ml_edit = binding.mlEdit;
		
		// The list order fixes the number each field gives volume: position i gets i + 1, matching
		// the branches in callConvert and the six touch handlers.
		ArrayList<EditText> volumes = new ArrayList<>();
		
		volumes.add(m_edit);
		volumes.add(dm_edit);
		volumes.add(cm_edit);
		volumes.add(mm_edit);
		volumes.add(l_edit);
		volumes.add(ml_edit);
		
		// Every field gets the same watcher body, and which field fired does not matter, since
		// callConvert chooses its source from volume and never reads the Editable.
		for(int i = 0; i < volumes.size(); i++){
			volumes.get(i).addTextChangedListener(new TextWatcher(){
					@Override
					public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4){	}
					@Override
					public void onTextChanged(CharSequence p1, int p2, int p3, int p4){	}
					@Override
					public void afterTextChanged(Editable _param1){
						if(isConvert) callConvert();
					}
			});
			// a field reached with the keyboard's next key is the one typed in, as a touched one is
			int index = i + 1;
			volumes.get(i).setOnFocusChangeListener((v, hasFocus) -> {
				if(hasFocus) volume = index;
			});
		}
		// Touch listeners also set volume, so it is right even when the tapped field already has
		// focus and no focus change fires.
		m_edit.setOnTouchListener((v, event) -> onVolumeTouch1(v, event));
		dm_edit.setOnTouchListener((v, event) -> onVolumeTouch2(v, event));
		cm_edit.setOnTouchListener((v, event) -> onVolumeTouch3(v, event));
		mm_edit.setOnTouchListener((v, event) -> onVolumeTouch4(v, event));
		l_edit.setOnTouchListener((v, event) -> onVolumeTouch5(v, event));
		ml_edit.setOnTouchListener((v, event) -> onVolumeTouch6(v, event));
	}
	
	/**
	 * Parses the field chosen by volume and writes the other five with Double.toString. The
	 * factors form three scales 1000 apart: m_edit, then dm_edit and l_edit (always equal), then
	 * cm_edit and ml_edit (always equal), then mm_edit. Typing 2 in m_edit gives "2000.0",
	 * "2000000.0" and, for mm_edit, "2.0E9", as Double.toString switches to exponent form from
	 * 10^7. Text that does not parse, such as an empty field, a lone "-" or ".", throws
	 * NumberFormatException, which is caught, and the other fields keep their old values.
	 */
	private void callConvert(){
		// Must be cleared before any setText below, or each write would fire that field's watcher
		// and call callConvert again with the same volume, rewriting the fields recursively.
		isConvert = false;
		try{
			if(volume == 1){
				m_edit.getText().toString();
				double m1 = Double.parseDouble(m_edit.getText().toString());
				dm_edit.setText(Double.toString((m1) * 1000));
				cm_edit.setText(Double.toString((m1 * 1000) * 1000));
				mm_edit.setText(Double.toString(((m1 * 1000) * 1000) * 1000));
				l_edit.setText(Double.toString((m1 * 1000)));
				ml_edit.setText(Double.toString(((m1 * 1000) * 1000)));
				// The source field's text is never rewritten here; only its cursor is moved to the
				// end.
				m_edit.setSelection(m_edit.getText().length());
				m_edit.getSelectionEnd();
			}
			if(volume == 2){
				dm_edit.getText().toString();
				double m1 = Double.parseDouble(dm_edit.getText().toString());
				m_edit.setText(Double.toString(m1 * 0.001));
				cm_edit.setText(Double.toString(m1 * 1000));
				mm_edit.setText(Double.toString((m1 * 1000) * 1000));
				l_edit.setText(Double.toString((m1)));
				ml_edit.setText(Double.toString(((m1 * 1000))));
				dm_edit.setSelection(dm_edit.getText().length());
				dm_edit.getSelectionEnd();
			}
			if(volume == 3){
				cm_edit.getText().toString();
				double m1 = Double.parseDouble(cm_edit.getText().toString());
				dm_edit.setText(Double.toString(m1 * 0.001));
				m_edit.setText(Double.toString(m1 * 0.001 * 0.001));
				mm_edit.setText(Double.toString(m1 * 1000));
				l_edit.setText(Double.toString((m1 * 0.001)));
				ml_edit.setText(Double.toString(((m1))));
				cm_edit.setSelection(cm_edit.getText().length());
				cm_edit.getSelectionEnd();
			}
			if(volume == 4){
				mm_edit.getText().toString();
				double m1 = Double.parseDouble(mm_edit.getText().toString());
				dm_edit.setText(Double.toString(m1 * 0.001 * 0.001));
				cm_edit.setText(Double.toString(m1 * 0.001));
				m_edit.setText(Double.toString(m1 * 0.001 * 0.001 * 0.001));
				l_edit.setText(Double.toString(((m1 * 0.001 * 0.001))));
				ml_edit.setText(Double.toString(((m1 * 0.001))));
				mm_edit.setSelection(mm_edit.getText().length());
				mm_edit.getSelectionEnd();
			}
			if(volume == 5){
				l_edit.getText().toString();
				double m1 = Double.parseDouble(l_edit.getText().toString());
				m_edit.setText(Double.toString((m1 * 0.001)));
				cm_edit.setText(Double.toString((m1 * 1000)));
				mm_edit.setText(Double.toString((m1 * 1000) * 1000));
				dm_edit.setText(Double.toString((m1)));
				ml_edit.setText(Double.toString((m1 * 1000)));
				l_edit.setSelection(l_edit.getText().length());
				l_edit.getSelectionEnd();
			}
			if(volume == 6){
				ml_edit.getText().toString();
				double m1 = Double.parseDouble(ml_edit.getText().toString());
				dm_edit.setText(Double.toString(m1 * 0.001));
				m_edit.setText(Double.toString(0.001 * (m1 * 0.001)));
				mm_edit.setText(Double.toString(1000 * m1));
				l_edit.setText(Double.toString((m1 * 0.001)));
				cm_edit.setText(Double.toString((m1)));
				ml_edit.setSelection(ml_edit.getText().length());
				ml_edit.getSelectionEnd();
			}
			isConvert = true;
		}catch(Exception e){
			e.printStackTrace();
			// Restores the flag on the failure path as well; without it, one unparsable entry
			// would stop all later conversions.
			isConvert = true;
		}
	}
	
	/**
	 * Returns false so the touch is not consumed and the EditText still takes focus, moves its
	 * cursor and shows the keyboard; the next five handlers do the same for 2 to 6.
	 */
	private boolean onVolumeTouch1(View _view, MotionEvent _event){
		volume = 1;
		return false;
	}
	
	private boolean onVolumeTouch2(View _view, MotionEvent _event){
		volume = 2;
		return false;
	}
	
	private boolean onVolumeTouch3(View _view, MotionEvent _event){
		volume = 3;
		return false;
	}
	
	private boolean onVolumeTouch4(View _view, MotionEvent _event){
		volume = 4;
		return false;
	}
	
	private boolean onVolumeTouch5(View _view, MotionEvent _event){
		volume = 5;
		return false;
	}
	
	private boolean onVolumeTouch6(View _view, MotionEvent _event){
		volume = 6;
		return false;
	}
	
	/**
	 * Toolbar navigation acts as the back action.
	 */
	private void onNavigationClick(View v) {
		onBackPressed();
	}
	
	// Decodes an encoded string constant; returns "" on failure.
	public static String stringDecrypt(String str, int key) {
		// Every two input characters become one byte, the first giving the high four bits and the
		// second the low four, each mapped by indexOf; an odd trailing character is ignored.
		try {
            final int size = str.length() / 2;
            final char[] chars = str.toCharArray();
            final byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                int index = i * 2;
                int high = "".indexOf(chars[index]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            // For key 43, as initActivity passes, aKey is 43 ^ 7 = 44.
            byte aKey = (byte) (key ^ 7);
            byte previous = (byte) (bytes[0] ^ 0x6d);
            bytes[0] = previous;
            for (int i = 1; i < size; i++) {
                // Each output XORs the previous output with the current byte and aKey, so changing
                // one input byte changes that output and every one after it.
                previous = (byte) (previous ^ bytes[i] ^ aKey);
                bytes[i] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
			e.printStackTrace();
			return "";
		}
    }
}
