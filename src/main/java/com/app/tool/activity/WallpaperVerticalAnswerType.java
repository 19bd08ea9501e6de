/*
 * Captures HashMap<String, Object> so Gson can parse the outer reply; the owner field is only
 * stored.
 */
package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class WallpaperVerticalAnswerType extends TypeToken<HashMap<String, Object>> {

  final WallpaperVerticalCallback owner;
  public WallpaperVerticalAnswerType(WallpaperVerticalCallback owner) {
    super();
    this.owner=owner;
  }
}
