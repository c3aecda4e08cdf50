/*
 * Shows an about screen with the app name and installed version, an update-check row, and rows for
 * feedback, online consultation, the introduction screen, a phone dialer, the organisation home
 * page, a user handbook page and a test entry. Organisation info is first parsed from a JSON
 * string stored under "ORGINFO" in this activity's private preferences. A GetOwnerTask then
 * refreshes it through a callback that replaces the dto field. Views are found in getViews, filled
 * in setViews and wired in setListeners, and onClick dispatches on the clicked view's id.
 */
package com.jh.qgp.goodsmine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.common.about.activity.FeedBackActivityNew;
import com.jh.common.about.view.CheckUpdateView;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.news.org.GetOwnerTask;
import com.jh.common.org.IGetOrgInfo;
import com.jh.common.org.OrgDetailsInfoActivity;
import com.jh.common.org.OrgInfoDto;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.yijieinterface.interfaces.IGoYiJieTest;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.util.GsonUtil;
import com.jh.utils.HttpUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

/**
 * 关于页面 Activity
 *
 */
public class QGPAppAboutActivity extends BaseQGPActivity implements View.OnClickListener{
    public static final int ABOUT = 2;
    /**
     * 版本号信息
     */
    private TextView versionTextView;
    /**
     * 检查升级的view
     */
    private CheckUpdateView checkupdateView;
    /**
     * JHTopTitle控件,放置标题和返回按钮
     */
    private JHTopTitle jhTopTitle;
    /**
     * Comes from getPreferences, so this is the activity's own private preferences file and is
     * separate from the one other activities get the same way.
     */
    private SharedPreferences sharePrefer;
    private LinearLayout publishInfo;

    /**
     * Stays null until the cache holds a non-empty "ORGINFO" string or the task's success callback
     * runs; the home-page row checks for this.
     */
    protected OrgInfoDto dto;


    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qgp_appabout);

        // 优先读取本地缓存的机构信息
        sharePrefer = getPreferences(MODE_PRIVATE);
        // TextUtils.isEmpty is true for both null and "", so parsing is attempted only when
        // something was cached.
        if(!TextUtils.isEmpty(sharePrefer.getString("ORGINFO", null))){
            dto = GsonUtil.parseMessage(sharePrefer.getString("ORGINFO", null),OrgInfoDto.class);
        }

        //     请求机构信息
        excuteTask(new GetOwnerTask(this, callBack));
    }

    /**
     * Builds "<app_name> V<versionName>" from the package's own PackageInfo. If the lookup throws,
     * the trace is printed and the version text is left as it was. It relies on versionTextView
     * having been assigned in getViews.
     */
    private void initDatas() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            versionTextView.setText(getString(R.string.app_name) + " V" + version);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //    点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Feedback needs a logged-in user; otherwise the login screen opens instead and the
        // feedback screen is not opened afterwards.
        if (id == R.id.feedback_ll) {// 意见反馈
            if (ILoginService.getIntance().isUserLogin()) {
                Intent intent = new Intent(this, FeedBackActivityNew.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }

        } else if (id == R.id.setting_orginfo) {// 在线咨询
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLogin(this);
            }else{
                // The chat page takes the current user id as openId and hideShare=1. For example,
                // user id 42 gives "<service
                // address>/public/views/framework/mobilechat/olist.html?openId=42&hideShare=1".
                String URL = HttpUtil.getCustomerServiceAddress() + "/public/views/framework/mobilechat/olist.html?openId=";
                StringBuilder sb = new StringBuilder(URL);
                String url = sb.append(ContextDTO.getCurrentUserId()).append("&hideShare=1").toString();

                // The in-app web view is used only when that component is present; otherwise the
                // user just sees a toast.
                if (Components.hasJHWeb()) {
                    Log.i("demo_url",url);
                    JHWebReflection.startJHWebview(this, new JHWebViewData(url, "在线咨询"));
                } else {
                    BaseToast.getInstance(this, "没有集成相关组件").show();
                }
            }
        }else if (id == R.id.synopsis_ll) {// 简介
            Intent intent = new Intent(this,QGPAppIntroductionActivity.class);
            startActivity(intent);

        } else if(id == R.id.setting_call_number){
            //统一客服电话

            callTelphone("95000000");
        }else if(id == R.id.product_address_tv){// 主页
            // Clicks are ignored until organisation info has been loaded from the cache or the
            // task.
            if (dto != null) {
                OrgDetailsInfoActivity.startActivity(this, "主页",dto.getHomePage());
            }
        }else if(id == R.id.user_handbook_tv){//用户手册
            String URL = "http://www.fuel-guide.example";
            GoToWebviewUtil.goToWebview(this,URL,"用户手册");
        }else if(id == R.id.yijie_test_iv){// 测试入口
                // Looks up an implementation by component name and interface name. A null result
                // means nothing is registered, and the click then does nothing.
                IGoYiJieTest goYiJieTest = (IGoYiJieTest) ImplerControl.getInstance().getImpl("qgpyijiecomponent", "IGoYiJieTest", null);
                if (goYiJieTest != null) {
                    goYiJieTest.goToYiJieTest(this);
                }

        }


    };


    /**
     * 返回键按下时关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The page is finished here and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 查找view
     */
    @Override
    public void getViews() {
        jhTopTitle = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
        versionTextView = (TextView) findViewById(R.id.activity_about_version);
        checkupdateView = (CheckUpdateView) findViewById(R.id.common_about_checkupdate_view);
        checkupdateView.setTag(this);

        publishInfo = (LinearLayout) findViewById(R.id.setting_orginfo);

    }

    /**
     * 设置view
     */
    @Override
    public void setViews() {
        // Looks the title view up again rather than relying on the field set in getViews.
        jhTopTitle = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
        IWidget mWidget = jhTopTitle.getWidget(1);
        mWidget.setVisible(View.VISIBLE);
        mWidget.setOnDefaultClickListener(0);
        jhTopTitle.setText(0, "关于畅行驿站");
        initDatas();
    }

    /**
     * 设置监听器
     */
    @Override
    public void setListeners() {
        findViewById(R.id.synopsis_ll).setOnClickListener(this);
        findViewById(R.id.feedback_ll).setOnClickListener(this);
        // The update row uses the CheckUpdateView's own listener, so its clicks never reach
        // onClick.
        findViewById(R.id.ll_common_about_checkupdate_view).setOnClickListener(checkupdateView.onClickListener);
        findViewById(R.id.setting_orginfo).setOnClickListener(this);
        findViewById(R.id.setting_call_number).setOnClickListener(this);
        findViewById(R.id.company_tag_tv_about_web).setOnClickListener(this);
        findViewById(R.id.yijie_test_iv).setOnClickListener(this);
        findViewById(R.id.product_address_tv).setOnClickListener(this);
        findViewById(R.id.user_handbook_tv).setOnClickListener(this);

    }

    @Override
    public IBaseModel getIBaseModel() {
        return null;
    }



    /**
     * On success it only stores the dto for the home-page row, and nothing on screen changes. On
     * fail it hides the loading indicator. On noContent it keeps whatever was cached.
     */
    private IGetOrgInfo callBack = new IGetOrgInfo() {

        @Override
        public void success(OrgInfoDto orgInfoDto) {
            dto = orgInfoDto;
        }

        @Override
        public void fail() {
            hideLoading();
        }

        @Override
        public void noContent() {

        }

    };

    private void callTelphone(String tel){
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tel));
        startActivity(phoneIntent);
    }


    @Override
    public IBaseActivityController getIBaseController() {
        return null;
    }
}
