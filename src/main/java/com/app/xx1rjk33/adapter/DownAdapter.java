/*
 * Shows a list of download entities, both single downloads and download groups, in ItemDownBinding
 * rows and drives their tasks through the Aria download library. The constructor and updateState
 * fill mPositions, which maps each entity's URL or group hash to its row index. setProgress and
 * updateState use that map to swap in a fresh entity and refresh only that row. Binding a row sets
 * its label, progress, icon, title, time and size. It also attaches a button listener that starts,
 * resumes, stops or opens the download by state, and a long-press dialog that removes the row and
 * cancels the task.
 */
package com.app.xx1rjk33.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaScannerConnection;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemDownBinding;
import com.app.xx1rjk33.utils.AppUtil;
import com.app.xx1rjk33.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsBuilderTarget;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsNormalTarget;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.download.target.FtpBuilderTarget;
import com.arialyy.aria.core.download.target.FtpDirNormalTarget;
import com.arialyy.aria.core.download.target.FtpNormalTarget;
import com.arialyy.aria.core.download.target.GroupBuilderTarget;
import com.arialyy.aria.core.download.target.GroupNormalTarget;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.material.color.MaterialColors;

public  class DownAdapter extends BaseAdapter<AbsEntity> {
	/**
	 * Maps a row key from getKey to that row's index in data. It is filled in the constructor and
	 * rebuilt only when updateState removes an entity in state 7.
	 */
	private final Map<String, Integer> mPositions;

	public DownAdapter(List<AbsEntity> list) {
		// The cast requires the caller to pass an ArrayList; any other List implementation throws
		// ClassCastException here.
		super((ArrayList<AbsEntity>)list);
		mPositions = new ConcurrentHashMap<>();
		// Indexes follow list order. If two entities share a key the later index wins, and
		// entities of any other type all share the empty key.
		int finalI = 0;
		for (AbsEntity ent : list) {
			mPositions.put(getKey(ent), finalI);
			finalI++;
		}
	}

	/**
	 * Single downloads are keyed by URL and groups by group hash; anything else gets an empty key.
	 */
	private String getKey(AbsEntity entity) {
		if (entity instanceof DownloadEntity) {
			return ((DownloadEntity) entity).getUrl();
		} else if (entity instanceof DownloadGroupEntity) {
			return ((DownloadGroupEntity) entity).getGroupHash();
		}
		return "";
	}

	@Override
	public int getItemViewType(int position, AbsEntity item) {
		// Every row uses the same layout, so a single view type is enough.
		return 0;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemDownBinding.class;
	}

	@Override
	public void onBindView(
			ViewBinding binding,
			AbsEntity item,
			int position,
			int viewType,
			ArrayList<AbsEntity> _data
	) {
		handleProgress(binding, item);
	}

	@SuppressLint({"", "NotifyDataSetChanged", "ResourceAsColor"})
	private void handleProgress(ViewBinding binding, AbsEntity entity) {
		ItemDownBinding _self = (ItemDownBinding) binding;
		String current = "";
		// Picks the button label from the task state; a state not listed here leaves the label
		// empty.
		switch (entity.getState()) {

			case 3:
				current = stringDecrypt("", 34);
				break;
			case -1:
			case 0:
				current = stringDecrypt("", 34);
				break;
			case 2:
				current = stringDecrypt("", 34);
				break;
			case 5:
			case 6:
			case 4:
				current = stringDecrypt("", 34);
				break;
			// State 1 is the one the click listener treats as finished by opening the file. Here
			// the bar is filled and hidden, and the path is handed to the media scanner.
			case 1:
				String path;
				current = stringDecrypt("", 34);
				_self.progressBar.setProgress(100);
				_self.progressBar.setVisibility(View.INVISIBLE);
				if (isSimpleDownload(entity)) {
					path = ((DownloadEntity) entity).getFilePath();
				} else {
					path = ((DownloadGroupEntity) entity).getAlias();
				}
				// context must be an Activity here or the cast throws. Once the scan finishes, the
				// callback broadcasts an intent carrying the scanned content URI.
				MediaScannerConnection.scanFile((Activity) context, new String[]{path}, null, (path1, uri) -> {
					Intent mediaScanIntent = new Intent(stringDecrypt("", 34));
					mediaScanIntent.setData(uri);
					context.sendBroadcast(mediaScanIntent);
				});
				break;
		}
		long fileSize = entity.getFileSize();
		long currentProgress = entity.getCurrentProgress();

		// Percent done, guarded against a zero size. For example, 512 of 2048 bytes gives
		// 512*100/2048 = 25; multiplying first keeps precision, and long arithmetic avoids
		// overflow for large files.
		int progress = fileSize == 0 ? 0 : (int) (currentProgress * 100 / fileSize);

		_self.button.setText(current);
		_self.progressBar.setProgress(progress);
		// getStr selects the icon. Two fixed values get a padded, tinted built-in icon on a
		// primary-colour card; any other value is loaded by Glide as an image source with no
		// padding or tint. A failure, such as a null getStr, is printed and leaves the icon
		// unchanged.
		try {
			if (entity.getStr().equals(stringDecrypt("", 34))) {
				_self.imageview1.setPadding(
						Utils.dp2px(context, 14), Utils.dp2px(context, 14), Utils.dp2px(context, 14), Utils.dp2px(context, 14));
				_self.iconCard.setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorPrimary, com.app.ui.R.color.color_primary));
				_self.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, com.app.ui.R.color.color_background)));
				Glide.with(context).load(com.app.ui.R.drawable.icon_music).into(_self.imageview1);

			} else {
				if (entity.getStr().equals(stringDecrypt("", 34))) {
					_self.imageview1.setPadding(
							Utils.dp2px(context, 14), Utils.dp2px(context, 14), Utils.dp2px(context, 14), Utils.dp2px(context, 14));
					_self.iconCard.setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorPrimary, com.app.ui.R.color.color_primary));
					_self.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, com.app.ui.R.color.color_background)));
					Glide.with(context).load(com.app.ui.R.drawable.icon_play).into(_self.imageview1);

				} else {
					_self.imageview1.setPadding(
							Utils.dp2px(context, 0), Utils.dp2px(context, 0), Utils.dp2px(context, 0), Utils.dp2px(context, 0));
					_self.iconCard.setCardBackgroundColor(ContextCompat.getColor(context, com.app.ui.R.color.color_background));
					_self.imageview1.setImageTintList(null);
					Glide.with(context).load(entity.getStr()).into(_self.imageview1);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A new listener is built on each bind, so a click acts on the entity bound now rather
		// than one the recycled row showed before.
		BtClickListener btListener = new BtClickListener(entity);
		_self.button.setOnClickListener(btListener);
		String title;
		// Anything that is not a DownloadEntity is cast to DownloadGroupEntity, so any other
		// entity type would throw here.
		if (isSimpleDownload(entity)) {
			title = ((DownloadEntity) entity).getFileName();

		} else {
			title = ((DownloadGroupEntity) entity).getAlias();

		}

		_self.name.setText(title);

		// The completion time, in milliseconds since the epoch, is formatted into the speed view;
		// the branch below decides whether it is visible.
		Date date = new Date();
		long milliseconds = entity.getCompleteTime();
		date.setTime(milliseconds);

		DateFormat df = new SimpleDateFormat(stringDecrypt("", 34));
		_self.speed.setText(df.format(date));

		// One label shows the total size with the time visible. Every other label shows current
		// size joined to total size and hides the time.
		if (current.equals(stringDecrypt("", 34))) {
			_self.fileSize.setText(CommonUtil.formatFileSize(entity.getFileSize()));
			_self.speed.setVisibility(View.VISIBLE);

		} else {
			String fileSize2;
			fileSize2 = covertCurrentSize(currentProgress) + stringDecrypt("", 34) + CommonUtil.formatFileSize(fileSize);

			_self.fileSize.setText(fileSize2);

			_self.speed.setVisibility(View.INVISIBLE);

		}
		// A long press opens a two-button dialog. Both buttons remove the row and cancel the task;
		// the positive one keeps the downloaded file and the negative one passes true to delete
		// it.
		_self.cardview.setOnLongClickListener(v -> {
			AlertDialog dialog1 = new MaterialAlertDialogBuilder(context)
					.setPositiveButton(stringDecrypt("", 34), null)
					.setNegativeButton(stringDecrypt("", 34), null).create();
			dialog1.setTitle(stringDecrypt("", 34));
			dialog1.setMessage(stringDecrypt("", 34));
			// Button listeners are attached on show because getButton returns the buttons only
			// after the dialog is shown. Replacing their click listeners means each handler must
			// dismiss the dialog itself.
			dialog1.setOnShowListener(dialog -> {
				Button positive = dialog1.getButton(-1);
				positive.setOnClickListener(view -> removeAndCancel(dialog1, entity, view));
				Button negative = dialog1.getButton(-2);
				negative.setOnClickListener(view -> {
					dialog1.dismiss();
					data.remove(entity);
					notifyDataSetChanged();
					cancel(entity, true);
				});
			});
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.show();
			// Returning false leaves the long click unconsumed.
			return false;
		});

	}

	private String covertCurrentSize(long size) {
		// A negative progress value gets a fixed label instead of a formatted size.
		return size < 0 ? stringDecrypt("", 34) : CommonUtil.formatFileSize(size);
	}

	/**
	 * Looks up the row by the entity's own getKey, replaces the stored entity and requests a
	 * partial rebind with the entity as payload; unknown keys are ignored.
	 */
	public synchronized void setProgress(AbsEntity entity) {
		int index = indexItem(entity.getKey());
		if (index != -1) {
			// mPositions is not rebuilt when a row is removed from the dialog, so a stored index
			// can exceed the current list size; such updates are dropped.
			if (index < data.size()) {
				data.set(index, entity);
				notifyItemChanged(index, entity);
			}
		}
	}

	private synchronized int indexItem(String key) {
		// Linear scan over the keys; a null key matches nothing and yields -1.
		for (String k : mPositions.keySet()) {
			if (k.equals(key)) {
				return mPositions.get(k);
			}
		}
		return -1;
	}

	@SuppressLint("NotifyDataSetChanged")
	public synchronized void updateState(AbsEntity entity) {

		// State 7 drops the entity and reindexes every remaining row, because a removal shifts all
		// later positions.
		if (entity.getState() == 7) {
			data.remove(entity);
			mPositions.clear();
			int finalI = 0;
			for (AbsEntity ent : data) {
				mPositions.put(getKey(ent), finalI);
				finalI++;
			}

			notifyDataSetChanged();
		} else {
			// Any other state swaps in the new entity at its stored index, found with the same key
			// function the map was built with.
			int index = indexItem(getKey(entity));
			if (index != -1) {
				if (index < data.size()) {
					data.set(index, entity);
					notifyItemChanged(index);

				}
			}
		}

	}

	private boolean isSimpleDownload(AbsEntity entity) {
		return entity instanceof DownloadEntity;
	}

	/**
	 * Removes the row first, then cancels the task while keeping any downloaded file.
	 */
	public void removeAndCancel(AlertDialog dialog, AbsEntity entity, View view) {

		dialog.dismiss();
		data.remove(entity);
		notifyDataSetChanged();

		cancel(entity, false);
	}

	private void cancel(AbsEntity entity, boolean removeFile) {
		// Entities that AppUtil.chekEntityValid rejects are left alone.
		if (!AppUtil.chekEntityValid(entity)) {
			return;

		}
		AbsNormalTarget target = null;
		// The task type chooses how Aria loads the task by id. Type 3 is cancelled in place and
		// returns, and a type without a case leaves target null so nothing happens.
		switch (entity.getTaskType()) {
			case 1:
				target = (HttpNormalTarget) Aria.download(context)
						.load(entity.getId())
						.ignoreCheckPermissions();
				break;
			case 3:
				Aria.download(context)
						.loadFtp(entity.getId())
						.ignoreCheckPermissions()
						.cancel(removeFile);
				return;
			case 4:
				target = (FtpDirNormalTarget) Aria.download(context)
						.loadFtpDir(entity.getId())
						.ignoreCheckPermissions();
				break;

			case 2:
				target = (GroupNormalTarget) Aria.download(context)
						.loadGroup(entity.getId())
						.ignoreCheckPermissions();
				break;

			case 7:
				target = (HttpNormalTarget) Aria.download(context)
						.load(entity.getId())
						.ignoreCheckPermissions();
				break;
		}

		if (target != null) {
			target.cancel(removeFile);
		}
	}


	private void stop(AbsEntity entity) {

		if (!AppUtil.chekEntityValid(entity)) {
			return;

		}
		AbsNormalTarget target = null;
		// Same dispatch as cancel, but type 4 returns without stopping anything.
		switch (entity.getTaskType()) {
			case 1:
				target = (HttpNormalTarget) Aria.download(context)
						.load(entity.getId())
						.ignoreCheckPermissions();
				break;
			case 3:
				target = (FtpNormalTarget) Aria.download(context)
						.loadFtp(entity.getId())
						.ignoreCheckPermissions();
				break;
			case 4:
				return;

			case 2:
				target = (GroupNormalTarget) Aria.download(context)
						.loadGroup(entity.getId())
						.ignoreCheckPermissions();
				break;

			case 7:
				target = (HttpNormalTarget) Aria.download(context)
						.load(entity.getId())
						.ignoreCheckPermissions();
				break;
		}

		if (target != null) {
			target.stop();
		}
	}

	/**
	 * Builds a new task from the entity's key, or from a group's URL list for type 2, and creates
	 * it. Unlike the other actions it skips the validity check, and type 4 is not started.
	 */
	private void start(AbsEntity entity) {
		AbsBuilderTarget target = null;
		switch (entity.getTaskType()) {
			case 1:
				target = (HttpBuilderTarget) Aria.download(context)
						.load(entity.getKey())
						.ignoreCheckPermissions();
				break;
			case 3:
				target = (FtpBuilderTarget) Aria.download(context)
						.loadFtp(entity.getKey())
						.ignoreCheckPermissions();
				break;
			case 4:
				return;

			case 2:
				target = (GroupBuilderTarget) Aria.download(context)
						.loadGroup(((DownloadGroupEntity) entity).getUrls())
						.ignoreCheckPermissions();
				break;

			case 7:
				target = (HttpBuilderTarget) Aria.download(context)
						.load(entity.getKey())
						.ignoreCheckPermissions();
				break;
		}

		if (target != null) {
			target.create();
		}
	}

	/**
	 * Reloads the existing task by id for every listed type and resumes it, passing true.
	 */
	private void resume(AbsEntity entity) {
		AbsNormalTarget target = null;
		switch (entity.getTaskType()) {
			case 1:
				target = (HttpNormalTarget) Aria.download(context)
						.load(entity.getId())
						.ignoreCheckPermissions();
				break;
			case 3:
				target = (FtpNormalTarget) Aria.download(context)
						.loadFtp(entity.getId())
						.ignoreCheckPermissions();
				break;
			case 4:
				target = (FtpDirNormalTarget) Aria.download(context)
						.loadFtpDir(entity.getId())
						.ignoreCheckPermissions();
				break;

			case 2:
				target = (GroupNormalTarget) Aria.download(context)
						.loadGroup(entity.getId())
						.ignoreCheckPermissions();
				break;

			case 7:
				target = (HttpNormalTarget) Aria.download(context)
						.load(entity.getId())
						.ignoreCheckPermissions();
				break;
		}

		if (target != null) {
			target.resume(true);
		}
	}


	/**
	 * Holds the entity bound when the row was drawn and maps its state to an action on click.
	 */
	public class BtClickListener implements View.OnClickListener {

		private final AbsEntity entity;

		public BtClickListener(AbsEntity obj) {
			entity = obj;
		}


		@Override
		public void onClick(View view) {
			switch (entity.getState()) {
				case 3:
				case -1:
				case 0:
				case 2:
				case 5:
				case 6:
					// A negative id sends the entity to start, which creates a fresh task; a
					// non-negative id resumes the stored one.
					if (entity.getId() < 0) {
						start(entity);
					} else {
						resume(entity);
					}
					break;
				// State 4 is the only state that stops the task.
				case 4:
					stop(entity);
					break;

				// State 1 opens the downloaded file path, or the alias for a group.
				case 1:
					String path;
					if (isSimpleDownload(entity)) {
						path = ((DownloadEntity) entity).getFilePath();
					} else {
						path = ((DownloadGroupEntity) entity).getAlias();
					}
					Utils.openFileNew(context, path);
					break;
			}
		}
	}
	// Decodes an obfuscated string constant.
	public static String stringDecrypt(String encoded, int key) {
		try { char[] chars = encoded.toCharArray(); int length = encoded.length() / 2; byte[] bytes = new byte[length]; for (int i = 0; i < length; i++) { bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1])); } byte mask; mask = (byte) (97 ^ key); int current = 43 ^ bytes[0]; bytes[0] = (byte) current; for (int j = 1; j < length; j++) { current = current ^ bytes[j]; current = current ^ mask; bytes[j] = (byte) current; } return new String(bytes, ""); } catch (Exception e) { e.printStackTrace(); }
		// Any exception inside the try block is printed and the method falls back to an empty
		// result.
		return "";
	}
	}
