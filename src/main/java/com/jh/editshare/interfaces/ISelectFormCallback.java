package com.jh.editshare.interfaces;

import com.jh.editshare.task.dto.result.ResultFormTemplateDto;

/**
 * ISelectFormCallback
 *
 * 选择表单回调接口
 */

public interface ISelectFormCallback {

    /**
     * selectedForm
     *
     * 选择表单完成
     * @param formTemplate:表单模版
     */
    void selectedForm(ResultFormTemplateDto formTemplate);

    /**
     * selectFormCancel
     *
     * 选择表单取消
     */
    void selectFormCancel();
}
