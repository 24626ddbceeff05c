// Stand-in for StartApp's SDK (not served by the registries reached here): only what the app calls.
package com.startapp.android.publish;

/** An ad that a load hands to its AdEventListener. */
public class Ad {
}
