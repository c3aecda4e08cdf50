/*
 * Shows the organisation introduction: the app name with its version, a description and an
 * address. Cached info stored under "ORGINFO" in this activity's private preferences is shown in
 * onCreate as soon as it is parsed. The GetOwnerTask success callback then replaces dto and calls
 * setData again, so fresh text overwrites the cached text. The home-page row opens the
 * organisation's home page once dto is set.
 */
package com.jh.qgp.goodsmine.activity;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jh.news.org.GetOwnerTask;
import com.jh.common.org.IGetOrgInfo;
import com.jh.common.org.OrgDetailsInfoActivity;
import com.jh.common.org.OrgInfoDto;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 企业简介
 *
 */
public class QGPAppIntroductionActivity extends BaseQGPActivity implements View.OnClickListener{
	private SharedPreferences sharePrefer;
    /**
     * Null until the cache or the success callback supplies it; onClick checks for this before
     * opening the home page.
     */
    protected OrgInfoDto dto;
    private TextView introduction_veerson;
    private TextView introduction_text_content;
    private TextView introduction_address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agpintroduction_mine);

        sharePrefer = getPreferences(MODE_PRIVATE);
        // An empty or missing cache entry skips both parsing and setData, so the text fields keep
        // their layout defaults until the task answers.
        if(!TextUtils.isEmpty(sharePrefer.getString("ORGINFO", null))){
            dto = GsonUtil.parseMessage(sharePrefer.getString("ORGINFO", null),OrgInfoDto.class);
            setData(dto);
        }

        excuteTask(new GetOwnerTask(this,callBack));

    }

    /**
     * Only success updates the screen. Fail hides the loading indicator, and noContent leaves the
     * cached text in place.
     */
    private IGetOrgInfo callBack = new IGetOrgInfo() {

        @Override
        public void success(OrgInfoDto orgInfoDto) {
            dto = orgInfoDto;
            setData(dto);
        }

        @Override
        public void fail() {
            hideLoading();
        }

        @Override
        public void noContent() {

        }

    };

    /**
     * Same version lookup as the about screen, written into introduction_veerson; a failed lookup
     * is printed and leaves the text unchanged.
     */
    private void initDatas() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            introduction_veerson.setText(getString(R.string.app_name) + " V" + version);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getViews() {

        initTitle();

        introduction_veerson = (TextView) findViewById(R.id.yijie_intro_test_id);
        introduction_text_content = (TextView) findViewById(R.id.intro_cont_text);
        introduction_address = (TextView) findViewById(R.id.intro_address);
    }

    @Override
    public void setViews() {
        initDatas();
    }

    private void initTitle() {
        JHTopTitle jhTopTitle = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
    	IWidget mWidget = jhTopTitle.getWidget(1);
        mWidget.setVisible(View.VISIBLE);
		mWidget.setOnDefaultClickListener(0);
		jhTopTitle.setText(0, "畅行驿站简介");
	}

    @Override
    public void setListeners() {
        findViewById(R.id.company_tag_tv_intro_web).setOnClickListener(this);
        findViewById(R.id.product_address_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
         int id = v.getId();
        if (id == R.id.product_address_tv){//主页
            if (dto != null) {
                OrgDetailsInfoActivity.startActivity(this, "主页",dto.getHomePage());
            }
        }

    }


    @Override
    public IBaseModel getIBaseModel() {
        return null;
    }


    @Override
    public IBaseActivityController getIBaseController() {
        return null;
    }

    /**
     * A null dto changes nothing. An empty description or address clears its field, so values from
     * the cache are not left behind when fresh data lacks them. A description is indented with two
     * spaces: "abc" is shown as "  abc".
     */
    private void setData(OrgInfoDto dto){
        if (dto != null) {

            if (TextUtils.isEmpty(dto.getDescription())) {
                introduction_text_content.setText("");
            } else {
                introduction_text_content.setText("  " + dto.getDescription());
            }
            if (TextUtils.isEmpty(dto.getAddress())) {
                introduction_address.setText("");
            } else {
                introduction_address.setText(dto.getAddress());
            }


        }

    }
}
