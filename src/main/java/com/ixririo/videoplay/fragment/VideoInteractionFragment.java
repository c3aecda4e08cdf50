package com.ixririo.videoplay.fragment;

/**
 * The interaction area (details, series, caching, comments) of the first-style player screen; it
 * works for any IVideoInteractionHost, as the new-style one does.
 */
public class VideoInteractionFragment extends VideoInteractionNewStyleFragment {
}
