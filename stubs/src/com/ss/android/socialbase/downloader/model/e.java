package com.ss.android.socialbase.downloader.model;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

/**
 * Stand-in for the ByteDance downloader's random-access output file, under the name l.java calls:
 * a(offset) seeks, a(bytes, off, len) writes through a buffer of the flush size (none when it is
 * not positive), b() flushes, c() syncs to disk; close flushes and closes.
 */
public class e implements Closeable {
    private final RandomAccessFile file;
    private final FileDescriptor fd;
    private final OutputStream out;

    public e(File target, int flushBufferSize) throws IOException {
        file = new RandomAccessFile(target, "rw");
        fd = file.getFD();
        OutputStream direct = new FileOutputStream(fd);
        out = flushBufferSize > 0 ? new BufferedOutputStream(direct, flushBufferSize) : direct;
    }

    public void a(long offset) throws IOException {
        out.flush();
        file.seek(offset);
    }

    public void a(byte[] data, int offset, int length) throws IOException {
        out.write(data, offset, length);
    }

    public void b() throws IOException {
        out.flush();
    }

    public void c() throws SyncFailedException {
        fd.sync();
    }

    @Override
    public void close() throws IOException {
        out.flush();
        file.close();
    }
}
