// Stand-in for Unity Ads (not served here): told how a show goes.
package com.unity3d.ads;

/**
 * Lacks onUnityAdsShowClick, which the real interface also declares for a tap on the ad.
 */
public interface IUnityAdsShowListener {
    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);

    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);
}
