/*
 * Sets up a screen where the user types a query and, on the keyboard's search action, sends it as
 * a GET request whose URL is a stringDecrypt result followed by the typed text. The JSON reply is
 * parsed in two steps, and two nested values are shown in a card that animates into view. A
 * loading dialog from Utils is shown before the request and dismissed in both the response and the
 * error callback. Typing clears any input error, and the field's end icon fills the field from
 * Utils.paste.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityRubbishBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import com.zhy.http.okhttp.callback.StringCallback;
import json.GsonHelper;
import okhttp3.Call;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.builder.GetBuilder;

public class RubbishActivity extends BaseActivity<ActivityRubbishBinding> {

	
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// The bar settings are collected on one builder and only take effect at init(); the
		// toolbar is passed to titleBar so the library can offset it for the transparent status
		// bar.
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentBar();
		immersionBar.titleBar(binding.toolbar);
		// 33: night mode with the normal UI type
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		// Dark icons are used for every uiMode except 33, so a value such as 17 gives dark icons
		// and 33 gives light ones.
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 65));
		binding.ctl.setSubtitle(stringDecrypt("", 65));
		binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBack(v);
					}
				}
			);
		

		Utils.setBottomViewPadding(binding.linear, 10);
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				}
				@Override
				public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
					///Disable error messages after input.
					binding.textInputLayout.setErrorEnabled(false);
					
				}
				@Override
				public void afterTextChanged(Editable _param1) {
				}
			}
		);
		binding.textInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView _view, int _id, KeyEvent _event) {
					// Only the search action is handled and consumed by returning true; any other
					// action returns false so the editor's default handling still runs.
					if(_id==EditorInfo.IME_ACTION_SEARCH) {
						///Judgment is null, if it is not empty, execute the underlying data transmission method.
						if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
							///Judge if there is a VPN connection.
							if (!Utils.isVPNConnected(context)) {
								// A request is sent only when no VPN is connected; with a VPN
								// active the search action is still consumed, but no request is
								// sent and no message is shown.
								Utils.LoadingDialog(context);
								GetBuilder request = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
								// The URL uses the activity's static stringDecrypt, not the
								// callback's, and the field text is appended as typed with no
								// encoding step here.
								request.url = stringDecrypt("",65) + binding.textInputEditText.getText();
								request.build().execute(new StringCallback() {
									// Shadows the activity's static stringDecrypt, so every
									// stringDecrypt call inside this callback uses this version
									// with its own constants. Each pair of characters becomes one
									// byte: the high nibble comes from the first character's index
									// in the lookup string and the low nibble from the second's,
									// and a trailing odd character is ignored because len is
									// length / 2.
									public String stringDecrypt(String str, int key) {
										try{
											final int len = str.length() / 2;
											final char[] toKeyArray = str.toCharArray();
											final byte[] encryptedBytes = new byte[len];
											for (int i = 0; i < len; i++) {
												final int pos = i * 2;
												encryptedBytes[i] = (byte) (("".indexOf(toKeyArray[pos]) << 4 | "".indexOf(toKeyArray[pos + 1])));
											}
											// For key 65 (0x41), keyByte is 0x41 ^ 0x2C = 0x6D.
											final byte keyByte = (byte) (key ^ 0x2c);
											encryptedBytes[0] ^= 0x71; 
											for (int i = 1; i < len; i++) {
												// Each byte is XORed with the previous byte after
												// that byte has already been changed, so every
												// output byte depends on all earlier ones.
												encryptedBytes[i] ^= encryptedBytes[i - 1] ^ keyByte;
											}
											return new String(encryptedBytes, "");
										}catch (Exception e){
											e.printStackTrace();
											return "";
										}
									}
									@Override
									public void onResponse(String response, int requestCode) {
										// The dialog is dismissed before parsing, so it closes
										// even when parsing below fails.
										Utils.loadDialog.dismiss();
										//Parse the response into a HashMap and read the nested values
										try {
											HashMap<String, Object> tempx = GsonHelper.getInstance().fromJson(response,new TypeToken<HashMap<String, Object>>(){}.getType());
											// Gson returns the nested value as a generic object,
											// so it is written back to JSON and parsed again to
											// get a typed HashMap. If the key is absent, toJson
											// gives "null", fromJson returns null, and the next
											// get throws a NullPointerException that the catch
											// handles.
											HashMap<String, Object> tempxx = GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(tempx.get(stringDecrypt("", 14))), new TypeToken<HashMap<String, Object>>(){}.getType());
											// Starts an automatic transition on the root so the
											// card's appearance and the new texts animate.
											TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
											binding.cardview.setVisibility(View.VISIBLE);
											// The values are cast to CharSequence, so they must
											// arrive as JSON strings.
											binding.textview1.setText((CharSequence) tempxx.get(stringDecrypt("", 14)));
											binding.textview2.setText((CharSequence) tempxx.get(stringDecrypt("", 14)));
										} catch (JsonParseException | NullPointerException _e) {
											// Not JSON or JSON null
											_e.printStackTrace();
										}
									}
									@Override
									public void onError(Call call, Exception e, int requestCode) {
										// On a failed request only the dialog closes; the card and
										// any earlier result stay as they were.
										Utils.loadDialog.dismiss();
									}
								});
							}
						}
						///Otherwise show an error on the input layout.
						else {
							// An empty field shows an error on the layout; the text watcher clears
							// it again on the next edit.
							binding.textInputLayout.setErrorEnabled(true);
							binding.textInputLayout.setError(stringDecrypt("",65));
						}
						return true;
					}
					return false;
				}
			}
		);
		
		binding.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					pasteToInput(_view);
				}
			}
		);
	}
	
	
	private void goBack(View _view) {
		onBackPressed();
	}
	
	void pasteToInput(View _view) {
		// Replaces the field's whole text with whatever Utils.paste returns, rather than inserting
		// at the cursor.
		binding.textInputEditText.setText(Utils.paste(context));
	}
	
	
	/**
	 * Same scheme as the callback's version but with other constants: key 65 gives keyByte 0x41 ^
	 * 0x0D = 0x4C, and byte 0 is XORed with 0x65.
	 */
	public static String stringDecrypt(String str, int key) {
		try{
			final int len = str.length() / 2;
			final char[] toKeyArray = str.toCharArray();
			final byte[] encryptedBytes = new byte[len];
			for (int i = 0; i < len; i++) {
				final int pos = i * 2;
				encryptedBytes[i] = (byte) (("".indexOf(toKeyArray[pos]) << 4 | "".indexOf(toKeyArray[pos + 1])));
			}
			final byte keyByte = (byte) (key ^ 0xd);
			encryptedBytes[0] ^= 0x65; 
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
