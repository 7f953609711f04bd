// Stand-in for Google Mobile Ads (not served here): what a full-screen ad reports while shown.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdImpression and onAdFailedToShowFullScreenContent.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
