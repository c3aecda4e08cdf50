/*
 * Java binding to native echo-cancellation routines in the WebRtcAgent library, which loads when
 * the class is first used. getInstance creates one shared instance and initializes it with the
 * first sample rate it receives. Later calls return that instance unchanged, whatever rate they
 * pass.
 */
package com.android.audio;

public class WebRtcAgent {

    static {
        System.loadLibrary("WebRtcAgent");
    }


    public native int InitAgent(WebRtcAgent nswe, int sampleHz);

    public native int ProcessAgent(short[] lin, short[] rin, short[] lout,
                                   short sampleRate, short samplePSec, short delayMs);

    public native int BufferFarendAgent(short[] farend, short sampleRate);

    public native int BufferFarendOrProcessAgent(short[] lin, short[] rin, short[] lout,
                                                 short sampleRate, short samplePSec, short delayMs);
    public native int FreeAgent();

    private static WebRtcAgent sWebRtcAgent = null;

    public static WebRtcAgent getInstance(int sampleHz) {

        if (sWebRtcAgent == null) {
            sWebRtcAgent = new WebRtcAgent();
            sWebRtcAgent.InitAgent(sWebRtcAgent, sampleHz);// 初始化
        }
        return sWebRtcAgent;
    }
}
