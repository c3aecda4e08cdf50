package com.jh.albums.utils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.cache.FileCache;

import java.io.File;

/**
 * Folders of the app's picture files.
 */
public class PicUtils {

    /** The folder of the given kind of cached file. */
    public static String getAbsoluteFile(FileCache.FileEnum type) {
        return new File(FileCache.getInstance(AppSystem.getInstance().getContext()).createTempFile(type)).getParent();
    }
}
