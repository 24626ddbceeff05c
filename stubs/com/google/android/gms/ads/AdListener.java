// Stand-in for the AdMob SDK (not served by the registries reached here): only what the app calls.
package com.google.android.gms.ads;

/** Told how an ad's load ends and when a shown ad opens and closes. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
