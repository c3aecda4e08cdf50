package com.pelmedor.audiorecordinterface.interfaces;

/**
 * 录音控件
 */
public interface IRecordAudioView {

    void startRecoder();

    void setRecordDeal(RecordDeal recordDeal);

    /**
     * 录音过程的回调
     */
    interface RecordDeal {
        void start();

        void pause();

        /**
         * @param url 录好的本地文件
         */
        void stop(String url);
    }
}
