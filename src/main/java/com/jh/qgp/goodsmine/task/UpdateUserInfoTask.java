/*
 * Sends a user-data update DTO as JSON to the profile-update service and gives the parsed
 * UpdateUserDataRes to an IResult callback. doTask wraps any exception in a JHException, so URL
 * lookup, request or parse errors surface as a task failure rather than being swallowed. fail
 * calls super.fail before notifying the callback, while success only notifies the callback.
 */
package com.jh.qgp.goodsmine.task;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.qgp.goodsmine.callback.IResult;
import com.jh.qgp.goodsmine.dto.UpdateUserDataReq;
import com.jh.settingcomponent.usercenter.extensible.dto.UpdateUserDataRes;
import com.jh.qgp.goodsmine.util.HttpUtil;
import com.jh.util.GsonUtil;

public class UpdateUserInfoTask extends BaseTask {
    private UpdateUserDataRes returnPartListDTO;
    private IResult iAddResult;
    private UpdateUserDataReq userDTO;
    
    public UpdateUserInfoTask(UpdateUserDataReq userDTO,IResult iAddResult) {
        super();
        // The DTO is serialised as given when doTask runs; a null one reaches GsonUtil.format
        // unchanged.
        this.userDTO = userDTO;
        this.iAddResult = iAddResult;
    }

    @Override
    public void doTask() throws JHException {
        JHHttpClient client;
        try {
            client = ContextDTO.getWebClient();
            String colomns = client
                    .request(HttpUtil.URL_UPDATE_USER_INFO(),
                            GsonUtil.format(userDTO));
            // A null reply leaves returnPartListDTO null, and success() then passes that null
            // to the callback; caught exceptions are rethrown so the task fails.
            if (colomns != null) {
                returnPartListDTO = GsonUtil.parseMessage(colomns, UpdateUserDataRes.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JHException(e);
        }
    }
    
    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if(iAddResult != null) {
            iAddResult.fail(errorMessage);
        }
    }

    @Override
    public void success() {
        if(iAddResult != null) {
            iAddResult.success(returnPartListDTO);
        }
    }

}
