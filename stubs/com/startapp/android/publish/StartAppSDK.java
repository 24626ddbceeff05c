// Stand-in for StartApp's SDK (not served by the registries reached here): only what the app calls.
package com.startapp.android.publish;

import android.content.Context;

/** The SDK's set-up; the stand-in has nothing to set up. */
public class StartAppSDK {

    public static void init(Context context, String devId, String appId, boolean returnAds) {
    }
}
