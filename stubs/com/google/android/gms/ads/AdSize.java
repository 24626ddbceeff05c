// Stand-in for the AdMob SDK (not served by the registries reached here): only what the app calls.
package com.google.android.gms.ads;

/** The size of a banner; SMART_BANNER spans the screen's width. */
public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
