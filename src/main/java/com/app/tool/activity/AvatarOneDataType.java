/*
 * Gson type token for deserializing into HashMap<String, Object>, keeping a reference to its
 * AvatarOneCallback.
 */
package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class AvatarOneDataType extends TypeToken<HashMap<String, Object>> {
    final AvatarOneCallback owner;

    public AvatarOneDataType(AvatarOneCallback owner) {
        this.owner = owner;
    }
}
