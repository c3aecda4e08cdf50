/*
 * Background task that looks up store base info for the current user name, sent as the tel field
 * to the store service, and parses the reply as a list of GetStoreInfoResDTO. Every error in
 * doTask is turned into a JHException, so success receives only a non-null list. Both outcomes go
 * to the IGetDataCallBack with an empty second argument.
 */
package com.jh.jhpersonal.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.jhpersonal.dto.GetStoreInfoResDTO;
import com.jh.net.JHHttpClient;
import com.jh.net.JHNetIOException;
import com.jh.net.JHUnsupportedEncodingException;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

public class GetStoreBaseInfoTask extends JHBaseTask {

    private List<GetStoreInfoResDTO> infoResDTOs;
    /**
     * Fixed from IuStoreAddress when the task is created.
     */
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.BP.NewStoreBP.svc/GetStoreBaseInfoByLinkTel";
    private IGetDataCallBack<List<GetStoreInfoResDTO>> callBack;

    public GetStoreBaseInfoTask(IGetDataCallBack<List<GetStoreInfoResDTO>> callback) {
        this.callBack = callback;
    }

    @Override
    public void doTask() throws JHException {
        Context mContext = AppSystem.getInstance().getContext();
        //判断网络
        if (!NetStatus.hasNet(mContext)) {
            // A missing network, or an error in the request below, leads to fail.
            throw new JHException(mContext.getString(R.string.no_network));
        }
        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            JsonObject jsonObject = new JsonObject();
            // The lookup key is the user name stored in ContextDTO, sent under "tel".
            jsonObject.addProperty("tel",ContextDTO.getUserName());
            String result = webClient.request(url, jsonObject.toString());
            // On error or a null response, fail is reported instead of success.
            infoResDTOs = null;
            if (result != null) {
                infoResDTOs = GsonUtil.parseList(result, GetStoreInfoResDTO.class);
            }
            if (infoResDTOs == null) {
                // This JHException is caught by the general Exception branch below and rethrown
                // with the same message.
                throw new JHException("GetStoreBaseInfoByLinkTel returned no data");
            }
        } catch (JHNetIOException e) {
            e.printStackTrace();
            throw new JHException(e.getMessage());
        } catch (JHUnsupportedEncodingException e) {
            e.printStackTrace();
            throw new JHException(e.getMessage());
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            throw new JHException(e.getMessage());
        }

    }


    @Override

    public void fail(String error) {
        super.fail(error);
        if (callBack != null) {
            // Passes the error as received; an empty message is not replaced.
            callBack.getDataFailed(error, "");
        }
    }

    @Override
    public void success() {
        super.success();
        if (callBack != null) {
            // Reached only after doTask finished without throwing, so the list here is non-null.
            callBack.getDataSuccess(infoResDTOs, "");
        }
    }

}
