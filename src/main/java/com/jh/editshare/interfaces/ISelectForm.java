package com.jh.editshare.interfaces;

/**
 * ISelectForm
 *
 * 选择表单接口
 */

public interface ISelectForm {

    /**
     * selectForm
     *
     * 选择表单
     *
     * @param formName:表单名字
     * @param formTempId:表单模板Id
     * @param callback:选择表单回调
     */
    void selectForm(String formName, String formTempId, ISelectFormCallback callback);
}
