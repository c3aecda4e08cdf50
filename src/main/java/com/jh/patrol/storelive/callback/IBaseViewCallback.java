package com.jh.patrol.storelive.callback;

/**
 * 基本的call接口
 */
public interface IBaseViewCallback {
}
