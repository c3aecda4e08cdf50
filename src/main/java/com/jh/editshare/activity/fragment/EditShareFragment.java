/*
 * Edits a shared article, holding its base data (title, subtitle, content) and its extend sections
 * (recommend, card, form, explain, comment). Editing is split between a BaseEditShareFragment and
 * an ExtendEditShareFragment placed in two child containers. The constructor fills any missing
 * part with defaults from InitDataHelper, and both objects are saved and restored across
 * recreation. A bottom popup lists sections to add; a pick is forwarded to the extend fragment,
 * which reports visibility changes back through OnExtendViewChange to show or hide the add button.
 * Preview asks the extend fragment to save visibility, checks the title and card fields, saves
 * through EditSharePresenter and then opens EditSharePreviewActivity.
 */
package com.jh.editshare.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.editshare.activity.EditSharePreviewActivity;
import com.jh.editshare.activity.presenters.EditSharePresenter;
import com.jh.editshare.interfaces.IEditContent;
import com.jh.editshare.interfaces.IEditInstructions;
import com.jh.editshare.interfaces.IOnExtendViewChange;
import com.jh.editshare.interfaces.ISelectForm;
import com.jh.editshare.interfaces.ISelectRecommend;
import com.jh.editshare.interfaces.IUploadAvatar;
import com.jh.editshare.interfaces.IUploadQRCode;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.result.ResultExtendDatasDto;
import com.jh.editshare.task.dto.result.ResultSaveEditArticleDto;
import com.jh.editshare.task.dto.result.ResultSysDatasDto;
import com.jh.editshare.utils.InitDataHelper;
import com.jh.editshare.utils.KeyBoardHelper;
import com.jh.editshare.views.EditAddView;
import com.pelmedor.commonlib.R;

public class EditShareFragment extends BaseCollectFragment implements
        View.OnClickListener, IOnExtendViewChange {

    private View mRootView;
    private TextView tv_title;
    private ImageView image_preview;
    private EditAddView v_add;

    private ProgressDialog mProgressDialog;
    /**
     * Kept so popup picks and saveVisibility can be forwarded to the extend child.
     */
    private ExtendEditShareFragment mExtendFragment;

    private View mPopupAddView;
    private PopupWindow mPopupAdd;

    private EditSharePresenter mPresenter;

    /**
     * When true, the recommend, card and comment defaults are built with false instead of true.
     */
    private boolean mIsFromPre;
    private String mArticleId;
    private ResultSysDatasDto mSysDatas;
    private ResultExtendDatasDto mExtendDatas;
    /**
     * These callbacks are passed on to the child fragments in initFragment; they must be set
     * before the view is created and are not saved in the state.
     */
    private IUploadAvatar mIUploadAvatar;
    private IUploadQRCode mIUploadQRCode;
    private ISelectRecommend mISelectRecommend;
    private ISelectForm mISelectForm;
    private IEditContent mIEditContent;
    private IEditInstructions mIEditInstructions;

    public EditShareFragment() {

    }

    public EditShareFragment(boolean isFromPreview, String articleId,
                             ResultSysDatasDto sysData, ResultExtendDatasDto extendData) {
        mIsFromPre = isFromPreview;
        mArticleId = articleId;
        mSysDatas = sysData;
        mExtendDatas = extendData;

        // Runs right away, so every data field is non-null when the fragment is built through this
        // constructor.
        checkAndInitData();
    }

    private void checkAndInitData() {
        InitDataHelper initDataHelper = new InitDataHelper();
        // A null sys data becomes an empty title and content with a default subtitle. An existing
        // one only gets a default subtitle when it has none, and its title and content are left as
        // given.
        if (mSysDatas == null) {
            mSysDatas = new ResultSysDatasDto();
            mSysDatas.setContent("");
            mSysDatas.setTitle("");
            mSysDatas.setSubTitle(initDataHelper.initSubTitle());
        } else {
            if (mSysDatas.getSubTitle() == null) {
                mSysDatas.setSubTitle(initDataHelper.initSubTitle());
            }
        }

        if (mExtendDatas == null) {
            mExtendDatas = new ResultExtendDatasDto();
        }
        // Each section is filled on its own, so a partly filled object keeps what it has. For
        // example, with isFromPreview true and no recommend, initRecommend gets false; with
        // isFromPreview false it gets true.
        if (mExtendDatas.getRecommend() == null) {
            mExtendDatas.setRecommend(initDataHelper.initRecommend(mIsFromPre ? false
                    : true));
        }
        if (mExtendDatas.getCard() == null) {
            mExtendDatas.setCard(initDataHelper.initCard(mIsFromPre ? false
                    : true));
        }
        if (mExtendDatas.getExplain() == null) {
            // The explain default always gets false, whatever mIsFromPre is.
            mExtendDatas.setExplain(initDataHelper.initExplain(false));
        }
        if (mExtendDatas.getForm() == null) {
            // The form default is created only when the form section is missing; this runs from
            // the constructor, before the fragment is attached, so the label comes from the app.
            mExtendDatas.setForm(initDataHelper.initForm(false, AppSystem.getInstance().getContext().getString(R.string.lbl_form)));
        }
        if (mExtendDatas.getComment() == null) {
            mExtendDatas.setComment(initDataHelper.initComment(mIsFromPre ? false
                    : true));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after a turn or a restore through the empty constructor, the data saved in
        // onSaveInstanceState, with the edits made so far, comes back.
        if (savedInstanceState != null) {
            mIsFromPre = savedInstanceState.getBoolean("is_from_preview");
            mArticleId = savedInstanceState.getString("article_Id");
            mSysDatas = (ResultSysDatasDto) savedInstanceState.getSerializable("sys_datas");
            mExtendDatas = (ResultExtendDatasDto) savedInstanceState.getSerializable("extend_datas");
        }

        // The presenter is built anew on each onCreate and is not saved; initFragment hands this
        // instance to the extend child.
        mPresenter = new EditSharePresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_from_preview", mIsFromPre);
        outState.putString("article_Id", mArticleId);
        outState.putSerializable("sys_datas", mSysDatas);
        outState.putSerializable("extend_datas", mExtendDatas);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_editshare, null);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initView inflates the popup view that initListener looks up, and
        // initFragment needs mPresenter from onCreate.
        initView();
        initListener();
        initFragment();
    }

    private void initView() {
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        tv_title.setText(R.string.lbl_edit_share_title);
        image_preview = (ImageView) mRootView.findViewById(R.id.es_preview);
        image_preview.setVisibility(View.VISIBLE);
        image_preview.setOnClickListener(this);
        v_add = (EditAddView) mRootView.findViewById(R.id.v_add);
        // The add button is hidden only when all five sections are shown, since then there is
        // nothing left to add. A null mExtendDatas, possible after the no-arg constructor without
        // saved state, leaves it visible.
        if (mExtendDatas != null
                && mExtendDatas.getRecommend().isShow()
                && mExtendDatas.getCard().isShow()
                && mExtendDatas.getForm().isShow()
                && mExtendDatas.getComment().isShow()
                && mExtendDatas.getExplain().isShow()) {
            v_add.setVisibility(View.GONE);
        } else {
            v_add.setVisibility(View.VISIBLE);
        }

        mPopupAddView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popup_add_view_list, null);
        mPopupAdd = new PopupWindow(mPopupAddView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A transparent background drawable is set because PopupWindow needs a background for
        // outside touches to dismiss it.
        mPopupAdd.setBackgroundDrawable(new ColorDrawable(
                Color.parseColor("#00000000")));
        mPopupAdd.setTouchable(true);
        mPopupAdd.setOutsideTouchable(true);
        mPopupAdd.setFocusable(true);
        mPopupAdd.update();
    }

    private void initListener() {
        mRootView.findViewById(R.id.iv_return).setOnClickListener(this);

        v_add.setOnClickListener(this);
        mPopupAddView.findViewById(R.id.tv_recommend).setOnClickListener(this);
        mPopupAddView.findViewById(R.id.tv_card).setOnClickListener(this);
        mPopupAddView.findViewById(R.id.tv_form).setOnClickListener(this);
        mPopupAddView.findViewById(R.id.tv_instructions_form)
                .setOnClickListener(this);
        mPopupAddView.findViewById(R.id.tv_comment).setOnClickListener(this);
        mPopupAddView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    private void initFragment() {
        // New child fragments are built each time the view is created. The base child stores this
        // same sys data object, so its edits land in mSysDatas.
        BaseEditShareFragment baseFragment = new BaseEditShareFragment(
                mArticleId, mSysDatas);
        baseFragment.setIUploadAvatar(mIUploadAvatar);
        baseFragment.setIEditContent(mIEditContent);

        mExtendFragment = new ExtendEditShareFragment(mPresenter, mExtendDatas);
        mExtendFragment.setIUploadAvatar(mIUploadAvatar);
        mExtendFragment.setIUploadQRCode(mIUploadQRCode);
        mExtendFragment.setISelectRecommend(mISelectRecommend);
        mExtendFragment.setISelectForm(mISelectForm);
        mExtendFragment.setIOnExtendViewChange(this);
        mExtendFragment.setIEditInstructions(mIEditInstructions);

        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.frame_base, baseFragment);
        transaction.replace(R.id.frame_extend, mExtendFragment);
        // commitAllowingStateLoss lets the transaction run even after the state has been saved, at
        // the cost of possibly losing it on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            getActivity().finish();
        } else if (id == R.id.es_preview) {
            saveAndGoToPreview();
        } else if (id == R.id.v_add) {
            showAddView();
        } else if (id == R.id.tv_recommend || id == R.id.tv_card
                || id == R.id.tv_form || id == R.id.tv_comment
                || id == R.id.tv_instructions_form) {
            // Any of the five section entries forwards its view id to the extend child, which
            // decides which section to show, and then closes the popup.
            mExtendFragment.showExtendView(id);
            mPopupAdd.dismiss();
        } else if (id == R.id.tv_cancel) {
            mPopupAdd.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Closes a progress dialog still showing when the fragment is destroyed.
        dismissProgressDialog();

        super.onDestroy();
    }

    private void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 保存编辑中的内容并打开预览
     */
    private void saveAndGoToPreview() {
        // A new dialog is made for each preview, and mProgressDialog then points at it, so the
        // dismiss calls act on the latest one.
        mProgressDialog = new ProgressDialog(getActivity(),
                getString(R.string.progressdialog_goto_preview), true);
        showProgressDialog();

        // Runs before checkInput, which reads the card's isShow flag.
        mExtendFragment.saveVisibility();

        // 检测输入内容是否符合要求
        if (!checkInput()) {
            dismissProgressDialog();
            return;
        }

        // 提交并保存文章
        mPresenter.saveEditShare(mArticleId, mSysDatas, mExtendDatas,
                new ICallBack<ResultSaveEditArticleDto>() {
                    @Override
                    public void success(ResultSaveEditArticleDto result) {
                        dismissProgressDialog();

                        if (result == null) {
                            BaseToastV
                                    .getInstance(
                                            AppSystem.getInstance().getContext())
                                    .showToastShort(
                                            AppSystem.getInstance().getContext()
                                                    .getString(R.string.toast_save_edit_failed));
                        } else {
                            if (result.isIsSuccess()) {
                                if (getActivity() != null) {
                                    Intent intent = new Intent(getActivity(),
                                            EditSharePreviewActivity.class);
                                    // The preview is opened with is_show_edit false, plus the id
                                    // and url returned by the save.
                                    intent.putExtra("is_show_edit", false);
                                    intent.putExtra("article_Id",
                                            result.getArticleId());
                                    intent.putExtra("preview_url",
                                            result.getArticleUrl());
                                    getActivity().startActivity(intent);
                                }
                            } else {
                                BaseToastV
                                        .getInstance(
                                                AppSystem.getInstance()
                                                        .getContext())
                                        .showToastShort(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg) {
                        dismissProgressDialog();

                        BaseToastV
                                .getInstance(AppSystem.getInstance().getContext())
                                .showToastShort(errMsg);
                    }
                });
    }

    /**
     * 检测输入是否符合要求
     *
     * @return false表示内容不符合要求，不可预览
     */
    private boolean checkInput() {
        // Checks stop at the first failure, which shows its own toast: title first, then, only
        // when the card is shown, tel, then WeChat number. For example, a shown card with a tel
        // but an empty WeChat number gives the WeChat toast and false.
        if (TextUtils.isEmpty(mSysDatas.getTitle())) {
            BaseToastV.getInstance(getActivity()).showToastShort(
                    getString(R.string.toast_title_is_null));
            return false;
        }

        if (mExtendDatas.getCard().isShow()) {
            if (TextUtils.isEmpty(mExtendDatas.getCard().getTel())) {
                BaseToastV.getInstance(getActivity()).showToastShort(
                        getString(R.string.toast_card_phone_is_null));
                return false;
            }
            if (TextUtils.isEmpty(mExtendDatas.getCard().getWxNumber())) {
                BaseToastV.getInstance(getActivity()).showToastShort(
                        getString(R.string.toast_card_wx_is_null));
                return false;
            }
        }

        return true;
    }

    private void showAddView() {
        // The keyboard is hidden first so the popup at the bottom is not covered by it.
        KeyBoardHelper.hideKeyBoard(getActivity(), mRootView);
        mPopupAdd.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setIUploadAvatar(IUploadAvatar iUploadAvatar) {
        mIUploadAvatar = iUploadAvatar;
    }

    public void setIUploadQRCode(IUploadQRCode iUploadQRCode) {
        mIUploadQRCode = iUploadQRCode;
    }

    public void setISelectRecommend(ISelectRecommend iSelectRecommend) {
        mISelectRecommend = iSelectRecommend;
    }

    public void setISelectForm(ISelectForm iSelectForm) {
        mISelectForm = iSelectForm;
    }

    public void setIEditContent(IEditContent iEditContent) {
        mIEditContent = iEditContent;
    }

    public void setIEditInstructions(IEditInstructions iEditInstructions) {
        mIEditInstructions = iEditInstructions;
    }

    /**
     * The visibility value from the extend child is applied to the add button as it is, for
     * example View.GONE hides it.
     */
    @Override
    public void OnExtendViewChange(View view, int visiable) {
        v_add.setVisibility(visiable);
    }

}
