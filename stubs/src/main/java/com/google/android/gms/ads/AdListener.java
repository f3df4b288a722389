/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): told what became of an
 * ad request. The stand-in ad view only ever reports that no ad was found.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
