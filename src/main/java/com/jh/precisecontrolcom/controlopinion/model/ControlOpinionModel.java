/*
 * Loads one supervisory opinion from the server and submits it back, reporting each result to the
 * InteractionListener given at construction. loadOpinionData stores the reply's opinion, which
 * submitOpinionData then copies, fills with the current app, org and user identity, and posts.
 * When that post succeeds, a second request is sent for the record's sub-task, and
 * submitOpinionSuccess is called only after both requests succeed. Every failure reaches the
 * listener with error code 200 and either the server or network message or a fixed text. Submit
 * therefore depends on a successful load, or on an earlier setOpinion call.
 */
package com.jh.precisecontrolcom.controlopinion.model;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.precisecontrolcom.controlopinion.base.BaseReturnDto;
import com.jh.precisecontrolcom.controlopinion.contract.OpinionContract;
import com.jh.precisecontrolcom.controlopinion.utils.BeanCopy;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;

import java.util.ArrayList;
import java.util.List;

public class ControlOpinionModel implements OpinionContract.Model {
    boolean isInfo = false;

    private String param;
    private ControlOpinion opinion;
    /**
     * Receives every load and submit outcome. It is called from the HTTP callbacks, and nothing
     * here checks it for null except failedToFinish.
     */
    private OpinionContract.InteractionListener<ControlOpinion> mListener;

    public ControlOpinionModel(OpinionContract.InteractionListener<ControlOpinion> listener) {
        this.mListener = listener;
    }

    private void setParam(boolean isInfo, String param) {
        this.isInfo = isInfo;
        this.param = param;
    }

    /**
     * Mutates the given object in place. A RectifiyDays of null, "" or "0" becomes "30", while "7"
     * stays "7". A null opinion throws here, because getRectifiyDays is called on it.
     */
    public void setOpinion(ControlOpinion opinion) {
        this.opinion = opinion;
        if(TextUtils.isEmpty(opinion.getRectifiyDays()) || "0".equals(opinion.getRectifiyDays())){
            opinion.setRectifiyDays("30");
        }
    }

    public ControlOpinion getOpinion() {
        return opinion;
    }

    @Override
    public void loadOpinionData(String SubTaskId, String InspectRecordId) {
        // The request carries the app, org and user IDs from ParamUtils plus the sub-task ID; the
        // inspect record ID is added right after.
        ReqOpinion param = new ReqOpinion(ParamUtils.getAppId(), ParamUtils.getOrgId(), ParamUtils.getUserId(), SubTaskId);
        param.setInspectRecordId(InspectRecordId);
        HttpRequestUtils.postHttpData(param, HttpUtils.GetSupervisoryOpinionByInspectRecordId(), new ICallBack<InfoOpinionDto>() {
            @Override
            public void success(InfoOpinionDto dto) {
                // When content is null or the reply is not successful, the failure callback runs.
                if (dto.getContent() != null && dto.isSuccess()) {
                    setOpinion(dto.getContent());
                    mListener.onInteractionSuccess(getOpinion());
                } else {
                    // A reply that arrives but lacks content or reports failure is reported with
                    // the fixed message rather than dto.getMessage().
                    mListener.onInteractionFail(200, "数据异常");
                }
            }
            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mListener.onInteractionFail(200, errMsg);
            }
        }, InfoOpinionDto.class);

    }

    @Override
    public void submitOpinionData() {
        // A fresh object is filled from the current opinion so the edits below do not touch the
        // stored one; a missing opinion or a copy exception is reported and nothing is sent.
        if (getOpinion() == null) {
            mListener.submitOpinionFail(200, "数据异常");
            return;
        }
        ControlOpinion opinionParam = new ControlOpinion();
        try {
            BeanCopy.beanCopy(getOpinion(), opinionParam);
        } catch (Exception e) {
            mListener.submitOpinionFail(200, "数据异常");
            return;
        }
        // Clearing the list on the copy keeps the option entries out of the posted body, while the
        // stored opinion keeps its list.
        opinionParam.setInspectOptionList(null);
        // Identity fields are always taken from the current session, overriding whatever the
        // loaded record held.
        opinionParam.setAppId(ParamUtils.getAppId());
        opinionParam.setOrgId(ParamUtils.getOrgId());
        opinionParam.setUserId(ParamUtils.getUserId());
        opinionParam.setUserName(ContextDTO.getUserName());
        HttpRequestUtils.postHttpData(opinionParam, HttpUtils.AddSupervisoryOpinion(), new ICallBack<BaseReturnDto>() {
            @Override
            public void success(BaseReturnDto dto) {
                if (dto.isSuccess()) {
                    // The second request runs only after the opinion is saved, so its failures are
                    // reported as submitFailedToFinish instead of submitOpinionFail.
                    AddInspectionPublicity();
                } else {
                    mListener.submitOpinionFail(200, "" + dto.getMessage());
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mListener.submitOpinionFail(200, errMsg);
            }
        }, BaseReturnDto.class);

    }


    /**
     * Sends the stored opinion's single SubTaskId, wrapped in a one-element list because
     * ReqOpinionSupervisory expects a list. Both a rejected reply and a network failure go to
     * submitFailedToFinish, the same as a missing opinion.
     */
    private void AddInspectionPublicity() {
        if (opinion == null) {
            failedToFinish();
            return;
        }
        ReqOpinionSupervisory param = new ReqOpinionSupervisory(ParamUtils.getAppId(), ParamUtils.getOrgId(), ParamUtils.getUserId());
        List<String> SubTaskId = new ArrayList<>();
        SubTaskId.add(opinion.getSubTaskId());
        param.setSubTaskId(SubTaskId);
        HttpRequestUtils.postHttpData(param, HttpUtils.AddInspectionPublicity(), new ICallBack<BaseReturnDto>() {
            @Override
            public void success(BaseReturnDto dto) {
                if (dto.isSuccess()) {
                    mListener.submitOpinionSuccess();
                } else {
                    mListener.submitFailedToFinish(200, "" + dto.getMessage());
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mListener.submitFailedToFinish(200, errMsg);
            }
        }, BaseReturnDto.class);
    }

    /**
     * Builds a reform request from the stored opinion: store ID, RectifiyDays as the deadline,
     * reform type and inspect record ID. It also adds the app ID from AppSystem, the current user
     * from ContextDTO, and the client type and org from ParamUtils. On success it calls
     * submitOpinionSuccess; any failure goes to submitFailedToFinish.
     */
    private void updateOpinionReform() {
        if (opinion == null) {
            failedToFinish();
            return;
        }
        ReqOpinionReform param = new ReqOpinionReform();
        ReqOpinionReform.Reform form = param.new Reform();
        form.setAppId(AppSystem.getInstance().getAppId());
        form.setStoreId(opinion.getStoreId());
        form.setDeadline(opinion.getRectifiyDays());
        form.setReformType(opinion.getReformType());
        form.setUserId(ContextDTO.getCurrentUserId());
        form.setInspectRecordId(opinion.getInspectRecordId());
        form.setClientType(ParamUtils.getClientType());
        form.setOrgId(ParamUtils.getOrgId());
        param.setCommonParam(form);
        HttpRequestUtils.postHttpData(param, PatrolManagerContants.getCreateReformTaskUrl(), new ICallBack<BaseReturnDto>() {
            @Override
            public void success(BaseReturnDto dto) {
                if (dto.isSuccess()) {
                    mListener.submitOpinionSuccess();
                } else {
                    mListener.submitFailedToFinish(200, "" + dto.getMessage());
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mListener.submitFailedToFinish(200, errMsg);
            }
        }, BaseReturnDto.class);
    }

    /**
     * Posts only the stored opinion's EnforceResultId with the session identity; SubTaskId is
     * passed as null.
     */
    private void updateEnforceResult() {
        if (opinion == null) {
            failedToFinish();
            return;
        }
        ReqOpinion param = new ReqOpinion(ParamUtils.getAppId(), ParamUtils.getOrgId(), ParamUtils.getUserId(), null);
        param.setEnforceResultId(opinion.getEnforceResultId());
        HttpRequestUtils.postHttpData(param, PatrolManagerContants.UpdateEnforceResult(), new ICallBack<BaseReturnDto>() {
            @Override
            public void success(BaseReturnDto dto) {
                if (dto.isSuccess()) {

                    mListener.submitOpinionSuccess();
                } else {
                    mListener.submitFailedToFinish(200, "" + dto.getMessage());
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mListener.submitFailedToFinish(200, errMsg);
            }
        }, BaseReturnDto.class);
    }

    /**
     * Reports a post-save step that cannot continue, using the fixed message; a null listener
     * leaves nothing to notify.
     */
    private void failedToFinish() {
        if(mListener != null) {
            mListener.submitFailedToFinish(200, "数据异常");
        }
    }


}
