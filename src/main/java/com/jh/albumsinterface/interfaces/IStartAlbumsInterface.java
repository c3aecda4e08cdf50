/*
 * Entry point to the album component. It shows the choice dialog configured by an AlbumsAttrs and
 * reports the outcome through the listener, or it returns an album view for the same attributes.
 */
package com.jh.albumsinterface.interfaces;

import android.content.Context;

import com.jh.albumsinterface.dto.AlbumsAttrs;

/**
 * @Description:开启相机执行体
 */
public interface IStartAlbumsInterface {
    public final static String IStartAlbumsInterface = "IStartAlbumsInterface";
    /**
     * 显示相册选择dialog
     * @param context
     * @param albumsAttrs 相册属性
     * @param listener 选择回调
     */
    public void showAlbumsDialog(Context context,AlbumsAttrs albumsAttrs, final IOnChoosePhotoFinishedListener listener);

    public IAlbumsView getAlbumsView(AlbumsAttrs albumsAttrs);
}
