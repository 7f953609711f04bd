// Stand-in for Meta Audience Network (not served here): SDK start, which needs nothing here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing; the SDK starts its initialization here.
     */
    public static void initialize(Context context) {
    }
}
