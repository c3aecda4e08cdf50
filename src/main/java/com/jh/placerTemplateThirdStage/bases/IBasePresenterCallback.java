/*
 * Empty marker type that the callbacks passed to BaseModel are typed by.
 */
package com.jh.placerTemplateThirdStage.bases;

public interface IBasePresenterCallback  {

    /**
     * 其他通用回调要求继承此接口
     */
}
