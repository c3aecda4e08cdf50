/*
 * Pairs a view interface with an abstract presenter for voice understanding: the presenter drives
 * the speech session and reports recognition text and results back through the view methods.
 */
package com.jh.xfunaiui.mvp;

import com.iflytek.aiui.AIUIEvent;

/**
 * aiui契约类
 */
public interface AIUIContract {
    interface View {
        void checkAIUIAgent(boolean isAIUIAgentNull);
        void showIATResult(String result);
        void resolveAIUIResult(boolean isSuccess, String result);
    }

    abstract class Presenter {
        public abstract void checkAIUIAgent();
        public abstract void resolveAIUIResult(AIUIEvent event);
        public abstract void startVoiceNlp();
        public abstract void stopVoiceNlp();
        public abstract void destroyVoiceNlp();
    }
}
