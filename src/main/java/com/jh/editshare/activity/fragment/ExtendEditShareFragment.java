/*
 * Hosts five optional extension sections of an article editor (recommendations, a contact card, a
 * form, comments and usage instructions) and keeps their contents in one ResultExtendDatasDto that
 * survives recreation through the saved state. Once the view exists, each section is found in the
 * layout, given this fragment as its callbacks and filled from the matching part of the data, with
 * its visibility taken from that part's show flag. Edits come back through the save methods, which
 * create any missing part first, and saveVisibility copies the sections' current visibility into
 * the show flags. The outer callbacks should be set before onViewCreated, because the init methods
 * hand the sections whatever the fields hold at that moment.
 */
package com.jh.editshare.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.editshare.activity.presenters.EditSharePresenter;
import com.jh.editshare.interfaces.IEditInstructions;
import com.jh.editshare.interfaces.IOnExtendViewChange;
import com.jh.editshare.interfaces.ISaveExtendEditShareData;
import com.jh.editshare.interfaces.ISelectForm;
import com.jh.editshare.interfaces.ISelectRecommend;
import com.jh.editshare.interfaces.IUploadAvatar;
import com.jh.editshare.interfaces.IUploadQRCode;
import com.jh.editshare.task.dto.result.ResultCardDto;
import com.jh.editshare.task.dto.result.ResultCommentDto;
import com.jh.editshare.task.dto.result.ResultExplainDto;
import com.jh.editshare.task.dto.result.ResultExtendDatasDto;
import com.jh.editshare.task.dto.result.ResultFormDto;
import com.jh.editshare.task.dto.result.ResultRecommendDto;
import com.jh.editshare.task.dto.result.ResultRecommendItemDto;
import com.jh.editshare.views.EditCardView;
import com.jh.editshare.views.EditCommentView;
import com.jh.editshare.views.EditFormView;
import com.jh.editshare.views.EditInstructionsFormView;
import com.jh.editshare.views.EditRecommendView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class ExtendEditShareFragment extends BaseCollectFragment implements IOnExtendViewChange, ISaveExtendEditShareData {

    /**
     * Supplies the user's head icon and name for the card and comment sections when no stored
     * values are used.
     */
    private EditSharePresenter mESPresenter;
    private View mRootView;

    private EditRecommendView v_recommend;
    private EditCardView v_card;
    private EditFormView v_form;
    private EditCommentView v_comment;
    private EditInstructionsFormView v_instructions;

    //绑定 callback
    private IUploadAvatar mIUploadAvatar;
    private IUploadQRCode mIUploadQRCode;
    private ISelectRecommend mISelectRecommend;
    private ISelectForm mISelectForm;
    /**
     * Outer listener that is told whether every section is already shown.
     */
    private IOnExtendViewChange mIOnExtendViewChange;
    private IEditInstructions mIEditInstructions;

    /**
     * The single data object that every init method reads and every save method changes in place;
     * it is saved under "extend_datas".
     */
    private ResultExtendDatasDto mData;

    public ExtendEditShareFragment() {
    }

    /**
     * This constructor keeps the presenter and data only in fields, so a fragment recreated by the
     * system through the empty constructor has both null until onCreate takes the data back from
     * the saved state and makes a presenter.
     */
    @SuppressLint("ValidFragment")
    public ExtendEditShareFragment(EditSharePresenter mPresenter, ResultExtendDatasDto dto) {
        mESPresenter = mPresenter;
        mData = dto;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first start the bundle is null and the constructor's values stay; on restore the
        // caller's presenter is not available, so a new one is built.
        if (savedInstanceState != null) {
            mESPresenter = new EditSharePresenter();
            mData = (ResultExtendDatasDto) savedInstanceState.getSerializable("extend_datas");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate, otherwise a restored fragment has null
        // data and every init method fails on it.
        outState.putSerializable("extend_datas", mData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent is null, so the inflater attaches nothing; the fragment manager adds the
        // returned view itself.
        mRootView = inflater.inflate(R.layout.fragment_extend_editshare, null);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must come first, since every init method works on the view fields it fills.
        initView();
        initData();
    }

    private void initView() {
        v_recommend = mRootView.findViewById(R.id.v_recommend);
        v_recommend.setSaveCallback(this);
        v_card = mRootView.findViewById(R.id.v_card);
        v_card.setSaveCallback(this);
        v_instructions = mRootView.findViewById(R.id.v_instructions);
        v_instructions.setSaveCallback(this);
        v_form = mRootView.findViewById(R.id.v_form);
        v_form.setSaveCallback(this);
        // The comment view is the only section given no save callback, and its content comes from
        // the presenter, not from mData.
        v_comment = mRootView.findViewById(R.id.v_comment);
    }

    private void initData() {
        //推荐信息初始化数据
        initRecommend(true);
        v_recommend.setIOnExtendViewChange(this);

        //名片
        initCard(true);
        v_card.setIOnExtendViewChange(this);

        //表單
        initForm(true);
        v_form.setIOnExtendViewChange(this);

        //评论
        initComment(true);
        v_comment.setIOnExtendViewChange(this);

        //使用说明
        initInstructions(true);
        v_instructions.setIOnExtendViewChange(this);

    }

    //isCheckShow为是否要设置可见性
    private void initRecommend(boolean isCheckShow) {
        // A missing recommend part or a null list both become an empty list, so the view never
        // receives null.
        ResultRecommendDto dto = mData.getRecommend();
        List<ResultRecommendItemDto> recommends;
        if (dto != null) {
            if (isCheckShow) {
                v_recommend.setVisibility(dto.isShow() ? View.VISIBLE : View.GONE);
            }
            recommends = dto.getRecommends();
            if (recommends == null) {
                recommends = new ArrayList<>();
            }
        } else {
            if (isCheckShow) {
                v_recommend.setVisibility(View.GONE);
            }
            recommends = new ArrayList<>();
        }

        v_recommend.initData(recommends, mISelectRecommend);
    }

    private void initCard(boolean isCheckShow) {
        // Without card data the view gets the presenter's head icon and name and empty strings for
        // the other three values.
        ResultCardDto dto = mData.getCard();
        if (dto != null) {
            if (isCheckShow) {
                v_card.setVisibility(dto.isShow() ? View.VISIBLE : View.GONE);
            }

            v_card.initData(dto.getHeadUrl(), dto.getUserName(), dto.getTel(), dto.getQrCodeUrl(), dto.getWxNumber(),
                    mIUploadAvatar, mIUploadQRCode);
        } else {
            if (isCheckShow) {
                v_card.setVisibility(View.GONE);
            }

            v_card.initData(mESPresenter.getUserHeadIcon(), mESPresenter.getUserName(), "", "", "",
                    mIUploadAvatar, mIUploadQRCode);
        }

    }

    private void initForm(boolean isCheckShow) {
        ResultFormDto dto = mData.getForm();
        if (dto != null) {
            if (isCheckShow) {
                v_form.setVisibility(dto.isShow() ? View.VISIBLE : View.GONE);
            }
        } else {
            if (isCheckShow) {
                v_form.setVisibility(View.GONE);
            }
        }

        // The form part is passed on as it is, so the view may receive null here.
        v_form.initData(dto, mISelectForm);
    }

    private void initComment(boolean isCheckShow) {
        ResultCommentDto dto = mData.getComment();
        if (dto != null) {
            if (isCheckShow) {
                v_comment.setVisibility(dto.isShow() ? View.VISIBLE : View.GONE);
            }
        } else {
            if (isCheckShow) {
                v_comment.setVisibility(View.GONE);
            }
        }
        // The comment view is filled from the presenter whether or not a comment part exists.
        v_comment.initData(mESPresenter.getUserHeadIcon(), mESPresenter.getUserName());
    }

    private void initInstructions(boolean isCheckShow) {
        ResultExplainDto dto = mData.getExplain();
        if (dto != null) {
            if (isCheckShow) {
                v_instructions.setVisibility(dto.isShow() ? View.VISIBLE : View.GONE);
            }

            v_instructions.initData(dto.getContent(), mIEditInstructions);
        } else {
            if (isCheckShow) {
                v_instructions.setVisibility(View.GONE);
            }

            // With no explain part the instructions start from an empty string.
            v_instructions.initData("", mIEditInstructions);
        }
    }

    //显示View,如果已加入需要给予提示
    public void showExtendView(int viewId) {
        // viewId is matched against the tv_ ids, not the section ids; any other id does nothing. A
        // section already visible only shows a toast.
        if (viewId == R.id.tv_recommend) {
            if (v_recommend.getVisibility() == View.VISIBLE) {
                BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(getResources().getString(R.string.toast_extend_view_is_added));
            } else {
                //新增不需要从数据判断是否显示
                v_recommend.show();
                // Passing false reloads the content without touching visibility; with true a
                // stored show flag of false would hide the section that show() just revealed.
                initRecommend(false);
            }
        } else if (viewId == R.id.tv_card) {
            if (v_card.getVisibility() == View.VISIBLE) {
                BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(getResources().getString(R.string.toast_extend_view_is_added));
            } else {
                v_card.show();
                initCard(false);
            }
        } else if (viewId == R.id.tv_form) {
            if (v_form.getVisibility() == View.VISIBLE) {
                BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(getResources().getString(R.string.toast_extend_view_is_added));
            } else {
                v_form.show();
                initForm(false);
            }
        } else if (viewId == R.id.tv_comment) {
            if (v_comment.getVisibility() == View.VISIBLE) {
                BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(getResources().getString(R.string.toast_extend_view_is_added));
            } else {
                v_comment.show();
                initComment(false);
            }
        } else if (viewId == R.id.tv_instructions_form) {
            if (v_instructions.getVisibility() == View.VISIBLE) {
                BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(getResources().getString(R.string.toast_extend_view_is_added));
            } else {
                v_instructions.show();
                initInstructions(false);
            }
        }
    }

    @Override
    public void OnExtendViewChange(View v, int visiable) {
        // Nothing is forwarded until an outer listener is set. The incoming visibility is ignored:
        // with all five sections visible GONE is sent, otherwise VISIBLE, so with the form hidden
        // and the rest shown the listener gets VISIBLE.
        if (mIOnExtendViewChange != null) {
            //全部都显示,可以执行添加控件的禁用
            if (v_recommend.getVisibility() == View.VISIBLE
                    && v_card.getVisibility() == View.VISIBLE
                    && v_form.getVisibility() == View.VISIBLE
                    && v_comment.getVisibility() == View.VISIBLE
                    && v_instructions.getVisibility() == View.VISIBLE) {
                mIOnExtendViewChange.OnExtendViewChange(v, View.GONE);
            } else {
                mIOnExtendViewChange.OnExtendViewChange(v, View.VISIBLE);
            }
        }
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

    public void setIOnExtendViewChange(IOnExtendViewChange iOnExtendViewChange) {
        mIOnExtendViewChange = iOnExtendViewChange;
    }

    public void setIEditInstructions(IEditInstructions callback) {
        mIEditInstructions = callback;
    }

    @Override
    public void saveRecommend(ResultRecommendItemDto recommend, int index) {
        // Missing parts are created first so the list can be written without null checks
        // afterwards.
        if (mData.getRecommend() == null) {
            ResultRecommendDto dto = new ResultRecommendDto();
            dto.setRecommends(new ArrayList<>());
            mData.setRecommend(dto);
        }

        if (mData.getRecommend().getRecommends() == null) {
            mData.getRecommend().setRecommends(new ArrayList<>());
        }

        // An index inside the list replaces that entry, the index equal to the size appends, and a
        // larger one makes List.add throw IndexOutOfBoundsException; with two entries, index 1
        // replaces, 2 appends, 3 throws.
        if (mData.getRecommend().getRecommends().size() > index) {
            mData.getRecommend().getRecommends().set(index, recommend);
        } else {
            mData.getRecommend().getRecommends().add(index, recommend);
        }
    }

    @Override
    public void saveCard(String headUrl, String tel, String userName, String wxNumber, String qrCodeUrl) {
        // A card part is created on the first save, so later saves overwrite all five values of
        // the same object.
        if (mData.getCard() == null) {
            mData.setCard(new ResultCardDto());
        }

        ResultCardDto dto = mData.getCard();
        dto.setHeadUrl(headUrl);
        dto.setTel(tel);
        dto.setUserName(userName);
        dto.setWxNumber(wxNumber);
        dto.setQrCodeUrl(qrCodeUrl);
    }

    @Override
    public void saveForm(String formId, String formIframe, String title) {
        if (mData.getForm() == null) {
            mData.setForm(new ResultFormDto());
        }
        ResultFormDto dto = mData.getForm();
        dto.setFormId(formId);
        // The same formId is stored as both the form id and the template id.
        dto.setFormTempId(formId);
        dto.setFormIframe(formIframe);
        dto.setTitle(title);
    }

    @Override
    public void saveInstructions(String instructions) {
        // Only the content is written; the show flag is left to saveVisibility.
        if (mData.getExplain() == null) {
            mData.setExplain(new ResultExplainDto());
        }

        ResultExplainDto dto = mData.getExplain();
        dto.setContent(instructions);
    }

    //保存各扩展控件的可见性,数据为空时先创建
    public void saveVisibility() {
        // Every part is created first so all five setShow calls below can run, and afterwards
        // mData has no null part. It reads the views' visibility, so it needs initView to have
        // run.
        if (mData.getRecommend() == null) {
            ResultRecommendDto dto = new ResultRecommendDto();
            dto.setRecommends(new ArrayList<>());
            mData.setRecommend(dto);
        }
        if (mData.getCard() == null) {
            mData.setCard(new ResultCardDto());
        }
        if (mData.getForm() == null) {
            mData.setForm(new ResultFormDto());
        }
        if (mData.getComment() == null) {
            mData.setComment(new ResultCommentDto());
        }
        if (mData.getExplain() == null) {
            mData.setExplain(new ResultExplainDto());
        }
        mData.getRecommend().setShow(v_recommend.getVisibility() == View.VISIBLE);
        mData.getCard().setShow(v_card.getVisibility() == View.VISIBLE);
        mData.getForm().setShow(v_form.getVisibility() == View.VISIBLE);
        mData.getComment().setShow(v_comment.getVisibility() == View.VISIBLE);
        mData.getExplain().setShow(v_instructions.getVisibility() == View.VISIBLE);

    }
}
