package com.selveza.model.sound;

import java.util.Objects;

import org.json.JSONObject;

/**
 * One sound of the board. Two items are equal when they name the same audio file.
 */
public class SoundItem {

    /** Key of the audio file name in an item of "lista_sonidos". */
    private static final String FILE_KEY = "archivo";

    private final Audio audio;

    public SoundItem(String fileName) {
        audio = new Audio(fileName);
    }

    /** A missing file name gives null, so that SoundPlayer drops the item. */
    public SoundItem(JSONObject json) {
        this(json.optString(FILE_KEY, null));
    }

    public Audio getAudio() {
        return audio;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SoundItem
                && Objects.equals(audio.getFileName(), ((SoundItem) other).audio.getFileName());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(audio.getFileName());
    }
}
