// Stand-in for Meta Audience Network (not served here): told how an interstitial loads and shows.
package com.facebook.ads;

/**
 * Lacks onAdClicked, which the SDK's listener also declares.
 */
public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onInterstitialDisplayed(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
