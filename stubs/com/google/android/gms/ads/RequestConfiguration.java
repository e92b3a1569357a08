// Stand-in for the Google Mobile Ads SDK's request configuration; the stand-in SDK serves no ads,
// so the test device ids are not kept.
package com.google.android.gms.ads;

import java.util.List;

/**
 * This stub has no getters, unlike the real class.
 */
public class RequestConfiguration {

    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
