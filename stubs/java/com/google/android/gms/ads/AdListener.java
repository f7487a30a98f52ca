/*
 * Stand-in for the ads SDK's AdListener, which no registry serves. No ad service runs here, so
 * the stand-in InterstitialAd never calls these.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
