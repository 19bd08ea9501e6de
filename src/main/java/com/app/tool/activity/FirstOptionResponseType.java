/*
 * Gson type token for a string-keyed map, used by FirstOptionCallback to parse the top-level JSON
 * reply.
 */
package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class FirstOptionResponseType extends TypeToken<HashMap<String, Object>> {
    final FirstOptionCallback parent;

    public FirstOptionResponseType(FirstOptionCallback parent) {
        this.parent = parent;
    }
}
