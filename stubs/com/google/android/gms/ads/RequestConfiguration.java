// Stand-in for Google Mobile Ads (not served here): global request settings, which change nothing
// here since the stand-in serves no real ads.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        /**
         * Ids are dropped; the SDK's builder keeps them.
         */
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
