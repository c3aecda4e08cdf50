/*
 * Requests qualification information for a rental merchant, using a request DTO the subclass
 * builds, and reports the parsed ResQualificationsDto through an ICallBack. doTask checks
 * connectivity, calls initRequest, posts the serialised DTO, and leaves the reply in mResult. fail
 * and success read mResult and the offline flag afterwards, and fail falls back to ERRMSG when
 * given no text.
 */
package com.jh.live.storeenter.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.ReqQualificationsDto;
import com.jh.live.storeenter.dto.resp.ResQualificationsDto;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 根据招租商家获取资质信息
 */
public abstract class GetQualificationsTask extends JHBaseTask {

    private Context mContext;
    private ICallBack<ResQualificationsDto> mCallback;
    /**
     * Concatenated at construction from the IuStoreAddress setting and the service path.
     */
    private final String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getCooperateBusSecurityInfo";
    private ResQualificationsDto mResult;
    /**
     * True only after doTask took the no-network branch; fail reports it to the callback.
     */
    private boolean mIsNoNetWork =false;

    /**
     * Serves as the default failure text, both for the uninitialised-context case and for an empty
     * message in fail.
     */
    private static final String ERRMSG="获取资质信息失败";

    public GetQualificationsTask(Context context, ICallBack<ResQualificationsDto> callback) {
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
            // initRequest runs inside the try each time doTask runs, so the subclass builds the
            // request at execution time rather than at construction.
            ReqQualificationsDto reqDto = initRequest();
            String req = TextUtil.parseHttpVersionRequst(reqDto);
            String result = client.request(url, req);
            mResult = GsonUtils.parseMessage(result, ResQualificationsDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // The context exception is reduced to ERRMSG, so its own text does not reach the
            // callback.
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // Covers both null and the empty string, because TextUtils.isEmpty treats them alike.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        // Hands over whatever parseMessage produced in doTask, without further checks.
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    /**
     * Supplies the DTO that doTask serialises and posts.
     */
    public abstract ReqQualificationsDto initRequest();
}
