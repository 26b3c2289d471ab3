// Stand-in for the maker's web view wrapper: a callback to the page, its function name and the
// values handed to it as one JSON object.
package com.dratetia.support.clwebview;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class O00000Oo {
    private final String name;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private O00000Oo(String name) {
        this.name = name;
    }

    /** The callback to the page's function of that name, or null when there is no name. */
    public static O00000Oo O00000Oo(String name) {
        return name == null || TextUtils.isEmpty(name.trim()) ? null : new O00000Oo(name);
    }

    public void O000000o(String key, Object value) {
        values.put(key, value);
    }

    /** The script that calls the page's function. */
    String script() {
        return name + "(" + new Gson().toJson(values) + ")";
    }
}
