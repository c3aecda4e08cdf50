package com.jh.editshare.interfaces;

import com.jh.editshare.task.dto.result.ResultFormTemplateDto;

/**
 * IGetFormCallback
 *
 * 选择表单获取数据回调接口
 */
@Deprecated
public interface IGetFormCallback {

    /**
     * getFormFailed
     *
     * 获取表单失败
     * @param errMsg:错误信息字符串
     */
    void getFormFailed(String errMsg);

    /**
     * getFormFinished
     *
     * 获取表单完成
     * @param formTemplate:表单模版
     */
    void getFormFinished(ResultFormTemplateDto[] formTemplate);

}
