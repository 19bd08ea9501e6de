/*
 * Gson type token for a string-keyed map, used by SecondOptionCallback to parse the top-level JSON
 * reply it receives.
 */
package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class SecondOptionResponseType extends TypeToken<HashMap<String, Object>> {
    final SecondOptionCallback parent;

    public SecondOptionResponseType(SecondOptionCallback parent) {
        this.parent = parent;
    }
}
