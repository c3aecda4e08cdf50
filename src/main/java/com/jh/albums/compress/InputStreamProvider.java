/*
 * Supplies an input stream to read, with its path and a close hook.
 */
package com.jh.albums.compress;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {

    InputStream open() throws IOException;

    void close();

    String getPath();
}
