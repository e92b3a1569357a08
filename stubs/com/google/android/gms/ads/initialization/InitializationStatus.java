// Stand-in for the Google Mobile Ads SDK's initialization status; the stand-in SDK reports nothing.
package com.google.android.gms.ads.initialization;

/**
 * Unlike the real interface, this stub has no getAdapterStatusMap.
 */
public interface InitializationStatus {
}
