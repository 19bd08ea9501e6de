/*
 * Gson type token for a HashMap<String, Object>; it only stores the AvatarOneCallback that owns
 * it.
 */
package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class AvatarOneAnswerType extends TypeToken<HashMap<String, Object>> {
    final AvatarOneCallback owner;

    public AvatarOneAnswerType(AvatarOneCallback owner) {
        this.owner = owner;
    }
}
