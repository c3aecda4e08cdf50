package com.jh.settingcomponent.usercenter.extensible.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.settingcomponent.interfaces.IResult;
import com.jh.settingcomponent.usercenter.extensible.dto.UpDateUserOrgInfoReqDTO;
import com.jh.settingcomponent.usercenter.model.EmplyeeInfoRet;
import com.jh.util.GsonUtil;

/**
 * Saves one field of the employee's organization info; the callback's success means the server
 * accepted it, anything else ends in fail.
 */
public class UpDateUserOrgInfoTask extends BaseTask {
    private IResult iResult;
    private UpDateUserOrgInfoReqDTO reqDTO;
    private Context context;
    private EmplyeeInfoRet result;

    public UpDateUserOrgInfoTask(IResult iResult, UpDateUserOrgInfoReqDTO reqDTO, Context context) {
        this.iResult = iResult;
        this.reqDTO = reqDTO;
        this.context = context;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(context)) {
            throw new JHException("网络连接失败");
        }
        try {
            String reply = ContextDTO.getWebClient().request(AddressConfig.getInstance().getAddress("EBCAddress")
                    + "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/UpdateEmployeeInfo", GsonUtil.format(reqDTO));
            if (reply != null) {
                result = GsonUtil.parseMessage(reply, EmplyeeInfoRet.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JHException(e);
        }
        if (result == null || !result.isIsSuccess()) {
            throw new JHException(result == null ? "保存失败" : result.getMessage());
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
