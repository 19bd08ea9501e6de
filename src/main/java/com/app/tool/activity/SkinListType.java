/*
 * Gson type token for a list of string-keyed maps, used by SkinListCallback to parse the list
 * reply.
 */
package com.app.tool.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class SkinListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final SkinListCallback listener;

    public SkinListType(SkinListCallback listener) {
        this.listener = listener;
    }
}
