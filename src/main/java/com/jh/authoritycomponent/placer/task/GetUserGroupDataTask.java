package com.jh.authoritycomponent.placer.task;

import com.jh.app.util.BaseTask;
import com.jh.authoritycomponentinterface.callback.IGetUserGroupDataCallback;
import com.jh.authoritycomponentinterface.dto.ReturnAppGroupDTO;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.util.List;

/**
 * Asks the server which authority groups the signed-in user belongs to, given the user's
 * identity, organisation and its creator.
 */
public class GetUserGroupDataTask extends BaseTask {
    private final int identity;
    private final String orgId;
    private final String orgCreatorId;
    private IGetUserGroupDataCallback<ReturnAppGroupDTO> callback;
    private List<ReturnAppGroupDTO> groups;

    public GetUserGroupDataTask(int identity, String orgId, String orgCreatorId) {
        this.identity = identity;
        this.orgId = orgId;
        this.orgCreatorId = orgCreatorId;
    }

    public void setCallback(IGetUserGroupDataCallback<ReturnAppGroupDTO> callback) {
        this.callback = callback;
    }

    @Override
    public void doTask() throws JHException {
        String url = AddressConfig.getInstance().getAddress("UGMAddress") + "Pelmedor.AMP.SNS.SV.AppGroupUserQuerySV.svc/GetGroupsOfUser";
        String request = "{\"userId\":\"" + ContextDTO.getCurrentUserId() + "\",\"appId\":\"" + AppSystem.getInstance().getAppId()
                + "\",\"identity\":" + identity + ",\"orgId\":\"" + orgId + "\",\"orgCreatorId\":\"" + orgCreatorId + "\"}";
        try {
            groups = GsonUtil.parseList(ContextDTO.getWebClient().request(url, request), ReturnAppGroupDTO.class);
        } catch (ContextDTO.UnInitiateException e) {
            throw new JHException(e);
        }
        if (groups == null) {
            throw new JHException();
        }
    }

    @Override
    public void success() {
        if (callback != null) {
            callback.onSucess(groups);
        }
    }

    @Override
    public void fail(String errorMessage) {
        if (callback != null) {
            callback.onFail();
        }
    }
}
