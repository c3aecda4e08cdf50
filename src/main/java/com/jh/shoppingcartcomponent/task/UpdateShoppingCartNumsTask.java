/*
 * Abstract background task that sends one cart quantity change to the server and copies the
 * accepted quantity into the local database. Subclasses supply the request through initReqDto,
 * which doTask calls only after the network check passes. A reply with result code 0 and data
 * updates the stored count of the request's cart item. success then passes the whole reply to the
 * callback with type 0, and fail passes the error message.
 */
package com.jh.shoppingcartcomponent.task;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.shoppingcartcomponent.db.ShoppingCartDBHelper;
import com.jh.shoppingcartcomponent.dto.UpdateShoppingCartReq;
import com.jh.shoppingcartcomponent.dto.UpdateShoppingCartRes;
import com.jh.shoppingcartcomponent.interfaces.IGetDataBack;
import com.jh.util.GsonUtil;

/**
 * 线程修改商品数量
 */
public abstract class UpdateShoppingCartNumsTask extends ForeGroundTask {

    // 请求的数据体
    private UpdateShoppingCartReq reqDto;
    // 返回的数据体
    private UpdateShoppingCartRes resDto;
    private IGetDataBack iGetDataBack;
    public UpdateShoppingCartNumsTask(IGetDataBack DataCallBack) {
        iGetDataBack = DataCallBack;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(DataUtils.getAppSystemContext().getApplicationContext()))
            throw new JHException("无网络");

        // Built here, not in the constructor, so initReqDto runs each time doTask runs; a null
        // return fails the task.
        reqDto = initReqDto();

        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String request = "";

            // 参数传入
            if (reqDto != null) {
                request = client.request(HttpUtils.updateShoppingCartNums(),
                        GsonUtil.format(reqDto));
            } else
                throw new JHException();

            if (request == null)
                throw new JHException();

            resDto = GsonUtil.parseMessage(request,
                    UpdateShoppingCartRes.class);

            // A parsed reply that is not result code 0, lacks data, or whose request has no update
            // DTO still succeeds; only the database write is skipped. The stored count is the
            // server's number, so asking for 5 when the server answers 3 stores 3.
            if (resDto == null)
                throw new JHException();

            // 修改本地数据库数量
            if (resDto.getResultCode() == 0 && resDto.getData() != null && reqDto.getShopCartCommodityUpdateDto()!=null)
                ShoppingCartDBHelper.getInstance().updateGoodsCount(ILoginService.getIntance().getLoginUserId(),reqDto.getShopCartCommodityUpdateDto().getShopCartItemId(), resDto.getData().getCommodityNumber());

        } catch (ContextDTO.UnInitiateException e) {
            throw new JHException();
        } catch (Exception e) {
            // Caught failures lose their message; only the offline check's exception carries text.
            throw new JHException();
        }
    }

    /**
     * Implementations build the update request; the item id in its update DTO decides which stored
     * row changes.
     */
    public abstract UpdateShoppingCartReq initReqDto();

    @Override
    public void success() {
        super.success();
        if (iGetDataBack != null) {
            // The type argument here is always 0, unlike the LOCAL_DATA or NET_DATA tags the
            // cart-loading tasks pass.
            iGetDataBack.getDataSuccess(resDto, 0);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (iGetDataBack != null) {
            iGetDataBack.getDataFailed(errorMessage);
        }
    }

}
