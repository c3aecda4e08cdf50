package com.jh.albums.compress;

/**
 * Supplies the output file name for a compressed image, given its source path.
 */
public interface OnRenameListener {

    /**
     * Fired when will compress a image file.
     *
     * @param filePath the path of image file that will to compress
     * @return compressed image file name
     */
    String rename(String filePath);
}
