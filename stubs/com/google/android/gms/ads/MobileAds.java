// Stand-in for the Google Mobile Ads SDK, which no registry here serves. It loads no ads: it takes
// the request configuration and calls the initialization listener back at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    /**
     * The body is empty here; the real SDK applies this configuration to later ad requests.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
