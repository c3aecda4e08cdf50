package com.jh.editshare.interfaces;

import com.jh.editshare.task.dto.result.ResultSubTitleDto;

/**
 * ISaveBaseEditShareData
 *
 * 保存基本数据接口
 */

public interface ISaveBaseEditShareData {

    /**
     * saveTitle
     *
     * 保存标题
     * @param title:标题
     */
    void  saveTitle(String title);

    /**
     * saveContent
     *
     * 保存正文
     * @param content:正文
     */
    void  saveContent(String content);

    /**
     * saveSubTitle
     *
     * 保存副标题
     * @param subTitle:副标题
     */
    void  saveSubTitle(ResultSubTitleDto subTitle);

}
