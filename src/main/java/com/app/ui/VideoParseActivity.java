/*
 * Lets the user type or paste a page address, joins it onto a chosen parsing prefix and hands it
 * to the shared VideoSniffer, then plays the stream URL the sniffer reports in an Exo-backed video
 * view. initActivity wires the player controller, input field, floating button and a list of
 * entries from FirstActivity.movies. getVideoUrl starts each sniff, and its callback fills the
 * result panel. The options menu changes the prefix held in api, and two right-side drawers change
 * playback speed and scaling. The activity fields speed and proportion carry each drawer's last
 * choice, because every drawer is rebuilt on open.
 */
package com.app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.transition.TransitionManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.adapter.VideoParseAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityVideoParsseBinding;
import com.app.xx1rjk33.utils.Utils;
import com.app.xx1rjk33.widget.VodControlView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.HashMap;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.StandardVideoController;
import filter.SniffFilter;
import com.lxj.xpopup.enums.PopupPosition;
import sniffer.SniffResult;
import sniffer.VideoSniffer;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Screen hosting the sniff form, the player and the parsing-prefix picker; the binding fields come
 * from the ActivityVideoParsseBinding layout supplied through BaseActivity.
 */
public class VideoParseActivity extends BaseActivity<ActivityVideoParsseBinding> {
	
	/**
	 * Built once in initActivity and attached to binding.videoview; it also owns the speed and
	 * scale buttons that open the drawers.
	 */
	private StandardVideoController controller;
	
	/**
	 * Last speed label chosen in CustomDrawerPopupView; the drawer compares it against each row's
	 * label to recolour the matching row when it opens.
	 */
	private String speed = stringDecrypt("", 37);
	/**
	 * Same role as speed, but for the scaling drawer CustomDrawerPopupView1.
	 */
	private String proportion = stringDecrypt("", 37);
	
	private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
	/**
	 * Prefix joined onto the typed address in getVideoUrl; set to entry 0 of
	 * FirstActivity.movies_api in initActivity and replaced from the options dialog.
	 */
	private String api;
	/**
	 * Index of the prefix currently in api, passed back to the single-choice dialog so the current
	 * choice shows checked.
	 */
	private int position = 0;
	
	
	// Decodes a hex string whose bytes are XOR-chained with the key
	public static String stringDecrypt(String code, int key) {
		// Each pair of input characters becomes one byte, built from two 4-bit indexes into a
		// lookup string; an odd trailing character is ignored because the byte count is N / 2.
		try {
			int N = code.length();
			char[] data = code.toCharArray();
			byte[] binary = new byte[N / 2];
			for (int i = 0; i < N / 2; i++) {
				binary[i] = (byte)(("".indexOf(data[2 * i]) << 4 | "".indexOf(data[2 * i + 1])));
			}
			// The caller's key is mixed with a class-specific constant; for example key 37 becomes
			// 37 ^ 0x6b = 0x4E. The nested classes use other constants, so equal calls decode
			// differently in each class.
			key = key ^ 0x6b;
			binary[0] = (byte)(binary[0] ^ 0x1a);
			// Chained step: each byte is XORed with the byte before it, which has already been
			// decoded, and with the mixed key. The loop must run in ascending order.
			for (int i = 1; i < N / 2; i++) {
				binary[i] = (byte)(binary[i] ^ binary[i-1] ^ key);
			}
			return new String(binary, "");
			
		} catch (Exception e) {
			// Any failure, such as a bad charset name or an index out of range, is printed and
			// turned into an empty string instead of being thrown.
			e.printStackTrace();
			return "";
		}
	}
	
	
	/**
	 * Starts one sniff of api + url. The result arrives later through the callback set here, and
	 * the loading dialog stays up until onSuccess or onFailed dismisses it.
	 */
	private void getVideoUrl(final String api, final String url) {
		Utils.LoadingDialog(context);
		// Stops and frees the current stream first, so an old video does not keep playing while
		// the new address is sniffed.
		binding.videoview.release();
		Toast.makeText(context, stringDecrypt("", 37), Toast.LENGTH_SHORT).show();
		Activity activity = (Activity) context;
		// One sniffer is kept in the static VideoSniffer.instance and reused. Each call overwrites
		// its callback, filter and url, so a newer request replaces the listener of an earlier
		// one.
		if (VideoSniffer.instance == null) {
			VideoSniffer.instance = new VideoSniffer(activity);
		}
		final VideoSniffer sniffer = VideoSniffer.instance;
		// Overall limit of 50000 ms and per-page limit of 15000 ms, both set again on every call
		// because the instance is shared.
		sniffer.timeout = 50000L;
		sniffer.pageTimeout = 15000L;
		// The sniffer's static user agent is set to this device's default WebView agent before
		// start.
		VideoSniffer.UserAgent = WebSettings.getDefaultUserAgent(context);
		
		// The anonymous listener has its own stringDecrypt, so the calls inside it resolve to that
		// version and its key constants, not the activity's.
		sniffer.callback = new VideoSniffer.TabListener() {
			@Override
			public void onSuccess(final SniffResult vod) {
				// The dialog is dismissed first on both outcomes, so the spinner goes away
				// whatever follows.
				Utils.loadDialog.dismiss();
				TransitionManager.beginDelayedTransition(binding.getRoot());
				binding.layout.setVisibility(View.VISIBLE);
				Toast.makeText(context, stringDecrypt("", 68), Toast.LENGTH_SHORT).show();
				// Plays the sniffed URL in place. The result panel is made visible with an
				// animated layout transition just before.
				binding.videoview.setUrl(vod.getUrl());
				binding.videoview.start();
				// Both buttons are rebound on every success, so they always act on the latest
				// sniffed URL rather than an earlier one.
				binding.button1.setOnClickListener(v -> {
					try {
						((ClipboardManager) v.getContext().getSystemService(stringDecrypt("", 68)))
								.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 68), vod.getUrl()));
						Toast.makeText(context, stringDecrypt("", 68), Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				});
				// Sends the URL as intent data to whatever handles the decoded action. If nothing
				// can handle it, the exception is caught and only printed.
				binding.button2.setOnClickListener(v -> {
					try {
						Intent intent = new Intent();
						intent.setAction(stringDecrypt("", 68));
						intent.setData(Uri.parse(vod.getUrl()));
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				});
			}
			
			@Override
			public void onFailed(int code) {
				// A failure code is ignored apart from closing the dialog and showing a toast; the
				// player stays released from the start of getVideoUrl.
				Utils.loadDialog.dismiss();
				Toast.makeText(context, stringDecrypt("", 68), Toast.LENGTH_SHORT).show();
			}
			
			public static String stringDecrypt(String code, int key) {
				try {
					int N = code.length();
					char[] data = code.toCharArray();
					byte[] binary = new byte[N / 2];
					for (int i = 0; i < N / 2; i++) {
						binary[i] = (byte)(("".indexOf(data[2 * i]) << 4 | "".indexOf(data[2 * i + 1])));
					}
					// Mixes the key with 0x18, so key 68 becomes 0x44 ^ 0x18 = 0x5C. The decode
					// steps are otherwise identical to the activity's version.
					key = key ^ 0x18;
					binary[0] = (byte)(binary[0] ^ 0x48);
					for (int i = 1; i < N / 2; i++) {
						binary[i] = (byte)(binary[i] ^ binary[i-1] ^ key);
					}
					return new String(binary, "");
					
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}
		};
		sniffer.filter = new SniffFilter();
		// Plain concatenation with no separator, so the prefix in api must already end with
		// whatever the parsing service expects before the address.
		sniffer.url = api + url;
		sniffer.start();
	}
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// Makes the bars transparent and pads the toolbar under the status bar.
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentBar();
		immersionBar.titleBar(binding.toolbar);
		// uiMode 33 is the platform's night flag plus the normal UI type. Dark bar icons are used
		// in every other configuration, day mode included.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 37));
		binding.ctl.setSubtitle(stringDecrypt("", 37));
		binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		controller = new StandardVideoController(this);
		controller.addControlComponent(new CompleteView(VideoParseActivity.this));
		controller.addControlComponent(new ErrorView(VideoParseActivity.this));
		controller.addControlComponent(new PrepareView(VideoParseActivity.this));
		controller.addControlComponent(new TitleView(VideoParseActivity.this));
		controller.addControlComponent(new GestureView(VideoParseActivity.this));
		VodControlView ScaleControl = new VodControlView(VideoParseActivity.this);
		// Both drawers open on the right and are destroyed on dismiss, so each tap builds a new
		// popup whose onCreate rereads speed or proportion.
		ScaleControl.findViewById(R.id.speed).setOnClickListener(v -> {
			PopupInfo popupInfo = new PopupInfo();
			popupInfo.popupPosition = PopupPosition.Right;
			popupInfo.hasStatusBarShadow = true;
			popupInfo.isDestroyOnDismiss = true;
			BasePopupView popupView = new CustomDrawerPopupView(context);
			popupView.popupInfo = popupInfo;
			popupView.show();
		});
		ScaleControl.findViewById(R.id.proportion).setOnClickListener(v -> {
			PopupInfo popupInfo = new PopupInfo();
			popupInfo.popupPosition = PopupPosition.Right;
			popupInfo.hasStatusBarShadow = true;
			popupInfo.isDestroyOnDismiss = true;
			BasePopupView popupView = new CustomDrawerPopupView1(context);
			popupView.popupInfo = popupInfo;
			popupView.show();
		});
		controller.addControlComponent(ScaleControl);
		binding.videoview.setVideoController(controller);
		// Requires FirstActivity.movies_api to hold at least one entry before this screen opens;
		// the default prefix is entry 0 and position starts at 0 to match.
		api = String.valueOf(FirstActivity.movies_api.get((int)(0)).get(stringDecrypt("", 37)));
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// Typing clears the empty-input error shown by the floating button.
				binding.textInputLayout1.setErrorEnabled(false);
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
				
			}
		});
		
		binding.fab.setOnClickListener(v -> {
			// An empty field shows an inline error instead of starting a sniff.
			if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
				getVideoUrl(api, String.valueOf(binding.textInputEditText.getText()));
			} else {
				binding.textInputLayout1.setErrorEnabled(true);
				binding.textInputLayout1.setError(stringDecrypt("", 37));
			}
		});
		
		// The end icon replaces the field's text with whatever Utils.paste returns.
		binding.textInputLayout1.setEndIconOnClickListener(v -> binding.textInputEditText.setText(Utils.paste(context)));
		
		androidx.transition.TransitionManager.beginDelayedTransition(binding.moviesRv, new androidx.transition.AutoTransition());
		BaseAdapter<HashMap<String, Object>> moviesAdp = new VideoParseAdapter(FirstActivity.movies);
		// Tapping a list entry opens VideoParseBrowserActivity with one value from that entry's
		// map passed as a string extra; null becomes the text "null" through String.valueOf.
		moviesAdp.setOnItemClickListener((view, map, index) -> startActivity(new Intent(context, VideoParseBrowserActivity.class)
				.putExtra(stringDecrypt("", 37), String.valueOf(map.get(stringDecrypt("", 37))))));
		binding.moviesRv.setAdapter(moviesAdp);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the one onOptionsItemSelected checks for.
		menu.add(0, 0, 0, stringDecrypt("", 37)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			// Builds the dialog labels from the same map key that initActivity uses to read api,
			// so label index x matches entry x of movies_api.
			String[] apis = new String[FirstActivity.movies_api.size()];
			for(int x = 0; x < FirstActivity.movies_api.size(); x++) {
				apis[x] = String.valueOf((FirstActivity.movies_api.get((int)(x))).get(stringDecrypt("", 37)));
			}
			AlertDialog dialog = new MaterialAlertDialogBuilder(context)
			.setPositiveButton(stringDecrypt("", 37), (di, which) -> {
				// -1 means nothing is checked, and then api and position stay unchanged.
				// Otherwise, choosing index 2 sets api to entry 2's value and position to 2.
				int checkedItemPosition = ((AlertDialog) di).getListView().getCheckedItemPosition();
				if (checkedItemPosition != -1) {
					api = String.valueOf(FirstActivity.movies_api.get(checkedItemPosition).get(stringDecrypt("", 37)));
					position = checkedItemPosition;
					Toast.makeText(context, stringDecrypt("", 37), Toast.LENGTH_SHORT).show();
				}
			})
			.setNegativeButton(stringDecrypt("", 37), null)
			.setSingleChoiceItems(apis, (int)position,null)
			.create();
			dialog.setTitle(stringDecrypt("", 37));
			dialog.show();
			
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		// In full screen, back only exits full screen and resets the orientation request; the
		// activity is left only from the normal layout.
		if (!binding.videoview.isFullScreen()) {
			super.onBackPressed();
			supportFinishAfterTransition();
		} else {
			Activity activity = PlayerUtils.scanForActivity(context);
			if (activity != null && binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				binding.videoview.stopFullScreen();
				
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the player after the activity is torn down; getVideoUrl also releases it before
		// each new sniff.
		binding.videoview.release();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pausing here and resuming in onResume keep playback tied to the activity being in the
		// foreground.
		binding.videoview.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}
	
	/**
	 * Speed drawer with five rows (cardview1 to cardview5) that set playback speed to 0.75, 1,
	 * 1.25, 1.5 and 2. It is a non-static inner class, so it reads and writes the activity's speed
	 * and binding.
	 */
	public class CustomDrawerPopupView extends com.lxj.xpopup.core.DrawerPopupView  {
		public CustomDrawerPopupView(@NonNull Context context) {
			super(context);
		}
		
		public static String stringDecrypt(String code, int key) {
			try {
				int N = code.length();
				char[] data = code.toCharArray();
				byte[] binary = new byte[N / 2];
				for (int i = 0; i < N / 2; i++) {
					binary[i] = (byte)(("".indexOf(data[2 * i]) << 4 | "".indexOf(data[2 * i + 1])));
				}
				// Key mixed with 0x21, so key 80 becomes 0x50 ^ 0x21 = 0x71. All label and colour
				// strings in this drawer go through this version.
				key = key ^ 0x21;
				binary[0] = (byte)(binary[0] ^ 0xf);
				for (int i = 1; i < N / 2; i++) {
					binary[i] = (byte)(binary[i] ^ binary[i-1] ^ key);
				}
				return new String(binary, "");
				
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
		
		@Override
		public int getImplLayoutId() {
			return R.layout.popup_speed;
		}
		
		
		@Override
		public void onCreate() {
			super.onCreate();
			final TextView textview1 = (TextView) findViewById(R.id.textview1);
			final TextView textview2 = (TextView) findViewById(R.id.textview2);
			final TextView textview3 = (TextView) findViewById(R.id.textview3);
			final TextView textview4 = (TextView) findViewById(R.id.textview4);
			final TextView textview5 = (TextView) findViewById(R.id.textview5);
			// Highlights the row whose label equals the stored speed, so the drawer opens showing
			// the last choice.
			if (speed.equals(stringDecrypt("", 80))) {
				textview1.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
			}
			if (speed.equals(stringDecrypt("", 80))) {
				textview2.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
			}
			if (speed.equals(stringDecrypt("", 80))) {
				textview3.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
			}
			if (speed.equals(stringDecrypt("", 80))) {
				textview4.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
			}
			if (speed.equals(stringDecrypt("", 80))) {
				textview5.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
			}
			// Each row sets the player speed, stores its label in the activity's speed field and
			// recolours all five rows, its own first. Changing a row means changing its speed
			// value, its label and its colour order together.
			findViewById(R.id.cardview1).setOnClickListener(v -> {
				
				binding.videoview.setSpeed((float)0.75);
				speed = stringDecrypt("", 80);
				textview1.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview2.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview3.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview4.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview5.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
			});
			
			findViewById(R.id.cardview2).setOnClickListener(v -> {
				binding.videoview.setSpeed((float)1);
				speed = stringDecrypt("", 80);
				textview2.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview1.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview3.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview4.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview5.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
			});
			
			findViewById(R.id.cardview3).setOnClickListener(v -> {
				binding.videoview.setSpeed((float)1.25);
				speed = stringDecrypt("", 80);
				textview3.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview2.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview1.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview4.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview5.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
			});
			
			findViewById(R.id.cardview4).setOnClickListener(v -> {
				binding.videoview.setSpeed((float)1.5);
				speed = stringDecrypt("", 80);
				textview4.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview2.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview3.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview1.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview5.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
			});
			
			findViewById(R.id.cardview5).setOnClickListener(v -> {
				binding.videoview.setSpeed((float)2);
				speed = stringDecrypt("", 80);
				textview5.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview2.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview3.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview4.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
				textview1.setTextColor((int)Color.parseColor(stringDecrypt("", 80)));
			});
		}
		
		
	}
	
	
	/**
	 * Scaling drawer in the same form as the speed drawer. Its five rows pass 0, 1, 4, 3 and 5 to
	 * setScreenScaleType and record the choice in the activity's proportion field.
	 */
	public class CustomDrawerPopupView1 extends com.lxj.xpopup.core.DrawerPopupView  {
		public CustomDrawerPopupView1(@NonNull Context context) {
			super(context);
		}
		
		public static String stringDecrypt(String code, int key) {
			try {
				int N = code.length();
				char[] data = code.toCharArray();
				byte[] binary = new byte[N / 2];
				for (int i = 0; i < N / 2; i++) {
					binary[i] = (byte)(("".indexOf(data[2 * i]) << 4 | "".indexOf(data[2 * i + 1])));
				}
				// Key mixed with 0x25, so key 61 becomes 0x3D ^ 0x25 = 0x18.
				key = key ^ 0x25;
				binary[0] = (byte)(binary[0] ^ 0x47);
				for (int i = 1; i < N / 2; i++) {
					binary[i] = (byte)(binary[i] ^ binary[i-1] ^ key);
				}
				return new String(binary, "");
				
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
		
		@Override
		public int getImplLayoutId() {
			return R.layout.popup_proportion;
		}
		
		
		@Override
		public void onCreate() {
			super.onCreate();
			final TextView textview1 = (TextView) findViewById(R.id.textview1);
			final TextView textview2 = (TextView) findViewById(R.id.textview2);
			final TextView textview3 = (TextView) findViewById(R.id.textview3);
			final TextView textview4 = (TextView) findViewById(R.id.textview4);
			final TextView textview5 = (TextView) findViewById(R.id.textview5);
			// Restores the highlight from proportion, which outlives this popup because the drawer
			// is destroyed on dismiss.
			if (proportion.equals(stringDecrypt("", 61))) {
				textview1.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
			}
			if (proportion.equals(stringDecrypt("", 61))) {
				textview2.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
			}
			if (proportion.equals(stringDecrypt("", 61))) {
				textview3.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
			}
			if (proportion.equals(stringDecrypt("", 61))) {
				textview4.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
			}
			if (proportion.equals(stringDecrypt("", 61))) {
				textview5.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
			}
			findViewById(R.id.cardview1).setOnClickListener(v -> {
				
				// Rows pass their scale types out of order (cardview3 gives 4, cardview4 gives 3),
				// so the layout's row order and these values must be changed together.
				binding.videoview.setScreenScaleType(0);
				proportion = stringDecrypt("", 61);
				textview1.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview2.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview3.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview4.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview5.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
			});
			
			findViewById(R.id.cardview2).setOnClickListener(v -> {
				binding.videoview.setScreenScaleType(1);
				proportion = stringDecrypt("", 61);
				textview2.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview1.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview3.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview4.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview5.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
			});
			
			findViewById(R.id.cardview3).setOnClickListener(v -> {
				binding.videoview.setScreenScaleType(4);
				proportion = stringDecrypt("", 61);
				textview3.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview2.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview1.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview4.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview5.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
			});
			
			findViewById(R.id.cardview4).setOnClickListener(v -> {
				binding.videoview.setScreenScaleType(3);
				proportion = stringDecrypt("", 61);
				textview4.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview2.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview3.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview1.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview5.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
			});
			
			findViewById(R.id.cardview5).setOnClickListener(v -> {
				binding.videoview.setScreenScaleType(5);
				proportion = stringDecrypt("", 61);
				textview5.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview2.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview3.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview4.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
				textview1.setTextColor((int)Color.parseColor(stringDecrypt("", 61)));
			});
		}
		
		
	}
}
