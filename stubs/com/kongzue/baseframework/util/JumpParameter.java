// Stand-in for kongzue BaseFramework (not served by any registry): parameters handed from one
// BaseActivity to the next, or back as its response.
package com.kongzue.baseframework.util;

import java.util.HashMap;
import java.util.Map;

public class JumpParameter {
    private final Map<String, Object> map = new HashMap<>();

    public JumpParameter put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Object get(String key) {
        return map.get(key);
    }

    public String getString(String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }
}
