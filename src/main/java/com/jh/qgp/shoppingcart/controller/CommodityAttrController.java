/*
 * Drives the add-to-cart flow for one commodity. addCart first checks login, then either sends a
 * one-unit cart request directly or fetches the commodity's attribute stocks and shows a bottom
 * pop-up for choosing attributes. Each network call is a BaseNetTask queued on JHTaskExecutor, and
 * its callback routes into getdatasuccess or addShopSuccess. The controller is also its own
 * IRequestListener, turning results into short toasts. After a successful add it posts a red-dot
 * count event, and if setItemData was called beforehand, it also posts a local-cart sync event
 * built from the stored item.
 */
package com.jh.qgp.shoppingcart.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.dto.AddShopCartResDTO;
import com.jh.qgp.event.HomeRedRotShoppingCartEvent;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.shoppingcart.dto.AddShoppingCartChildDTO;
import com.jh.qgp.shoppingcart.dto.CommodityAttrStocksData;
import com.jh.qgp.shoppingcart.dto.CommodityAttrStocksReqDTO;
import com.jh.qgp.shoppingcart.dto.CommodityAttrStocksResDTO;
import com.jh.qgp.shoppingcart.dto.MyShoppingCartItemsSDTO;
import com.jh.qgp.shoppingcart.event.ShoppingCartLocalDataEvent;
import com.jh.qgp.shoppingcart.interfaces.IRequestListener;
import com.jh.qgp.shoppingcart.view.ShoppingCartPopView;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class CommodityAttrController implements IRequestListener {

    private ShoppingCartPopView shoppingcartPopView;
    private Context mContext;
    private View parentView;
    private ShoppingCartLocalDataDTO localDataDTO;

    /**
     * Uses the application context, not an activity, for toasts and for starting login, so those
     * calls do not keep any activity alive.
     */
    public CommodityAttrController() {
       mContext = DataUtils.getAppSystemContext().getApplicationContext();
    }

    //获取商品属性列表
    public void requestCommodityAttrStocks(final Activity activity, final String commodityId,
                                           final String userId, final View rootView,
                                           final List<SpecificationsDTO> specificationsDTOs) {
        // Held weakly so the queued network task does not keep the activity alive; getdatasuccess
        // checks that it still exists and is not destroyed before showing any UI.
        final WeakReference<Activity> weakActivty = new WeakReference<>(activity);
        JHBaseTask task = new BaseNetTask<CommodityAttrStocksReqDTO, CommodityAttrStocksResDTO>(AppSystem.getInstance().getContext(), new IGetDataCallBack<CommodityAttrStocksResDTO>() {
            @Override
            public void getDataSuccess(CommodityAttrStocksResDTO result, String flag) {
                getdatasuccess(rootView, specificationsDTOs, weakActivty, result);
            }

            // A failed attribute request shows neither a toast nor the pop-up.
            @Override
            public void getDataFailed(String errmsg, String flag) {

            }
        }, HttpUtils.getCommodityAttrStocks(), "获取商品属性失败", CommodityAttrStocksResDTO.class, false) {
            @Override
            public CommodityAttrStocksReqDTO initReqDto() {
                // The request carries only the commodity id and the user id passed in by the
                // caller.
                CommodityAttrStocksReqDTO reqDto = new CommodityAttrStocksReqDTO();
                reqDto.setCommodityId(commodityId);
                reqDto.setUserId(userId);
                return reqDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * The NewApi suppression covers Activity.isDestroyed, which is called below.
     */
    @SuppressLint("NewApi")
    private void getdatasuccess(View rootView, List<SpecificationsDTO> specificationsDTOs, WeakReference<Activity> weakActivty,
                                CommodityAttrStocksResDTO result) {
        if (result == null) {
            BaseToastV.getInstance(mContext).showToastShort("未获取到商品属性");
        } else if (result.getResultCode() != 0) {
            BaseToastV.getInstance(mContext).showToastShort(result.getMessage());
        } else {
            CommodityAttrStocksResDTO resultDTO = result;
            Activity activity = weakActivty.get();
            if (activity != null && !activity.isDestroyed()) {
                List<SpecificationsDTO> tempSpecificationsDTOs = specificationsDTOs;
                // A list supplied by the caller takes priority; only a null or empty list falls
                // back to the specifications returned in the response data.
                if (DataUtils.isListEmpty(tempSpecificationsDTOs)) {
                    tempSpecificationsDTOs = result.getData().getSpecificationslist();
                }
                showShoppingcartPopView(rootView, tempSpecificationsDTOs, resultDTO.getData(), activity);
            }
        }
    }

    /**
     * 展示底部购物车弹出控件
     *
     * @param rootView
     * @param resultDTO
     */
    private void showShoppingcartPopView(View rootView, List<SpecificationsDTO> specificationsDTOs, CommodityAttrStocksData resultDTO
            , final Context activity) {
        // The pop-up is built once, bound to the first activity and root view it receives. Later
        // calls only refresh its model, so later calls keep reusing the view created for that
        // first activity.
        if (shoppingcartPopView == null) {
            shoppingcartPopView = new ShoppingCartPopView(activity, rootView, this);
            shoppingcartPopView.setModel(resultDTO, specificationsDTOs);
        } else {
            shoppingcartPopView.setModel(resultDTO, specificationsDTOs);
        }
        shoppingcartPopView.show();
    }

    public void addShoppingCart(final MyShoppingCartItemsSDTO dto, final IRequestListener listener, final int stock, final double price) {
        JHBaseTask task = new BaseNetTask<MyShoppingCartItemsSDTO, AddShopCartResDTO>(AppSystem.getInstance().getContext(),
                new IGetDataCallBack<AddShopCartResDTO>() {
                    @Override
                    public void getDataSuccess(AddShopCartResDTO result, String flag) {
                        // The listener is told about every non-null response first; the red-dot
                        // event follows only when the result code is 0.
                        addShopSuccess(dto, listener, result, stock, price);
                        if (result != null && result.getResultCode() == 0) {
                            HomeRedRotShoppingCartEvent homeRedRotEvent =new HomeRedRotShoppingCartEvent();
                            homeRedRotEvent.setNumType(1);
                            homeRedRotEvent.setRequestUserId(dto.getSscDto().getUserId());
                            // The red-dot count is the requested quantity parsed from text, for
                            // example "1" from a direct add; a non-integer quantity makes parseInt
                            // throw.
                            homeRedRotEvent.setRotNum(Integer.parseInt(dto.getSscDto().getCommodityNumber()));
                            CoreApi.getInstance().getEventControler().post(homeRedRotEvent);
                        }
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        // A failure with a null message reaches no listener, so the user sees
                        // nothing.
                        if (errmsg != null) {
                            listener.onError(0, errmsg, mContext);
                        }
                    }

                }, HttpUtils.getAddShoppingCartUrlNew(), "获取商品属性失败",
                AddShopCartResDTO.class, false) {
            @Override
            public MyShoppingCartItemsSDTO initReqDto() {
                // The caller's DTO is sent unchanged as the request body.
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }


    /**
     * Always reports the response to the listener, even when the server result code is non-zero.
     * Only after that, and only for a zero result code, does it sync the item set by setItemData
     * to the local cart.
     */
    private void addShopSuccess(MyShoppingCartItemsSDTO dto, IRequestListener listener, AddShopCartResDTO result, int stock, double price) {

        // A null response reports nothing to the listener and syncs nothing locally.
        if (result != null) {
            listener.onSuccess(0, result, mContext);
            ShoppingCartLocalDataEvent dataEvent = new ShoppingCartLocalDataEvent();
            ShoppingCartLocalDataDTO shoppingCartLocalDataDTO = localDataDTO;
            // localDataDTO is the instance handed in through setItemData. It is changed in place
            // and then posted, so whoever passed it in sees the new values.
            if (shoppingCartLocalDataDTO != null && result.getResultCode() == 0) {
                shoppingCartLocalDataDTO.setShopCartItemId(result.getData());
                shoppingCartLocalDataDTO.setCommodityStockId(dto.getSscDto().getCommodityStockId());
                shoppingCartLocalDataDTO.setCommodityNumber(Integer.parseInt(dto.getSscDto().getCommodityNumber()));
                // The "null,null" placeholder set by addCart contains "null", so a direct add
                // stores a null size and colour id; any id containing that text anywhere is
                // treated the same way.
                if (dto.getSscDto().getSizeAndColorId().contains("null")) {
                    shoppingCartLocalDataDTO.setSizeAndColorId(null);
                } else {
                    shoppingCartLocalDataDTO.setSizeAndColorId(dto.getSscDto().getSizeAndColorId());
                }
                // A value of 0 means "not supplied" and leaves the stored value alone. The direct
                // path in addCart passes 0 for both stock and price, so it keeps the item's
                // existing stock and price.
                if (stock != 0) {
                    shoppingCartLocalDataDTO.setStock(stock);
                }
                if (price != 0) {
                    shoppingCartLocalDataDTO.setGoodsPrice(price);
                }
                // A value of 0 means no attribute was chosen. Otherwise the first specification
                // whose attribute matches is stored, and the list must then be non-null.
                if (dto.getSscDto().getSpecifications() != 0) {
                    for (SpecificationsDTO specificationsDTO : dto.getSscDto().getSpecificationslist()) {
                        if (specificationsDTO.getAttribute() == dto.getSscDto().getSpecifications()) {
                            shoppingCartLocalDataDTO.setSpecifications(specificationsDTO);
                            break;
                        }
                    }
                }
                shoppingCartLocalDataDTO.setSpecificationslist(dto.getSscDto().getSpecificationslist());
                dataEvent.setCartLocalDataDTO(shoppingCartLocalDataDTO);
                // Sent with postEventSync, while the red-dot event above uses post.
                CoreApi.getInstance().getEventControler().postEventSync(dataEvent);
            }
        }
    }

    public void addCart(Activity context, int isMultAttribute, String commodityId, String userId, View rootView) {

        // Passing null specifications means a commodity with isMultAttribute equal to 1 takes the
        // direct-add path.
        addCart(context, isMultAttribute, commodityId, userId, rootView, null);
    }

    //加入购物车方法
    public void addCart(Activity context, int isMultAttribute, String commodityId, String userId, View rootView,
                        List<SpecificationsDTO> specificationsDTOs) {
        // When the user is not logged in, login is opened and the add request is dropped; nothing
        // resumes it afterwards.
        if (!ILoginService.getIntance().isUserLogin()) {
            LoginActivity.startLogin(mContext);
        } else {
            // For example, isMultAttribute 1 with no list adds one unit with placeholder size,
            // colour and stock ids, and the user comes from the login service rather than the
            // userId argument. Any other isMultAttribute value, or a non-empty list, opens the
            // attribute picker instead.
            if (isMultAttribute == 1 && DataUtils.isListEmpty(specificationsDTOs)) //未传入属性列表时直接加入购物车
            {
                MyShoppingCartItemsSDTO dto = new MyShoppingCartItemsSDTO();
                AddShoppingCartChildDTO item = new AddShoppingCartChildDTO();
                item.setCommodityNumber("1");
                item.setCommodityId(commodityId);
                item.setSizeAndColorId("null,null");
                item.setAppId(AppSystem.getInstance().getAppId());
                item.setEsAppId(AppSystem.getInstance().getAppId());
                item.setUserId(ILoginService.getIntance().getLoginUserId());
                item.setCommodityStockId("00000000-0000-0000-0000-000000000000");
                dto.setSscDto(item);
                // This controller is passed as the listener, so the outcome ends as a toast
                // through onSuccess or onError.
                addShoppingCart(dto, this, 0, 0);
            } else {
                //弹出加入购物车弹框做属性选择
                requestCommodityAttrStocks(context, commodityId, userId, rootView, specificationsDTOs);
            }
        }

    }

    @Override
    public void onSuccess(int method, Object obj, Context context) {
        switch (method) {
            // Method code 0 is the only code used by addShoppingCart's callbacks.
            case 0:
                if (obj instanceof AddShopCartResDTO) {
                    int flag = ((AddShopCartResDTO) obj).getResultCode();
                    if (flag == 0) {
                        BaseToastV.getInstance(mContext).showToastShort("加入购物车成功");
                    } else {
                        BaseToastV.getInstance(mContext).showToastShort(((AddShopCartResDTO) obj).getMessage());
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(int method, Object statusCode, Context context) {
        switch (method) {
            case 0:
                // Only String payloads are shown; any other payload is ignored.
                if (statusCode instanceof String) {
                    BaseToastV.getInstance(mContext).showToastShort((String) statusCode);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Must be set before the add response arrives for the local sync to happen; it stays set and
     * is reused by later adds.
     */
    public void setItemData(ShoppingCartLocalDataDTO dto) {
        localDataDTO = dto;
    }
}
