package com.app.tool.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class SgameImageActivity$1$1 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final SgameImageActivity$1 outer;

    public SgameImageActivity$1$1(SgameImageActivity$1 callback) {
        super();
        outer = callback;
    }
}
