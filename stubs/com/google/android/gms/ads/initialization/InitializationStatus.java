// Stand-in for Google Mobile Ads (not served here): the state handed over after start.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the real interface reports each adapter's state through getAdapterStatusMap.
 */
public interface InitializationStatus {
}
