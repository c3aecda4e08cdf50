/*
 * Background task that posts the last logged-in user's id to the EBC GetMessageCount endpoint and
 * parses the reply into a GetMyOrgMsgCountDto. Any failure in the request is rethrown as a
 * JHException that keeps the original message. fail or success then reports to the
 * IGetDataCallBack passed in, always with an empty string as the second argument.
 */
package com.jh.jhpersonal.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.jhpersonal.dto.GetMyOrgMsgCountDto;
import com.jh.net.JHHttpClient;
import com.jh.net.JHNetIOException;
import com.jh.net.JHUnsupportedEncodingException;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public class GetMyOrgMsgCountTask extends JHBaseTask {

    private GetMyOrgMsgCountDto infoResDTOs;
    /**
     * The URL is fixed from the APIEBCAddress entry when the task is created.
     */
    private String url = AddressConfig.getInstance().getAddress("APIEBCAddress") + "ebc.api/Pelmedor.AMP.EBC.SV.EmployeeQuerySV.svc/GetMessageCount";
    private IGetDataCallBack<GetMyOrgMsgCountDto> callBack;

    public GetMyOrgMsgCountTask(IGetDataCallBack<GetMyOrgMsgCountDto> callback) {
        this.callBack = callback;
    }

    @Override
    public void doTask() throws JHException {
        // Uses the application context, so callers don't pass a Context in.
        Context mContext = AppSystem.getInstance().getContext();
        //判断网络
        if (!NetStatus.hasNet(mContext)) {
            // A missing network leads to fail; errors inside the try block are rethrown
            // below so that fail runs as well.
            throw new JHException(mContext.getString(R.string.no_network));
        }
        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            JsonObject jsonObject = new JsonObject();
            // The body is a JSON object with a single UserId property taken from the login
            // service.
            jsonObject.addProperty("UserId",ILoginService.getIntance().getLastUserId());
            String result = webClient.request(url, jsonObject.toString());
            // A null response leaves the counts null, which the caller treats as a failure.
            if (result != null) {
                infoResDTOs = GsonUtil.parseMessage(result, GetMyOrgMsgCountDto.class);
            }
        } catch (JHNetIOException e) {
            // Each catch wraps the exception's message in a JHException; the last branch catches
            // anything else, such as a runtime error while parsing.
            throw new JHException(e.getMessage());
        } catch (JHUnsupportedEncodingException e) {
            throw new JHException(e.getMessage());
        } catch (ContextDTO.UnInitiateException e) {
            throw new JHException(e.getMessage());
        } catch (Exception e) {
            throw new JHException(e.getMessage());
        }
    }


    @Override

    public void fail(String error) {
        super.fail(error);
        if (callBack != null) {
            // Passes the error text as given; unlike the ICallBack tasks, there is no default
            // message and no offline flag.
            callBack.getDataFailed(error, "");
        }
    }

    @Override
    public void success() {
        super.success();
        if (callBack != null) {
            // Delivers whatever doTask stored, including null.
            callBack.getDataSuccess(infoResDTOs, "");
        }
    }
}
