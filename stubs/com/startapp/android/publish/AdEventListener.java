// Stand-in for StartApp's SDK (not served by the registries reached here): only what the app calls.
package com.startapp.android.publish;

/** Told how an ad's load ends. */
public interface AdEventListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
