/*
 * Hosts the personal-center page: a title bar with settings and share buttons above two child
 * fragments, PBaseFragment in frame_base and PExtendFragment in frame_extend. The title can be set
 * through setTitle before the view is built, and it survives recreation through saved state. The
 * share button is wired once the presenter reports the result of initShare.
 */
package com.jh.jhpersonal.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.jhpersonal.iview.IPersonalFragment;
import com.jh.jhpersonal.presenter.PersonalPresenter;
import com.jh.mypersonalpager.BrateBex.ShareReflection;
import com.jh.publicshareinterface.interfaces.IShareToOthersView;
import com.jh.settingcomponentinterface.interfac.ISettingInterface;
import com.pelmedor.commonlib.R;

/**
 * 个人中心首页
 */
public class PersonalFragment extends BaseCollectFragment implements IPersonalFragment, View.OnClickListener {

    private View rootView;
    private IShareToOthersView sharetoOtherView;
    private ImageView iv_setting;
    private TextView tv_title;
    private ImageView iv_share;
    private String mTitle;
    private PersonalPresenter mPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores a title set by setTitle before the fragment was recreated.
            mTitle = savedInstanceState.getString("mTitle");
        }
        mPresenter = new PersonalPresenter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personal, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before initShare, because both share callbacks set a listener on
        // iv_share.
        initView();
        initListener();
        mPresenter.initShare();
        initTitle();
        initFragment();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        /* 设置 */
        if (id == R.id.iv_setting) {
            gotoSetting();
        }
    }

    /**
     * 标题设置
     */
    public void setTitle(String mTitle) {
        // Takes effect only if called before onViewCreated, because initTitle reads the title
        // once.
        this.mTitle = mTitle;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTitle", mTitle);
    }

    /**
     * 控件初始化
     */
    private void initView() {
        iv_setting = (ImageView) rootView.findViewById(R.id.iv_setting);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        iv_share = (ImageView) rootView.findViewById(R.id.iv_share);
    }

    private void initListener() {
        iv_setting.setOnClickListener(this);
    }

    private void initTitle() {
        // A null or empty title falls back to the default personal-center title.
        if (TextUtils.isEmpty(mTitle)) {
            tv_title.setText(getString(R.string.personal_title));
        } else {
            tv_title.setText(mTitle);
        }
    }

    /**
     * 添加Fragment
     */
    private void initFragment() {
        // After recreation, the child fragment manager has already restored both children, so
        // adding them again would duplicate them.
        if (getChildFragmentManager().findFragmentById(R.id.frame_base) != null) {
            return;
        }
        PBaseFragment baseFragment = new PBaseFragment();
        PExtendFragment extendFragment = new PExtendFragment();
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        beginTransaction.add(R.id.frame_base, baseFragment);
        beginTransaction.add(R.id.frame_extend, extendFragment);
        // Allowing state loss keeps the commit from throwing if the state has already been saved.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * 跳转到设置界面
     */
    private void gotoSetting() {
        ISettingInterface iSettingInterface = mPresenter.getSettingInterface();
        // Without a settings implementation, a toast says the feature is not supported.
        if (null != iSettingInterface) {
            iSettingInterface.gotoJhSettingActivity(getActivity());
        } else {
            BaseToast.getInstance(getActivity(), R.string.new_personal_not_support).show();
        }
    }

    @Override
    public void initShareSuccessed() {
        // If the share view cannot be created, the share button gets no listener.
        sharetoOtherView = ShareReflection.newInstanceShareToOthersView(getActivity());
        if (sharetoOtherView != null) {
            // Sets the share dialog title with text size 16 and a slight-black color.
            ShareReflection.executeSetTitlesAndSetTextSizeAndSetTextColor(sharetoOtherView, getString(R.string.share_to_friends), 16, R.color.black_slight);
            View.OnClickListener onClickListener = ShareReflection.getOnClickListenerComeFromSetting(sharetoOtherView);
            iv_share.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void initShareFailed(int elementType, String msg) {
        // When share setup fails, tapping the share button only shows the not-supported toast.
        iv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseToast.getInstance(getActivity(), R.string.new_personal_not_support).show();
            }
        });
    }

}
