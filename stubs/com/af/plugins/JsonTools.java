// Stand-in for the plugin library com.af.plugins, which cannot be had: only the member this project calls.
package com.af.plugins;

import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonTools {
    public static JSONObject readJsonFile(String name) {
        return new JSONObject(new JSONTokener(JsonTools.class.getClassLoader().getResourceAsStream(name)));
    }
}
