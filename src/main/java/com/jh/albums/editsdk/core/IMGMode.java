package com.jh.albums.editsdk.core;

/**
 * What a touch on the editor does: nothing (stickers only) or draw.
 */
public enum IMGMode {
    NONE, DOODLE
}
