/*
 * Drives a goods-details screen: each network action builds a BaseNetTask whose initReqDto reads
 * request data from the shared QGPGoodsDetailsModel held in mModel, and whose callbacks write
 * results back into that model and post an event through mEventHandler. Most events carry the
 * model as their tag or constructor argument, so listeners read fresh data from the model rather
 * than from the event. Failure callbacks post the same event type as success callbacks, with
 * success false and the error text, so one listener handles both outcomes. getIntentData is where
 * the model receives the commodity from the launching Activity, and request builders called later
 * read from that model. Plain setters forward UI choices such as quantity, size, color and spec
 * into the model.
 */
package com.jh.qgpgoodscomponentnew.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.HomeRedRotShoppingCartEvent;
import com.jh.qgp.goods.callback.IGoodsDetailAction;
import com.jh.qgp.goods.dto.AddShopCartReqDTO;
import com.jh.qgp.goods.dto.AddShopCartResDTO;
import com.jh.qgp.goods.dto.CheckAppointReqDTO;
import com.jh.qgp.goods.dto.CheckAppointResDTO;
import com.jh.qgp.goods.dto.CheckCommodityReqDTONew;
import com.jh.qgp.goods.dto.CheckPromotionResDTO;
import com.jh.qgp.goods.dto.CollectGoodsReqDTO;
import com.jh.qgp.goods.dto.CollectGoodsResDTO;
import com.jh.qgp.goods.dto.CouponDTO;
import com.jh.qgp.goods.dto.GetConponReqDTO;
import com.jh.qgp.goods.dto.GetConponResDTO;
import com.jh.qgp.goods.dto.GoodsCommentReqDTO;
import com.jh.qgp.goods.dto.GoodsCommentResDTO;
import com.jh.qgp.goods.dto.GoodsDetailReqDTO;
import com.jh.qgp.goods.dto.GoodsDetailReqDTOByActId;
import com.jh.qgp.goods.dto.GoodsDetailResDTO;
import com.jh.qgp.goods.dto.GoodsNotice;
import com.jh.qgp.goods.dto.GoodsScoreInfo;
import com.jh.qgp.goods.dto.SaveAppointReqDTO;
import com.jh.qgp.goods.dto.SetUserBrowseInfoReq;
import com.jh.qgp.goods.dto.shop.CollectShopResDTO;
import com.jh.qgp.goods.dto.shop.DeleteCollectReqDTO;
import com.jh.qgp.goods.dto.shop.DeleteCollectReqMainDTO;
import com.jh.qgp.goods.dto.shoppingcart.GetShoppingCartNumReqDTO;
import com.jh.qgp.goods.dto.shoppingcart.GetShoppingCartNumResDTO;
import com.jh.qgp.goods.event.AddShopCartEvent;
import com.jh.qgp.goods.event.AppointmentEvent;
import com.jh.qgp.goods.event.CheckGoodsInfoEvent;
import com.jh.qgp.goods.event.CommetEvent;
import com.jh.qgp.goods.event.CouponEvent;
import com.jh.qgp.goods.event.GoodsCarouseImgEvent;
import com.jh.qgp.goods.event.GoodsCollectEvent;
import com.jh.qgp.goods.event.GoodsInfoEvent;
import com.jh.qgp.goods.event.GoodsShareEvent;
import com.jh.qgp.goods.event.LoginInfoEvent;
import com.jh.qgp.goods.event.ShoppingCartNumEvent;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goods.secondskill.manager.SettingNotifyManager;
import com.jh.qgp.goods.task.DeleteCollectShopTask;
import com.jh.qgp.goods.task.SetUserBrowseInfoTask;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsuit.dto.GoodsSuitReqDTO;
import com.jh.qgp.goodsuit.dto.GoodsSuitResWrapDTO;
import com.jh.qgp.goodsuit.event.GoodsSuitEvent;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.event.ShoppingCartLocalDataEvent;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.qgpgoodscomponentnew.dto.QGPUserMemberInfo;
import com.jh.qgpgoodscomponentnew.dto.SetArriveGoodsRemindREQ;
import com.jh.qgpgoodscomponentnew.dto.SetArriveGoodsRemindResp;
import com.jh.qgpgoodscomponentnew.event.GoodsSelectedAttrEvent;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsDetailsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:商品详情控制器
 */


public class QGPGoodsDetailsController extends BaseQGPActivityController<QGPGoodsDetailsModel> implements IGoodsDetailAction, IExtraCommonAction {

    /**
     * Set by the collect and cancel-collect callbacks when the server accepts (result code 0): true after
     * collecting, false after cancelling.
     */
    public boolean collectState;

    /**
     * Hands the context to the base controller; the model type comes from the generic parameter
     * QGPGoodsDetailsModel.
     */
    public QGPGoodsDetailsController(Context mContext) {
        super(mContext);
    }

    /*********************************** 网络请求 *****************************************************************************************************/

    /**
     * 获取商品信息
     */
    @Override
    public void getGoodsDetailsInfo() {
        // Delegates to getGoodsBaseInfo, which picks between the activity-id endpoint and the
        // plain goods endpoint.
        getGoodsBaseInfo();
    }

    /**
     * 重新获取商品信息，结果通过 LoginInfoEvent 通知
     */
    public void getGoodsVIPInfo() {
        // Uses the same endpoint as the non-activity branch of getGoodsBaseInfo, but builds its
        // request with getGoodsDetailReqDTONew and reports through LoginInfoEvent instead of
        // GoodsInfoEvent. Unlike getGoodsBaseInfo, it does not call clearData before storing the
        // result, so other model state stays in place.
        JHBaseTask goodsTasknew = new BaseNetTask<GoodsDetailReqDTO, GoodsDetailResDTO>(AppSystem.getInstance().getContext(), new IGetDataCallBack<GoodsDetailResDTO>() {
            @Override
            public void getDataSuccess(GoodsDetailResDTO result, String flag) {
                // The data is stored in the model before the event is posted, so a listener that
                // reads the model on this event already sees the new details.
                if (result != null && result.getResultCode() == 0) {
                    mModel.setGoodsDetailInfo(result.getData());
                    mEventHandler.post(new LoginInfoEvent(true, null, mModel));
                } else {
                    String err = "该商品信息已过期";
                    if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        err = result.getMessage();
                    }
                    // The first argument is true even though the server rejected the item: true
                    // means the request completed, and the non-null error text marks the
                    // rejection. The getDataFailed branch passes false for a request that never
                    // completed.
                    mEventHandler.post(new LoginInfoEvent(true, err, mModel));
                }
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                // Transport failure: the model keeps whatever it already held, and the flag is
                // false with the task's error text.
                mEventHandler.post(new LoginInfoEvent(false, errmsg, mModel));
            }

        }, HttpUtils.getGoodsInfoUrl(), "获取商品信息失败", GoodsDetailResDTO.class) {
            @Override
            public GoodsDetailReqDTO initReqDto() {
                // The task calls initReqDto to build the request body, so the body reflects the
                // model's state when the task runs, not when the task was created.
                return mModel.getGoodsDetailReqDTONew();
            }
        };
        addTask(goodsTasknew);
    }

    /**
     * 获取商品的基本信息,通过判断是否秒杀活动的商品分为 2 种情况
     */
    private void getGoodsBaseInfo() {
        JHBaseTask gotGoodsInfoNew;
        // Activity-id goods are requested by activity id at a separate endpoint; all other goods
        // by the plain goods request. Both branches post GoodsInfoEvent, so listeners cannot tell
        // which endpoint answered.
        if (mModel.isActIdGoods()) {
            gotGoodsInfoNew = new BaseNetTask<GoodsDetailReqDTOByActId, GoodsDetailResDTO>(AppSystem.getInstance
                    ().getContext(), new IGetDataCallBack<GoodsDetailResDTO>() {
                @Override
                public void getDataSuccess(GoodsDetailResDTO result, String flag) {
                    // Clearing first means both an accepted and a rejected response leave the
                    // model holding only this response's data, or nothing. A transport failure
                    // goes to getDataFailed, which does not clear, so the previous details survive
                    // it.
                    mModel.clearData();
                    if (result != null && result.getResultCode() == 0) {
                        mModel.setGoodsDetailInfo(result.getData());
                        mEventHandler.post(new GoodsInfoEvent(true, null, mModel));
                    } else {
                        String err = "该商品信息已过期";
                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                            err = result.getMessage();
                        }
                        // As in getGoodsVIPInfo, true with an error text means the server answered
                        // but refused; the fallback text is used when the server sends no message.
                        mEventHandler.post(new GoodsInfoEvent(true, err, mModel));
                    }
                }

                @Override
                public void getDataFailed(String errmsg, String flag) {
                    mEventHandler.post(new GoodsInfoEvent(false, errmsg, mModel));
                }

            }, HttpUtils.getGoodsInfoUrlByActId(), "获取商品信息失败", GoodsDetailResDTO.class) {
                @Override
                public GoodsDetailReqDTOByActId initReqDto() {
                    // Built by the model from its activity-id fields; the non-activity branch uses
                    // getGoodsDetailReqDTO instead.
                    return mModel.getGoodsDetailReqDTOByActId();
                }
            };
        } else {
            gotGoodsInfoNew = new BaseNetTask<GoodsDetailReqDTO, GoodsDetailResDTO>(AppSystem.getInstance()
                    .getContext(), new IGetDataCallBack<GoodsDetailResDTO>() {
                @Override
                public void getDataSuccess(GoodsDetailResDTO result, String flag) {
                    mModel.clearData();
                    if (result != null && result.getResultCode() == 0) {
                        mModel.setGoodsDetailInfo(result.getData());
                        mEventHandler.post(new GoodsInfoEvent(true, null, mModel));
                    } else {
                        String err = "该商品信息已过期";
                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                            err = result.getMessage();
                        }
                        mEventHandler.post(new GoodsInfoEvent(true, err, mModel));
                    }
                }

                @Override
                public void getDataFailed(String errmsg, String flag) {
                    mEventHandler.post(new GoodsInfoEvent(false, errmsg, mModel));
                }

            }, HttpUtils.getGoodsInfoUrl(), "获取商品信息失败", GoodsDetailResDTO.class) {
                @Override
                public GoodsDetailReqDTO initReqDto() {
                    return mModel.getGoodsDetailReqDTO();
                }
            };
        }
        // Exactly one task is queued per call, whichever branch built it.
        addTask(gotGoodsInfoNew);
    }

    /**
     * 判断用户是否是会员
     */
    private void getUserIsMember() {
        // The parameters travel in the query string: "?AppId=" follows the base URL and "&UserId="
        // is appended after it. For app id a1 and user u1 the URL ends in ?AppId=a1&UserId=u1.
        String url = HttpUtils.getMemberInfo();
        url = url.concat("?AppId=" + AppSystem.getInstance().getAppId());
        url = url.concat("&UserId=" + ContextDTO.getCurrentUserId());
        BaseNetTask<String, QGPUserMemberInfo> IsMemberTask = new BaseNetTask<String, QGPUserMemberInfo>(AppSystem
                .getInstance().getContext(), new IGetDataCallBack<QGPUserMemberInfo>() {

            @Override
            public void getDataSuccess(QGPUserMemberInfo result, String flag) {
                // The response object itself is posted as the event after being marked successful;
                // no separate event type is used.
                result.setSuccess(true);
                mEventHandler.post(result);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                // On failure a fresh QGPUserMemberInfo is posted with its success flag never set,
                // so listeners receive the same type for both outcomes.
                QGPUserMemberInfo result = new QGPUserMemberInfo();
                mEventHandler.post(result);
            }

        }, url, "", QGPUserMemberInfo.class, false, true, false) {
            @Override
            public String initReqDto() {
                // The body is an empty string because the app id and user id are already in the
                // URL.
                return "";
            }
        };
        addTask(IsMemberTask);
    }

    /**
     * 获取商品的套装信息
     *
     * @param appid
     * @param commodityId
     */
    public void getGoodsSuitInfo(final String appid, final String commodityId) {
        // Takes the app id and commodity id as arguments instead of reading them from the model,
        // so the caller decides which goods the suit lookup is for.
        addTask(new BaseNetTask<GoodsSuitReqDTO, GoodsSuitResWrapDTO>(DataUtils.getAppSystemContext(), new IGetDataCallBack<GoodsSuitResWrapDTO>() {
            @Override
            public void getDataSuccess(GoodsSuitResWrapDTO result, String flag) {
                // The suit data is stored in the model before success is checked; the event's
                // success mirrors the wrapper's isSuccess, and listeners read the suit data from
                // the tagged model.
                mModel.setGoodsSuitInfo(result.getData());
                GoodsSuitEvent event = new GoodsSuitEvent();
                event.setTag(mModel);
                event.setSuccess(result.isSuccess());
                mEventHandler.post(event);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                GoodsSuitEvent event = new GoodsSuitEvent();
                event.setTag(mModel);
                event.setSuccess(false);
                event.setFailedMsg(errmsg);
                mEventHandler.post(event);
            }
        }, HttpUtils.getGoodsSuitURL(), "获取商品套装信息失败", GoodsSuitResWrapDTO.class, false) {
            @Override
            public GoodsSuitReqDTO initReqDto() {
                GoodsSuitReqDTO dto = new GoodsSuitReqDTO();
                dto.setAppId(appid);
                dto.setCommodityId(commodityId);
                return dto;
            }
        });
    }

    public void getGoodsScoresInfo(final String appid, final String commodityId) {
        // The commodity id is placed in the URL by getGoodsScoresURL and the app id is appended as
        // a query parameter, so for app id a1 the URL ends in ?appId=a1.
        String urls = HttpUtils.getGoodsScoresURL(commodityId)+"?appId="+appid;
        addTask(new BaseNetTask<String, GoodsScoreInfo>(DataUtils.getAppSystemContext(), new IGetDataCallBack<GoodsScoreInfo>() {
            @Override
            public void getDataSuccess(GoodsScoreInfo result, String flag) {
                // Both outcomes are routed to private helpers, which post a new GoodsScoreInfo as
                // the event.
                getScoresDataSuccess(result);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                getScoresDataFaile(errmsg);
            }
        }, urls, "获取商品套装信息失败", GoodsScoreInfo.class, false,true,false){
            @Override
            public String initReqDto() {
                // Empty body: everything the request needs is already in the URL.
                return "" ;
            }
        });
    }

    /**
     * The response is kept in the model, and a new empty GoodsScoreInfo carrying the model as its
     * tag is posted, so listeners must read the scores from the model and not from the event
     * object.
     */
    private void getScoresDataSuccess(GoodsScoreInfo result) {
        mModel.setScoreInfo(result);
        GoodsScoreInfo event = new GoodsScoreInfo();
        event.setTag(mModel);
        event.setSuccess(true);
        mEventHandler.post(event);
    }

    /**
     * The model's score info is left untouched, and errmsg is not copied onto the event; listeners
     * only see success false.
     */
    private void getScoresDataFaile(String errmsg) {
        GoodsScoreInfo event = new GoodsScoreInfo();
        event.setTag(mModel);
        event.setSuccess(false);
        mEventHandler.post(event);
    }

    /**
     * 用户点击收藏操作
     */
    @Override
    public void collectGoods() {
        // Success and failure both post GoodsCollectEvent typed COLLECT_GOODS, and cancelling
        // posts the same class with CANCEL_COLLECT_GOODS, so listeners must check the type.
        JHBaseTask collectGoodsTask = new BaseNetTask<CollectGoodsReqDTO, CollectGoodsResDTO>(AppSystem.getInstance
                ().getContext(), new IGetDataCallBack<CollectGoodsResDTO>() {
            @Override
            public void getDataSuccess(CollectGoodsResDTO result, String flag) {
                // The model's collected flag, collectState and the event's success all follow a
                // result code of 0.
                boolean success = result != null && result.getResultCode() == 0;
                if (success) {
                    mModel.setCollectSuccess(true);
                    collectState = true;
                }
                // Set in both callbacks, whatever the outcome; it is the same value 2 that
                // getGoodsCommentsInfo stores once a comments request ends.
                mModel.setCollectLoadState(2);
                GoodsCollectEvent event = new GoodsCollectEvent();
                event.setSuccess(success);
                event.setType(GoodsCollectEvent.COLLECT_GOODS);
                event.setTag(mModel);
                mEventHandler.post(event);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                mModel.setCollectLoadState(2);
                GoodsCollectEvent event = new GoodsCollectEvent();
                event.setType(GoodsCollectEvent.COLLECT_GOODS);
                event.setErrorMsg(errmsg);
                event.setSuccess(false);
                event.setTag(mModel);
                mEventHandler.post(event);
            }

        }, HttpUtils.getGoodsCollectUrl(), "收藏失败", CollectGoodsResDTO.class) {
            @Override
            public CollectGoodsReqDTO initReqDto() {
                // The app id goes into the channel field, alongside the model's commodity and the
                // user logged in when the task builds its body.
                CollectGoodsReqDTO reqdto = new CollectGoodsReqDTO();
                reqdto.setChannelId(AppSystem.getInstance().getAppId());
                reqdto.setCommodityId(mModel.getCommodityId());
                reqdto.setUserId(ContextDTO.getCurrentUserId());
                return reqdto;
            }
        };
        addTask(collectGoodsTask);
    }


    /**
     * 取消收藏该商品
     */
    @Override
    public void collctCanleGoods() {
        // The URL and the response type come from DeleteCollectShopTask itself; this call only
        // supplies the callback and the request body.
        addTask(new DeleteCollectShopTask(AppSystem.getInstance().getContext(), new IGetDataCallBack<CollectShopResDTO>() {

            @Override
            public void getDataSuccess(CollectShopResDTO result, String flag) {
                // Mirror of collectGoods: the model flag and collectState are cleared only for
                // result code 0.
                boolean success = result != null && result.getResultCode() == 0;
                if (success) {
                    mModel.setCollectSuccess(false);
                    collectState = false;
                }
                mModel.setCollectLoadState(2);
                GoodsCollectEvent event = new GoodsCollectEvent();
                event.setSuccess(success);
                event.setType(GoodsCollectEvent.CANCEL_COLLECT_GOODS);
                event.setTag(mModel);
                mEventHandler.post(event);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                // As in collectGoods, the load state is reset even when the request fails, and the
                // model's collected flag is left as it was.
                mModel.setCollectLoadState(2);
                GoodsCollectEvent event = new GoodsCollectEvent();
                event.setType(GoodsCollectEvent.CANCEL_COLLECT_GOODS);
                event.setErrorMsg(errmsg);
                event.setSuccess(false);
                event.setTag(mModel);
                mEventHandler.post(event);
            }

        }) {
            @Override
            public DeleteCollectReqDTO initReqDto() {
                DeleteCollectReqDTO reqDto = new DeleteCollectReqDTO();
                DeleteCollectReqMainDTO searchDto = new DeleteCollectReqMainDTO();
                searchDto.setChannelId(AppSystem.getInstance().getAppId());
                searchDto.setUserId(ContextDTO.getCurrentUserId());
                // The delete request takes a list of keys; this call always sends a one-element
                // list holding the current commodity id.
                searchDto.setColType(1);
                List<String> list = new ArrayList<>();
                list.add(mModel.getCommodityId());
                searchDto.setColKeyList(list);
                reqDto.setSearch(searchDto);
                return reqDto;
            }
        });

    }

    /**
     * 加入购物车
     */
    @Override
    public void addShoppingCart() {
        // The user id is read when the request is made, not when the response arrives, and the
        // red-dot event later carries this captured value.
        final String currentUserId = ContextDTO.getCurrentUserId();
        addTask(new BaseNetTask<AddShopCartReqDTO, AddShopCartResDTO>(AppSystem.getInstance().getContext(), new IGetDataCallBack<AddShopCartResDTO>() {
            @Override
            public void getDataSuccess(AddShopCartResDTO result, String flag) {
                /***********更新UI***********/
                AddShopCartEvent event = new AddShopCartEvent();
                event.setCurrentComments(mModel.isCurrentComments());
                // The add-to-cart event is posted before the result code check, so the UI hears
                // about rejections too; the local cart sync and the red-dot update below run only
                // for result code 0.
                event.setSuccess(result.getResultCode() == 0);
                event.setErrorMsg(result.getMessage());
                event.setTag(mModel);
                mEventHandler.post(event);
                if (result.getResultCode() != 0) {
                    return;
                }
                /**************同步购物车DB数据**********/
                ShoppingCartLocalDataEvent dataEvent = new ShoppingCartLocalDataEvent();
                ShoppingCartLocalDataDTO shoppingCartLocalDataDTO = mModel.getShoppingCartLocalDataDTO();
                // The response data becomes the cart item id on the model's local cart record
                // before that record is handed on.
                shoppingCartLocalDataDTO.setShopCartItemId(result.getData());
                dataEvent.setCartLocalDataDTO(shoppingCartLocalDataDTO);
                // Sent with postEventSync, unlike every other event in this controller, which uses
                // post.
                mEventHandler.postEventSync(dataEvent);
                /**************发送底部购物车数字红点**********/
                HomeRedRotShoppingCartEvent homeRedRotEvent = new HomeRedRotShoppingCartEvent();
                // Type 1 carries the quantity just added, taken from the model's current goods
                // number, whereas getShoppingCartInfo sends type 0 with the cart total returned by
                // the server.
                homeRedRotEvent.setNumType(1);
                homeRedRotEvent.setRequestUserId(currentUserId);
                homeRedRotEvent.setRotNum(mModel.getCurrentGoodsNum());
                mEventHandler.post(homeRedRotEvent);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                AddShopCartEvent event = new AddShopCartEvent();
                event.setSuccess(false);
                event.setCurrentComments(mModel.isCurrentComments());
                event.setErrorMsg(errmsg);
                event.setTag(mModel);
                mEventHandler.post(event);
            }
        }, HttpUtils.getAddShoppingCartUrlNew(), "加入购物车失败", AddShopCartResDTO.class) {
            @Override
            public AddShopCartReqDTO initReqDto() {
                // Built from the model's state when the task runs, so changes from
                // setCurrentGoodsNum, setCurrentSpec and the like made before then are included.
                return mModel.getAddShopCartReqDTO();
            }
        });


    }

    /**
     * 用户点击购买操作
     */
    @Override
    public void goToBuyGoods() {

    }

    /**
     * 预约秒杀商品，校验预约开始的基本信息
     */
    public void checkAppointmentInfo() {
        // The three appointment calls all post AppointmentEvent and are told apart by its flag: 1
        // here, 2 in saveAppointGoods and 3 in refreshVerifyCode.
        addTask(new BaseNetTask<CheckAppointReqDTO, CheckAppointResDTO>(AppSystem.getInstance().getContext(), new
                IGetDataCallBack<CheckAppointResDTO>() {
            @Override
            public void getDataSuccess(CheckAppointResDTO result, String flag) {
                AppointmentEvent event = new AppointmentEvent();
                // hasAppointment is the inverse of the response's isSuccess, so a refused check is
                // reported as an existing appointment, while the event's success stays true
                // because the request completed.
                event.setHasAppointment(!result.isSuccess());
                event.setSuccess(true);
                event.setErrorMsg(result.getMessage());
                event.setFlag(1);
                event.setData(result.getData());
                event.setTag(mModel);
                mEventHandler.post(event);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                AppointmentEvent event = new AppointmentEvent();
                event.setFlag(1);
                event.setSuccess(false);
                event.setErrorMsg(errmsg);
                event.setTag(mModel);
                mEventHandler.post(event);
            }
        }, HttpUtils.getCheckGoodsAppointmentUrl(), "校验预约信息失败，请重试", CheckAppointResDTO.class) {
            @Override
            public CheckAppointReqDTO initReqDto() {
                // The same request body is sent by refreshVerifyCode, which differs only in URL
                // and flag.
                return mModel.getCheckAppointReqDTO();
            }
        });

    }

    /**
     * 确定预约并保存预约
     */
    public void saveAppointGoods(final String verifyCode) {
        // Unlike the check call, the event's success here comes straight from the response's
        // isSuccess, and no response data is attached.
        addTask(new BaseNetTask<SaveAppointReqDTO, CheckAppointResDTO>(AppSystem.getInstance().getContext(), new
                IGetDataCallBack<CheckAppointResDTO>() {
            @Override
            public void getDataSuccess(CheckAppointResDTO result, String flag) {
                AppointmentEvent event = new AppointmentEvent();
                event.setSuccess(result.isSuccess());
                event.setErrorMsg(result.getMessage());
                event.setFlag(2);
                event.setTag(mModel);
                mEventHandler.post(event);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                AppointmentEvent event = new AppointmentEvent();
                event.setFlag(2);
                event.setSuccess(false);
                event.setErrorMsg(errmsg);
                event.setTag(mModel);
                mEventHandler.post(event);
            }
        }, HttpUtils.getSaveGoodsAppointmentUrl(), "加入预约失败，请重试", CheckAppointResDTO.class) {
            @Override
            public SaveAppointReqDTO initReqDto() {
                // The code the user entered is written into the nested dto of the model's save
                // request just before sending.
                SaveAppointReqDTO reqdto = mModel.getSaveAppointReqDTO();
                reqdto.getDto().setVerifyCode(verifyCode);
                return reqdto;
            }
        });

    }

    /**
     * 刷新验证码
     */
    public void refreshVerifyCode() {
        // Reuses the check request body against the verify-code URL; the response data goes on the
        // event, where listeners find the refreshed code.
        addTask(new BaseNetTask<CheckAppointReqDTO, CheckAppointResDTO>(AppSystem.getInstance().getContext(), new IGetDataCallBack<CheckAppointResDTO>() {
            @Override
            public void getDataSuccess(CheckAppointResDTO result, String flag) {
                AppointmentEvent event = new AppointmentEvent();
                event.setSuccess(result.isSuccess());
                event.setErrorMsg(result.getMessage());
                event.setFlag(3);
                event.setData(result.getData());
                event.setTag(mModel);
                mEventHandler.post(event);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                AppointmentEvent event = new AppointmentEvent();
                event.setFlag(3);
                event.setSuccess(false);
                event.setErrorMsg(errmsg);
                event.setTag(mModel);
                mEventHandler.post(event);
            }
        }, HttpUtils.getGoodsAppointmentVerifyCodeUrl(), "刷新验证码失败，请重试", CheckAppointResDTO.class) {
            @Override
            public CheckAppointReqDTO initReqDto() {
                return mModel.getCheckAppointReqDTO();
            }
        });

    }

    /********************** 控制器初始化相关的操作 ********************************************************************************************************/

    @Override
    public void onActivtyCreateBefore() {
        // Only defers to the base class; no goods-specific setup happens before the Activity is
        // created.
        super.onActivtyCreateBefore();
    }

    /**
     * 在 Intent 中获取当前需要请求的商品的信息
     *
     * @param activity
     */
    public void getIntentData(Activity activity) {
        // Three cases: full commodity info in the intent replaces the model's; no info and an
        // empty model gives a new GoodsTransInfo holding only the intent's commodity id; no info
        // while the model already has one keeps the existing info.
        GoodsTransInfo commodityInfo = GoodsShowInterfaceImpl.getIntentCommodityInfo(activity);
        if (commodityInfo != null) {
            mModel.setGoodsTransInfo(commodityInfo);
        } else if (mModel.getGoodsTransInfo() == null) {
            commodityInfo = new GoodsTransInfo();
            commodityInfo.setCommodityId(GoodsShowInterfaceImpl.getIntentCommodityId(activity));
            mModel.setGoodsTransInfo(commodityInfo);
        }
    }

    /**
     * 处理获取到的商品评论信息
     *
     * @param result
     * @param flag
     */
    private void HandleCommentSuccessData(List<GoodsCommentResDTO> result, String flag) {
        // The comment list is stored before the event is posted, so listeners read it from the
        // model; the event itself carries no data.
        mModel.setGoodsCommentsInfo(result);
        CommetEvent event = new CommetEvent(true, null);
        mEventHandler.post(event);
    }


    /**
     * 获取商品评论信息出错
     *
     * @param errmsg
     * @param flag
     */
    protected void HandleCommentFailedData(String errmsg, String flag) {
        // The first CommetEvent argument is true here as well as on success, so listeners tell a
        // failure apart by the non-null message. Protected, so subclasses can override it.
        CommetEvent event = new CommetEvent(true, errmsg);
        mEventHandler.post(event);
    }

    /**
     * 获取商品的评论信息
     */
    public void getGoodsCommentsInfo() {
        // Load state 1 is set before the task is queued, and both callbacks set 2 before the
        // handlers run, so listeners always see a finished state.
        mModel.setCommentLoadState(1);
        JHBaseTask getGoodsCommentsTask = new BaseNetTask<GoodsCommentReqDTO, List<GoodsCommentResDTO>>(AppSystem
                .getInstance().getContext(), new IGetDataCallBack<List<GoodsCommentResDTO>>() {
            @Override
            public void getDataSuccess(List<GoodsCommentResDTO> result, String flag) {
                mModel.setCommentLoadState(2);
                HandleCommentSuccessData(result, flag);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                mModel.setCommentLoadState(2);
                HandleCommentFailedData(errmsg, flag);
            }
        }, HttpUtils.getGoodsCommentsUrl(), "获取评论信息失败", GoodsCommentResDTO.class, true) {
            @Override
            public GoodsCommentReqDTO initReqDto() {
                // reLoadData, getInitInfo, getInfoUp and getInfoDown each set the comment mode on
                // the model just before calling this method.
                return mModel.getGoodsCommentReqDTO();
            }
        };
        addTask(getGoodsCommentsTask);
    }

    /**
     * 获取用户购物车中商品的数量
     */
    public void getShoppingCartInfo() {
        // Captured at call time so the red-dot event carries the user who made the request.
        final String currentUserId = ContextDTO.getCurrentUserId();
        JHBaseTask getShoppingCartNumTask = new BaseNetTask<GetShoppingCartNumReqDTO, GetShoppingCartNumResDTO>
                (AppSystem.getInstance().getContext(), new IGetDataCallBack<GetShoppingCartNumResDTO>() {
                    @Override
                    public void getDataSuccess(GetShoppingCartNumResDTO result, String flag) {
                        ShoppingCartNumEvent cartNumEvent = new ShoppingCartNumEvent();
                        cartNumEvent.setSuccess(true);
                        // With a null response the model's count stays unchanged, yet a
                        // cart-number event still goes out with success true; only the red-dot
                        // event below is skipped.
                        if (result != null) {
                            mModel.setShoppingCartNum(result.getShopCartNum());
                        }
                        mEventHandler.post(cartNumEvent);
                        if (result == null) {
                            return;
                        }
                        HomeRedRotShoppingCartEvent homeRedRotEvent = new HomeRedRotShoppingCartEvent();
                        // Type 0 carries the total cart count from the server, whereas
                        // addShoppingCart sends type 1 with the quantity just added.
                        homeRedRotEvent.setNumType(0);
                        homeRedRotEvent.setRequestUserId(currentUserId);
                        homeRedRotEvent.setRotNum(result.getShopCartNum());
                        mEventHandler.post(homeRedRotEvent);
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        ShoppingCartNumEvent cartNumEvent = new ShoppingCartNumEvent();
                        cartNumEvent.setSuccess(false);
                        cartNumEvent.setFailedMsg(errmsg);
                        mEventHandler.post(cartNumEvent);
                    }
                }, HttpUtils.getShoppingCartNum(), "获取购物车商品数量失败", GetShoppingCartNumResDTO.class, false) {
            @Override
            public GetShoppingCartNumReqDTO initReqDto() {
                return mModel.getShoppingCartNumReqDTO();
            }
        };
        addTask(getShoppingCartNumTask);
    }

    /**
     * 提交领取优惠券
     */
    public void submitGetYouHuiQuan(final CouponDTO coupondto) {
        JHBaseTask getYouHuiQuanTask = new BaseNetTask<GetConponReqDTO, GetConponResDTO>(AppSystem.getInstance()
                .getContext(), new IGetDataCallBack<GetConponResDTO>() {
            @Override
            public void getDataSuccess(GetConponResDTO result, String flag) {
                CouponEvent event = new CouponEvent();
                // A missing response counts as a failure. The coupon's use count goes up, and the
                // model records the coupon, only when isIsSuccess is true.
                boolean success = result != null && result.isIsSuccess();
                event.setSuccess(success);
                event.setCoupon(coupondto);
                // The failure text is set even on success, from the response's info field, so
                // listeners must check success before showing it.
                event.setFailedMsg(result != null ? result.getInfo() : "领取优惠券失败");
                event.setTag(mModel);
                if (success) {
                    // The coupon object passed in is changed in place, and it is the same instance
                    // the event carries; a use number of 2 becomes 3 before listeners see it.
                    coupondto.setUseNum(coupondto.getUseNum() + 1);
                    mModel.setCouponGetSuccess(coupondto);
                }
                mEventHandler.post(event);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                CouponEvent event = new CouponEvent();
                event.setSuccess(false);
                event.setFailedMsg(errmsg);
                event.setTag(mModel);
                event.setCoupon(coupondto);
                mEventHandler.post(event);
            }
        }, HttpUtils.bindCouponURL(), "领取优惠券失败", GetConponResDTO.class, false) {
            @Override
            public GetConponReqDTO initReqDto() {
                GetConponReqDTO reqDTO = new GetConponReqDTO();
                // ReqDTO is an inner class of GetConponReqDTO, so it is created through the outer
                // instance with reqDTO.new.
                GetConponReqDTO.ReqDTO dto = reqDTO.new ReqDTO();
                dto.setConponTemplateId(coupondto.getId());
                dto.setBindUserId(ContextDTO.getCurrentUserId());
                dto.setEsAppId(AppSystem.getInstance().getAppId());
                reqDTO.setNewCoupon(dto);
                return reqDTO;
            }

        };
        addTask(getYouHuiQuanTask);
    }

    /**
     * 设置到货提醒
     */
    public void setGoodsArriveRemind(String commodityId, String esAppId, final int noticeType) {
        // commodityId and esAppId are read inside initReqDto, which is why they must stay
        // effectively final.
        String url = HttpUtils.GetsetGoodsArriveRemindUrl();
        JHBaseTask getYHQInfoTask = new BaseNetTask<SetArriveGoodsRemindREQ, SetArriveGoodsRemindResp>(AppSystem
                .getInstance().getContext(), new IGetDataCallBack<SetArriveGoodsRemindResp>() {
            @Override
            public void getDataSuccess(SetArriveGoodsRemindResp result, String flag) {
                // The response object itself is posted as the event, as in getUserIsMember.
                mEventHandler.post(result);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                // On failure a response is built whose notice state is the requested notice type,
                // so listeners receive the same event type either way.
                SetArriveGoodsRemindResp result = new SetArriveGoodsRemindResp();
                GoodsNotice goodsNotice = new GoodsNotice();
                goodsNotice.setState(noticeType);
                result.setData(goodsNotice);
                mEventHandler.post(result);
            }
        }, url, "设置到货提醒失败", SetArriveGoodsRemindResp.class, false) {
            @Override
            public SetArriveGoodsRemindREQ initReqDto() {
                SetArriveGoodsRemindREQ dto = new SetArriveGoodsRemindREQ();
                dto.setCommodityId(commodityId);
                dto.setEsAppId(esAppId);
                dto.setNoticeType(noticeType);
                dto.setUserId(ContextDTO.getCurrentUserId());
                // This method only sets a reminder: cancel is always the string "false", not a
                // boolean.
                dto.setIscancel("false");
                return dto;
            }
        };
        addTask(getYHQInfoTask);
    }

    //============================================下拉列表数据操作方法=====================================================================================================//
    @Override
    public void reLoadData() {
        // The four list methods differ only in the ActionModeEnum value they store before fetching
        // comments.
        mModel.setCurrentCommentmode(ActionModeEnum.RE_LOAD);
        getGoodsCommentsInfo();
    }


    @Override
    public void getInitInfo() {
        mModel.setCurrentCommentmode(ActionModeEnum.INIT_LOAD);
        getGoodsCommentsInfo();
    }


    @Override
    public void getInfoUp(Object object) {
        mModel.setCurrentCommentmode(ActionModeEnum.UP_LOAD);
        getGoodsCommentsInfo();
    }


    @Override
    public void getInfoDown(Object object) {
        mModel.setCurrentCommentmode(ActionModeEnum.DOWN_LOAD);
        getGoodsCommentsInfo();
    }
    //============================================下拉列表数据操作方法=====================================================================================================//

    /**
     * 设置当前操作的 PopWindow 类型
     *
     * @param popstateGoodsBuy
     */
    public void setCurrentPopwindowType(int popstateGoodsBuy) {
        // Stored on the model only; no request is made.
        mModel.setCurrentPopType(popstateGoodsBuy);
    }

    /**
     * 更新当前商品的数量
     *
     * @param num
     */
    public void setCurrentGoodsNum(int num) {
        // This quantity is what addShoppingCart later puts on the type 1 red-dot event.
        mModel.setCurrentGoodsNum(num);
    }

    /**
     * 选择商品尺码
     *
     * @param size
     */
    public void setCurrentSize(String size) {
        mModel.setCurrentSize(size);
    }

    /**
     * 选择商品颜色
     *
     * @param color
     */
    public void setCurrentColor(String color) {
        mModel.setCurrentColor(color);
    }

    /**
     * 设置或取消提醒
     *
     * @return
     */
    public int settingNotify() {
        // The manager's code is returned unchanged. The model's flag turns off only when removal
        // returns 2 and on only when setting returns 0; any other code leaves the flag as it was.
        int settingState;
        if (mModel.isHasSettingNotify()) {
            settingState = SettingNotifyManager.getInstance().removeSetting(mModel.getActId());
            if (settingState == 2) {
                mModel.setSettingNotify(false);
            }
        } else {
            settingState = SettingNotifyManager.getInstance().setSettingNotify((mModel.getSettingNofiyDTO()));
            if (settingState == 0) {
                mModel.setSettingNotify(true);
            }
        }
        return settingState;
    }


    /**
     * 操作用户当前的评论数据
     *
     * @param isCurrentComments
     */
    public void setCurrentCommentsActivity(boolean isCurrentComments) {
        mModel.setCurrentComments(isCurrentComments);
    }

    /**
     * 用户操作商品预约状态的下一个状态
     */
    public void changedAppointStateNext() {
        // Delegates to the model, where the appointment state sequence is kept.
        mModel.changedAppointStateNext();
    }

    /**
     * 全局秒杀状态切换，不要在Activty里面修改，避免出现数据错误，请调用此方法下一个状态
     */
    public void changedSecondKillStateNext() {
        // Delegates to the model so the seckill state changes in one place only.
        mModel.changedSecondKillStateNext();
    }

    /**
     * 返回到上一个界面时候请调用此方法
     */
    public void clearModelData() {
        // Clears the same model state that getGoodsBaseInfo resets before applying a response.
        mModel.clearData();
    }

    public void setUsersBrowseInfo() {
        // Nothing is recorded for a user who is not logged in.
        if (ILoginService.getIntance().isUserLogin()) {
            SetUserBrowseInfoReq browseInfoReq = new SetUserBrowseInfoReq();
            // The time is sent as a decimal string of epoch milliseconds.
            browseInfoReq.setDatetime("" + System.currentTimeMillis());
            browseInfoReq.setItemid(mModel.getCommodityId());
            browseInfoReq.setUserid(ILoginService.getIntance().getLoginUserId());
            // Queued on JHTaskExecutor directly rather than through addTask, and with no callback,
            // so no event follows.
            JHTaskExecutor.getInstance().addTask(new SetUserBrowseInfoTask(AppSystem.getInstance().getContext(),
                    browseInfoReq));
        }
    }

    /**
     * 校验商品信息
     */
    public void checkGoodsInfoNew() {
        addTask(new BaseNetTask<CheckCommodityReqDTONew, List<CheckPromotionResDTO>>(AppSystem
                .getInstance().getContext(), new IGetDataCallBack<List<CheckPromotionResDTO>>() {

            @Override
            public void getDataSuccess(List<CheckPromotionResDTO> result, String flag) {
                CheckGoodsInfoEvent event = new CheckGoodsInfoEvent();

                // Success needs a non-empty list whose first element is non-null with a non-null
                // id; only that first element is stored, and any others are ignored.
                if (!DataUtils.isListEmpty(result) && result.get(0) != null && result.get(0).getId() != null) {
                    event.setSuccess(true);
                    mModel.setCompareResultInfoNew(result.get(0));
                } else {
                    event.setSuccess(false);
                    // Without a usable first element the event fails with the same text the task
                    // uses as its error message.
                    event.setFailedMsg("连接错误");
                }
                event.setTag(mModel);
                // Both callbacks copy the model's current-comments flag onto the event, as
                // addShoppingCart does.
                event.setCurrentComments(mModel.isCurrentComments());
                mEventHandler.post(event);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                CheckGoodsInfoEvent event = new CheckGoodsInfoEvent();
                event.setSuccess(false);
                event.setFailedMsg(errmsg);
                event.setCurrentComments(mModel.isCurrentComments());
                event.setTag(mModel);
                mEventHandler.post(event);
            }
        }, HttpUtils.checkGoodsNew(), "连接错误", CheckPromotionResDTO.class, true) {

            @Override
            public CheckCommodityReqDTONew initReqDto() {
                return mModel.getCheckGoodsInfoReqNewDTO();
            }

        });
    }


    /**
     * Posts an event tagged with the model; listeners read the carousel images from the model.
     */
    public void notifyCarouselImgsChanged(List<String> carouselImgs) {
        GoodsCarouseImgEvent event = new GoodsCarouseImgEvent();
        event.setTag(mModel);
        mEventHandler.post(event);
    }

    /**
     * 规格选择改变的时候执行
     */
    public void notifySelectedAttrChanged() {
        // The model re-checks the selection before the event goes out, so listeners see the
        // updated attribute state.
        mModel.checkSelectedAttr();
        GoodsSelectedAttrEvent event = new GoodsSelectedAttrEvent();
        event.setTag(mModel);
        mEventHandler.post(event);
    }

    public void setCurrentSpec(int currentSpec) {
        // Stored on the model; the request builders read the model's state when their tasks run.
        mModel.setCurrentSpec(currentSpec);
    }

    public void handleShareAction() {

        // Posts only the model as tag; the listener builds the share content from it.
        GoodsShareEvent event = new GoodsShareEvent();
        event.setTag(mModel);
        mEventHandler.post(event);

    }
}
