package com.jh.settingcomponent.usercenter.task;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.settingcomponent.interfaces.IResult;
import com.jh.settingcomponent.usercenter.extensible.dto.UpdateUserDataReq;
import com.jh.settingcomponent.usercenter.extensible.dto.UpdateUserDataRes;
import com.jh.util.GsonUtil;

/**
 * Posts the user's changed fields to the CBC user update and hands the parsed reply to the
 * callback (null when the server gave none).
 */
public class UpdateUserInfoTask extends BaseTask {
    private UpdateUserDataReq userDTO;
    private IResult iResult;
    private UpdateUserDataRes result;

    public UpdateUserInfoTask(UpdateUserDataReq userDTO, IResult iResult) {
        this.userDTO = userDTO;
        this.iResult = iResult;
    }

    @Override
    public void doTask() throws JHException {
        try {
            String reply = ContextDTO.getWebClient().request(AddressConfig.getInstance().getAddress("CBCAddress")
                    + "Pelmedor.AMP.CBC.SV.UserSV.svc/UpdateUserInfoByID", GsonUtil.format(userDTO));
            if (reply != null) {
                result = GsonUtil.parseMessage(reply, UpdateUserDataRes.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JHException(e);
        }
    }

    @Override
    public void fail(String errorMessage) {
        if (iResult != null) {
            iResult.fail(errorMessage);
        }
    }

    @Override
    public void success() {
        if (iResult != null) {
            iResult.success(result);
        }
    }
}
