/*
 * Drives the supplier list screen by relaying requests to AddSupplierListModel and pushing the
 * results, loading messages and failures to the IAddSupplierList view. Callers set storeId,
 * storeStatus, supId, pageIndex, pageSize, isNew, licImag, moduleId and layoutId through setters
 * before starting a request, because each request reads these fields as they stand when it is
 * sent. Paged loading keeps its place in pageIndex. Supplier types are not handed to the view:
 * they are rebuilt into titleDatas, and the view reads them through getTitleDatas.
 */
package com.jh.live.storeenter.presenter;

import android.content.Context;

import com.jh.live.storeenter.dto.entity.ReqResultBase;
import com.jh.live.storeenter.dto.entity.SupplierTypeList;
import com.jh.live.storeenter.dto.resp.AddSupplierDetailRes;
import com.jh.live.storeenter.dto.resp.AddSupplierListRes;
import com.jh.live.storeenter.interfaces.IAddSupplierList;
import com.jh.live.storeenter.model.AddSupplierListModel;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;

/**
 * @desc 供应商列表页业务实现Presenter类
 */

public class AddSupplierListPresenter {

    /**
     * Passed to every model call; the presenter holds it for as long as the presenter lives.
     */
    private Context mContext;
    /**
     * Created in the constructor, so every request method can use it right away.
     */
    private AddSupplierListModel mModel;
    private IAddSupplierList mView;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getSupId() {
        return supId;
    }

    public void setSupId(String supId) {
        this.supId = supId;
    }

    public String getLicImag() {
        return licImag;
    }

    public void setLicImag(String licImag) {
        this.licImag = licImag;
    }

    private String storeId;
    private int storeStatus;
    private String supId;
    private String licImag;
    /**
     * Advanced by getSupplierTypeList only when a page loads successfully, so a failed page is
     * requested again on the next call.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Chooses the delete path in deleteBusinessSupInfo: any nonzero value deletes by supId, and 0
     * deletes with storeId, licImag and storeStatus.
     */
    private int isNew;//是否为新增采集供应商详情

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public AddSupplierListPresenter(Context context, IAddSupplierList view) {
        this.mContext = context;
        this.mView = view;
        // The model is built here instead of being passed in, so each presenter owns its own
        // model.
        mModel = new AddSupplierListModel();
    }

    /*
        供应商标题列表
     */
    private ArrayList<DataModel> titleDatas = new ArrayList<>();

    /**
     * 获取供应商列表
     */
    public void getSupplierList() {
        mView.showLoadDataMes("获取供应商列表中...");
        // Unlike getSupplierTypeList, this call sends no paging values and leaves pageIndex
        // unchanged.
        mModel.getSupplierListData(mContext, storeId, storeStatus,
                new ICallBack<AddSupplierListRes>() {

                    @Override
                    public void success(AddSupplierListRes obj) {
                        mView.hidenLoadDataMes();
                        // A null response and a response whose success flag is false both go to
                        // this callback's own fail(), so the view gets the same failure view it
                        // gets for a network error.
                        if (obj != null) {
                            if (obj.isIsSuccess()) {
                                mView.setData(obj);
                            } else {
                                fail(obj.getMessage(), false);
                            }
                        } else {
                            fail("数据异常", false);
                        }

                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        mView.hidenLoadDataMes();
                        mView.showLoadDataFailView(errMsg, isNoNetWork);
                    }
                });
    }

    /**
     * 获取供应商分类标题列表
     */
    public void getSupplierType() {
        // Both success() and fail() hide this loading message.
        mView.showLoadDataMes("");
        mModel.getSupplierTypeList(mContext, new ICallBack<AddSupplierDetailRes>() {

            @Override
            public void success(AddSupplierDetailRes obj) {
                mView.hidenLoadDataMes();
                // The view is not called after a successful load; it must read getTitleDatas
                // itself once the loading message is hidden.
                reGroupData(obj);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mView.hidenLoadDataMes();
                mView.showLoadDataFailView(errMsg, isNoNetWork);
            }
        });
    }

    /**
     * 获取供应商列表
     */
    public void getSupplierTypeList() {
        mView.showLoadDataMes("获取供应商列表中...");
        // Sends the current pageIndex; the counter is bumped in the callback once the page loads.
        mModel.getSupplierTypeList(mContext, storeId, storeStatus, supId, pageIndex, pageSize,
                new ICallBack<AddSupplierListRes>() {

                    @Override
                    public void success(AddSupplierListRes obj) {
                        mView.hidenLoadDataMes();
                        if (obj != null) {
                            if (obj.isIsSuccess()) {
                                // Example: with pageIndex 0 a good reply moves it to 1, so the
                                // next call asks for page 1. A null or unsuccessful reply jumps to
                                // fail() before this line, so the index stays 0.
                                pageIndex++;
                                mView.setData(obj);
                            } else {
                                // The server's message is passed on with isNoNetWork false,
                                // because the request itself did reach the server.
                                fail(obj.getMessage(), false);
                            }
                        } else {
                            fail("数据异常", false);
                        }

                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        mView.hidenLoadDataMes();
                        mView.showLoadDataFailView(errMsg, isNoNetWork);
                    }
                });
    }

    /*
        重组供应商标题列表，将code与商品分类想对应起来
     */
    private void reGroupData(AddSupplierDetailRes obj) {
        // Cleared first, so an empty or null reply leaves no titles instead of the titles from an
        // earlier load.
        titleDatas.clear();
        if (obj != null && obj.getSupplierTypeList() != null &&
                obj.getSupplierTypeList().size() > 0) {
            for (SupplierTypeList info : obj.getSupplierTypeList()) {
                DataModel dataModel = new DataModel();
                // Each supplier type becomes a DataModel with its supId as code and supName as
                // name, kept in the order the server sent them.
                dataModel.setCode(info.getSupId());
                dataModel.setName(info.getSupName());
                titleDatas.add(dataModel);
            }
        }
    }

    public ArrayList<DataModel> getTitleDatas() {
        // Returns the presenter's own list, not a copy, so a list the caller holds changes when
        // reGroupData runs again.
        return titleDatas;
    }

    /**
     * 删除商家供应链基础信息
     */
    public void deleteBusinessSupInfo() {
        mView.showLoadDataMes("删除中...");
        // Only this flag decides which model delete call runs.
        if(isNew != 0){
            mModel.deleteBusinessSupInfo(mContext,supId,new ICallBack<ReqResultBase>() {
                @Override
                public void success(ReqResultBase obj) {
                    // On success the loading message is hidden and nothing else is sent to the
                    // view.
                    mView.hidenLoadDataMes();
                }

                @Override
                public void fail(String errMsg, boolean isNoNetWork) {
                    mView.hidenLoadDataMes();
                    mView.showLoadDataFailView(errMsg,isNoNetWork);
                }
            });
        }else{
            // This branch does not use supId; it sends storeId, licImag and storeStatus.
            mModel.deleteOldSupInfo(mContext, storeId, licImag, storeStatus, new ICallBack<ReqResultBase>() {
                @Override
                public void success(ReqResultBase obj) {
                    mView.hidenLoadDataMes();
                }

                @Override
                public void fail(String errMsg, boolean isNoNetWork) {
                    mView.hidenLoadDataMes();
                    mView.showLoadDataFailView(errMsg,isNoNetWork);
                }
            });
        }
    }

    /**
     * 提交供应商资料页状态改变
     */
    public void changeSupState() {
        // Fire-and-forget: no callback is passed, so the view is not told how the call ends.
        // moduleId and layoutId keep whatever the setters last stored, or null if they were never
        // set.
        mModel.changeState(mContext, moduleId, layoutId, storeId);
    }

    private String moduleId;
    private String layoutId;

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }


}
