/*
 * Reads stored messages from a local database for a list view and sends a change of communication
 * state to the server. The database helper comes from CommunicateMesOperate.getInstance with the
 * constructor's context. setCommunicateState updates local message status before sending. When the
 * server accepts state "2", it also updates the message for that release id. The outcome is
 * reported through the caller's OnStateChange.
 */
package com.jh.intelligentcommunicate.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.intelligentcommunicate.database.CommunicateMesOperate;
import com.jh.intelligentcommunicate.dto.request.SubmiteCommunicateStateReq;
import com.jh.intelligentcommunicate.dto.result.SubmiteCommunicateRes;
import com.jh.intelligentcommunicate.interfaces.IMsgCommunicateList;
import com.jh.intelligentcommunicate.message.MessageDTO;
import com.jh.intelligentcommunicate.task.callback.ICallBack;
import com.jh.intelligentcommunicate.utils.HttpUtil;
import com.jh.intelligentcommunicate.utils.HttpUtils;

import java.util.List;

public class CommunicateListPresenter {

    private IMsgCommunicateList view;
    private CommunicateMesOperate operate;
    private Context context;
    /**
     * Holds the last result of getDataBaseData and is overwritten on each call.
     */
    private List<MessageDTO> list;

    public CommunicateListPresenter(Context context, IMsgCommunicateList view) {
        this.context = context;
        this.view = view;
        operate = CommunicateMesOperate.getInstance(context);
    }

    /**
     * 获取数据库数据
     */
    public void getDataBaseData() {
        list = operate.getMsgAllDTO();
        // A non-empty list gives setNetState(false, false) and a refresh. A null or empty list
        // gives setNetState(true, false) and no refresh.
        if (list != null && list.size() > 0) {
            view.setNetState( false,false);
            view.refreshData(list);
        } else {
            view.setNetState( true,false);
        }
    }

    /**
     * 改变沟通状态
     */
    public void setCommunicateState(final String releaseId, String useId, final String state, final OnStateChange onstate) {
        // Runs before the request is built, whatever the server later answers; nothing below
        // reverses it on failure.
        operate.updateMessageStatus(1, null);

        SubmiteCommunicateStateReq requst = new SubmiteCommunicateStateReq();
        requst.setAppId(AppSystem.getInstance().getAppId());
        // A null or empty id is replaced by a fixed id of zeros, so the field is never sent empty;
        // the same applies to the user id below.
        if (TextUtils.isEmpty(releaseId)) {
            requst.setReleaseId("00000000-0000-0000-0000-000000000000");
        } else {
            requst.setReleaseId(releaseId);
        }
        if (TextUtils.isEmpty(useId)) {
            requst.setUserId("00000000-0000-0000-0000-000000000000");
        } else {
            requst.setUserId(useId);
        }
        // linkId is always the current user, while userId is the useId argument.
        requst.setLinkId(ILoginService.getIntance().getLastUserId());
        requst.setState(state);
        HttpUtil.getHttpData(requst, HttpUtils.setCommunicateState(), new ICallBack<SubmiteCommunicateRes>() {
            @Override
            public void success(SubmiteCommunicateRes obj) {
                if (obj.getIsSuccess()) {
                    // state must be non-null here. Only "2" (case-insensitive) updates the stored
                    // message and calls onSure. Any other accepted state is reported through
                    // onErrow(false), like a rejected reply.
                    if (state.equalsIgnoreCase("2")) {
                        operate.updateMessageStatus(2, releaseId);
                        if (onstate != null) {
                            onstate.onSure();
                        }
                    } else {
                        if (onstate != null) {
                            onstate.onErrow(false);
                        }
                    }
                } else {
                    if (onstate != null) {
                        onstate.onErrow(false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // onstate is optional; when it is null, every outcome is dropped silently.
                if (onstate != null) {
                    onstate.onErrow(isNoNetWork);
                }
            }
        }, SubmiteCommunicateRes.class);
    }

    /**
     * onErrow gets true only when the request failed for lack of network. Rejected or unexpected
     * replies pass false.
     */
    public interface OnStateChange {
        public void onErrow(boolean netError);

        public void onSure();
    }
}
