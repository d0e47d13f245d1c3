/*
 * Writes two ASCII buffers through the download output objects into a real file in a temporary
 * folder, then checks the file's bytes, the count that segment.e() reports and which buffer the
 * queue returns next.
 */
package com.ss.android.socialbase.downloader.f;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SegmentOutputTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Takes a buffer from the queue, copies the text's ASCII bytes to the front of its array a and
     * sets c to their count, 5 for hello.
     */
    private static a buffer(b queue, String text) {
        a buffer = queue.a();
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, buffer.a, 0, bytes.length);
        buffer.c = bytes.length;
        return buffer;
    }

    @Test
    public void writesEachBufferAtTheSegmentOffsetAndCountsIt() throws Exception {
        File dir = new File(tmp.getRoot(), "tmp");
        i segment = new i(4);
        b queue = new b(16);
        l output = new l(new DownloadInfo(3, dir.getPath(), "app.apk.tmp"), queue, segment);

        a first = buffer(queue, "hello");
        a second = buffer(queue, "world");
        output.a().b(first);
        output.b(second);
        output.b();
        output.c();
        output.d();

        assertEquals(14, segment.e());
        assertSame(segment, output.e());
        assertSame(first, queue.a());
        // The expected file is 14 bytes: indexes 0 to 3 stay zero and 4 to 13 hold helloworld; 14
        // is also the value asserted for segment.e().
        byte[] expected = new byte[14];
        System.arraycopy("helloworld".getBytes(StandardCharsets.US_ASCII), 0, expected, 4, 10);
        assertArrayEquals(expected, Files.readAllBytes(new File(dir, "app.apk.tmp").toPath()));
    }
}
