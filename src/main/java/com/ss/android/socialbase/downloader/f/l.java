package com.ss.android.socialbase.downloader.f;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.i.f_2;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.Closeable;
import java.io.IOException;
import java.io.SyncFailedException;

/**
 * Writes each buffer to the temp file and passes the written byte count on to the task. It also
 * exposes the flush, sync and close calls of that file.
 */
public class l implements e_2 {

    private final com.ss.android.socialbase.downloader.model.e_2 b;
    private final e_2 c;

    private final i a;

    public l(DownloadInfo info, b_2 writeConfig, i task) throws BaseException {
        this.a = task;
        b = a(info, task);
        // b is assigned before this object is handed to the h_2 constructor.
        c = new h_2(writeConfig, this);
    }

    private com.ss.android.socialbase.downloader.model.e_2 a(DownloadInfo info, i task) throws BaseException {
        com.ss.android.socialbase.downloader.model.e_2 outputFile = f_2.a(info,
                info.getTempPath(), info.getTempName(), com.ss.android.socialbase.downloader.g.a_2.a(info.getId()).a("flush_buffer_size_byte", -1));
        try {
            outputFile.a(task.e());
        } catch (IOException e) {
            // Any IOException from the initial call is rethrown as a BaseException with code 1054,
            // so the constructor only throws BaseException.
            throw new BaseException(1054, e);
        }
        return outputFile;
    }

    public e_2 a() {
        return c;
    }

    public void b() throws IOException {
        b.b();
    }

    @Override
    public void b(a_2 buffer) throws IOException {
        // Only the first buffer.c bytes are written, from offset 0. If the write throws, the task
        // is not told of the bytes.
        b.a(buffer.a, 0, buffer.c);
        a.b(buffer.c);

    }

    public void c() throws SyncFailedException {
        b.c();
    }

    public void d() {
        f_2.a(new Closeable[]{b});
    }

    public i e() {
        return a;
    }
}
