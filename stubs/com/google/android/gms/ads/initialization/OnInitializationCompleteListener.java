// Stand-in for the ads SDK's OnInitializationCompleteListener, which is not served here. The
// stand-in MobileAds never calls it.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
