// Stand-in for the ad SDK's AdListener (the ad service is not rebuilt here): callbacks that do
// nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The SDK class also has onAdOpened, absent here.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
