/*
 * Gson type token for a string-keyed map, used by FirstOptionCallback to parse the nested data
 * object.
 */
package com.app.tool.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class FirstOptionDataType extends TypeToken<HashMap<String, Object>> {
    final FirstOptionCallback parent;

    public FirstOptionDataType(FirstOptionCallback parent) {
        this.parent = parent;
    }
}
