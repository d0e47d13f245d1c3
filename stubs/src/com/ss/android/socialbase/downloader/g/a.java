package com.ss.android.socialbase.downloader.g;

/**
 * Stand-in for the ByteDance downloader's per-download settings, under the names l.java calls:
 * a(id) gives a download's settings, a(key, default) reads an int setting. No download has
 * settings of its own here, so every read gives its default.
 */
public class a {
    private static final a NONE = new a();

    public static a a(int downloadId) {
        return NONE;
    }

    public int a(String key, int defaultValue) {
        return defaultValue;
    }
}
