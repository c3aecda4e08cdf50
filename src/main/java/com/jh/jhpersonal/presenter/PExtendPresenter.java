/*
 * Presenter for the personal-center extension screen. It checks login state and, through
 * PExtendModel or background tasks, decides which entries the IPExtendFragment shows (store info,
 * user group, operations management) and which badge counts it receives. Order and message counts
 * are requested from the model, which reports back through the IPExtendCallback methods this class
 * implements, and those forward to the view. The org-user check and the app-group check build
 * their requests inline, queue them on JHTaskExecutor, and turn any failure or empty result into
 * "hide". The view reference is set in getViewCallback and used by every callback, so it must be
 * bound before any result arrives.
 */
package com.jh.jhpersonal.presenter;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.jhpersonal.base.interfaces.BasePresenter;
import com.jh.jhpersonal.base.interfaces.IBaseViewCallback;
import com.jh.jhpersonal.dto.GetIsShowMyAppGroupDto;
import com.jh.jhpersonal.dto.GetMyOrgMsgCountDto;
import com.jh.jhpersonal.dto.GetOrgUserResDto;
import com.jh.jhpersonal.dto.GetStoreInfoResDTO;
import com.jh.jhpersonal.dto.MenuGroupItem;
import com.jh.jhpersonal.dto.RequestIsShowMyAppGroupDto;
import com.jh.jhpersonal.dto.RequestOrgUserDto;
import com.jh.jhpersonal.ipersonal.IPExtendCallback;
import com.jh.jhpersonal.iview.IPExtendFragment;
import com.jh.jhpersonal.model.PExtendModel;
import com.jh.jhpersonal.task.GetIsShowMyAppGroupTask;
import com.jh.jhpersonal.task.GetOrgUserTask;
import com.jh.jhpersonal.task.callback.ICallBack;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PExtendPresenter extends BasePresenter implements IPExtendCallback {
    private PExtendModel mModel;
    private IPExtendFragment mViewCallback;

    public PExtendPresenter(Context mContext, IBaseViewCallback mCallback) {
        super(mContext, mCallback);
    }

    @Override
    public void getModel() {
        // Creates the model with this presenter as its callback, so model results return through
        // the IPExtendCallback methods below.
        mModel = new PExtendModel(this);
    }

    @Override
    public void getViewCallback() {
        // Casts the base view callback, so a view that does not implement IPExtendFragment fails
        // here with a ClassCastException.
        this.mViewCallback = (IPExtendFragment) mBaseViewCallback;
    }

    public ArrayList<MenuGroupItem> getXMLAnalysis(Context mContext) {
        return mModel.getXMLAnalysis(mContext);
    }

    public void addRedItem(String moduleName, View view) {
        mModel.addRedItem(moduleName, view);
    }

    public void setRedNum(String moduleName, int redNum) {
        mModel.setRedNum(moduleName, redNum);
    }

    //订单拼接数获取接口
    public void getOrderNum() {
        // When the user is logged out, no request is made and neither getOrderNumSuccessed nor
        // getOrderNumFailed is called.
        if(ILoginService.getIntance().isUserLogin()) {
            mModel.getOrderNum();
        }
    }

    /**
     * 个人中心 更多里面所有红色角标
     */
    public void getMyOrgMsgCount() {
        // Uses the same login gate as getOrderNum, so without a login neither count callback
        // fires.
        if(ILoginService.getIntance().isUserLogin()) {
            mModel.getMyOrgMsgCount();
        }
    }

    //获取app类型
    public void checkOrgUser() {
        //已经登录
        if (ILoginService.getIntance().isUserLogin()) {
            LoginAPPTypeManager.getInstance().getUserIdentity(new LoginAppTypeCallBack() {
                @Override
                public void apptype(int apptype, String orgId, String orgCreatorId) {
                    // Only app type 2 takes the org branch and any other value takes the non-org
                    // branch, so the view gets exactly one of the two calls.
                    if (apptype == 2) {
                        //机构用户
                        mViewCallback.isOrgUser();
                    } else {
                        //非机构用户
                        mViewCallback.isNotOrgUser();
                    }
                }
            });
        } else {
            //未登录
            mViewCallback.isNotOrgUser();
        }
    }

    @Override
    public void notSupportQGPMine() {
        mViewCallback.notSupportQGPMine();
    }

    @Override
    public void getOrderNumSuccessed(GetUserInfoCountResDTO result) {
        mViewCallback.getOrderNumSuccessed(result);
    }

    @Override
    public void getOrderNumFailed(String msg) {
        mViewCallback.getOrderNumFailed(msg);
    }

    //店铺信息入口：登录后显示
    public void checkStoreInfo() {
        // Both store entries always share one visibility, which here depends only on login;
        // isGetStoreInfoSuccess can later set it from the request result.
        if(ILoginService.getIntance().isUserLogin()) {
            mViewCallback.setStoreInfoVisibility(true);
            mViewCallback.setStoreInfoNewVisibility(true);
        } else {
            mViewCallback.setStoreInfoVisibility(false);
            mViewCallback.setStoreInfoNewVisibility(false);
        }
    }

    //安食车运营管理
    public void checkJHOperatePower(Context mContext, final String userId) {
        //检查账号是否拥有JH运营权限
        GetOrgUserTask orgUserTask = new GetOrgUserTask(new ICallBack<GetOrgUserResDto>() {
            @Override
            public void success(GetOrgUserResDto result) {
                // The entry shows only when a response arrived and reports success; a null result,
                // a false flag or a fail call all hide it.
                if (result != null && result.isIsSuccess()) {
                    mViewCallback.setSafetyCaterOperateVisibility(true);
                } else {
                    mViewCallback.setSafetyCaterOperateVisibility(false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mViewCallback.setSafetyCaterOperateVisibility(false);
            }
        }, mContext) {

            @Override
            public RequestOrgUserDto initRequest() {
                RequestOrgUserDto dto = new RequestOrgUserDto();
                // The org id comes from getOrgId and the user id is the one passed in;
                // checkJHOperatePower does not check login itself.
                dto.setOrgId(getOrgId());
                dto.setUserId(userId);
                return dto;
            }
        };
        // Queues the task, and the anonymous ICallBack above receives its outcome.
        JHTaskExecutor.getInstance().addTask(orgUserTask);
    }

    /**
     *用户组入口
     */
    public void IsShowMyAppGroup(Context mContext){
        GetIsShowMyAppGroupTask appGroupTask = new GetIsShowMyAppGroupTask(new ICallBack<GetIsShowMyAppGroupDto>() {
            @Override
            public void success(GetIsShowMyAppGroupDto result) {
                // A non-null result with isData true is the only case that shows the entry.
                if (result != null && result.isData()) {
                    //显示用户组入口
                    mViewCallback.setUserGroupVisibility(true);
                } else {
                    mViewCallback.setUserGroupVisibility(false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mViewCallback.setUserGroupVisibility(false);
            }
        }, mContext) {

            @Override
            public RequestIsShowMyAppGroupDto initRequest() {
                RequestIsShowMyAppGroupDto dto = new RequestIsShowMyAppGroupDto();
                // Reads the org id from appId.xml in the assets, unlike getOrgId, which chooses it
                // from the EBC address.
                String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
                dto.setOrgId(orgId);
                String appId = AppSystem.getInstance().getAppId();
                dto.setLoginAppId(appId);
                String userId = ContextDTO.getCurrentUserId();
                dto.setUserId(userId);
                // A new random UUID string is used as the invoke id each time IsShowMyAppGroup
                // runs.
                String uuid = UUID.randomUUID().toString();
                dto.setInvokeId(uuid);
                dto.setCallerBiz("ugmandroid");
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(appGroupTask);
    }

    @Override
    public void isGetStoreInfoSuccess(boolean isSuccess, String msg, List<GetStoreInfoResDTO> list) {
        // Ignores the returned store list; only the success flag decides the visibility of both
        // entries.
        mViewCallback.setStoreInfoVisibility(isSuccess);
        mViewCallback.setStoreInfoNewVisibility(isSuccess);
    }

    @Override
    public void getMyOrgMsgCountSuccess(GetMyOrgMsgCountDto countResDTO) {
        // Forwards only when a view is bound; otherwise the count is dropped.
        if(mViewCallback != null) {
            mViewCallback.getMyOrgMsgCountSuc(countResDTO);
        }
    }

    @Override
    public void getMyOrgMsgCountFail(){
        // Uses the same guard as the success path.
        if(mViewCallback != null) {
            mViewCallback.getMyOrgMsgCountFail();
        }
    }

    /**
     * 获取orgId
     */
    private String getOrgId() {
        String orgId;
        String ebcUrl;
        ebcUrl = AddressConfig.getInstance().getAddress("EBCAddress");
        // Chooses the test-environment org id when the configured EBC address contains the test
        // server host, and the production one otherwise.
        if (ebcUrl.contains("test-server.example")) {
            //测试环境orgId
            orgId = "YOUR_TEST_ORG_ID";
        } else {
            //生产环境orgId
            orgId = "YOUR_PROD_ORG_ID";
        }
        return orgId;
    }

    /**
     * 获取userId
     */
    private String userId() {
        return ILoginService.getIntance().getLastUserId();
    }

}
