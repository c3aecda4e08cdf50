package com.jh.albums.editsdk.core.sticker;

/**
 * A thing placed over the picture, such as a text.
 */
public interface IMGSticker {
}
