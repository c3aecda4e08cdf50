package com.jh.live.bases;

/**
 * V用于向P想相应条件数据
 */
public interface IBaseViewCallback {

}
