/*
 * Fetches the list of live devices for one app in the background and returns it through a nested
 * callback interface. setAPPId supplies the app id and setCallBack supplies the listener. doTask
 * wraps the id in a DeviceListReq, posts it to the first-page sources URL and parses the reply
 * into rep. Unlike the ICallBack tasks, it has no connectivity check and its failure callback
 * carries only the message.
 */
package com.jh.live.tasks;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.dtos.DeviceListRep;
import com.jh.live.tasks.dtos.DeviceListReq;
import com.jh.live.tasks.dtos.EquipmentDetailDTO;
import com.jh.live.tasks.dtos.Req;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

/**
 * 直播设备列表
 */
public class DeviceListTask extends ForeGroundTask {
    private DeviceListTaskCallBack callBack;
    private DeviceListRep rep;
    private String mAppId;

    public void setCallBack(DeviceListTaskCallBack callBack) {
        this.callBack = callBack;
    }

    public interface DeviceListTaskCallBack {
        public void fail(String errorMsg);

        public void success(List<EquipmentDetailDTO> deto);
    }

    /**
     * Must be called before doTask; otherwise the request is sent with a null app id.
     */
    public void setAPPId(String appId){
        this.mAppId = appId;
    }


    @Override
    public void doTask() throws JHException {
        DeviceListReq reqdto = new DeviceListReq();
        Req req = new Req();
        req.setAppId(mAppId);
        reqdto.setArg(req);
        try {
            JHHttpClient http = ContextDTO
                    .getWebClient();
            String json = http.request(HttpUtils.getFirstPageSourcesNewUrl(),
                    TextUtil.parseHttpVersionRequst(reqdto));
            rep = GsonUtils.parseMessage(json, DeviceListRep.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Only an uninitialised web client is caught, and its message is passed on unchanged.
            throw new JHException(e.getMessage());
        }

    }

    @Override
    public void success() {
        super.success();
        if (callBack != null) {
            // When the parse gave no response object, the callback hears neither success nor
            // failure.
            if (rep != null) {
                // Unwraps the response to hand over just the device list, not the whole
                // DeviceListRep.
                callBack.success(rep.getData().getList());
            }
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        // The message is forwarded as received, with no fallback text for an empty message.
        if (callBack != null) {
            callBack.fail(errorMessage);
        }
    }
}
