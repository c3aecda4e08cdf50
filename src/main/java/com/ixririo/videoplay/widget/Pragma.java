package com.ixririo.videoplay.widget;

/**
 * Pragma for the controller.
 */
public class Pragma {
    /**
     * True to enable verbose logging.
     */
    public static final boolean ENABLE_VERBOSE = true;
}
