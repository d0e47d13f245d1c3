package com.ss.android.socialbase.downloader.exception;

/** Stand-in for the ByteDance downloader's error: an error code and its cause. */
public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
