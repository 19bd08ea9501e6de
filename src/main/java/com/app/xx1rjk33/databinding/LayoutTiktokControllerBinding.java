/*
 * Binds the layout_tiktok_controller layout, a FrameLayout root, to seven typed children: a bottom
 * container, two time labels, a thumbnail, a play button, a seek bar and a title. inflate creates
 * the view tree and hands it to bind. bind looks up all seven children by id in a fixed order and
 * builds the binding only when every one is present. The first missing child ends bind with a
 * NullPointerException whose message ends with that child's resource name. The children after it
 * are not checked, so fixing one missing id can expose the next.
 */
package com.app.xx1rjk33.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.ui.R;

public final class LayoutTiktokControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a child found by id like the others, not the root, which stays in rootView.
   */
  @NonNull
  public final LinearLayoutCompat bottomContainer;

  @NonNull
  public final AppCompatTextView currTime;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final AppCompatImageView playBtn;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView totalTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutTiktokControllerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat bottomContainer, @NonNull AppCompatTextView currTime,
      @NonNull AppCompatImageView ivThumb, @NonNull AppCompatImageView playBtn,
      @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatTextView totalTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.currTime = currTime;
    this.ivThumb = ivThumb;
    this.playBtn = playBtn;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiktokControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTiktokControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the controller's own FrameLayout. When
    // attachToParent is true, it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_tiktok_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTiktokControllerBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after any break it holds the id of the view that came
    // back null.
    int id;
    missingId: {
      // The checks run in this order: bottom_container, curr_time, iv_thumb, play_btn, seekBar,
      // total_time, tv_title. For example, if both iv_thumb and tv_title are missing, only
      // iv_thumb appears in the message.
      id = R.id.bottom_container;
      LinearLayoutCompat bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.curr_time;
      AppCompatTextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.play_btn;
      AppCompatImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_time;
      AppCompatTextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all seven lookups succeed; a root of another type
      // throws a ClassCastException here.
      return new LayoutTiktokControllerBinding((FrameLayout) rootView, bottomContainer, currTime,
          ivThumb, playBtn, seekBar, totalTime, tvTitle);
    }
    // This is reached only after a break; it converts the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",30).concat(missingId));
  }

  // Decodes a hex string and undoes its chained XOR with the given seed.
  public static String stringDecrypt(String hexStr, int seed) {
    try {
      // The array holds half as many bytes as there are characters, so an odd final character is
      // dropped.
      byte[] bytes = new byte[hexStr.length() / 2];
      char[] chars = hexStr.toCharArray();
      for (int index = 0; index < bytes.length; index++) {
        // Within each pair, the first character supplies the high four bits and the second the low
        // four bits.
        bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[(index * 2) + 1]));
      }
      // With seed 30 as passed by bind, mask is 30 ^ 49 = 47.
      byte mask = (byte) (seed ^ 49);
      // The first byte uses only this fixed constant, without mask.
      byte value = (byte) ((bytes[0] ^ 74));
      bytes[0] = value;
      for (int index = 1; index < bytes.length; index++) {
        // This byte is the previous decoded byte XOR the current input byte XOR mask. Because of
        // the chain, the bytes must be decoded strictly left to right.
        value = (byte) ((value ^ bytes[index]) ^ mask);
        bytes[index] = value;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Any exception is printed, and an empty string is returned instead of being thrown to the
      // caller.
      e.printStackTrace();
      return "";
    }
  }
}
