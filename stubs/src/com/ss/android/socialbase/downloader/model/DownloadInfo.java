package com.ss.android.socialbase.downloader.model;

/** Stand-in for the ByteDance downloader's download record: its id and temp file. */
public class DownloadInfo {
    private final int id;
    private final String tempPath;
    private final String tempName;

    public DownloadInfo(int id, String tempPath, String tempName) {
        this.id = id;
        this.tempPath = tempPath;
        this.tempName = tempName;
    }

    public int getId() {
        return id;
    }

    public String getTempPath() {
        return tempPath;
    }

    public String getTempName() {
        return tempName;
    }
}
