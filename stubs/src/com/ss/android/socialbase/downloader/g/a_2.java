package com.ss.android.socialbase.downloader.g;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ByteDance downloader's per-download settings, under the names l.java calls:
 * a(id) gives a download's settings, a(key, default) reads an int setting.
 */
public class a_2 {
    private static final Map<Integer, a_2> SETTINGS = new HashMap<>();
    private final Map<String, Integer> values = new HashMap<>();

    public static synchronized a_2 a(int downloadId) {
        return SETTINGS.computeIfAbsent(downloadId, id -> new a_2());
    }

    public int a(String key, int defaultValue) {
        Integer value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public a_2 put(String key, int value) {
        values.put(key, value);
        return this;
    }
}
