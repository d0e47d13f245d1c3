package com.ss.android.socialbase.downloader.f;

import java.util.ArrayDeque;

/**
 * Stand-in for the ByteDance downloader's buffer queue, under the name l.java takes: a() hands out
 * a free buffer, b(buffer) takes a written one back for reuse.
 */
public class b_2 implements e_2 {
    private final int bufferSize;
    private final ArrayDeque<a_2> free = new ArrayDeque<>();

    public b_2(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public synchronized a_2 a() {
        a_2 buffer = free.poll();
        return buffer != null ? buffer : new a_2(bufferSize);
    }

    @Override
    public synchronized void b(a_2 buffer) {
        buffer.c = 0;
        free.push(buffer);
    }
}
