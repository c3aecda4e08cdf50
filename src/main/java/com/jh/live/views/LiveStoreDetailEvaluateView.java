/*
 * A store detail panel that shows up to two live comments loaded through LiveCommentPresenter,
 * which reports back through the ILiveCommentViewCallback methods. Call setData to give the
 * presenter the store and app ids, then initData to start the request. On success the placeholder
 * is replaced with a list view sized to its items, or with the placeholder again when there are no
 * comments. A failure only shows a toast.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.live.adapters.LiveStoreCommentAdapter;
import com.jh.live.fragments.callbacks.ILiveCommentViewCallback;
import com.jh.live.personals.LiveCommentPresenter;
import com.jh.live.tasks.dtos.results.ResultLiveCommentItemDto;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 说明：实况评论页面
 */
public class LiveStoreDetailEvaluateView extends RelativeLayout implements ILiveCommentViewCallback {

    private Context context;
    private LayoutInflater inflater;

    private View mView;//显示评论布局
    private LiveStoreCommentAdapter mAdapter;
    private LiveCommentListView lv_live_comment;//评论列表
    private LiveCommentPresenter mPresenter;

    public LiveStoreDetailEvaluateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LiveStoreDetailEvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveStoreDetailEvaluateView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The presenter receives this view as its callback, so results arrive in
        // getLiveCommentSuccessed or getLiveCommentFailed.
        mPresenter = new LiveCommentPresenter(context, this);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.fragment_live_store_no_comment, this, true);
    }

    /**
     * Must be called before initData so that the presenter requests comments for this store.
     */
    public void setData(String appId, String storeId) {
        mPresenter.setLiveId(storeId);
        mPresenter.setAppId(appId);

    }

    public void initData() {
        mPresenter.getLiveComment();
    }

    /**
     * 请求评论成功后，更新界面，和列表数据，否则显示提示信息
     *
     * @param data
     */
    @Override
    public void getLiveCommentSuccessed(List<ResultLiveCommentItemDto> data) {
        // mView is this view itself, since inflate was attached to it, so this clears the old
        // content before re-inflating.
        if (mView != null) {
            ((ViewGroup) mView).removeAllViews();
        }
        if (data != null && data.size() > 0) {
            mView = inflater.inflate(R.layout.fragment_live_store_comment, this, true);
            lv_live_comment = (LiveCommentListView) mView.findViewById(R.id.lsd_comment_listview);
            mAdapter = new LiveStoreCommentAdapter(context);
            lv_live_comment.setAdapter(mAdapter);
            List<ResultLiveCommentItemDto> list = data;
            // Only the first two comments are passed to the adapter.
            if (data.size() > 2) {
                list = data.subList(0, 2);
            }
            mAdapter.refreshData(list);
            // Sets the list's height from its item views so that all of them show without the list
            // scrolling.
            lv_live_comment.setListViewHeightBasedOnChildren();
        } else {
            mView = inflater.inflate(R.layout.fragment_live_store_no_comment, this, true);
        }

    }

    /**
     * 请求评论失败，显示提示信息
     *
     * @param msg
     * @param isNoNetWork
     */
    @Override
    public void getLiveCommentFailed(String msg, boolean isNoNetWork) {
        // The layout is left as it was; only a toast is shown.
        BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
    }
}
