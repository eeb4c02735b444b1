/*
 * Stand-in for the TakePhoto library's compression settings: only the members the room calls.
 */
package com.jph.takephoto.compress;

public class CompressConfig {
    private int maxPixel = 1200;
    private boolean enableReserveRaw = true;

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        /** Whether the original file is kept beside the compressed one. */
        public Builder enableReserveRaw(boolean enable) {
            config.enableReserveRaw = enable;
            return this;
        }

        /** The longest side, in pixels, a compressed picture may have. */
        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
