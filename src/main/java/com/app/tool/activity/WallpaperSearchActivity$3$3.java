package com.app.tool.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class WallpaperSearchActivity$3$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {

  final WallpaperSearchActivity$3 owner;
  public WallpaperSearchActivity$3$3(WallpaperSearchActivity$3 owner) {
    super();
    this.owner=owner;
  }
}
