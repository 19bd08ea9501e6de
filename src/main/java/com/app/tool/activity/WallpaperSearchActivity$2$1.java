package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class WallpaperSearchActivity$2$1 extends TypeToken<HashMap<String, Object>> {

  final WallpaperSearchActivity$2 owner;
  public WallpaperSearchActivity$2$1(WallpaperSearchActivity$2 owner) {
    super();
    this.owner=owner;
  }
}
