package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's video play config; the stand-in plays no sound. */
public class KsVideoPlayConfig {
    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
