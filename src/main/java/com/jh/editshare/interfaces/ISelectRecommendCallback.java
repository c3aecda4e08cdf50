package com.jh.editshare.interfaces;

import com.jh.editshare.task.dto.result.ResultRecommendItemDto;

/**
 * ISelectRecommendCallback
 *
 * 选择推荐回调接口
 */

public interface ISelectRecommendCallback {

    /**
     * selectedRecomment
     *
     * 选择推荐完成
     * @param articleDto:推荐数据
     * @param position:推荐位置
     */
    void selectedRecomment(ResultRecommendItemDto articleDto, int position);

    /**
     * selectCancel
     *
     * 取消选择推荐
     */
    void selectCancel();
}
