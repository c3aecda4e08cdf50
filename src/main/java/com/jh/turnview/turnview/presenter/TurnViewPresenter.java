/*
 * Drives automatic page advance for a picture carousel and passes loaded data between a model and
 * a view-model. Construction asks the model for data through a listener that pushes each result
 * into the view-model and then tells the callback whether any items arrived. A Runnable on the
 * main-thread Handler advances one page and posts itself again every 5000 ms. restartTurnView
 * starts it and stopTurnView cancels it, and mIsLoop, read and changed under the presenter's lock,
 * keeps them from posting twice.
 */
package com.jh.turnview.turnview.presenter;

import android.content.Context;
import android.os.Handler;

import com.jh.turnview.turnview.interfaces.ITurnViewDataChange;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnview.turnview.vm.TurnViewVM;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/**
 * 轮播图类
 */
public class TurnViewPresenter {
    private Handler mHandler;
    private Runnable mRunTurnView;
    private TurnViewVM mViewVM;
    private ITurnViewCallback mTurnCallback;
    private ITurnViewModel mViewModel;
    private ITurnViewDataChange dataChange;
    private boolean mIsLoop = false;

    public TurnViewPresenter(Context context, ITurnViewModel turnViewModel, TurnViewVM turnViewVM, ITurnViewCallback callback) {
        mRunTurnView = new Runnable() {
            @Override
            public void run() {
                synchronized (TurnViewPresenter.this) {
                    List<TurnViewsDTO> lists = mViewVM.getDatas();

                    // Only a list of exactly one item ends the loop. Null, empty and longer lists
                    // keep ticking, and clearing mIsLoop lets a later restartTurnView post again.
                    if (lists == null || lists.size() != 1) {
                        mViewVM.setCurrentItem(mViewVM.getCurPosition() + 1);
                        mHandler.postDelayed(mRunTurnView, 5000);
                    } else {
                        mIsLoop = false;
                    }
                }
            }
        };

        this.mViewVM = turnViewVM;
        this.mViewModel = turnViewModel;
        this.mTurnCallback = callback;
        // Bound to the main looper, so every tick runs on the UI thread where the view-model
        // changes pages.
        mHandler = new Handler(context.getMainLooper());

        dataChange = new ITurnViewDataChange() {
            public void onChange(List<TurnViewsDTO> data) {
                mViewVM.onDataChange(data);

                dealCallBack();
            }
        };

        // Starts the first load with the same listener that refresh reuses later.
        mViewModel.getDatas(dataChange);
    }

    /**
     * 设置选中点
     */
    public void setCurrentPoint(int position) {
        mViewVM.setCurrentPoint(position);
    }

    private void dealCallBack() {
        if (null != mTurnCallback) {
            List<TurnViewsDTO> datas = mViewVM.getDatas();
            // A non-empty list reports loaded items, and null or empty reports no data. After
            // destroy nulls the callback, loads still reach the view-model but report nothing.
            if (null != datas && datas.size() > 0) {
                mTurnCallback.turnViewLoadFinished(mViewVM.getDatas());
            } else {
                mTurnCallback.turnViewNoData();
            }
        }
    }

    /**
     * 停止轮播图循环
     */
    public void stopTurnView() {
        synchronized (this) {
            if (mIsLoop) {
                mIsLoop = false;
                mHandler.removeCallbacks(mRunTurnView);
            }
        }
    }

    /**
     * 重新开始轮播图循环
     */
    public void restartTurnView() {
        synchronized (this) {
            // The guard makes repeated calls, such as several attach events, queue a single tick
            // rather than several.
            if (!mIsLoop) {
                mIsLoop = true;
                mHandler.postDelayed(mRunTurnView, 5000);
            }
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        mViewModel.onRefresh(dataChange);
    }

    /**
     * 销毁
     */
    public void destroy() {
        mTurnCallback = null;
        stopTurnView();
    }

    /**
     * Writes to both model and view-model without dealCallBack, so the callback hears nothing
     * about data set this way.
     */
    public void setData(List<TurnViewsDTO> datas) {
        mViewModel.setDatas(datas);
        mViewVM.onDataChange(datas);
    }

    public List<TurnViewsDTO> getData() {
        return mViewVM.getDatas();
    }
}
