/*
 * Pages through the current user's share articles for the recommend picker, fetching mPageSize
 * (20) items per request through GetShareArticlesTask on JHTaskExecutor. refreshList restarts at
 * page 1 and nextPage advances one page. Both set mCurrentSize to page size times page number,
 * which nextPage compares with the total from the last successful reply to decide whether another
 * page exists. Results and errors, including the last-page message, reach the view only through
 * the IGetShareArticlesCallback.
 */
package com.jh.editshare.activity.presenters;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.editshare.interfaces.IGetShareArticlesCallback;
import com.jh.editshare.task.GetShareArticlesTask;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestShareArticlesDto;
import com.jh.editshare.task.dto.result.ResultShareArticlesDto;
import com.pelmedor.commonlib.R;

/**
 * SelectRecommendPresenter
 *
 * 选择推荐Presenter层
 */

public class SelectRecommendPresenter {

    //页号
    private int mPageNumer = 1;
    //每页数据条数
    private int mPageSize = 20;
    //当前加载了的总数
    private int mCurrentSize = 0;
    //总条数
    private int mTotleSize = 0;
    //选择推荐获取数据回调
    private IGetShareArticlesCallback mCallback;
    //上下文对象
    private Context mContext;

    public SelectRecommendPresenter(Context context) {

        this.mContext = context;
    }

    /**
     * setGetShareArticlesCallback
     *
     * 设置选择推荐获取数据回调
     *
     * @param callback:选择推荐获取数据回调
     */
    public void setGetShareArticlesCallback(IGetShareArticlesCallback callback) {

        mCallback = callback;
    }

    /**
     * refreshList
     *
     * 刷新列表
     */
    public void refreshList() {

        mPageNumer = 1;

        mCurrentSize = mPageSize * mPageNumer;

        getShareArticles();
    }

    /**
     * nextPage
     *
     * 加载下一页
     */
    public void nextPage() {

        // mTotleSize starts at 0, so calling nextPage before any successful reply reports the last
        // page. Example with a total of 45: refresh sets the count to 20; next goes to page 2
        // (40); next goes to page 3 (60); the following call finds 60 >= 45 and stops.
        if (mCurrentSize >= mTotleSize) {

            if (mCallback != null) {

                mCallback.getShareArticlesFailed(mContext.getResources().getString(R.string.errcode_last_page));
            }

        } else {
            mPageNumer++;

            mCurrentSize = mPageSize * mPageNumer;

            getShareArticles();
        }

    }

    /**
     * getShareArticles
     *
     * 获取商户文章接口
     */
    private void getShareArticles() {

        // Captures the page this request is for, so the request and both callbacks use it even if
        // mPageNumer changes before they run.
        final int pageNumber = mPageNumer;

        GetShareArticlesTask task = new GetShareArticlesTask(mContext, new ICallBack<ResultShareArticlesDto>() {
            @Override
            public void success(ResultShareArticlesDto obj) {

                // The total is refreshed on every successful page; a null reply keeps the old one.
                if (obj != null) {
                    mTotleSize = obj.getTotleSize();
                }

                if (null != mCallback) {

                    // The page number is the one this request was made for, even if a later
                    // refresh or nextPage has changed it.
                    mCallback.getShareArticlesFinished(obj, pageNumber);
                }
            }

            @Override
            public void fail(String errMsg) {

                // On failure the page advance is undone, but only for pages after the first and
                // only if no other call has moved the page since, so a failed page 3 returns to
                // page 2 with a count of 40.
                if (pageNumber > 1 && mPageNumer == pageNumber) {
                    mPageNumer--;
                    mCurrentSize = mPageSize * mPageNumer;
                }

                if (null != mCallback) {

                    mCallback.getShareArticlesFailed(errMsg);
                }
            }
        }) {
            @Override
            public RequestShareArticlesDto initRequest() {

                RequestShareArticlesDto requestShareArticlesDto = new RequestShareArticlesDto();

                requestShareArticlesDto.setUserId(ContextDTO.getCurrentUserId());
                // Uses the page number captured when the task was created.
                requestShareArticlesDto.setPageNumer(pageNumber);
                requestShareArticlesDto.setPageSize(mPageSize);

                return requestShareArticlesDto;
            }
        };

        JHTaskExecutor.getInstance().addTask(task);
    }

}
