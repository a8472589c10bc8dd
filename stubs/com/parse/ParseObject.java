// Stand-in for the Parse backend's ParseObject (its service is gone): keeps the values and logs the
// save; nothing is sent.
package com.parse;

import com.elrerex.tool.log.AppLogger;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParseObject {
    private final String className;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public ParseObject(String className) {
        this.className = className;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void saveEventually() {
        AppLogger.info("Parse", "save " + className + " " + values);
    }
}
