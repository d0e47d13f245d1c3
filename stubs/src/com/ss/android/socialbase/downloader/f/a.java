package com.ss.android.socialbase.downloader.f;

/** Stand-in for the ByteDance downloader's data buffer, under the name l.java reads: a is the data, c the bytes used. */
public class a {
    public final byte[] a;
    public int c;

    public a(int capacity) {
        a = new byte[capacity];
    }
}
