/*
 * Presenter for a searchable, paged store list. getData restarts at page 1 and loadMoreData asks
 * for the following page. Both send the search text plus the latitude and longitude read from
 * mCurrentLocation to IntegralStoreM. A reply whose isIsSuccess is false is reported to the view
 * as a failure with a fixed message, the same way as a transport failure. setCurrentLocation must
 * be given a non-null location before either request, since both dereference it directly.
 * getCacheLocation reads the model's location, separate from mCurrentLocation.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.models.IntegralStoreM;
import com.jh.live.personals.callbacks.IIntegralStore;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.GetIntegralStoreResp;
import com.jh.liveinterface.dto.LocationDto;

public class IntegralStoreP {

    private LocationDto mCurrentLocation;

    private IIntegralStore view;
    private IntegralStoreM model;

    public IntegralStoreP(Context context, IIntegralStore view) {
        this.view = view;
        model = new IntegralStoreM(context);
    }

    /**
     * The current page number, starting at 1. It stays 0 until getData runs, so a loadMoreData
     * before any getData asks for page 1.
     */
    private int curIndex;

    public void getData(String searchContent) {
        // Resetting here drops any progress made by earlier load-more calls.
        curIndex = 1;
        model.getData(curIndex, searchContent, mCurrentLocation.getmCacheLat(), mCurrentLocation.getmCacheLng(), new ICallBack<GetIntegralStoreResp>() {
            @Override
            public void success(GetIntegralStoreResp obj) {
                if (obj.isIsSuccess()) {
                    view.refreshListSuccess(obj.getDatas());
                } else {
                    view.refreshListFail("数据获取失败", false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                view.refreshListFail(errMsg, isNoNetWork);
            }
        });
    }

    public void loadMoreData(String searchContent) {
        // The counter is advanced before the request and rolled back on failure, so after a
        // failed load the next call asks for the same page again.
        final int page = ++curIndex;
        // curIndex equals page at this point, since it was just incremented.
        model.getData(curIndex, searchContent, mCurrentLocation.getmCacheLat(), mCurrentLocation.getmCacheLng(), new ICallBack<GetIntegralStoreResp>() {
            @Override
            public void success(GetIntegralStoreResp obj) {
                if (obj.isIsSuccess()) {
                    view.loadMoreListSuccess(obj.getDatas());
                } else {
                    // The roll-back only happens if curIndex is still this request's page.
                    // Example: getData sets 1, loadMoreData moves it to 2, a failure returns it to
                    // 1. If a refresh had reset it to 1 before the failure arrived, it stays 1 and
                    // is not lowered to 0.
                    if (curIndex == page) curIndex--;
                    view.loadMoreListFail("数据获取失败", false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (curIndex == page) curIndex--;
                view.loadMoreListFail(errMsg, isNoNetWork);
            }
        });
    }

    public LocationDto getCacheLocation() {
        return model.getCacheLocation();
    }

    public LocationDto getCurrentLocation() {
        return mCurrentLocation;
    }

    public void setCurrentLocation(LocationDto currentLocation) {
        this.mCurrentLocation = currentLocation;
    }
}
