package com.jh.albums.compress;

import java.io.File;

/**
 * Callbacks for the compression of one image: start, then success with the output file or an
 * error.
 */
public interface OnCompressListener {
    /**
     * Fired before compression is started.
     */
    void onStart();

    /**
     * Fired when compression is successfully completed.
     */
    void onSuccess(File file);

    /**
     * Fired when an error occurred.
     */
    void onError(Throwable e);
}
