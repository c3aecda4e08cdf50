/*
 * Holds one device's playback state in public mutable fields with no behavior; view id, both ports
 * and login result start at -1, stream at 1 and playing at false.
 */
package com.pelmedor.guardian.utils;

import com.android.audio.AudioPlayer;
import com.android.opengles.OpenglesRender;

import ipc.android.sdk.com.TPS_AddWachtRsp;

public class PlayerDevice {
    public boolean m_play = false;
    public String m_devId;
    public int m_viewId = -1;
    public OpenglesRender m_render;
    public AudioPlayer m_audio;
    public int m_port = -1;
    public int m_replay_port_id = -1;
    public int m_stream = 1;
    public TPS_AddWachtRsp m_add_watch_rsp;
    public int m_loginResult = -1;
}
