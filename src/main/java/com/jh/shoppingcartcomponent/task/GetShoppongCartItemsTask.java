/*
 * Background task that loads the cart as a flat item list, optionally serving the database copy
 * first. doTask may hand cached rows to the callback at once, then needs a network connection,
 * posts the request as JSON, parses the reply into items and saves them for the request's user.
 * success passes the parsed list to the callback tagged NET_DATA and fail passes the error
 * message, so a caller may see a LOCAL_DATA result followed by a NET_DATA one.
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
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsReq;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsRes;
import com.jh.shoppingcartcomponent.event.GetShoppingCartItemsEvent;
import com.jh.shoppingcartcomponent.interfaces.IGetDataBack;
import com.jh.util.GsonUtil;

import java.util.List;

public class GetShoppongCartItemsTask extends ForeGroundTask {

    // 请求的数据体
    private GetShoppongCartItemsReq cartItemsReq;
    // 返回的数据体
    private List<GetShoppongCartItemsRes> cartItemsRes;
    private IGetDataBack iGetDataBack;
    // 是否查询本地数据库
    private boolean isQueryDB;

    public GetShoppongCartItemsTask(GetShoppongCartItemsReq _cartItemsReq, boolean isDB, IGetDataBack DataCallBack) {
        cartItemsReq = _cartItemsReq;
        isQueryDB = isDB;
        iGetDataBack = DataCallBack;

    }

    @Override
    public void doTask() throws JHException {
        if (isQueryDB) {
            // Cached rows are read for the logged-in user; an empty result sends nothing, so an
            // empty cache gives no LOCAL_DATA call.
            List<GetShoppongCartItemsRes> listDB = ShoppingCartDBHelper.getInstance().geShoppingCartDTOs(ILoginService.getIntance().getLoginUserId(), null);
            if (listDB.size()>0&&iGetDataBack!=null){
                // Fires before the network request is made, whether or not the network part later
                // fails.
                iGetDataBack.getDataSuccess(listDB, GetShoppingCartItemsEvent.LOCAL_DATA);
            }

        }

        // The offline check comes after the local read, so cached data is still delivered when
        // there is no connection.
        if (!NetStatus.hasNet(DataUtils.getAppSystemContext().getApplicationContext()))
            throw new JHException("无网络");
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String request = "";

            // 参数传入
            if (cartItemsReq != null) {
                // The body is the request DTO serialized by GsonUtil.format; a null request DTO
                // fails the task.
                request = client.request(HttpUtils.getShoppongCartItems(),
                        GsonUtil.format(cartItemsReq));
            } else
                throw new JHException();

            if (request == null)
                throw new JHException();

            cartItemsRes = GsonUtil.parseList(request,
                    GetShoppongCartItemsRes.class);

            // A reply that parses to null fails the task; an empty list passes but is not saved,
            // so the database keeps its old rows.
            if (cartItemsRes == null)
                throw new JHException();
            if (cartItemsRes!=null&&cartItemsRes.size()>0){
                //保存数据到数据库中
                ShoppingCartDBHelper.getInstance().addToShoppingCart(null, cartItemsRes, cartItemsReq.getUserId());
            }


        } catch (ContextDTO.UnInitiateException e) {
            throw new JHException();
        } catch (Exception e) {
            // Every failure inside the try, including the JHExceptions thrown above, is rethrown
            // without a message, so only the offline check's exception carries text.
            throw new JHException();
        }
    }

    public void success() {
        super.success();
        if (iGetDataBack != null) {
            iGetDataBack.getDataSuccess(cartItemsRes, GetShoppingCartItemsEvent.NET_DATA);
        }
    }

    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (iGetDataBack != null) {
            iGetDataBack.getDataFailed(errorMessage);
        }
    }


}
