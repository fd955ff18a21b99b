// Stand-in for Google Mobile Ads' MobileAds: initialization completes at once, there is no SDK to start.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    /**
     * Ignored here; the SDK keeps it.
     */
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
