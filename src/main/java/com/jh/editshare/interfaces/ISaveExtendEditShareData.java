package com.jh.editshare.interfaces;

import com.jh.editshare.task.dto.result.ResultRecommendItemDto;

/**
 * ISaveExtendEditShareData
 *
 * 保存扩展数据接口
 */

public interface ISaveExtendEditShareData {

    /**
     * saveRecommend
     *
     * 保存推荐
     *
     * @param recommend:推荐数据(title/image/uri)
     * @param position:位置
     */
    void  saveRecommend(ResultRecommendItemDto recommend, int position);

    /**
     * saveCard
     *
     * 保存名片
     *
     * @param phone:电话
     * @param department:部门
     * @param position:职务
     * @param email:邮箱
     * @param welink:微信号
     */
    void  saveCard(String phone, String department, String position, String email, String welink);

    /**
     * saveInstructions
     *
     * 保存故事说明
     * @param instructions:故事说明
     */
    void  saveInstructions(String instructions);

    /**
     * saveForm
     *
     * 保存表单
     *
     * @param formTempId:表单模版ID
     * @param formName:表单名称
     * @param formContent:表单内容
     */
    void  saveForm(String formTempId, String formName, String formContent);

}
