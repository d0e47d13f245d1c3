/*
 * Pairs each video orientation with an integer from getOrientation: VERTICAL is 1, HORIZONTAL is
 * 2.
 */
package com.xr.coresdk.config;

/**
 * 视频广告方向，值与穿山甲 AdSlot 的方向一致
 */
public enum Orientation {
    VERTICAL(1),
    HORIZONTAL(2);

    private final int orientation;

    Orientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
