package com.ss.android.socialbase.downloader.i;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.e;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the ByteDance downloader's utilities, under the names l.java calls: a(info, path,
 * name, flushSize) opens the temp file for output, a(closeables) closes each, ignoring errors.
 */
public class f {
    public static final int ERROR_OPEN_OUTPUT = 1039;

    public static e a(DownloadInfo info, String path, String name, int flushBufferSize) throws BaseException {
        try {
            File dir = new File(path);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            return new e(new File(dir, name), flushBufferSize);
        } catch (IOException e) {
            throw new BaseException(ERROR_OPEN_OUTPUT, e);
        }
    }

    public static void a(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
