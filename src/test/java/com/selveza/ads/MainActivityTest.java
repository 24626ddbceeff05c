/*
 * Drives MainActivity through Robolectric and checks its ad and playback behaviour from outside,
 * through views, dialogs, preferences and started intents. The helpers index the screen as the
 * activity builds it: child 0 is the status line, the next children are the sound buttons, and the
 * last child holds the banner. Each action is followed by idling the main looper, because ad
 * answers and dialog callbacks are posted there. Before each test, AdManager's static instance,
 * its interstitialFailed flag and the fill switch are reset, and every media file is given a
 * one-second length.
 */
package com.selveza.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selveza.MainActivity;
import com.startapp.android.publish.banner.Banner;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The app's jobs, through MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ViewGroup screen;

    @Before
    public void resetSharedAdState() throws Exception {
        // AdManager keeps a static instance across activities; clearing it by reflection stops one
        // test's loaded ads and state from reaching the next.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdManager.interstitialFailed = false;
        AdRequest.setFill(false);
        // Giving every data source a 1000 ms length lets MediaPlayer prepare and play under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity sets one LinearLayout as its content, so that layout is the content frame's
        // first child.
        screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int sound) {
        // Offset by one because child 0 is the status line, so sound 0 is child 1.
        screen.getChildAt(1 + sound).performClick();
        idle();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private View bannerShown() {
        // The banner holder is the screen's last child, and the ad view put into it is that
        // holder's first child.
        return ((ViewGroup) screen.getChildAt(screen.getChildCount() - 1)).getChildAt(0);
    }

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void startShowsOneButtonPerSoundAndStoresTheLaunchClass() {
        start();
        // Three sounds from sounds.json, plus the status line and the banner holder, make 5
        // children.
        assertEquals(5, screen.getChildCount());
        // Child 2 is the second sound's button, which is labelled with its file name.
        assertEquals("mi.wav", ((TextView) screen.getChildAt(2)).getText().toString());
        assertEquals(MainActivity.class.getName(),
                PreferenceManager.getDefaultSharedPreferences(activity).getString("clase", null));
    }

    @Test
    public void bannerIsStartAppsWithNoFillAndAdMobsWithFill() {
        start();
        assertTrue(bannerShown() instanceof Banner);
        AdRequest.setFill(true);
        // A second start with fill on builds a new activity and screen, so bannerShown reads the
        // new banner.
        start();
        assertTrue(bannerShown() instanceof AdView);
    }

    @Test
    public void cookieConsentShowsAfter250msUntilOk() {
        start();
        // The consent dialog is posted with a delay, so a plain idle does not show it yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cookies", shadowOf(consent).getTitle().toString());
        assertFalse(shadowOf(consent).isCancelable());
        click(consent, AlertDialog.BUTTON_NEUTRAL);
        // OK records in "localPreferences" that the first run is over.
        assertFalse(activity.getSharedPreferences("localPreferences", 0).getBoolean("isFirstRun", true));

        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // After OK, a new start shows no consent dialog, so the latest dialog is still the first
        // one.
        assertEquals(consent, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backAsksToExitYesGoesHomeNoDismisses() {
        start();
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", latestMessage());
        click(exit, AlertDialog.BUTTON_POSITIVE);
        // Yes sends the user to the home screen through an intent with CATEGORY_HOME.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        activity.onBackPressed();
        exit = ShadowAlertDialog.getLatestAlertDialog();
        click(exit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tapPlaysAndShowsTheSoundSecondTapPauses() {
        start();
        TextView nowPlaying = (TextView) screen.getChildAt(0);
        tap(2);
        assertEquals("Playing: sol.wav", nowPlaying.getText().toString());
        tap(2);
        assertEquals("", nowPlaying.getText().toString());
    }

    @Test
    public void everyPubXthFreshStartShowsStartAppWhenAdMobFailed() {
        // With no fill the AdMob interstitial failed to load, so the StartApp ad is shown instead.
        // pubX is 2: the first tap is fresh start 1 and shows nothing, and the second is fresh
        // start 2, where 2 % 2 == 0.
        start();
        tap(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(1);
        assertEquals("StartApp ad", latestMessage());
    }

    @Test
    public void adMobInterstitialShowsWhenFilledAndClosingLoadsTheNext() {
        AdRequest.setFill(true);
        start();
        tap(0);
        tap(1);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("AdMob interstitial", latestMessage());
        click(first, AlertDialog.BUTTON_POSITIVE);
        // Closing the first ad loaded the next one. These two taps on different sounds are fresh
        // starts 3 and 4, so start 4 shows a new dialog.
        tap(2);
        tap(0);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("AdMob interstitial", latestMessage());
    }
}
