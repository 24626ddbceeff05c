// Stand-in for StartApp's SDK (not served by the registries reached here): only what the app calls.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** StartApp's banner: a placeholder, a solid orange bar that says what it is. */
public class Banner extends TextView {

    public Banner(Context context) {
        super(context);
        setText("StartApp banner");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 152, 0));
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
