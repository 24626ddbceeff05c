/*
 * Boots MainActivity under Robolectric and lets the main looper run 250 ms, so delayed work such
 * as the cookie dialog gets shown. It then prints the view tree under the content frame, with each
 * TextView's text, followed by the title of the latest alert dialog.
 */
package com.selveza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host here, Robolectric, and prints what its screen shows:
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without advancing the clock, the consent dialog posted with a 250 ms delay would not be
        // up yet for the last line to read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        print(activity.findViewById(android.R.id.content), "  ");
        System.out.println("Dialog on top: "
                + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /**
     * Walks the tree depth-first, adding two spaces of indent per level so that nesting shows in
     * the output.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
