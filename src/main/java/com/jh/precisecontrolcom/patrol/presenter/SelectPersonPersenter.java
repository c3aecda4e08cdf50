/*
 * Fetches the users for the app, org and user ids taken from ParamUtils and passes the reply to
 * ISelectPersonView. A reply the server marks unsuccessful shows the server message as a short
 * toast and nothing else. A transport failure shows a toast and is also forwarded to the view's
 * fail method.
 */
package com.jh.precisecontrolcom.patrol.presenter;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.precisecontrolcom.patrol.interfaces.ISelectPersonView;
import com.jh.precisecontrolcom.patrol.model.req.ReqSelectPerson;
import com.jh.precisecontrolcom.patrol.model.res.ResSelectPerson;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

public class SelectPersonPersenter {
    private Context mContext;
    private ISelectPersonView mISelectPersonView;
    public SelectPersonPersenter(Context context, ISelectPersonView iSelectPersonView){
            mContext=context;
            mISelectPersonView=iSelectPersonView;
    }

    public void requestUserByUserRoleList(){
        ReqSelectPerson reqParam=new ReqSelectPerson();
        reqParam.setAppId(ParamUtils.getAppId());
        reqParam.setOrgId(ParamUtils.getOrgId());
        reqParam.setUserId(ParamUtils.getUserId());
        HttpUtil.getHttpData(reqParam, HttpUtils.requestUserByUserRoleList(), new ICallBack<ResSelectPerson>() {
            @Override
            public void success(ResSelectPerson obj) {
                // When isIsSuccess is false, the view receives neither a success nor a fail
                // callback, only the toast.
                if(obj.isIsSuccess()){
                    if(mISelectPersonView!=null){
                        mISelectPersonView.selectPersonSuccess(obj);
                    }

                }else{
                    BaseToastV.getInstance(mContext).showToastShort(obj.getMessage());
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // The toast appears even when no view is set, because it only needs mContext.
                BaseToastV.getInstance(mContext).showToastShort(errMsg);
                if(mISelectPersonView!=null){
                    mISelectPersonView.selectPersonFail(errMsg);
                }
            }
        },ResSelectPerson.class);
    }
}
