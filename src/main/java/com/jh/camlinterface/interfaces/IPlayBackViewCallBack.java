/*
 * Playback view callback with the same four methods as IPlayBackControlCallBack: records loaded,
 * no records, play success and play error.
 */
package com.jh.camlinterface.interfaces;

import java.util.List;

public interface IPlayBackViewCallBack {
    void getDataSuccess(List<String> data);//获取数据成功
    void getDataNoData();//没有记录信息可放

    void PlaySuccess();//播放成功
    void PlayError();//播放失败
}
