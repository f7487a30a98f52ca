/*
 * Stand-in for the ads SDK's full-screen ad, which no registry serves. No ad service runs here:
 * nothing ever loads, isLoaded() stays false, and the app goes on as it does without an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
