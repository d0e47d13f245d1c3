package com.ss.android.socialbase.downloader.f;

/**
 * Stand-in for the ByteDance downloader's segment, under the name l.java calls: e() is the offset
 * the next bytes go to, b(n) moves it on by n written bytes.
 */
public class i {
    private long currentOffset;

    public i(long startOffset) {
        currentOffset = startOffset;
    }

    public synchronized long e() {
        return currentOffset;
    }

    public synchronized void b(int written) {
        currentOffset += written;
    }
}
