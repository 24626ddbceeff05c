// Stand-in for the AdMob SDK (not served by the registries reached here): only what the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * A request answers as the SDK does with no network, a failed load with no fill, unless a test's
 * own call to setFill(true) makes it fill.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private static boolean fill;

    public static void setFill(boolean fill) {
        AdRequest.fill = fill;
    }

    /**
     * Answers on the main thread after loadAd has returned, to the listener set by then; onFill
     * runs before a fill is told.
     */
    void answer(final Supplier<AdListener> ad, final Runnable onFill) {
        final boolean fills = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = ad.get();
            if (fills) {
                onFill.run();
            }
            if (listener != null) {
                if (fills) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
