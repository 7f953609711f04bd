// Stand-in for Unity Ads (not served here): options of one show, none needed here.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
