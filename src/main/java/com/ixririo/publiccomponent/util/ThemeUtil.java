package com.ixririo.publiccomponent.util;

/**
 * The stories' theme resources: the audio recording's.
 */
public class ThemeUtil extends com.ixririo.audiorecord.util.ThemeUtil {
}
