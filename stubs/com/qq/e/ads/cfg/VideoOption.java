/*
 * Plain stand-in for GDT's VideoOption (com.qq.e.ads.cfg), an ad network's setting that the ad
 * stand-in passes through its mediation. See README.
 */
package com.qq.e.ads.cfg;

public final class VideoOption {

    private VideoOption() {
    }

    public static final class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
