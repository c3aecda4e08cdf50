package com.jh.albumsinterface.interfaces;

/**
 * @Description:相册接口
 */
public interface IAlbumsView {
}
