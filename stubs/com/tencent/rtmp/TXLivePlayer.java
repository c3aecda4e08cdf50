// Stand-in for Tencent's LiteAV live player (not served; its decoder is native code): it cannot open a stream, so it reports a lost connection.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    static final int PLAY_ERR_NET_DISCONNECT = -2301;

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    private ITXLivePlayListener mListener;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public int startPlay(String url, int playType) {
        final ITXLivePlayListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayEvent(PLAY_ERR_NET_DISCONNECT, new Bundle());
                }
            });
        }
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }

    public boolean isPlaying() {
        return false;
    }

    public int seek(int seconds) {
        return -1;
    }

    /** There is never a frame to take, so the listener is not called. */
    public void snapshot(ITXSnapshotListener listener) {
    }
}
