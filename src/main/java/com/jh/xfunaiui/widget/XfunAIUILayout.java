/*
 * A FrameLayout that hosts a voice-input screen: it inflates its layout, wires a back button and a
 * VoiceControlView, and hands recording and semantic parsing to an AIUIPresenter while acting as
 * that presenter's view. Pressing and holding the control starts speech through startVoiceNlp and
 * switches the hint to a speaking text. A finished or too-short recording stops recognition and
 * restores the idle hint. Recognition text from the presenter replaces the hint, parse results go
 * to the registered Callback, and the idle hint returns three seconds after each result.
 */
package com.jh.xfunaiui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.xfunaiui.R;
import com.jh.xfunaiui.mvp.AIUIContract;
import com.jh.xfunaiui.mvp.AIUIPresenter;
import com.jh.xfunaiui.utils.KeywordUtil;

/**
 * tip: 科大讯飞 语义解析
 */

public class XfunAIUILayout extends FrameLayout implements AIUIContract.View {

    /**
     * Receives dismiss and parse-result events; it may stay null, and each use checks for that.
     */
    private Callback mCallback;
    private final String TAG = XfunAIUILayout.class.getName();
    private AIUIPresenter mAIUIPresenter;
    private TextView mDownSpeak, mSpeakStatusTip;
    private int mAIUIState = 1;

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public XfunAIUILayout(Context context) {
        this(context, null);
    }

    public XfunAIUILayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public void init(Context context) {
        mAIUIPresenter = AIUIPresenter.created(this, getContext());
        // Inflating attaches the layout's children to this view, so the findViewById calls below
        // must come after it.
        inflate(context, R.layout.xfun_aiui_layout, this);
        mSpeakStatusTip = findViewById(R.id.tv_speak_status_tip);
        mDownSpeak = findViewById(R.id.iv_down_speak);
        ImageView back = findViewById(R.id.iv_xfun_back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onDismiss();
                }
            }
        });

        VoiceControlView controlView = findViewById(R.id.iv_xfun_voice_anim);
        controlView.setOnRecordListener(mVoiceControlView);
        // Starts the screen in its idle look before any recording has happened.
        setViewStatusStop();

        // Asks the presenter to check its agent; this class's checkAIUIAgent callback does nothing
        // with the answer.
        if (mAIUIPresenter != null)
            mAIUIPresenter.checkAIUIAgent();

    }

    private void setViewStatusStart() {
        mDownSpeak.setVisibility(View.GONE);
        mSpeakStatusTip.setText(getContext().getString(R.string.xfun_speak_ing));
    }

    private void setViewStatusStop() {
        mDownSpeak.setVisibility(View.VISIBLE);
        // The idle hint is built by KeywordUtil from the tip string, the sub-tip string and the
        // xfun_color2 colour.
        mSpeakStatusTip.setText(KeywordUtil.matcherSearchTitle(getResources().getColor(R.color.xfun_color2), getContext().getString(R.string.xfun_speak_tip), getContext().getString(R.string.xfun_speak_tip_sub)));
    }

    public void stopVoice() {
        if (mAIUIPresenter != null)
            mAIUIPresenter.stopVoiceNlp();
    }

    public void destroyVoice() {
        if (mAIUIPresenter != null)
            mAIUIPresenter.destroyVoiceNlp();
    }
    private VoiceControlView.OnRecordListener mVoiceControlView = new VoiceControlView.OnRecordListener() {
        @Override
        public void onShortClick() {
            Toast.makeText(XfunAIUILayout.this.getContext(), "点击事件", Toast.LENGTH_SHORT).show();
            Log.i(TAG, "点击事件");
        }

        @Override
        public void OnRecordStartClick() {
            Log.i(TAG, "开始录制");
            // Both the hint change and the start of recognition are skipped when no presenter
            // exists.
            if (mAIUIPresenter != null) {
                setViewStatusStart();
                mAIUIPresenter.startVoiceNlp();
            }
        }


        @Override
        public void OnFinish(int retrunState) {
            // Both handled codes stop recognition and restore the idle hint in the same way; any
            // other code does nothing, so the speaking hint stays shown.
            switch (retrunState) {
                case 1://录制结束
                    if (mAIUIPresenter != null) {
                        mAIUIPresenter.stopVoiceNlp();
                        setViewStatusStop();
                    }
                    Log.i(TAG, "录制结束");
                    break;
                case 0://时间过短
                    if (mAIUIPresenter != null) {
                        mAIUIPresenter.stopVoiceNlp();
                        setViewStatusStop();
                    }
                    Log.i(TAG, "录制时间过短");
                    break;
            }
        }

    };

    @Override
    public void checkAIUIAgent(boolean isCheek) {

    }

    @Override
    public void resolveAIUIResult(boolean isCheek, String result) {
        if (mCallback != null) {
            mCallback.onAIUIResult(isCheek, result);
        }
        // A Handler created with no arguments binds to the calling thread's Looper, so this must
        // be called on such a thread; the idle hint is restored 3000 ms later, keeping the result
        // visible until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setViewStatusStop();
            }
        }, 3000);
    }

    @Override
    public void showIATResult(String result) {
        // Null or empty text leaves the current hint unchanged.
        if (!TextUtils.isEmpty(result)) {
            mSpeakStatusTip.setText(result);
        }
    }


    /**
     * Implemented by the host to close the screen and to receive each parse result.
     */
    public interface Callback {
        /**
         * 返回消失
         */
        void onDismiss();

        /**
         * aiui解析的结果
         *
         * @param isKeyword 是否关键词
         * @param text      显示的文字
         */
        void onAIUIResult(boolean isKeyword, String text);
    }
}
