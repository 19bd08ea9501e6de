/*
 * Captures the type ArrayList<HashMap<String, Object>> so Gson can parse the sticker list; the
 * callback is only stored.
 */
package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class StickerListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
      final StickerPageCallback callback;

      public StickerListType(StickerPageCallback callback) {
          this.callback = callback;
      }

  }
