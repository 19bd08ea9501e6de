/*
 * Captures HashMap<String, Object> for the second Gson pass over the reply's inner field; owner is
 * only stored.
 */
package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class WallpaperHorizontalDataType extends TypeToken<HashMap<String, Object>> {

  final WallpaperHorizontalCallback owner;
  public WallpaperHorizontalDataType(WallpaperHorizontalCallback owner) {
    super();
    this.owner=owner;
  }
}
