/*
 * Plays sounds from the app's assets one at a time and reports starts, pauses and ends to an
 * optional PlaybackListener. The sound list is built once in the constructor, either from the
 * "lista_sonidos" array of a JSON asset or from the entries of an asset folder. A "pub_x" number
 * is read from the same JSON. play toggles the current sound between playing and paused and
 * replaces the player for any other sound. Each fresh start builds a new MediaPlayer, which
 * onCompletion releases, as does stop while playing, so the next play builds one again.
 */
package com.selveza.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import com.selveza.model.sound.SoundItem;
import com.selveza.listener.PlaybackListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SoundPlayer implements MediaPlayer.OnCompletionListener {

    /**
     * Holds the sound last passed to play and stays set after stop or completion; a null
     * mediaPlayer is what marks that no player is held.
     */
    private SoundItem currentSound = null;
    private MediaPlayer mediaPlayer;
    private final ArrayList<SoundItem> sounds;
    private final String source;
    private final SoundSourceType sourceType;
    private Context context;
    private PlaybackListener playbackListener;
    /**
     * Set from the JSON "pub_x" key, so "pub_x": 5 gives 5; it stays 0 when the key is absent or
     * not an integer.
     */
    private int pubX = 0;

    public SoundPlayer(Context context, String source, SoundSourceType type) {
        super();

        this.context = context;
        this.mediaPlayer = null;

        // For Json the source names an asset file; for Assets it names an asset folder.
        if (type == SoundSourceType.Json) {
            sounds = loadJsonSounds(source);
        } else {
            sounds = loadAssetSounds(source);
        }

        this.source = source;
        this.sourceType = type;

        // Cargo pub_x del json; an asset folder has none, so pubX stays 0.
        String json = type == SoundSourceType.Json ? readAsset(source) : "{}";
        JSONTokener tokener = new JSONTokener(json);

        JSONObject root;
        try {
            root = new JSONObject(tokener);
            if (root.has("pub_x")) {
                pubX = root.getInt("pub_x");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getPubX() {
        return pubX;
    }

    public void play(SoundItem sound) {

        // The four cases reduce to two: no player is held, or the sound is a different one, and
        // then a new player is built. Otherwise the same sound already has a player and is paused
        // or resumed below.
        if ((sound.equals(currentSound) && mediaPlayer == null)
                || (currentSound == null && mediaPlayer == null)
                || (!sound.equals(currentSound) && mediaPlayer == null)
                || (!sound.equals(currentSound) && mediaPlayer != null)) {
            // No estaba reproduciendo o no estaba reproduciendo el mismo
            // sonido
            // o el mismo sonido cuando actualmente no a sonado ninguno.

            currentSound = sound;

            if (mediaPlayer != null) {
                // stop
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            // crear un nuevo mediaplayer
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);

            try {

                // The sound must be in the list, matched by its equals; otherwise indexOf gives -1
                // and get throws. Its file name is opened under the assets' "sounds/" folder.
                AssetFileDescriptor afd = context.getAssets().openFd(
                        "sounds/"
                                + sounds.get(sounds.indexOf(sound)).getAudio()
                                .getFileName());

                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd
                        .getStartOffset(), afd.getLength());
                afd.close();

                // prepare blocks until the data is ready, so start can follow at once. The
                // listener's true flag marks a fresh start, and false below marks a resume.
                mediaPlayer.prepare();
                mediaPlayer.start();

                if (playbackListener != null) {
                    playbackListener.onPlaybackStarted(mediaPlayer, true);
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // An unprepared player is dropped, so the next play of this sound starts afresh.
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }

        } else {
            // Es el mismo sonido que estaba sonando
            if ((mediaPlayer.isLooping() || mediaPlayer.isPlaying())) {
                // Está sonando: pausarlo.

                mediaPlayer.pause();
                if (playbackListener != null) {
                    playbackListener.onPlaybackPaused(mediaPlayer);
                }
            } else {
                // No está sonando

                mediaPlayer.start();
                if (playbackListener != null) {
                    playbackListener.onPlaybackStarted(mediaPlayer, false);
                }
            }
        }

    }

    /**
     * Stops and releases a playing player, so the next play starts afresh; a paused one stays.
     */
    public void stop() {

        if (mediaPlayer != null) {

            if (mediaPlayer.isLooping() || mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    public ArrayList<SoundItem> getSounds() {
        return sounds;
    }

    /**
     * Adds one SoundItem per entry in the asset folder, carrying the entry's file name. A failed
     * listing yields an empty list.
     */
    private ArrayList<SoundItem> loadAssetSounds(String path) {

        ArrayList<SoundItem> resultados = new ArrayList<SoundItem>();

        try {
            String[] files = context.getAssets().list(path);

            for (String file : files) {
                resultados.add(new SoundItem(file));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return resultados;
    }

    private ArrayList<SoundItem> loadJsonSounds(String source) {

        ArrayList<SoundItem> resultados = new ArrayList<SoundItem>();

        String json = readAsset(source);
        JSONTokener tokener = new JSONTokener(json);

        JSONObject root;
        try {
            root = new JSONObject(tokener);
            if (root != null) {
                JSONArray lista_sonidos = root.getJSONArray("lista_sonidos");
                // A JSONException ends the loop but keeps the entries already added. Entries with
                // a null or empty audio file name are skipped, so three entries with one empty
                // name give two.
                for (int i = 0; i < lista_sonidos.length(); i++) {
                    SoundItem item = new SoundItem(
                            lista_sonidos.getJSONObject(i));
                    if (item.getAudio().getFileName() != null && !item.getAudio().getFileName().isEmpty()) {
                        resultados.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultados;
    }

    /**
     * Returns the asset's text decoded as UTF-8, or null when the asset cannot be opened or read.
     */
    public String readAsset(String asset) {

        String result = null;

        try {

            InputStream is = context.getAssets().open(asset);
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // Convert the buffer into a string.
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }


    @Override
    public void onCompletion(MediaPlayer player) {
        // Releases the finished player, so the next play of any sound, even the same one, builds a
        // new player through the first branch.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        if (playbackListener != null) {
            playbackListener.onPlaybackCompleted(mediaPlayer);
        }
    }
}
