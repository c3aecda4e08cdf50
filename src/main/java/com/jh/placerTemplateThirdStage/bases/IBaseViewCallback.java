/*
 * Empty marker type that the view callbacks passed to BasePresenter are typed by.
 */
package com.jh.placerTemplateThirdStage.bases;

public interface IBaseViewCallback {

    /**
     * 其他通用回调要求继承此接口
     */
}
