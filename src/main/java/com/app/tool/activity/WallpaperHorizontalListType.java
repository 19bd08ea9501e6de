/*
 * Captures ArrayList<HashMap<String, Object>> so Gson can turn the inner field into the item list;
 * owner is only stored.
 */
package com.app.tool.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class WallpaperHorizontalListType extends TypeToken<ArrayList<HashMap<String, Object>>> {

  final WallpaperHorizontalCallback owner;
  public WallpaperHorizontalListType(WallpaperHorizontalCallback owner) {
    super();
    this.owner=owner;
  }
}
