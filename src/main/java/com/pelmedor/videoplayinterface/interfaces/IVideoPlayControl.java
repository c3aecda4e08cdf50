/*
 * Manages a playlist of MediaDTO entries. Callers can replace it whole, append one item, read back
 * the list or the current item, or clear it.
 */
package com.pelmedor.videoplayinterface.interfaces;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.List;

/**
 * 播放列表的控制类
 */
public interface IVideoPlayControl {


    /**
     * Constant name for this interface, implicitly public, static and final.
     */
    String InterfaceName = "IVideoPlayControl";

    /**
     * 添加视频播放列表
     *
     * @param medias
     */
    void setPlayMedias(List<MediaDTO> medias);

    /**
     * 单个添加视频，多个单个添加  少用
     *
     * @param mediaDTO
     */
    void addMediaToPlayList(MediaDTO mediaDTO);

    /**
     * 获取当前播放的视频列表
     */
    List<MediaDTO> getPlayMedias();

    /**
     * 获取当前播放的视频
     */
    MediaDTO getCurrentPlayMedia();


    /**
     * Counterpart to setPlayMedias, used for emptying the list.
     */
    void clearPlayMedias();
}
