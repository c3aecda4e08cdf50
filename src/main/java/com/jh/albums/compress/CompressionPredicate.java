package com.jh.albums.compress;

/**
 * Decides per path whether a file goes through compression.
 */
public interface CompressionPredicate {
    /**
     * Determine if a file needs to be compressed
     *
     * @param path the path of file
     * @return true the file will be compressed,or will not be compressed.
     */
    boolean apply(String path);
}
