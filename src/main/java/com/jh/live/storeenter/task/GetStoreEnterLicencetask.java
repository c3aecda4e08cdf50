/*
 * Looks up a business licence by its id and reports the parsed GetStoreEnterLicenceResp through an
 * ICallBack. The request holding the id is given at construction. doTask checks connectivity,
 * serialises and posts the request, and saves the reply in mRes. fail and success then read mRes
 * and mIsNoNetWork, so they depend on doTask having run first.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.GetStoreEnterLicenceReq;
import com.jh.live.storeenter.dto.resp.GetStoreEnterLicenceResp;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 根据营业执照编号ID查询营业执照
 */
public class GetStoreEnterLicencetask extends JHBaseTask {

    private Context mContext;
    private ICallBack<GetStoreEnterLicenceResp> mCallback;
    /**
     * Computed at construction from the IuStoreAddress setting plus the licence-lookup path.
     */
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getCooperateBusLicenceOne";
    private GetStoreEnterLicenceResp mRes;
    /**
     * Marks the offline case so fail can report it separately from other failures.
     */
    private boolean mIsNoNetWork =false;
    /**
     * The licence request DTO, serialised when doTask runs.
     */
    private GetStoreEnterLicenceReq mReq;

    public GetStoreEnterLicencetask(Context context, GetStoreEnterLicenceReq req, ICallBack<GetStoreEnterLicenceResp> callback) {
        mContext = context;
        mReq = req;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();

            // The DTO becomes the request string posted to url; a changed DTO shape changes what
            // the service receives.
            String req = TextUtil.parseHttpVersionRequst(mReq);
            String result = client.request(url, req);
            mRes = GsonUtils.parseMessage(result, GetStoreEnterLicenceResp.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // The uninitialised-context exception is replaced with a fixed generic message.
            throw new JHException("请求异常");
        }
    }

    @Override
    public void success() {
        // Notifies the base class and then passes mRes to the callback.
        super.success();
        if (mCallback != null) {
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // errorMessage goes to the callback unchanged, with the offline flag beside it.
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }
}
