// Stand-in for the AdMob SDK (not served by the registries reached here): only what the app calls.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

/** AdMob's full-screen ad: once loaded, show() opens a plain dialog that says what it is. */
public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        request.answer(() -> listener, () -> loaded = true);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A shown ad is used up; closing the dialog tells the listener onAdClosed. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new AlertDialog.Builder(context)
                .setMessage("AdMob interstitial")
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> listener.onAdClosed())
                .show();
        listener.onAdOpened();
    }
}
