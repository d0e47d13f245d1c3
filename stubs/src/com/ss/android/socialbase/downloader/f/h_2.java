package com.ss.android.socialbase.downloader.f;

import java.io.IOException;

/**
 * Stand-in for the ByteDance downloader's output stub, under the name l.java makes: b(buffer)
 * writes the buffer to the target, then hands it back to its queue.
 */
public class h_2 implements e_2 {
    private final e_2 queue;
    private final e_2 target;

    public h_2(e_2 queue, e_2 target) {
        this.queue = queue;
        this.target = target;
    }

    @Override
    public void b(a_2 buffer) throws IOException {
        target.b(buffer);
        queue.b(buffer);
    }
}
