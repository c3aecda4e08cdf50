package com.jh.albums.editsdk.widget;

import com.jh.albums.editsdk.core.sticker.IMGSticker;

/**
 * Tells the editor's screen how many drawing steps can be undone and redone, and which sticker was
 * picked.
 */
public interface OnIMGLisener {
    void onDoubleUndoRodo(int undoSize, int redoSize);

    void onTextForeChange(IMGSticker sticker);
}
