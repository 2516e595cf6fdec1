/* Stand-in for Google's ad request and its builder (play-services-ads). */
package com.google.android.gms.ads;

import java.util.HashSet;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public final HashSet<String> testDevices;

    public AdRequest(Builder builder) {
        testDevices = builder.testDevices;
    }

    public static class Builder {
        public final HashSet<String> testDevices = new HashSet<String>();

        public Builder addTestDevice(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
