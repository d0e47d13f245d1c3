package com.ss.android.socialbase.downloader.f;

import java.io.IOException;

/** Stand-in for the ByteDance downloader's buffer output, under the name l.java implements: b(buffer) writes it. */
public interface e {
    void b(a buffer) throws IOException;
}
