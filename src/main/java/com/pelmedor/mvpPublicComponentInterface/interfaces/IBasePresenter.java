/*
 * Shared presenter lifecycle: call start, later call destory.
 */
package com.pelmedor.mvpPublicComponentInterface.interfaces;

/**
 * Description: 基础的Presenter接口，所有的Presenter接口继承该接口
 */
public interface IBasePresenter {

    void start();

    void destory();
}
