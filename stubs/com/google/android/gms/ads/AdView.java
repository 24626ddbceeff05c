// Stand-in for the AdMob SDK (not served by the registries reached here): only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** AdMob's banner: a placeholder, a solid blue bar that says what it is. */
public class AdView extends TextView {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("AdMob banner");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(26, 115, 232));
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        request.answer(() -> listener, () -> { });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
