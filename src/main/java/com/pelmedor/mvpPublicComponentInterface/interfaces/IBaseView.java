/*
 * Lets a view be handed its presenter of type T.
 */
package com.pelmedor.mvpPublicComponentInterface.interfaces;

/**
 * Description: 基础的View接口，所有的View接口继承该接口
 */
public interface IBaseView<T, V> {
    void setPresenter(T presenter);
}
