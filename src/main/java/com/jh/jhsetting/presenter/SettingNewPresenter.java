/*
 * Drives a settings screen: it works out the cache size label, decides whether the user belongs to
 * an organisation, and opens the related pages or component features. Each action runs against the
 * Activity given at construction. Results that change the screen go back through the
 * ISettingNewCallback. Features from optional components are looked up at run time by component
 * and interface name; when the lookup returns null, a short "not supported" toast is shown
 * instead. The account and feedback pages send a user who is not logged in to the login page
 * first.
 */
package com.jh.jhsetting.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jh.accountManager.Constants.AccountManagerConstants;
import com.jh.accountManagerInterface.IFetchAccountPage;
import com.jh.app.util.BaseToastV;
import com.jh.common.about.activity.FeedBackActivityNew;
import com.jh.common.cache.FileCache;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.MemoryCache;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhsetting.activity.SettingNotifyActivity;
import com.jh.jhsetting.iview.ISettingNewCallback;
import com.jh.qgp.goodsmineinterface.constants.GoodsMineContants;
import com.jh.qgp.goodsmineinterface.interfaces.IGetQGPMineInfo;
import com.jh.settingcomponent.activity.AppAboutActivity;
import com.jh.settingcomponent.view.SettingDialog;
import com.pelmedor.commonlib.R;
import com.pelmedor.cordovaInterface.Interface.IgetDownLoadUpData;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;

import java.text.DecimalFormat;
import java.text.ParsePosition;

public class SettingNewPresenter {
    private ISettingNewCallback mViewCallback;
    private Activity mActivity;

    public SettingNewPresenter(Activity mActivity, ISettingNewCallback mViewCallback) {
        this.mActivity = mActivity;
        this.mViewCallback = mViewCallback;
    }

    /**
     * Adds the memory and file cache byte counts, divides by 1024 twice to get megabytes, and
     * formats the result with at most two decimals. The formatted text is parsed back with the
     * same format, so the 0.1 threshold applies to the rounded value. For example, 104857 bytes is
     * 0.0999994 MB, formats as "0.1" and returns "0.1M", while 52428 bytes gives "0.05", which is
     * below 0.1 and so returns "0M".
     */
    public String getCacheSize(Context context) {
        double memorySize = MemoryCache.getInstance(context).getMemoryCacheSize();
        // The file cache size is widened directly, so values beyond the int range are kept whole
        // before it is added.
        double fileSize = FileCache.getInstance(context).getFileCacheSize();
        double size = (memorySize + fileSize)/1024/1024;
        DecimalFormat df = new DecimalFormat("#.##");
        String sStr = df.format(size);
        if(df.parse(sStr, new ParsePosition(0)).doubleValue()<0.1) {
            return "0M";
        }
        return sStr+"M";
    }

    /**
     * 检测qgp我的的组件是否存在
     */
    public boolean checkQGPMine(){
        return Components.hasComponent(GoodsMineContants.QGPGOODSMINECOMPONENTNAME);
    }

    /**
     * 检测是否是oa用户
     */
    public void  checkOA(){
        // Only a logged-in user with the Cordova component present is asked for an identity; every
        // other case is reported as not an organisation user straight away.
        if(ILoginService.getIntance().isUserLogin()
                &&Components.hasComponent(CordovaConstants.CORDOVA_COMPONENT_NAME)){
            LoginAPPTypeManager.getInstance().getUserIdentity(new LoginAppTypeCallBack() {
                
                @Override
                public void apptype(int apptype, String orgId, String orgCreatorId) {
                    // An app type of 2 marks an organisation user; any other value, whatever the
                    // org ids, is treated as personal.
                    if (apptype == 2) {
                        mViewCallback.isOrgUser();
                    } else {
                        mViewCallback.isNotOrgUser();
                    }
                }
            });
        }else{
            mViewCallback.isNotOrgUser();
        }
    }

    /**
     * 账号管理
     */
    public void gotoAccountManageActivity(){
        if (ILoginService.getIntance().isUserLogin()) {
            // The implementation is resolved by component name and interface name, and it may come
            // back null, which leads to the toast below.
            IFetchAccountPage fetchAccountPage = (IFetchAccountPage) ImplerControl.getInstance()
                    .getImpl(AccountManagerConstants.COMPONENTNAME,
                            "IFetchAccountPage",null);
            if(fetchAccountPage!=null){
                fetchAccountPage.fetchAccountPage(mActivity);
            }else{
                BaseToastV.getInstance(mActivity).showToastShort(mActivity.getString(R.string.settingnew_function_nosupport));
            }
        }else{
            // 跳转登陆页面
            LoginActivity.startLogin(mActivity);
        }
    }

    /**
     * 消息通知
     */
    public void gotoMessageNotifyActivity() {
        // Opens the notification settings with no login check and no extra data in the intent.
        Intent intent = new Intent(mActivity, SettingNotifyActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 清除缓存
     */
    public void clearCache(){
        // Nothing is cleared until the user confirms: the left button clears and the right button
        // only closes the dialog.
        final SettingDialog newsdialog = new SettingDialog(mActivity, mActivity.getString(R.string.clear_cache), true);
        newsdialog.setLeftButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ImageLoader(mActivity).clearCache();
                        BaseToastV.getInstance(mActivity).showToastShort(mActivity.getString(R.string.clear_cache_success));
                        // Runs after the clear so the screen can show the size left once clearing
                        // is done.
                        mViewCallback.refreshCache();//刷新缓存大小
                        newsdialog.dismiss();
                    }
                });
        newsdialog.setRightButtonOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsdialog.dismiss();
                    }
                });
        newsdialog.show();
    }

    /**
     * 关于页面
     */
    public void gotoAboutActivity(){
        mActivity.startActivity(new Intent(mActivity, AppAboutActivity.class));
    }

    /**
     * 意见反馈
     */
    public void gotoFeedBackActivity(){
        // Feedback needs a logged-in user; otherwise the login page opens, and this code does not
        // start feedback afterwards.
        if(ILoginService.getIntance().isUserLogin()){
            FeedBackActivityNew.startFeedBackActivity(mActivity);
        }else{
            // 跳转登陆页面
            LoginActivity.startLogin(mActivity);
        }
    }

    /**
     * 更新oa资源
     */
    public void oaResourseUpdate(){
        final IgetDownLoadUpData downLoadUpdata = (IgetDownLoadUpData) ImplerControl.getInstance()
                .getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IgetDownLoadUpData", null);
        if(downLoadUpdata!=null) {
            downLoadUpdata.getDownLoadUpdata(mActivity,2);
        }else{
            BaseToastV.getInstance(mActivity).showToastShort(mActivity.getString(R.string.settingnew_function_nosupport));
        }
    }

    /**
     * 地址管理
     */
    public void gotoAddressManageActivity(){
        // Unlike the account and feedback pages, no login check is made before the lookup.
        IGetQGPMineInfo mineInfo = (IGetQGPMineInfo) ImplerControl.getInstance().getImpl(GoodsMineContants.QGPGOODSMINECOMPONENTNAME,
                "IGetQGPMineInfo", null);
        if(mineInfo!=null){
            mineInfo.gotoAddressManagement(mActivity);
        }else{
            BaseToastV.getInstance(mActivity).showToastShort(mActivity.getString(R.string.settingnew_function_nosupport));

        }
    }
}
