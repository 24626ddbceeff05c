package com.selveza.model.sound;

/**
 * The audio file of a sound: its name under the assets folder "sounds/".
 */
public class Audio {

    private final String fileName;

    public Audio(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
