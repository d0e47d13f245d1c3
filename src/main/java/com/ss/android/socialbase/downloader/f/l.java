package com.ss.android.socialbase.downloader.f;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.i.f;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.IOException;
import java.io.SyncFailedException;

/**
 * Writes each buffer to the temp file and passes the written byte count on to the segment. It also
 * exposes the flush, sync and close calls of that file.
 */
public class l implements e {

    private final com.ss.android.socialbase.downloader.model.e outputFile;
    private final e bufferOutput;

    private final i segment;

    public l(DownloadInfo info, b bufferQueue, i segment) throws BaseException {
        this.segment = segment;
        outputFile = openOutputFile(info, segment);
        // outputFile is assigned before this object is handed to the h constructor.
        bufferOutput = new h(bufferQueue, this);
    }

    private com.ss.android.socialbase.downloader.model.e openOutputFile(DownloadInfo info, i segment) throws BaseException {
        com.ss.android.socialbase.downloader.model.e outputFile = f.a(info,
                info.getTempPath(), info.getTempName(), com.ss.android.socialbase.downloader.g.a.a(info.getId()).a("flush_buffer_size_byte", -1));
        try {
            outputFile.a(segment.e());
        } catch (IOException e) {
            // Any IOException from the initial call is rethrown as a BaseException with code 1054,
            // so the constructor only throws BaseException.
            throw new BaseException(1054, e);
        }
        return outputFile;
    }

    public e a() {
        return bufferOutput;
    }

    public void b() throws IOException {
        outputFile.b();
    }

    @Override
    public void b(a buffer) throws IOException {
        // Only the first buffer.c bytes are written, from offset 0. If the write throws, the segment
        // is not told of the bytes.
        outputFile.a(buffer.a, 0, buffer.c);
        segment.b(buffer.c);

    }

    public void c() throws SyncFailedException {
        outputFile.c();
    }

    public void d() {
        f.a(outputFile);
    }

    public i e() {
        return segment;
    }
}
