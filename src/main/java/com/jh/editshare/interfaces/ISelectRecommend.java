package com.jh.editshare.interfaces;

/**
 * ISelectRecommend
 *
 * 选择推荐接口
 */

public interface ISelectRecommend {

    /**
     * selectRecommend
     *
     * 选择推荐
     *
     * @param position:推荐位置
     * @param callback:选择推荐回调
     */
    void selectRecommend(int position, ISelectRecommendCallback callback);
}
