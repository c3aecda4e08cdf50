/*
 * Fetches the store list in the background from the store-by-location service. doTask serializes
 * the request to JSON with GsonUtil, sends it through the shared web client, and keeps any parsed
 * reply in getStoresListRes. success and fail each call the base class first and then pass that
 * field, or the error message, to the callback if one was given.
 */
package com.jh.stores.storelist.task;

import com.jh.app.util.BaseTask;
import com.jh.app.util.IResultCallBack;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.stores.storelist.dto.GetStoresListReq;
import com.jh.stores.storelist.dto.GetStoresListRes;
import com.jh.stores.utils.HttpUtils;
import com.jh.util.GsonUtil;

/**
 * 获取门店
 */
public class GetStoresListTask extends BaseTask {

    private IResultCallBack<GetStoresListRes> callback;
    private GetStoresListReq getStoresListReq;
    /**
     * Written only by doTask, so if success runs after a null reply it hands null to the callback.
     */
    private GetStoresListRes getStoresListRes;

    public GetStoresListTask(GetStoresListReq getStoresListReq, IResultCallBack<GetStoresListRes> callback) {
        this.callback = callback;
        this.getStoresListReq = getStoresListReq;
    }

    @Override
    public void doTask() throws JHException {
        // Every exception is printed and rethrown with its message, so the task ends in fail; an
        // empty request leaves getStoresListRes null.
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String UrlPath = HttpUtils.GetStoreByLocation();
            // The request object is sent exactly as the caller built it, with no checks here.
            String colomns = client.request(UrlPath, GsonUtil.format(getStoresListReq));
            if (null != colomns) {
                getStoresListRes = GsonUtil.parseMessage(colomns, GetStoresListRes.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JHException(e.getMessage());
        }
    }

    @Override
    public void success() {
        super.success();
        // The constructor accepts a null callback, so both outcomes are guarded.
        if (callback != null) {
            callback.success(getStoresListRes);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (callback != null) {
            callback.fail(errorMessage);
        }
    }

}
