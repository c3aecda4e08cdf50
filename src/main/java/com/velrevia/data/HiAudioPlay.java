package com.velrevia.data;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.Arrays;

/**
 * Plays the camera's 8 kHz mono audio. Type 3 frames are already 16-bit PCM; the others are
 * G.711 A-law, one byte a sample, decoded to PCM (160 bytes give 320).
 */
public class HiAudioPlay {
    private AudioTrack track;
    private int type;

    public boolean init(int audioType) {
        type = audioType;
        int min = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (min <= 0) {
            return false;
        }
        track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, min * 2, AudioTrack.MODE_STREAM);
        if (track.getState() != AudioTrack.STATE_INITIALIZED) {
            uninit();
            return false;
        }
        track.play();
        return true;
    }

    /** Returns the frame as PCM, and plays it when play is set. */
    public byte[] audioPlay(byte[] data, int size, boolean play) {
        byte[] pcm;
        if (type == 3) {
            pcm = Arrays.copyOf(data, size);
        } else {
            pcm = new byte[size * 2];
            for (int i = 0; i < size; i++) {
                int a = (data[i] ^ 0x55) & 0xff;
                int t = (a & 0x0f) << 4;
                int seg = (a & 0x70) >> 4;
                t = seg == 0 ? t + 8 : seg == 1 ? t + 0x108 : (t + 0x108) << (seg - 1);
                short s = (short) ((a & 0x80) != 0 ? t : -t);
                pcm[2 * i] = (byte) s;
                pcm[2 * i + 1] = (byte) (s >> 8);
            }
        }
        if (play && track != null) {
            track.write(pcm, 0, pcm.length);
        }
        return pcm;
    }

    public void uninit() {
        if (track != null) {
            track.release();
            track = null;
        }
    }
}
