package com.ixririo.videoplay.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixririo.videoplay.cleanpalyview.IVInteractionChangeListener;
import com.ixririo.videoplay.cleanpalyview.JHMediaController;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.constants.VideoPlayComponentType;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;

/**
 * The control bar of the story player: besides play, seek and full screen it steps to the previous
 * and next video and switches the definition (1 standard, 2 high, 3 super). It stays hidden while
 * an advertisement video plays.
 */
public class MediaController extends JHMediaController {
    private static final int DEFINITIONS = 3;
    private static final int[] DEFINITION_NAMES = {R.string.video_definition_standard,
            R.string.video_definition_high, R.string.video_definition_super};

    public interface OnShownListener {
        void onShown(boolean show);
    }

    public interface GetStory {
        MediaDTO getCurPlayStory();
    }

    public interface OnVideoChangeListener {
        void onScreenChange();

        VideoPlayMode getPlayMode();

        void onDefinitionSelected(int def);

        void onPauseClick();

        void onStartClick();

        void onPreviousClick();

        void onNextClick();

        boolean isVideoAdPlaying();

        void onProgressUpdate(int pos, int duration);
    }

    private final ImageButton mPrevButton;
    private final ImageButton mNextButton;
    private final TextView mDefinitionButton;
    private int mDefinition = 1;
    private OnShownListener mShownListener;
    private OnVideoChangeListener mVideoChangeListener;
    private GetStory mGetStory;
    private VideoPlayComponentType mComponentType = VideoPlayComponentType.other;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPrevButton = new ImageButton(context);
        mPrevButton.setBackgroundColor(Color.TRANSPARENT);
        mPrevButton.setImageResource(android.R.drawable.ic_media_previous);
        mNextButton = new ImageButton(context);
        mNextButton.setBackgroundColor(Color.TRANSPARENT);
        mNextButton.setImageResource(android.R.drawable.ic_media_next);
        mDefinitionButton = new TextView(context);
        mDefinitionButton.setTextColor(Color.WHITE);
        mDefinitionButton.setPadding(12, 0, 12, 0);
        mBar.addView(mPrevButton, 0);
        mBar.addView(mNextButton, 2);
        mBar.addView(mDefinitionButton, mBar.getChildCount() - 1);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoChangeListener == null) {
                    return;
                }
                if (v == mPrevButton) {
                    mVideoChangeListener.onPreviousClick();
                } else if (v == mNextButton) {
                    mVideoChangeListener.onNextClick();
                } else {
                    // Steps to the next definition; the player keeps the old one when it has no
                    // address for the chosen one.
                    mVideoChangeListener.onDefinitionSelected(mDefinition % DEFINITIONS + 1);
                }
                show(DEFAULT_TIMEOUT);
            }
        };
        mPrevButton.setOnClickListener(click);
        mNextButton.setOnClickListener(click);
        mDefinitionButton.setOnClickListener(click);
        updateDefinitionButton(mDefinition);
        setInteractionChangeListener(new IVInteractionChangeListener() {
            @Override
            public void onStartClick() {
                if (mVideoChangeListener != null) {
                    mVideoChangeListener.onStartClick();
                }
            }

            @Override
            public void onPauseClick() {
                if (mVideoChangeListener != null) {
                    mVideoChangeListener.onPauseClick();
                }
            }

            @Override
            public void onProgressUpdate(int currentPosition, int time) {
                if (mVideoChangeListener != null) {
                    mVideoChangeListener.onProgressUpdate(currentPosition, time);
                }
            }

            @Override
            public void onScreenChange() {
                if (mVideoChangeListener != null) {
                    mVideoChangeListener.onScreenChange();
                }
            }
        });
    }

    public void setOnShownListener(OnShownListener listener) {
        mShownListener = listener;
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        mVideoChangeListener = listener;
        updateButtons();
    }

    public void setGetStory(GetStory getStory) {
        mGetStory = getStory;
    }

    /** A story in a list has no stepping, definitions or full screen of its own. */
    public void setComponentType(VideoPlayComponentType type) {
        mComponentType = type;
        updateButtons();
    }

    /** Marks the definition now played. */
    public void updateDefinitionButton(int def) {
        if (def >= 1 && def <= DEFINITIONS) {
            mDefinition = def;
            mDefinitionButton.setText(DEFINITION_NAMES[def - 1]);
        }
    }

    /** The playing position in whole seconds; 0 before playback. */
    public int getCurrentTimeNum() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition() / 1000;
    }

    @Override
    public void show(int timeout) {
        if (mVideoChangeListener != null && mVideoChangeListener.isVideoAdPlaying()) {
            return;
        }
        updateButtons();
        super.show(timeout);
    }

    @Override
    protected void onShownChanged(boolean shown) {
        super.onShownChanged(shown);
        if (mShownListener != null) {
            mShownListener.onShown(shown);
        }
    }

    private void updateButtons() {
        boolean inList = mComponentType == VideoPlayComponentType.list;
        boolean stepping = !inList && (mVideoChangeListener == null
                || mVideoChangeListener.getPlayMode() != VideoPlayMode.SIMPLE);
        mPrevButton.setVisibility(stepping ? View.VISIBLE : View.GONE);
        mNextButton.setVisibility(stepping ? View.VISIBLE : View.GONE);
        mDefinitionButton.setVisibility(inList ? View.GONE : View.VISIBLE);
        mScreenButton.setVisibility(inList ? View.INVISIBLE : View.VISIBLE);
    }
}
