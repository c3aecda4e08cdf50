package com.jh.live.bases;

/**
 * P用于返回判断逻辑数据给V
 */
public interface IBasePresenterCallback {

}
