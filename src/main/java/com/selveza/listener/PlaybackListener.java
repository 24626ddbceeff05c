package com.selveza.listener;

import android.media.MediaPlayer;

/**
 * Told by SoundPlayer when a sound starts, pauses or ends.
 */
public interface PlaybackListener {

    /** fresh is true for a sound started from the beginning, false for a resumed one. */
    void onPlaybackStarted(MediaPlayer player, boolean fresh);

    void onPlaybackPaused(MediaPlayer player);

    void onPlaybackCompleted(MediaPlayer player);
}
