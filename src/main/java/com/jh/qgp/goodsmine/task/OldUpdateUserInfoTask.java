/*
 * Posts a user-info update, built by a subclass in initReqDto, to the user-update service and
 * reports the parsed reply through an IGetDataCallBack. doTask checks the network, gets the DTO,
 * sends it as JSON and parses the answer as CollectShopResDTO. A null DTO, null reply or null
 * parse result throws JHException carrying the generic message. The flag given at construction is
 * passed unchanged to both getDataSuccess and getDataFailed, so one callback can tell several
 * updates apart.
 */
package com.jh.qgp.goodsmine.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.goods.dto.shop.CollectShopResDTO;
import com.jh.qgp.goodsmine.dto.user.UpdateUserInfoReqDTO;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

public abstract class OldUpdateUserInfoTask extends ForeGroundTask {
    private static final String ERRMSG = "更新用户信息失败";
    private UpdateUserInfoReqDTO reqDto;
    private CollectShopResDTO returnInfo;
    private IGetDataCallBack<CollectShopResDTO> callback;
    private Context mContext;
    /**
     * Opaque tag echoed back in both callback methods; the constructor passes it through
     * unchecked, so it may be null.
     */
    private String flag;

    public OldUpdateUserInfoTask(Context context,
            IGetDataCallBack<CollectShopResDTO> callback, String flag) {
        this.mContext = context;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            throw new JHException("无网络");
        }
        // initReqDto runs after the network check and before the client lookup, and a null return
        // ends the task with the generic error.
        reqDto = initReqDto();
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            if (reqDto == null) {
                throw new JHException(ERRMSG);
            }
            String result = client.request(HttpUtils.updateUserUrl(),
                    GsonUtil.format(reqDto));
            if (result == null) {
                throw new JHException(ERRMSG);
            }

            returnInfo = GsonUtil.parseMessage(result, CollectShopResDTO.class);
            if (returnInfo == null) {
                throw new JHException(ERRMSG);
            }
        } catch (ContextDTO.UnInitiateException e) {
            fail(ERRMSG);
        }

    }

    @Override
    public void success() {
        super.success();
        if (callback != null) {
            callback.getDataSuccess(returnInfo, flag);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);

        if (callback != null) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            callback.getDataFailed(errorMessage, flag);
        }
    }

    /**
     * 初始化请求所需的DTO，子类必须实现此方法
     */
    public abstract UpdateUserInfoReqDTO initReqDto();

}
