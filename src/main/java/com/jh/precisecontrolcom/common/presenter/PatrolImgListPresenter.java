/*
 * Loads a store's patrol images page by page for an image list activity. Each reply saves the
 * total count, advances the page, and gives the content to the activity or tells it to show an
 * empty or error state. Once the loaded pages cover the total, the page number becomes -1, and any
 * further call only shows a last-page toast.
 */
package com.jh.precisecontrolcom.common.presenter;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.precisecontrolcom.common.activitys.PatrolImgActivity;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.model.req.ReqGetPatrolImgList;
import com.jh.precisecontrolcom.common.model.res.ResGetPatrolImgList;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

public class PatrolImgListPresenter {
    /**
     * Holds the next page to request, starting at 1. The value -1 means every page is loaded.
     * Nothing here sets it back to 1.
     */
    private int flag = 1;//刷新 页码；
    private int size = 20;//默认数量
    /**
     * Holds the item total from the latest successful reply and is used only in the end-of-list
     * check.
     */
    private int total = 0;
    private String storeId;
    
    private PatrolImgActivity mView;

    public PatrolImgListPresenter(PatrolImgActivity selfInspectCurrentTaskActivity, String storeId) {
        this.storeId = storeId;
        this.mView = selfInspectCurrentTaskActivity;
    }


    /**
     * isShow decides only whether the progress indicator appears. The request goes out either way
     * unless the last page was already reached.
     */
    public void getHttpData(final boolean isShow) {
        if(flag == -1){
            BaseToast.getInstance(mView, "已经最后一页了").show();
            mView.setViewState(false, true);
        }else{
            ReqGetPatrolImgList reqGetSelfCurrentTask = new ReqGetPatrolImgList();
            reqGetSelfCurrentTask.setAppId(AppSystem.getInstance().getAppId());
            // Falls back to 1 when the preference is unset. MapGoverManagerPresenter also stores 1
            // here.
            reqGetSelfCurrentTask.setClientType(SharedPPreciseUtils.getInstance().getInt("ClientType", 1));
            reqGetSelfCurrentTask.setOrgId(SharedPPreciseUtils.getInstance().getString("orgId"));// 机构编码
            reqGetSelfCurrentTask.setStoreId(storeId);
            reqGetSelfCurrentTask.setPageNo(flag);
            reqGetSelfCurrentTask.setPageSize(size);
            reqGetSelfCurrentTask.setUserId(ILoginService.getIntance().getLastUserId());

                if(isShow){
                    mView.showProgress();
                }
            HttpUtil.getHttpData(reqGetSelfCurrentTask, HttpUrls.getPatrolImgList(),
                    new ICallBack<ResGetPatrolImgList>() {
                        @Override
                        public void success(ResGetPatrolImgList obj) {
                            if (obj.getIsSuccess()) {
                                total = obj.getData();
                                // The page advances on every successful reply, even one with no
                                // content.
                                ++flag;
                                // Checked after the increment against the pages already loaded.
                                // With size 20 and total 45, the first reply moves to page 2 and
                                // 20 < 45 keeps paging; the second moves to page 3 and 40 < 45
                                // keeps paging; the third reaches 60 >= 45 and marks the end.
                                if(size * (flag - 1) >= total){
                                    flag = -1;
                                }
                                if(obj.getContent() != null){//正常数据
                                    mView.setRcyListData(obj.getContent());
                                }else{
                                    mView.setViewState(true, false);
                                }

                            } else {
                                mView.setViewState(true, false);
                            }
                        }

                        @Override
                        public void fail(final String errMsg, boolean isNoNetWork) {
                            // A failure leaves the page number unchanged, so the next call asks
                            // for the same page again.
                            mView.setViewState(true, isNoNetWork);

                        }
                    },ResGetPatrolImgList.class);
        }

    }


}
