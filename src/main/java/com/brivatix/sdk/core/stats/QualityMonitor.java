package com.brivatix.sdk.core.stats;

import com.brivatix.sdk.core.util.Logger;

/**
 * Reports the playback quality events of the SDK (start, events by code, prepare and buffering
 * times, errors, bit rate) and the timing of its requests to the log, one line each.
 */
public class QualityMonitor {
    private static final String TAG = "QualityMonitor";

    private static void record(String line) {
        Logger.d(TAG, line);
    }

    public static void playbackStart(String lid, String sid, boolean live, String host, String url) {
        record("start lid=" + lid + " live=" + live + " url=" + url);
    }

    public static void playbackEvent(String lid, String sid, int event, boolean live) {
        record("event lid=" + lid + " code=" + event + " live=" + live);
    }

    public static void playbackPrepared(String lid, String sid, int event, int prepareTime, boolean live) {
        record("prepared lid=" + lid + " code=" + event + " time=" + prepareTime + " live=" + live);
    }

    public static void playbackBufferingEnd(String lid, String sid, int bufferingTime, boolean live) {
        record("buffering lid=" + lid + " time=" + bufferingTime + " live=" + live);
    }

    public static void playbackError(String lid, String sid, int what, int extra, boolean live) {
        record("error lid=" + lid + " what=" + what + " extra=" + extra + " live=" + live);
    }

    public static void playbackStatistics(String lid, String sid, boolean live, String url, String host,
                                          int bitrate, int fps, int bufferedState) {
        record("stats lid=" + lid + " bitrate=" + bitrate + " fps=" + fps + " buffered=" + bufferedState + " live=" + live);
    }

    public static void addInterfaceRequest(String url, int costTime, int errorCode, String errorMsg,
                                           boolean success, String service, String step) {
        record("request " + service + "/" + step + " url=" + url + " cost=" + costTime + " success=" + success
                + " code=" + errorCode + " msg=" + errorMsg);
    }
}
