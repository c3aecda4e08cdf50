/*
 * Background task that loads the cart grouped by shop, optionally handing the cached shop groups
 * to the callback first. After the offline check it posts the request, parses a response envelope,
 * and on success turns the flat invalid-item list into one extra group with app id "-1", placed
 * after the real shops. The combined list is saved to the database and later delivered as NET_DATA
 * by success. Any failure reaches fail, which substitutes a default message when none is given.
 */
package com.jh.shoppingcartcomponent.task;

import android.text.TextUtils;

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
import com.jh.shoppingcartcomponent.dto.yijie.YJShopShoppingCartItmeRes;
import com.jh.shoppingcartcomponent.dto.yijie.YJShoppingCartRealDTO;
import com.jh.shoppingcartcomponent.dto.yijie.YJShoppingCartResDTO;
import com.jh.shoppingcartcomponent.event.GetShoppingCartItemsEvent;
import com.jh.shoppingcartcomponent.interfaces.IGetDataBack;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class GetShoppongCartItemsYJTask extends ForeGroundTask {

    // 请求的数据体
    private GetShoppongCartItemsReq cartItemsReq;
    // 返回的数据体
    private List<YJShopShoppingCartItmeRes> resDTOList;
    private IGetDataBack iGetDataBack;
    // 是否查询本地数据库
    private boolean isQueryDB;

    public GetShoppongCartItemsYJTask(GetShoppongCartItemsReq _cartItemsReq, boolean isDB, IGetDataBack DataCallBack) {
        cartItemsReq = _cartItemsReq;
        isQueryDB = isDB;
        iGetDataBack = DataCallBack;
    }

    @Override
    public void doTask() throws JHException {
        if (isQueryDB) {
            // The cache read is keyed to the logged-in user; only a non-empty result is delivered,
            // tagged LOCAL_DATA, before any network work.
            List<YJShopShoppingCartItmeRes> listDB = ShoppingCartDBHelper.getInstance().geShoppingCartShopDTOs(ILoginService.getIntance().getLoginUserId());
            if (listDB.size()>0&&iGetDataBack!=null){
                iGetDataBack.getDataSuccess(listDB, GetShoppingCartItemsEvent.LOCAL_DATA);
            }
        }

        // Runs after the cache read so offline users still get cached groups before the task
        // fails.
        if (!NetStatus.hasNet(DataUtils.getAppSystemContext().getApplicationContext()))
            throw new JHException("无网络");
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String request = "";
            // 参数传入
            if (cartItemsReq != null) {
                request = client.request(HttpUtils.getShoppongCartItems(),
                        GsonUtil.format(cartItemsReq));
            } else
                throw new JHException();

            if (request == null)
                throw new JHException();

            // The reply is an envelope whose success flag and data must both be set; otherwise the
            // task fails in the else branch.
            YJShoppingCartResDTO resDTO = GsonUtil.parseMessage(request, YJShoppingCartResDTO.class);
            if(resDTO == null) {
                throw new JHException();
            }
            YJShoppingCartRealDTO realdto;
            if(resDTO.isSuccess() && resDTO.getData() != null) {
               realdto = resDTO.getData();
               List<GetShoppongCartItemsRes> invalidList = realdto.getInvalidList();
               List<YJShopShoppingCartItmeRes> YJShopShoppingCartItmeRes = realdto.getShopList();
                YJShopShoppingCartItmeRes invalidItem = null;
                if(!DataUtils.isListEmpty(invalidList)) {//列表不为空，就加个失效商品栏
                    for (GetShoppongCartItemsRes res : invalidList) {
                        // Each invalid item gets secondary app id "-1", the same marker the
                        // synthetic group below uses as its app id.
                        res.setSecAppId("-1");
                    }

                    // The synthetic group has no coupons and uses the invalid list object itself
                    // as its items.
                    invalidItem = new YJShopShoppingCartItmeRes();
                    invalidItem.setAppId("-1");
                    invalidItem.setAppName("失效商品");
                    invalidItem.setIsHasCoupon(false);
                    invalidItem.setList(invalidList);
                }

                // A reply with only invalid items still yields a list holding just the synthetic
                // group; with neither list present resDTOList becomes an empty list.
                if (YJShopShoppingCartItmeRes == null){
                    YJShopShoppingCartItmeRes = new ArrayList<YJShopShoppingCartItmeRes>();
                }

                if (invalidItem != null){
                    // Appended last, so for shops A and B plus two invalid items the result is A,
                    // B, then group "-1" holding 2 items.
                    YJShopShoppingCartItmeRes.add(invalidItem);
                }
                 resDTOList = YJShopShoppingCartItmeRes;
                // Only a non-empty list is saved, so an empty cart leaves stored groups as they
                // were.
                if(!DataUtils.isListEmpty(resDTOList)) {
                    //保存数据到数据库中
                    ShoppingCartDBHelper.getInstance().addToShoppingCartShopInfo(resDTOList, cartItemsReq.getUserId());
                }
            } else {
                throw new JHException();
            }

        } catch (ContextDTO.UnInitiateException e) {
            throw new JHException();
        } catch (Exception e) {
            // Caught failures, including those thrown above inside the try, are rethrown without a
            // message of their own.
            throw new JHException();
        }
    }

    @Override
    public void success() {
        super.success();
        if (iGetDataBack != null) {
            iGetDataBack.getDataSuccess(resDTOList, GetShoppingCartItemsEvent.NET_DATA);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        // A null or empty message is replaced with "连接失败" before it reaches the callback;
        // super.fail has already received the original.
        if(TextUtils.isEmpty(errorMessage)) {
            errorMessage = "连接失败";
        }

        if (iGetDataBack != null) {
            iGetDataBack.getDataFailed(errorMessage);
        }
    }


}
