/*
 * Builds the screen at start-up from the sounds SoundPlayer reads out of "sounds.json": a status
 * line, one button per sound, and a banner holder at the bottom. It then registers itself as the
 * player's listener. A tap stores its sound in tapped before calling play, so onPlaybackStarted
 * can name it, and a pause or a finished sound clears the line. Fresh starts are counted so that
 * every getPubX()-th one shows an interstitial. Back asks before leaving, and leaving the screen
 * stops playback.
 */
package com.selveza;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveza.ads.StartAppActivity;
import com.selveza.listener.PlaybackListener;
import com.selveza.model.sound.SoundItem;
import com.selveza.player.SoundPlayer;
import com.selveza.player.SoundSourceType;

/**
 * The app's start: one button per sound of the shipped sounds file, a line that tells which sound
 * plays, and the banner below; every pub_x-th fresh start shows an interstitial.
 */
public class MainActivity extends StartAppActivity implements PlaybackListener {

    private SoundPlayer player;
    /**
     * Set by each tap just before player.play, so onPlaybackStarted reads the sound that was asked
     * for.
     */
    private SoundItem tapped;
    private TextView nowPlaying;
    /**
     * Grows only on fresh starts and only while getPubX() is positive; resumed sounds never count.
     */
    private int freshStarts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder ids: the ad SDKs here are stand-ins.
        setAdIds("banner-placeholder", "interstitial-placeholder", "key-f-placeholder",
                "key-g-placeholder", "startapp-dev-placeholder", "startapp-app-placeholder");
        storeLaunchClass();
        showCookieConsent();

        player = new SoundPlayer(this, "sounds.json", SoundSourceType.Json);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        nowPlaying = new TextView(this);
        screen.addView(nowPlaying);
        for (final SoundItem sound : player.getSounds()) {
            Button button = new Button(this);
            button.setText(sound.getAudio().getFileName());
            button.setOnClickListener(view -> {
                tapped = sound;
                player.play(sound);
            });
            screen.addView(button);
        }
        LinearLayout banner = new LinearLayout(this);
        screen.addView(banner);
        setContentView(screen);

        showBanner(banner);
        player.setPlaybackListener(this);
    }

    @Override
    public void onPlaybackStarted(MediaPlayer mediaPlayer, boolean fresh) {
        nowPlaying.setText("Playing: " + tapped.getAudio().getFileName());
        // The getPubX() > 0 check comes first, which keeps the modulo from dividing by zero and
        // leaves the count untouched when pubX is 0. With pubX 2, the second, fourth and sixth
        // fresh starts show an interstitial.
        if (fresh && player.getPubX() > 0 && ++freshStarts % player.getPubX() == 0) {
            showInterstitial(this);
        }
    }

    @Override
    public void onPlaybackPaused(MediaPlayer mediaPlayer) {
        nowPlaying.setText("");
    }

    @Override
    public void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        nowPlaying.setText("");
    }

    @Override
    public void onBackPressed() {
        showExitDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the sound when the screen leaves the foreground, so it does not keep playing
        // behind other apps.
        player.stop();
    }
}
