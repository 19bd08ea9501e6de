/*
 * Gson type token for a string-keyed map, used by SecondOptionCallback to parse the nested data
 * object.
 */
package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class SecondOptionDataType extends TypeToken<HashMap<String, Object>> {
    final SecondOptionCallback parent;

    public SecondOptionDataType(SecondOptionCallback parent) {
        this.parent = parent;
    }
}
