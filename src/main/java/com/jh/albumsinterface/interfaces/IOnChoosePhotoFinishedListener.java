/*
 * Callbacks for a photo choice: the chosen result in an AlbumsAttrs, a cancellation, or an error
 * text when a photo cannot be taken.
 */
package com.jh.albumsinterface.interfaces;

import com.jh.albumsinterface.dto.AlbumsAttrs;

/**
 * @Description:相册选择回调
 */
public interface IOnChoosePhotoFinishedListener {
    /**
     * 选择完成
     * @param albumsAttrs
     */
    public void choosePhotoFinished(AlbumsAttrs albumsAttrs);

    /**
     * 取消
     */
    public void choosePhotoCanceled();

    public void cantTakePhoto(String error);

}
