package com.selveza.player;

/**
 * Permite indicar la forma en la que se cargan los sonidos.
 * 
 * Json: En un archivo de texto con formato Json. Assets: La carga de sonidos leyendo los archivos de
 * una carpeta de los assets.
 *
 */
public enum SoundSourceType {
    /**
     * SoundPlayer lists an asset folder for any value other than Json.
     */
    Json,
    Assets
}
