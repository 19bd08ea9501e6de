/*
 * Gson type token for an ArrayList of String-to-Object HashMaps that also keeps the
 * WallpaperVerticalCallback it was created with.
 */
package com.app.tool.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing fixes the full nested generic type, so Gson builds a list of HashMaps rather than a
 * raw list.
 */
class WallpaperVerticalListType extends TypeToken<ArrayList<HashMap<String, Object>>> {

  final WallpaperVerticalCallback owner;
  public WallpaperVerticalListType(WallpaperVerticalCallback owner) {
    super();
    this.owner=owner;
  }
}
