/*
 * Playback view contract: it takes monitor keys and a selected date, reports through
 * IPlayBackViewCallBack, plays a file chosen by position, supports pause and resume, and is
 * released with onDestroy.
 */
package com.jh.camlinterface.interfaces;

public interface IPlayBackView {

    void setCurrentPosition(int position);

    void setLiveKeys(String monitorName, String monitorId, String monitorUid, String monitorUserName);

    void setOnClickDate(String date);

    void setPlayBackCallBack(IPlayBackViewCallBack playBackView);

    void playBackFileByPosition(int position);

    void resumePlay();

    void pausePlay();

    void resumePlayNextTimer();

    void onDestroy();
}
