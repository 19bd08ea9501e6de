/*
 * Gson type token for a HashMap of String keys to Object values that also keeps the
 * WallpaperVerticalCallback it was created with.
 */
package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass fixes the generic argument in its superclass, which is where TypeToken reads the
 * type from.
 */
class WallpaperVerticalDataType extends TypeToken<HashMap<String, Object>> {

  final WallpaperVerticalCallback owner;
  public WallpaperVerticalDataType(WallpaperVerticalCallback owner) {
    super();
    this.owner=owner;
  }
}
