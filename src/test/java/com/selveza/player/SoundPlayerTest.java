/*
 * Exercises SoundPlayer with both sources, the JSON file and an assets folder. Each listener call
 * is recorded as a word, and each MediaPlayer handed to onPlaybackStarted is kept, so tests can
 * check call order and player state. The tests show the play rules: the same item toggles pause
 * and resume on one player, and another item releases the current player and starts fresh. A
 * finished sound also releases its player, and so does stop, so the next play creates a new
 * MediaPlayer.
 */
package com.selveza.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import com.selveza.listener.PlaybackListener;
import com.selveza.model.sound.SoundItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    /**
     * Listener calls in order, as "fresh", "resumed", "paused" or "completed".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Holds one entry per start, resumes included, so an index counts starts, not distinct
     * players.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The host's decoder: every sound lasts one second.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private SoundPlayer player(SoundSourceType type) {
        // The Json source reads the file "sounds.json", while the Assets source lists the "sounds"
        // folder.
        SoundPlayer player = new SoundPlayer(context, type == SoundSourceType.Json ? "sounds.json" : "sounds", type);
        player.setPlaybackListener(new PlaybackListener() {
            @Override
            public void onPlaybackStarted(MediaPlayer mp, boolean fresh) {
                players.add(mp);
                calls.add(fresh ? "fresh" : "resumed");
            }

            @Override
            public void onPlaybackPaused(MediaPlayer mp) {
                calls.add("paused");
            }

            @Override
            public void onPlaybackCompleted(MediaPlayer mp) {
                calls.add("completed");
            }
        });
        return player;
    }

    private static List<String> names(SoundPlayer player) {
        List<String> names = new ArrayList<>();
        for (SoundItem item : player.getSounds()) {
            names.add(item.getAudio().getFileName());
        }
        return names;
    }

    @Test
    public void jsonSourceListsItsSoundsAndPubX() {
        SoundPlayer player = player(SoundSourceType.Json);
        assertEquals(List.of("do.wav", "mi.wav", "sol.wav"), names(player));
        assertEquals(2, player.getPubX());
    }

    @Test
    public void assetFolderListsEachFileAndItsItemsPlay() {
        SoundPlayer player = player(SoundSourceType.Assets);
        assertEquals(List.of("do.wav", "mi.wav", "sol.wav"), names(player));
        // An assets folder gives pubX 0, so MainActivity would never show an interstitial for it.
        assertEquals(0, player.getPubX());
        player.play(player.getSounds().get(1));
        assertEquals(List.of("fresh"), calls);
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void sameItemTogglesAnotherStartsFreshAndTheEndReleases() {
        SoundPlayer player = player(SoundSourceType.Json);
        SoundItem first = player.getSounds().get(0);
        player.play(first);
        player.play(first);
        assertFalse(players.get(0).isPlaying());
        player.play(first);
        assertTrue(players.get(0).isPlaying());
        // Another item releases the first player, leaving it in END, and starts a new one. The new
        // player is players index 2, because the resume added index 1.
        player.play(player.getSounds().get(2));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(players.get(2).isPlaying());

        // Two seconds outlast the one-second sound, so completion fires and releases that player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(2)).getState());
        // Playing the same item after completion is fresh, not a resume, because its player has
        // been released.
        player.play(player.getSounds().get(2));
        assertEquals(List.of("fresh", "paused", "resumed", "fresh", "completed", "fresh"), calls);
    }

    @Test
    public void stopStopsWhatPlaysAndItsNextPlayStartsAfresh() {
        SoundPlayer player = player(SoundSourceType.Json);
        player.play(player.getSounds().get(0));
        // As on a device, start() on a stopped player fails.
        shadowOf(players.get(0)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        player.stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // The stopped player was released, so this play builds a new one; starting the old player
        // again would trip the ASSERT behaviour.
        player.play(player.getSounds().get(0));
        assertEquals(List.of("fresh", "fresh"), calls);
        assertTrue(players.get(1).isPlaying());
    }
}
