package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class WallpaperSearchActivity$3$2 extends TypeToken<HashMap<String, Object>> {

  final WallpaperSearchActivity$3 owner;
  public WallpaperSearchActivity$3$2(WallpaperSearchActivity$3 owner) {
    super();
    this.owner=owner;
  }
}
