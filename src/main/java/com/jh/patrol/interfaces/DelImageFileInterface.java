package com.jh.patrol.interfaces;

import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.upload.view.PatrolPicView;

/**
 * 图片列表中删除、点击图片
 */
public interface DelImageFileInterface {
    void delImageFile(PatrolCompressImageBean compressImageBean);

    void addClickImageListener(PatrolPicView view, int position);
}
