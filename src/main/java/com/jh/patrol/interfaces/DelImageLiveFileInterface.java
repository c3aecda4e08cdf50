package com.jh.patrol.interfaces;

import com.jh.patrol.upload.model.PatrolCompressImageLiveBean;
import com.jh.patrol.upload.view.PatrolPicLiveView;

/**
 * 图片、视频列表中删除、点击
 */
public interface DelImageLiveFileInterface {
    void delImageFile(PatrolCompressImageLiveBean compressImageBean);

    void addClickImageListener(PatrolPicLiveView view, int position);
}
