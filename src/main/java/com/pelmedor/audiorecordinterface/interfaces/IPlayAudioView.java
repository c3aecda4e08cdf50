package com.pelmedor.audiorecordinterface.interfaces;

/**
 * 录音试听控件
 */
public interface IPlayAudioView {

    void startPlayStory();

    boolean isPlaying();

    void stopStory();

    void pauseStory();

    void setPlayDeal(PlayDeal playDeal);

    void setDataSourseType(DataSourseType dataSourseType);

    int getAudioTime();

    void initAudioPlayingTime();

    void initAudioLastTime();

    void setDataUrl(String originUrl);

    /**
     * 音频来源：录音、上传、预播放、全部
     */
    enum DataSourseType {
        record, upload, preplay, all
    }

    /**
     * 试听界面按钮的回调
     */
    interface PlayDeal {
        void back();

        void reRecord();

        void save(int audioDuration);

        void reUpload();
    }
}
