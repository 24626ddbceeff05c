// Stand-in for StartApp's SDK (not served by the registries reached here): only what the app calls.
package com.startapp.android.publish;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * StartApp's full-screen ad. A load answers a received ad on the main thread after loadAd has
 * returned; showAd() opens a plain dialog that says what it is.
 */
public class StartAppAd extends Ad {

    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveAd(this));
    }

    public void showAd() {
        new AlertDialog.Builder(context)
                .setMessage("StartApp ad")
                .setPositiveButton("Close", null)
                .show();
    }
}
