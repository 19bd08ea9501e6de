package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class StickerFragment$1$1 extends TypeToken<ArrayList<HashMap<String, Object>>> {
      final StickerFragment$1 callback;

      public StickerFragment$1$1(StickerFragment$1 callback) {
          this.callback = callback;
      }

  }
