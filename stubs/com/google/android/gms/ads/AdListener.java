// Stand-in for the ads SDK's AdListener, which is not served here. No ad is shown, so it is never
// called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
