package com.ss.android.socialbase.downloader.f;

import java.io.IOException;

/**
 * Stand-in for the ByteDance downloader's output stub, under the name l.java makes: b(buffer)
 * writes the buffer to the target, then hands it back to its queue.
 */
public class h implements e {
    private final e queue;
    private final e target;

    public h(e queue, e target) {
        this.queue = queue;
        this.target = target;
    }

    @Override
    public void b(a buffer) throws IOException {
        target.b(buffer);
        queue.b(buffer);
    }
}
