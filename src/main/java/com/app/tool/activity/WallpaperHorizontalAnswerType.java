/*
 * Captures the full type HashMap<String, Object> so Gson can parse the outer reply; the owner
 * field is only stored.
 */
package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class WallpaperHorizontalAnswerType extends TypeToken<HashMap<String, Object>> {

  final WallpaperHorizontalCallback owner;
  public WallpaperHorizontalAnswerType(WallpaperHorizontalCallback owner) {
    super();
    this.owner=owner;
  }
}
