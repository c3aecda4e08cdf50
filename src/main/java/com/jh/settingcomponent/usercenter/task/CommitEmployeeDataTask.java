package com.jh.settingcomponent.usercenter.task;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.settingcomponent.interfaces.IResult;
import com.jh.settingcomponent.usercenter.model.EmplyeeInfoRet;
import com.jh.util.GsonUtil;

import java.util.HashMap;

/**
 * Sends one Key/Value field of the current employee to the EBC employee update and hands the
 * parsed reply to the callback.
 */
public class CommitEmployeeDataTask extends BaseTask {
    private String keyName;
    private String value;
    private IResult iResult;
    private EmplyeeInfoRet result;

    public CommitEmployeeDataTask(String keyName, String value, IResult iResult) {
        this.keyName = keyName;
        this.value = value;
        this.iResult = iResult;
    }

    @Override
    public void doTask() throws JHException {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("EmployeeId", ContextDTO.getInstance().getEmployeeId());
            map.put("Key", keyName);
            map.put("Value", value);
            String reply = ContextDTO.getWebClient().request(AddressConfig.getInstance().getAddress("EBCAddress")
                    + "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/UpdateEmployeeInfo", GsonUtil.format(map));
            if (reply != null) {
                result = GsonUtil.parseMessage(reply, EmplyeeInfoRet.class);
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
