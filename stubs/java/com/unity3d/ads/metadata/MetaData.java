// Stand-in for Unity Ads (not served here): metadata (e.g. "gdpr.consent") handed to the SDK.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private static final Map<String, Object> COMMITTED = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {}

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public Object get(String key) { return values.containsKey(key) ? values.get(key) : COMMITTED.get(key); }

    public void commit() { COMMITTED.putAll(values); }
}
