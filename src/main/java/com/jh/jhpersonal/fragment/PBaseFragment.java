/*
 * Shows the user's avatar, name, account id and description, or a login prompt, plus a QR code
 * dialog. PBasePresenter owns login state, user info and the QR result; the fragment reads from it
 * and gets results through the IPBaseFragment callbacks initUserInfoSuccess, initUserInfoError,
 * login and logout. A successful user-info load requests the QR code again and redraws the header.
 * Tapping the info area opens user detail or a login screen; tapping the QR icon opens the dialog.
 */
package com.jh.jhpersonal.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.ZSHVerificationLoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhpersonal.iview.IPBaseFragment;
import com.jh.jhpersonal.presenter.PBasePresenter;
import com.jh.jhpersonal.view.CircleImageView;
import com.jh.mypersonalpager.entity.ReqDto;
import com.jh.settingcomponentinterface.constants.SettingConstants;
import com.jh.settingcomponentinterface.interfac.ISettingInterface;
import com.jh.userinfo.BasicUserInfo;
import com.jh.utils.BusinessUtil;
import com.pelmedor.commonlib.R;

public class PBaseFragment extends BaseCollectFragment implements IPBaseFragment,View.OnClickListener{

    private View rootView;
    private CircleImageView civ_head;
    private LinearLayout linear_name_id;
    private TextView lbl_name;
    private TextView lbl_id;
    private TextView lbl_description;
    private ImageView iv_qrcode;
    private LinearLayout linear_not_logged;

    /**
     * Created in onCreate, so it exists before onViewCreated and every click; it is released
     * through onDestory in onDestroy.
     */
    private PBasePresenter mPresenter;
    /**
     * Built lazily on the first successful QR tap and reused afterwards.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment passes itself as the IPBaseFragment callback that the presenter reports
        // user-info and login results to.
        mPresenter = new PBasePresenter(getActivity(),this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root view's layout params from the XML are ignored and the view
        // is not attached here.
        rootView = inflater.inflate(R.layout.fragment_personal_base,null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be looked up first, since the listeners and the display methods below use
        // these fields.
        initView();
        initListener();
        // When logged in, cached user info is shown at once while fresh info and the QR code load.
        // When not logged in, the login prompt shows.
        if (mPresenter.isLogin()) {
            mPresenter.initUserInfo();
            mPresenter.initUserQRCode();

            //展示用户信息
            showUserInfo();
        } else {
            showNotLoggedView();
        }
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its activity goes away leaks its window, so it is dismissed
        // before the fragment is destroyed.
        mPresenter.onDestory();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        civ_head = rootView.findViewById(R.id.civ_head);
        linear_name_id = rootView.findViewById(R.id.linear_name_id);
        lbl_name = rootView.findViewById(R.id.lbl_name);
        lbl_id = rootView.findViewById(R.id.lbl_id);
        lbl_description = rootView.findViewById(R.id.lbl_description);
        iv_qrcode = rootView.findViewById(R.id.iv_qrcode);
        linear_not_logged = rootView.findViewById(R.id.linear_not_logged);
    }

    private void initListener() {
        iv_qrcode.setOnClickListener(this);
        rootView.findViewById(R.id.relative_base_info).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Logged in with info loaded opens user detail; logged in with null info asks the
        // presenter to reload, shows a wait toast and stops; logged out opens one of two login
        // screens chosen by BusinessUtil.isZSHPro.
        if (id == R.id.relative_base_info) {
            if (mPresenter.isLogin()) {
                BasicUserInfo basicUserInfo = mPresenter.getUserInfo();
                if (basicUserInfo == null) {
                    mPresenter.initUserInfo();
                    BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.process_get_user_info));
                    return;
                }
                gotoUserDetail();
            } else {
                //需要登录
                if (BusinessUtil.isZSHPro()) {
                    ZSHVerificationLoginActivity.startLogin(getActivity());
                } else {
                    LoginActivity.startLogin(getActivity(), false);
                }
            }
        } else if (id == R.id.iv_qrcode) {
            showQRCode();
        }
    }

    @Override
    public void initUserInfoSuccess() {
        //用户信息获取成功,刷新头像、昵称等
        //获取用户二维码信息
        mPresenter.initUserQRCode();
        displayUserInfosData();
    }

    @Override
    public void initUserInfoError(String msg) {
        BaseToastV.getInstance(getActivity()).showToastShort(msg);
    }

    private void gotoUserDetail() {
        // Looks up the settings component's ISettingInterface by name; a null result means it is
        // not available, and a toast is shown instead.
        ISettingInterface iSettingInterface = (ISettingInterface) ImplerControl.getInstance().getImpl(SettingConstants.COMPONENTNAME,"ISettingInterface",null);
        if (iSettingInterface != null) {
            iSettingInterface.gotoPersonalInfo(getActivity());
        } else {
            BaseToast.getInstance(getActivity(),R.string.new_personal_not_support).show();
        }
    }

    /**
     * 展示用户二维码,获取失败时提示返回的信息
     */
    private void showQRCode() {
        // While the presenter has no QR result yet, a tap does nothing.
        ReqDto reqDto = mPresenter.getReqDto();
        if (reqDto != null) {
            if (dialog == null) {
                dialog = new Dialog(getActivity(), R.style.MyDialog);
                dialog.setContentView(R.layout.dialog_qrcode);
            }
            ImageView view = dialog.findViewById(R.id.iv_qrcode);
            // On success the message is used as the image source for the dialog; on failure the
            // same message is shown as a toast and no dialog appears.
            if (reqDto != null && reqDto.isIsSuccess()) {
                ImageLoader.load(getActivity(), view, reqDto.getMessage(), 0);
                dialog.show();
            } else if (reqDto != null) {
                Toast.makeText(getActivity(), reqDto.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 个人信息展示
     */
    private void displayUserInfosData() {
        // Login is checked again because state may have changed since the user-info request began.
        if (mPresenter.isLogin()) {
            //判断登录状态
            showUserInfo();
        } else {
            showNotLoggedView();
        }
    }

    private void showUserInfo() {
        BasicUserInfo basicUserInfo = mPresenter.getUserInfo();
        // Null info blanks the fields but leaves the containers as they are, so the login prompt
        // is not brought back.
        if (basicUserInfo == null) {
            showNullUserInfoView();
        } else {
            showUserInfoView(basicUserInfo);
        }
    }

    private void showUserInfoView(BasicUserInfo userInfo) {
        linear_not_logged.setVisibility(View.GONE);
        linear_name_id.setVisibility(View.VISIBLE);
        String headIcon = userInfo.getHeadIcon();
        // An empty head icon falls back to the default avatar with its own border color, matching
        // the not-logged-in look.
        if (!TextUtils.isEmpty(headIcon)) {
            ImageLoader.load(getActivity(),
                    civ_head,
                    headIcon,
                    R.drawable.icon_default_avatar,
                    100, 100);
            civ_head.setBorderColor(getResources().getColor(R.color.border_avatar));
        } else {
            civ_head.setImageResource(R.drawable.icon_default_avatar);
            civ_head.setBorderColor(getResources().getColor(R.color.border_avatar_default));
        }

        // The presenter turns the raw name into the displayed text, and supplies the account shown
        // after the "ID:" prefix.
        lbl_name.setText(mPresenter.getUserName(userInfo.getName()));
        lbl_id.setText("ID:" + mPresenter.getUserAccount());
        if (TextUtils.isEmpty(userInfo.getDescription())) {
            lbl_description.setText(R.string.default_description);
        } else {
            lbl_description.setText(userInfo.getDescription());
        }
    }

    private void showNotLoggedView() {
        linear_not_logged.setVisibility(View.VISIBLE);
        linear_name_id.setVisibility(View.GONE);
        showNullUserInfoView();
    }

    /**
     * Resets only the avatar and texts; callers set container visibility themselves.
     */
    private void showNullUserInfoView() {
        civ_head.setImageResource(R.drawable.icon_default_avatar);
        civ_head.setBorderColor(getResources().getColor(R.color.border_avatar_default));

        lbl_name.setText("");
        lbl_id.setText("");
        lbl_description.setText("");
    }

    /**
     * The userId is ignored; any logout shows the login prompt.
     */
    @Override
    public void logout(String userId) {
        //处理logout事务
        showNotLoggedView();
    }

    /**
     * Both arguments are ignored; the view shows whatever user info the presenter holds, blank if
     * it holds none.
     */
    @Override
    public void login(String userId, boolean isAnon) {
        //处理login事务
        showUserInfo();
    }

}
