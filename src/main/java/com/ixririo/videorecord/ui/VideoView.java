package com.ixririo.videorecord.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * The platform's VideoView that also tells the height of the loaded video (0 until one is
 * prepared), so a screen can see whether it still has to load its file.
 */
public class VideoView extends android.widget.VideoView {
    private int mVideoHeight;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoHeight = mp.getVideoHeight();
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        mVideoHeight = 0;
    }
}
