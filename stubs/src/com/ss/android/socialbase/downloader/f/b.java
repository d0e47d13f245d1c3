package com.ss.android.socialbase.downloader.f;

import java.util.ArrayDeque;

/**
 * Stand-in for the ByteDance downloader's buffer queue, under the name l.java takes: a() hands out
 * a free buffer, b(buffer) takes a written one back for reuse.
 */
public class b implements e {
    private final int bufferSize;
    private final ArrayDeque<a> free = new ArrayDeque<>();

    public b(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public synchronized a a() {
        a buffer = free.poll();
        return buffer != null ? buffer : new a(bufferSize);
    }

    @Override
    public synchronized void b(a buffer) {
        buffer.c = 0;
        free.push(buffer);
    }
}
