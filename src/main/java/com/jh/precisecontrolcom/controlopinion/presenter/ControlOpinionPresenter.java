/*
 * Drives the control opinion screen by passing load and submit requests to a ControlOpinionModel
 * that holds this presenter as its callback. It turns the model's success and failure callbacks
 * into loading, message and refresh calls on the view. The opinion being edited lives in the
 * model, so getControlOpinion and setControlOpinion read and replace it there. Picking
 * rectification days, uploading the signature image and confirming submission each go through a
 * helper that calls back into this class. A submit begins in upLoadOpion, which shows a
 * confirmation pop-up, and only that pop-up's submit callback asks the model to send the data.
 */
package com.jh.precisecontrolcom.controlopinion.presenter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.patrolupload.interfaces.ImageFileUpLoadInterface;
import com.jh.patrolupload.utils.FiveLocationImageUtils;
import com.jh.precisecontrolcom.controlopinion.base.BasePresenter;
import com.jh.precisecontrolcom.controlopinion.contract.OpinionContract;
import com.jh.precisecontrolcom.controlopinion.model.ControlOpinion;
import com.jh.precisecontrolcom.controlopinion.model.ControlOpinionModel;
import com.jh.precisecontrolcom.controlopinion.ui.ControlOpinionDesView;
import com.jh.precisecontrolcom.controlopinion.utils.PatrolControlOpinionPowUtil;
import com.jh.publicintelligentsupersion.interfaces.OnDateTimeChoiceListener;
import com.jh.publicintelligentsupersion.model.DataString;
import com.jh.publicintelligentsupersion.model.PatrolDateTime;
import com.jh.publicintelligentsupersion.utils.PatrolDateTimeDialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 描述:决议书Presenter
 */

public class ControlOpinionPresenter extends BasePresenter<OpinionContract.View> implements OpinionContract.InteractionListener<ControlOpinion>, ImageFileUpLoadInterface, OnDateTimeChoiceListener, OpinionContract.IOpinionClickBackListener {

    /**
     * The view that receives every UI call; only the one-argument constructor sets it, together
     * with the model.
     */
    OpinionContract.View view;

    ControlOpinionModel opinionModel;

    /**
     * The model is given this presenter, so its load and submit results arrive in the callback
     * methods below.
     */
    public ControlOpinionPresenter(OpinionContract.View rootView) {
        opinionModel = new ControlOpinionModel(this);
        view = rootView;
    }


    /**
     * With this constructor the view and model stay null, so getControlOpinion returns null and
     * setControlOpinion does nothing.
     */
    public ControlOpinionPresenter() {
        super();
    }


    /**
     * The loading indicator is shown before the model is asked for data, and it is hidden again in
     * onInteractionSuccess or onInteractionFail.
     */
    public void loadData(boolean isInfo, String SubTaskId, String InspectRecordId) {
        view.showLoading();
        opinionModel.loadOpinionData(SubTaskId, InspectRecordId);
    }

    @Override
    public void onInteractionSuccess(ControlOpinion controlOpinion) {
        // The model's current opinion is marked as loaded before the view redraws from the opinion
        // passed in.
        getControlOpinion().setUpLoadSuccess(true);
        view.frushViewUi(controlOpinion);
        view.hideLoading();
    }

    @Override
    public void onInteractionFail(int errorCode, String errorMsg) {
        view.showMessage(errorMsg);
        view.hideLoading();
        // The null check lets a load failure be reported even while the model holds no opinion.
        if (getControlOpinion() != null) {
            getControlOpinion().setUpLoadSuccess(false);
        }
    }

    @Override
    public void submitOpinionSuccess() {
        view.hideLoading();
        view.showMessage("提交成功");
        // After a successful submit the view is asked to close itself, while both failure
        // callbacks below only show the message and keep the screen open.
        view.killMyself();
    }

    @Override
    public void submitFailedToFinish(int errorCode, String errorMsg) {
        view.hideLoading();
        view.showMessage(errorMsg);
    }

    @Override
    public void submitOpinionFail(int errorCode, String errorMsg) {
        view.hideLoading();
        view.showMessage(errorMsg);
    }


    /**
     * Returns null when no model exists, and otherwise whatever opinion the model currently holds.
     */
    public ControlOpinion getControlOpinion() {
        return opinionModel == null ? null : opinionModel.getOpinion();
    }

    public void setControlOpinion(ControlOpinion opinion) {
        if (opinionModel != null) {
            opinionModel.setOpinion(opinion);
        }
    }

    /**
     * The helper is constructed with this presenter as its upload listener, so the outcome reaches
     * upLoadSuccess or upLoadFaild.
     */
    public void upLoadSignImg(Context mContext, String signPath) {
        new FiveLocationImageUtils(mContext, signPath, this, "");
    }


    public void choiceDays() {
        // Each choice pairs an id with a label, and onDateChoice stores the id, so picking 15天
        // saves "15" as the rectification days.
        List<DataString> userData = new ArrayList<>();
        userData.add(new DataString("7", "7天"));
        userData.add(new DataString("15", "15天"));
        userData.add(new DataString("30", "30天"));
        userData.add(new DataString("60", "60天"));
        PatrolDateTime userPatrolDateTime = new PatrolDateTime("1", Calendar.getInstance(Locale.CHINA), userData);
        PatrolDateTimeDialogUtil mPatrolDateTimeDialogUtil1 = new PatrolDateTimeDialogUtil();
        mPatrolDateTimeDialogUtil1.showPatrolPow(getView().getActivity(), this,
                userPatrolDateTime, R.color.self_inspect_3F96FF);
    }

    @Override
    public void onDateChoice(DataString date) {
        // The chosen id goes onto the model's opinion, then onlyNotifyUi is called rather than
        // frushViewUi, since no new opinion object is passed.
        getControlOpinion().setRectifiyDays(date.getId());
        view.onlyNotifyUi();
    }

    @Override
    public void upLoadSuccess(String imageUrl, Object flag) {
        // The returned network address is saved on the model's opinion; the view is not refreshed
        // here.
        opinionModel.getOpinion().setSignNetPath(imageUrl);
    }

    @Override
    public void upLoadFaild(Object flag) {
    }

    public void upLoadOpion() {
        // The reminder holds two parts split at the first {#} marker, which is three characters
        // long, hence the +3, and the first part has {RectifiyDays} replaced by the chosen days.
        // For example, "限期{RectifiyDays}天{#}请整改" with days "15" gives the title "限期15天" and the
        // description "请整改". An empty reminder shows no pop-up.
        String mark = getControlOpinion().getReminder();
        if (!TextUtils.isEmpty(mark)) {
            String dayText = mark.substring(0, mark.indexOf("{#}"));
            String des = mark.substring(mark.indexOf("{#}") + 3, mark.length());
            PatrolControlOpinionPowUtil.getInStance().showPatrolPow(view.getActivity(), dayText.replace("{RectifiyDays}", "" + getControlOpinion().getRectifiyDays()), des, this);
        }
    }

    @Override
    public void powCancleClickCancle() {

    }

    @Override
    public void powSubmitClickBack() {
        // The model reports back through submitOpinionSuccess, submitFailedToFinish or
        // submitOpinionFail, and each of them hides this loading indicator.
        view.showLoading();
        opinionModel.submitOpinionData();
    }

    public void showModifyDesPow(OpinionContract.ControlOpinionClickListener listener, ControlOpinionDesView contentView) {
        // Shows the remark editor in place and focuses it with the keyboard; ControlOpinionDesView
        // itself handles ending the edit.
        contentView.setVisibility(View.VISIBLE);
        contentView.showSoftInputFromWindow();
    }

    /**
     * The bottom padding of contentView is set to the height the keyboard hides: the screen height
     * minus the bottom of the visible frame. With a 1920-pixel screen and a visible bottom at
     * 1200, the padding becomes 720, and when the difference is 0 the padding goes back to 0.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                final int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                final int diff = height - r.bottom;
                if (diff != 0) {
                    //软键盘打开
                    if (contentView.getPaddingBottom() != diff) {
                        // Padding is set only when it differs, because setPadding lays the view
                        // out again and that fires this global layout listener once more.
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

}
