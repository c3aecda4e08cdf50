/*
 * Contract for a content list. The presenter fetches data for a media id, optionally from cache.
 * The view receives the list with an isNext flag and supplies the activity and the query ids the
 * presenter reads.
 */
package com.pelmedor.mvpPublicComponentInterface.interfaces;

import android.app.Activity;

import java.util.List;

/**
 * Title: 所有异步网络请求都在Presenter中进行，UI更新都在View中进行
 */
public interface IMVPContentVP {

    /**
     * 对IMVPContentPresenter的约束
     */
    interface IMVPContentPresenter extends IBasePresenter {

        void getNetData(boolean getCache, String mediaId);
    }

    /**
     * 对IMVPContentView的约束
     */
    interface IMVPContentView<T, V> extends IBaseView<T, V> {

        void callback(List<V> mediaList, boolean isNext);

        Activity getActivity();

        String getOperateId();

        String getLastId();

        String getCategoryId();

        List<Integer> getMediaTypeList();

        String getNewsId();

    }
}
