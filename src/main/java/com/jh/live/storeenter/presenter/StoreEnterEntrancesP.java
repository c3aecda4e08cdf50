/*
 * Loads the store-entry entrances for the view, and chooses which screen to open for a
 * pending-review check. initData shows a loading message, fetches the entrances through
 * StoreEnterEntrancesM and hands their cooperates list to the view. getReplyStores checks for
 * stores under review. If there are any, it opens the recruitment list with them serialized as
 * JSON; if the list is empty, it opens the entry steps screen.
 */
package com.jh.live.storeenter.presenter;

import android.content.Context;
import android.widget.Toast;

import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.activity.RecruitmentListActivity;
import com.jh.live.storeenter.activity.StoreEnterStepActivity;
import com.jh.live.storeenter.dto.resp.GetStoreEnterEntrancesResp;
import com.jh.live.storeenter.interfaces.IStoreEnterEntrances;
import com.jh.live.storeenter.model.StoreEnterEntrancesM;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResBusinessReplyData;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;

import java.util.List;

public class StoreEnterEntrancesP {

    private Context mContext;
    private StoreEnterEntrancesM model;
    private IStoreEnterEntrances mIV;

    public StoreEnterEntrancesP(Context context,IStoreEnterEntrances iView){
        this.mContext = context;
        this.mIV = iView;
        model = new StoreEnterEntrancesM();
    }

    /**
     * 初始化入口数据
     */
    public void initData(){
        mIV.showLoadDataMes("入口数据获取中...");
        model.GetStoreEnterEntrances(mContext, new ICallBack<GetStoreEnterEntrancesResp>() {
            @Override
            public void success(GetStoreEnterEntrancesResp obj) {
                mIV.hidenLoadDataMes();
                // Only the cooperates list is passed on; the rest of the response is dropped.
                mIV.setData(obj.getCooperates());
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mIV.hidenLoadDataMes();
                mIV.showLoadDataFailView(errMsg,isNoNetWork);
            }
        });
    }

    /**
     * 获取审核中门店
     */
    public void getReplyStores(final int isOneLevel, final String levelId, final String name) {
        mIV.showLoadDataMes("门店数据获取中...");
        // The parameters are final because the anonymous callback reads them to start the next
        // screen.
        model.getReplyStores(mContext, isOneLevel, levelId, new ICallBack<ResBusinessReplyLists>() {
            @Override
            public void success(ResBusinessReplyLists obj) {
                mIV.hidenLoadDataMes();
                // A reply that is not successful shows a short toast instead of the view's failure
                // view, which the fail() branch does not use either.
                if(obj.isIsSuccess()){
                    List<ResBusinessReplyData> list = obj.getBusReplyListsRes();
                    if(list != null && list.size() > 0){
                        // The list goes to the activity as a JSON string built by GsonUtils, along
                        // with the level flag, level id and name.
                        RecruitmentListActivity.startActiviy(mContext,
                                GsonUtils.format(obj.getBusReplyListsRes()),isOneLevel,levelId,name);
                    }else{
                        // An empty or null list opens the steps screen in StoreType.AUDIT mode
                        // with the fixed id string shown here and 1 as the last argument.
                        StoreEnterStepActivity.startActivity(mContext,
                                "00000000-0000-0000-0000-000000000000",isOneLevel,
                                levelId, StoreType.AUDIT,name,1);
                    }
                }else{
                    Toast.makeText(mContext,"数据获取失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mIV.hidenLoadDataMes();
                Toast.makeText(mContext,"数据获取失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

}
