package com.jh.editshare.interfaces;

import com.jh.editshare.task.dto.result.ResultShareArticlesDto;

/**
 * IGetShareArticlesCallback
 *
 * 选择推荐获取数据回调接口
 */

public interface IGetShareArticlesCallback {

    /**
     * getShareArticlesFinished
     *
     * 获取推荐完成
     *
     * @param articles:商户文章返回数据
     * @param pageNumer:第pageNumer页
     */
    void getShareArticlesFinished(ResultShareArticlesDto articles, int pageNumer);

    /**
     * getShareArticlesFailed
     *
     * 获取推荐失败
     * @param errMsg:错误信息字符串
     */
    void getShareArticlesFailed(String errMsg);

}
