/* Stand-in for Google's native ad options and their builder (play-services-ads). */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public final VideoOptions videoOptions;

    public NativeAdOptions(Builder builder) {
        videoOptions = builder.videoOptions;
    }

    public static class Builder {
        public VideoOptions videoOptions;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        /**
         * Only video options are kept, unlike the library's fuller builder.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
