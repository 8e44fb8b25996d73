// Stand-in for the ads SDK's MobileAds, which is not served here: an ad service is not rebuilt,
// and initializing it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
