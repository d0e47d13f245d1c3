package com.ss.android.socialbase.downloader.g;

/**
 * Stand-in for the ByteDance downloader's per-download settings, under the names l.java calls:
 * a(id) gives a download's settings, a(key, default) reads an int setting. No download has
 * settings of its own here, so every read gives its default.
 */
public class a_2 {
    private static final a_2 NONE = new a_2();

    public static a_2 a(int downloadId) {
        return NONE;
    }

    public int a(String key, int defaultValue) {
        return defaultValue;
    }
}
