/*
 * Posts a location request, built by the subclass, to the community-by-location endpoint of the
 * store service and hands the parsed response to an ICallBack. doTask does the network work and
 * leaves its outcome in two fields: the parsed reply in mResult and the offline flag in
 * mIsNoNetWork. success and fail read those fields to notify the callback, so they depend on
 * doTask having run first on the same instance. Subclasses supply the request through initRequest,
 * which doTask calls once per run.
 */
package com.jh.live.storeenter.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.GetCommunityByLocationIdReq;
import com.jh.live.storeenter.dto.resp.GetCommunityByLocationIdRes;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 根据 区id获取社区辖区无租用友点信息列表
 */
public abstract class GetCommunityTask extends JHBaseTask {

    private Context mContext;
    private ICallBack<GetCommunityByLocationIdRes> mCallback;
    /**
     * Built when the task is constructed, from the address configured under IuStoreAddress plus
     * the service path, so a later change to that configuration is not seen by this instance.
     */
    private final String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getCommunityByLocationId";
    private GetCommunityByLocationIdRes mResult;
    /**
     * Set only on the no-network branch of doTask; fail passes it on so the callback can tell an
     * offline failure from any other.
     */
    private boolean mIsNoNetWork =false;

    public static final String ERRMSG="获取社区信息失败";

    public GetCommunityTask(Context context, ICallBack<GetCommunityByLocationIdRes> callback) {
        mContext = context;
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
            GetCommunityByLocationIdReq reqDto = initRequest();
            // The DTO is turned into the request string by TextUtil.parseHttpVersionRequst, and
            // that string is the body posted to url.
            String req = TextUtil.parseHttpVersionRequst(reqDto);
            String result = client.request(url, req);
            mResult = GsonUtils.parseMessage(result, GetCommunityByLocationIdRes.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // A null or empty message is replaced with ERRMSG, so the callback receives non-empty
            // text.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    /**
     * Called by doTask just before the request is serialised, on every run.
     */
    public abstract GetCommunityByLocationIdReq initRequest();

}
