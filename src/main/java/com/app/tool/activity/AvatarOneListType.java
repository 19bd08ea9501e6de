/*
 * Gson type token for deserializing into a list of HashMap<String, Object> entries, holding its
 * AvatarOneCallback.
 */
package com.app.tool.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class AvatarOneListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final AvatarOneCallback owner;

    public AvatarOneListType(AvatarOneCallback owner) {
        this.owner = owner;
    }
}
