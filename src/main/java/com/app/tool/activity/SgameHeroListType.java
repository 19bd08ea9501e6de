/*
 * Gson type token for a list of string-keyed maps, used to parse the hero list response.
 */
package com.app.tool.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class SgameHeroListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    /**
     * Keeps the callback that created the token.
     */
    final SgameHeroListCallback outer;

    public SgameHeroListType(SgameHeroListCallback callback) {
        super();
        outer = callback;
    }
}
