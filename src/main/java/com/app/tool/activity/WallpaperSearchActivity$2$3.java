package com.app.tool.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class WallpaperSearchActivity$2$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {

  final WallpaperSearchActivity$2 owner;
  public WallpaperSearchActivity$2$3(WallpaperSearchActivity$2 owner) {
    super();
    this.owner=owner;
  }
}
