package com.pelmedor.mvpPublicComponentInterface.interfaces;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * Title: 故事描述页面
 */
public interface IMVPDescribeVP {

    /**
     * 对IMVPDescribePresenter的约束
     */
    interface IMVPDescribePresenter<T> extends IBasePresenter {

        /**
         * 收藏或取消收藏当前的文本描述
         *
         * @param mediaDTO
         * @param storyBottomTool
         */
        void collectStory(MediaDTO mediaDTO, T storyBottomTool);

        /**
         * 查询当前文本描述内容是否被收藏
         *
         * @param mediaDTO
         * @param storyBottomTool
         */
        void getCollectStory(MediaDTO mediaDTO, T storyBottomTool);
    }

    /**
     * 对IMVPDescribeView的约束
     */
    interface MVPDescribeView extends IBaseView {

    }
}
