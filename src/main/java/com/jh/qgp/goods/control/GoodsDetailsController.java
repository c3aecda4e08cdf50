/*
 * Drives the goods detail page: each public action builds a network task whose request comes from
 * the shared GoodsDetailsModel, queues it with addTask, and posts an event through mEventHandler
 * when the callback returns. Success callbacks write server data into the same model (detail info,
 * comments, cart count, collect flag, coupon state, compared stock), and nearly every event
 * carries that model as its tag. The page reads its results from the model rather than from the
 * events. Plain setters forward the user's buy choices (count, size, color, spec, popup type) into
 * the model, and those choices later shape the request DTOs that the model builds.
 */
package com.jh.qgp.goods.control;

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
import com.jh.qgp.goods.dto.CheckCommodityReqDTO;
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
import com.jh.qgp.goods.model.GoodsDetailsModel;
import com.jh.qgp.goods.secondskill.manager.SettingNotifyManager;
import com.jh.qgp.goods.task.DeleteCollectShopTask;
import com.jh.qgp.goods.task.SetUserBrowseInfoTask;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.event.ShoppingCartLocalDataEvent;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情控制器
 * 
 */
public class GoodsDetailsController extends
		BaseQGPActivityController<GoodsDetailsModel> implements
		IGoodsDetailAction, IExtraCommonAction {

	/**
	 * 当前收藏状态
	 */
	public boolean collectState;

	public GoodsDetailsController(Context context) {
		super(context);
	}

	@Override
	public void getGoodsDetailsInfo() {
		getGoodsBaseInfo();
	}

	/**
	 * Fetches goods detail with the model's alternate request DTO and reports through
	 * LoginInfoEvent instead of GoodsInfoEvent. Unlike getGoodsBaseInfo it does not clear the
	 * model first, so the new detail is written over the current state.
	 */
	public void getGoodsVIPInfo(){
		JHBaseTask goodsTasknew = new BaseNetTask<GoodsDetailReqDTO, GoodsDetailResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<GoodsDetailResDTO>() {
					@Override
					public void getDataSuccess(GoodsDetailResDTO result,
							String flag) {
						// A non-null result with code 0 stores the detail; any other completed
						// response still posts an event whose flag is true, and the message tells
						// the page it failed.
						if (result != null && result.getResultCode() == 0) {
							mModel.setGoodsDetailInfo(result.getData());
							mEventHandler.post(new LoginInfoEvent(true, null,
									mModel));
						}else{
							// Default text used when the server gives a non-zero code or a null
							// result without a message of its own; a non-empty server message
							// replaces it.
							String msg = "该商品信息已过期";
							if (result != null
									&& !TextUtils.isEmpty(result.getMessage())) {
								msg = result.getMessage();
							}
							mEventHandler.post(new LoginInfoEvent(true, msg,
									mModel));
						}
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						// A transport-level failure is the only case where the event flag is
						// false.
						mEventHandler.post(new LoginInfoEvent(false, errmsg,
								mModel));
					}
				}, HttpUtils.getGoodsInfoUrl(), "获取商品信息失败",
				GoodsDetailResDTO.class) {

			@Override
			public GoodsDetailReqDTO initReqDto() {
				return mModel.getGoodsDetailReqDTONew();
			}

		};
		addTask(goodsTasknew);
	}
	
	/**
	 * Picks the request by how the goods were identified: when the model says the goods came with
	 * an activity id, it calls the activity-id URL with the activity-id DTO; otherwise it calls
	 * the plain goods URL with the normal DTO. Both branches handle results the same way.
	 */
	private void getGoodsBaseInfo() {
		JHBaseTask goodsTask;
		if(mModel.isActIdGoods()){
			goodsTask = new BaseNetTask<GoodsDetailReqDTOByActId, GoodsDetailResDTO>(
					AppSystem.getInstance().getContext(),
					new IGetDataCallBack<GoodsDetailResDTO>() {

						@Override
						public void getDataSuccess(GoodsDetailResDTO result,
								String flag) {
							// The model is cleared on every completed response, including error
							// codes, so data from a previously shown item cannot mix with the new
							// result.
							mModel.clearData();
							if (result != null && result.getResultCode() == 0) {
								mModel.setGoodsDetailInfo(result.getData());
								mEventHandler.post(new GoodsInfoEvent(true,
										null, mModel));
							} else {
								String msg = "该商品信息已过期";
								if (result != null
										&& !TextUtils.isEmpty(result.getMessage())) {
									msg = result.getMessage();
								}
								// Same convention as getGoodsVIPInfo: the first argument stays
								// true for any response the server returned, and a non-null
								// message marks a business failure such as an expired item.
								mEventHandler.post(new GoodsInfoEvent(true, msg,
										mModel));
							}
						}

						@Override
						public void getDataFailed(String errmsg, String flag) {
							mEventHandler.post(new GoodsInfoEvent(false, errmsg,
									mModel));
						}
					}, HttpUtils.getGoodsInfoUrlByActId(), "获取商品信息失败",
					GoodsDetailResDTO.class) {

				@Override
				public GoodsDetailReqDTOByActId initReqDto() {
					return mModel.getGoodsDetailReqDTOByActId();
				}
			};
		}else{
			goodsTask = new BaseNetTask<GoodsDetailReqDTO, GoodsDetailResDTO>(
					AppSystem.getInstance().getContext(),
					new IGetDataCallBack<GoodsDetailResDTO>() {

						@Override
						public void getDataSuccess(GoodsDetailResDTO result,
								String flag) {
							mModel.clearData();
							if (result != null && result.getResultCode() == 0) {
								mModel.setGoodsDetailInfo(result.getData());
								mEventHandler.post(new GoodsInfoEvent(true,
										null, mModel));
							} else {
								String msg = "该商品信息已过期";
								if (result != null
										&& !TextUtils.isEmpty(result.getMessage())) {
									msg = result.getMessage();
								}
								mEventHandler.post(new GoodsInfoEvent(true, msg,
										mModel));
							}
						}

						@Override
						public void getDataFailed(String errmsg, String flag) {
							mEventHandler.post(new GoodsInfoEvent(false, errmsg,
									mModel));
						}
					}, HttpUtils.getGoodsInfoUrl(), "获取商品信息失败",
					GoodsDetailResDTO.class) {

				@Override
				public GoodsDetailReqDTO initReqDto() {
					return mModel.getGoodsDetailReqDTO();
				}

			};
		}
		// Only one of the two tasks is built, so each call queues exactly one detail request.
		addTask(goodsTask);
	}
	
	@Override
	public void collectGoods() {
		// The request carries the app id as channel, the model's commodity id and the current user
		// id, all read when the task builds its request DTO.
		JHBaseTask collectGoodsTask = new BaseNetTask<CollectGoodsReqDTO,CollectGoodsResDTO>(AppSystem.getInstance().getContext(),
						new IGetDataCallBack<CollectGoodsResDTO>() {
							@Override
							public void getDataSuccess(CollectGoodsResDTO result,String flag) {
									// The collect flag on the model, collectState and the event's
									// success all follow a result code of 0.
									boolean success = result != null && result.getResultCode() == 0;
									if(success){
										mModel.setCollectSuccess(true);
										collectState = true;
									}
									// Load state 2 is written on both success and failure paths,
									// so the page leaves its loading state whatever the outcome.
									mModel.setCollectLoadState(2);
									GoodsCollectEvent event = new GoodsCollectEvent();
									event.setSuccess(success);
									event.setType(GoodsCollectEvent.COLLECT_GOODS);
									event.setTag(mModel);
									mEventHandler.post(event);
							}
							@Override
							public void getDataFailed(String errmsg,String flag) {
									mModel.setCollectLoadState(2);
									GoodsCollectEvent event = new GoodsCollectEvent();
									event.setType(GoodsCollectEvent.COLLECT_GOODS);
									event.setErrorMsg(errmsg);
									event.setSuccess(false);
									event.setTag(mModel);
									mEventHandler.post(event);
							}
						}, HttpUtils.getGoodsCollectUrl(),
						"收藏失败", CollectGoodsResDTO.class) {

					@Override
					public CollectGoodsReqDTO initReqDto() {
						CollectGoodsReqDTO reqdto = new CollectGoodsReqDTO();
						reqdto.setChannelId(AppSystem.getInstance().getAppId());
						reqdto.setCommodityId(mModel.getCommodityId());
						reqdto.setUserId(ContextDTO.getCurrentUserId());
						return reqdto;
					}
				};
		addTask(collectGoodsTask);
	}

	@Override
	public void collctCanleGoods() {
		// Cancels the collect through the shared delete-collect task, which takes a list of keys;
		// here the list holds only this commodity id.
		addTask(new DeleteCollectShopTask(AppSystem.getInstance().getContext(),
				new IGetDataCallBack<CollectShopResDTO>() {
					@Override
					public void getDataSuccess(CollectShopResDTO result,
							String flag) {
						// Same pattern as collecting: the model flag and collectState are cleared
						// only on result code 0.
						boolean success = result != null && result.getResultCode() == 0;
						if(success){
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
				// Collect type 1 is passed with the commodity id as the key; the meaning of the
				// type value is defined by the server.
				searchDto.setColType(1);
				List<String> list = new ArrayList<String>();
				list.add(mModel.getCommodityId());
				searchDto.setColKeyList(list);
				reqDto.setSearch(searchDto);
				return reqDto;
			}

		});
	}

	@Override
	public void addShoppingCart() {
		// The user id is read when the request is made, not in the callback, so the red-dot event
		// names the user who added the item even if the login changes before the response arrives.
		final String currentUserId = ContextDTO.getCurrentUserId();
		addTask(new BaseNetTask<AddShopCartReqDTO, AddShopCartResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<AddShopCartResDTO>() {
					@Override
					public void getDataSuccess(AddShopCartResDTO result,
							String flag) {
						// 返回购物车里面的id
						AddShopCartEvent event = new AddShopCartEvent();
						// The result event is posted before the result code is checked, so the
						// page hears about failures reported by the server as well as successes.
						event.setCurrentComments(mModel.isCurrentComments());
						event.setSuccess(result.getResultCode() == 0);
						event.setErrorMsg(result.getMessage());
						event.setTag(mModel);
						mEventHandler.post(event);
						
						// Only a successful add goes on to update the local cart record and the
						// home badge.
						if (result.getResultCode() != 0) {
							return;
						}
						//更新数据库购物车数据id
						ShoppingCartLocalDataEvent dataEvent = new ShoppingCartLocalDataEvent();
						ShoppingCartLocalDataDTO shoppingCartLocalDataDTO = mModel.getShoppingCartLocalDataDTO();
						// The shopping-cart item id returned by the server is written into the
						// model's local cart record before it is posted synchronously, so the
						// local database row can be matched to the server item; this runs only
						// when the result code is zero.
						shoppingCartLocalDataDTO.setShopCartItemId(result.getData());
						dataEvent.setCartLocalDataDTO(shoppingCartLocalDataDTO);
						mEventHandler.postEventSync(dataEvent);
						//购物车数量变更
						HomeRedRotShoppingCartEvent homeRedRotEvent = new HomeRedRotShoppingCartEvent();
						// Type 1 is used together with the quantity just added;
						// getShoppingCartInfo instead sends type 0 with the full cart count from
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
				}, HttpUtils.getAddShoppingCartUrlNew(), "加入购物车失败",
				AddShopCartResDTO.class) {

			@Override
			public AddShopCartReqDTO initReqDto() {
				return mModel.getAddShopCartReqDTO();
			}
		});
	}

	/**
	 * Checks the chosen goods with the server before buying. Only the first element of the
	 * returned list is used, and it counts as valid only when the list is non-empty and that
	 * element and its id are non-null. In that case the compared result is stored in the model for
	 * the buy flow.
	 */
	public void checkGoodsInfo() {
		addTask(new BaseNetTask<CheckCommodityReqDTO, List<CheckPromotionResDTO>>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<List<CheckPromotionResDTO>>() {
					@Override
					public void getDataSuccess(
							List<CheckPromotionResDTO> result, String flag) {
						CheckGoodsInfoEvent event = new CheckGoodsInfoEvent();
						if (!DataUtils.isListEmpty(result)
								&& result.get(0) != null
								&& result.get(0).getId() != null) {
							event.setSuccess(true);
							// 保存到Mode的比对后库存
							mModel.setCompareResultInfo(result.get(0));
						} else {
							event.setSuccess(false);
							event.setFailedMsg("校验商品信息失败，请重试");
						}

						event.setCurrentComments(mModel.isCurrentComments());
						event.setTag(mModel);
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
				}, HttpUtils.getCheckGoodsBuyUrl(), "校验商品信息失败，请重试",
				CheckPromotionResDTO.class, true) {

			@Override
			public CheckCommodityReqDTO initReqDto() {
				return mModel.getCheckGoodsInfoReqDTO();
			}
		});
	}

	/**
	 * AppointmentEvent is shared by three requests and told apart by its flag: 1 for this check, 2
	 * for saving an appointment, 3 for refreshing the verify code.
	 */
	public void checkAppointmentInfo() {
		addTask(new BaseNetTask<CheckAppointReqDTO, CheckAppointResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<CheckAppointResDTO>() {
					@Override
					public void getDataSuccess(CheckAppointResDTO result,
							String flag) {
						AppointmentEvent event = new AppointmentEvent();
						// 返回的只做是否已经预约标志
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
				}, HttpUtils.getCheckGoodsAppointmentUrl(), "校验预约信息失败，请重试",
				CheckAppointResDTO.class) {

			@Override
			public CheckAppointReqDTO initReqDto() {
				return mModel.getCheckAppointReqDTO();
			}
		});
	}

	/**
	 * 保存预约商品到用户表
	 */
	public void saveAppointGoods(final String verifyCode) {
		addTask(new BaseNetTask<SaveAppointReqDTO, CheckAppointResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<CheckAppointResDTO>() {
					@Override
					public void getDataSuccess(CheckAppointResDTO result,
							String flag) {

						AppointmentEvent event = new AppointmentEvent();
						// Unlike the check, success here follows the server's own success flag
						// directly.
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
				}, HttpUtils.getSaveGoodsAppointmentUrl(), "加入预约失败，请重试",
				CheckAppointResDTO.class) {

			@Override
			public SaveAppointReqDTO initReqDto() {
				SaveAppointReqDTO reqdto = mModel.getSaveAppointReqDTO();
				reqdto.getDto().setVerifyCode(verifyCode);
				return reqdto;
			}
		});
	}

	/**
	 * 刷新验证码
	 * 
	 * 
	 */
	public void refreshVerifyCode() {
		addTask(new BaseNetTask<CheckAppointReqDTO, CheckAppointResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<CheckAppointResDTO>() {
					@Override
					public void getDataSuccess(CheckAppointResDTO result,
							String flag) {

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
				}, HttpUtils.getGoodsAppointmentVerifyCodeUrl(), "刷新验证码失败，请重试",
				CheckAppointResDTO.class) {

			@Override
			public CheckAppointReqDTO initReqDto() {
				return mModel.getCheckAppointReqDTO();
			}
		});
	}
	
	@Override
	public void goToBuyGoods() {
	}

	@Override
	public void onActivtyCreateBefore() {
		super.onActivtyCreateBefore();
	}

	/**
	 * 从其他页面接收获得的商品信息
	 * 
	 * @param activity
	 */
	public void getIntentData(Activity activity) {
		GoodsTransInfo commodityInfo = GoodsShowInterfaceImpl
				.getIntentCommodityInfo(activity);
		if (commodityInfo != null) {
			mModel.setGoodsTransInfo(commodityInfo);
		} else {
			// 暂时只传递商品id
			if (mModel.getGoodsTransInfo() == null) {
				GoodsTransInfo info = new GoodsTransInfo();
				info.setCommodityId(GoodsShowInterfaceImpl
						.getIntentCommodityId(activity));
				mModel.setGoodsTransInfo(info);
			}
		}

	}

	/**
	 * Stores the comment list before posting, so handlers of CommetEvent read the new list from
	 * the model.
	 */
	private void HandleCommentSuccessData(List<GoodsCommentResDTO> result,
			String flag) {
		mModel.setGoodsCommentsInfo(result);

		CommetEvent event = new CommetEvent(true, null);
		mEventHandler.post(event);
	}

	protected void HandleCommentFailedData(String errmsg, String flag) {
		// The event is built with true even on failure; the non-null error message is what marks
		// it as failed.
		CommetEvent event = new CommetEvent(true, errmsg);
		mEventHandler.post(event);
	}

	/**
	 * 获得评论信息
	 */
	public void getGoodsCommentsInfo() {
		// Load state 1 marks the request as in flight; both callbacks set it to 2 before handing
		// off, so the state cannot stay at 1 after a response.
		mModel.setCommentLoadState(1);
		JHBaseTask getGoodsCommentsTask = new BaseNetTask<GoodsCommentReqDTO, List<GoodsCommentResDTO>>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<List<GoodsCommentResDTO>>() {

					@Override
					public void getDataSuccess(List<GoodsCommentResDTO> result,
							String flag) {
						mModel.setCommentLoadState(2);
						HandleCommentSuccessData(result, flag);
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						mModel.setCommentLoadState(2);
						HandleCommentFailedData(errmsg, flag);
					}
				}, HttpUtils.getGoodsCommentsUrl(), "获取评论信息失败",
				GoodsCommentResDTO.class, true) {

			@Override
			public GoodsCommentReqDTO initReqDto() {
				return mModel.getGoodsCommentReqDTO();
			}
		};
		addTask(getGoodsCommentsTask);
	}

	/**
	 * 获取购物车商品数量
	 */
	public void getShoppingCartInfo() {
		final String currentUserId = ContextDTO.getCurrentUserId();
		JHBaseTask getShoppingCartNumTask = new BaseNetTask<GetShoppingCartNumReqDTO, GetShoppingCartNumResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<GetShoppingCartNumResDTO>() {

					@Override
					public void getDataSuccess(GetShoppingCartNumResDTO result,
							String flag) {
						ShoppingCartNumEvent cartNumEvent = new ShoppingCartNumEvent();
						// The cart event reports success even for a null result; the model count
						// and the red dot are updated only when a result exists.
						cartNumEvent.setSuccess(true);
						if (result != null) {
							mModel.setShoppingCartNum(result
									.getShopCartNum());
						}
						mEventHandler.post(cartNumEvent);
						
						if (result != null) {
							HomeRedRotShoppingCartEvent homeRedRotEvent = new HomeRedRotShoppingCartEvent();
							homeRedRotEvent.setNumType(0);
							homeRedRotEvent.setRequestUserId(currentUserId);
							homeRedRotEvent.setRotNum(result.getShopCartNum());
							mEventHandler.post(homeRedRotEvent);
						}
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						ShoppingCartNumEvent cartNumEvent = new ShoppingCartNumEvent();
						cartNumEvent.setSuccess(false);
						cartNumEvent.setFailedMsg(errmsg);
						mEventHandler.post(cartNumEvent);
					}
				}, HttpUtils.getShoppingCartNum(), "获取购物车商品数量失败",
				GetShoppingCartNumResDTO.class, false) {

			@Override
			public GetShoppingCartNumReqDTO initReqDto() {
				GetShoppingCartNumReqDTO reqdto = mModel
						.getShoppingCartNumReqDTO();
				return reqdto;
			}

		};
		addTask(getShoppingCartNumTask);
	}

	/***
	 * 提交优惠券到服务器
	 */
	public void submitGetYouHuiQuan(final CouponDTO coupondto) {
		JHBaseTask getYouHuiQuanTask = new BaseNetTask<GetConponReqDTO, GetConponResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<GetConponResDTO>() {

					@Override
					public void getDataSuccess(GetConponResDTO result,
							String flag) {
						CouponEvent event = new CouponEvent();
						event.setSuccess(result.isIsSuccess());
						event.setCoupon(coupondto);
						event.setFailedMsg(result.getInfo());
						event.setTag(mModel);
						if (result.isIsSuccess()) {
							// The model marks the coupon as claimed only when the server says the
							// claim worked, so a failed claim can be tried again.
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
				}, HttpUtils.bindCouponURL(), "领取优惠券失败",
				GetConponResDTO.class, false) {
			@Override
			public GetConponReqDTO initReqDto() {
				GetConponReqDTO reqDTO = new GetConponReqDTO();
				// ReqDTO is an inner class of GetConponReqDTO, so it has to be created from the
				// enclosing request instance.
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
	 * 刷新数据操作
	 */
	@Override
	public void reLoadData() {
		// All four paging entry points set the comment action mode first and then run the same
		// comment request, so the model can build the request and merge results according to that
		// mode.
		mModel.setCurrentCommentmode(ActionModeEnum.RE_LOAD);
		getGoodsCommentsInfo();
	}

	/**
	 * 获取页签初始数据操作
	 */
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
	
	/**
	 * 设置弹窗的类型
	 */
	public void setCurrentPopwindowType(int popstateGoodsBuy) {
		mModel.setCurrentPopType(popstateGoodsBuy);
	}
	
	/**
	 * 设置购买数量
	 * @param num
	 */
	public void setCurrentGoodsNum(int num){
		mModel.setCurrentGoodsNum(num);
	}
	
	/**
	 * 设置商品尺码
	 * @param size
	 */
	public void setCurrentSize(String size){
		mModel.setCurrentSize(size);
	}
	/**
	 * 设置商品颜色
	 * @param color
	 */
	public void setCurrentColor(String color){
		mModel.setCurrentColor(color);
	}

	/**
	 * 通知秒杀设置
	 * 
	 * @return
	 */
	public int settingNotify() {
		int settingState;
		if (mModel.isHasSettingNotify()) {
			// 取消
			settingState = SettingNotifyManager.getInstance().removeSetting(
					mModel.getActId());
			if (settingState == 2) {
				mModel.setSettingNotify(false);
			}
		} else {
			// 添加
			settingState = SettingNotifyManager.getInstance().setSettingNotify(
					mModel.getSettingNofiyDTO());
			if (settingState == 0) {
				mModel.setSettingNotify(true);
			}
		}

		return settingState;
	}
	
	/**
	 * 设置当前评论列表是否处于当前显示页面
	 * @param isCurrentComments
	 */
	public void setCurrentCommentsActivity(boolean isCurrentComments){
		mModel.setCurrentComments(isCurrentComments);
	}
	/**
	 * 修改预约状态为下一状态
	 */
	public void changedAppointStateNext(){
		mModel.changedAppointStateNext();
	}
	/**
	 * 修改秒杀状态为下一状态
	 */
	public void changedSecondKillStateNext(){
		mModel.changedSecondKillStateNext();
	}
	/**
	 * 清空当前Model数据
	 */
	public void clearModelData() {
		mModel.clearData();
	}
	/**
	 * 上传浏览信息
	 */
	public void setUsersBrowseInfo() {
		// Browse history is sent only for a logged-in user. The task goes straight to the shared
		// executor with no callback, so its result never reaches the page.
		if(ILoginService.getIntance().isUserLogin()){
			SetUserBrowseInfoReq browseInfoReq = new SetUserBrowseInfoReq();
			// The timestamp is sent as epoch milliseconds turned into a decimal string.
			browseInfoReq.setDatetime(System.currentTimeMillis()+"");
			browseInfoReq.setItemid(mModel.getCommodityId());
			browseInfoReq.setUserid(ILoginService.getIntance().getLoginUserId());
			JHTaskExecutor.getInstance().addTask(new SetUserBrowseInfoTask(AppSystem.getInstance().getContext(),browseInfoReq));
		}
	}
	
	/**
	 * 校验商品信息--新逻辑
	 */
	public void checkGoodsInfoNew(){
		addTask(new BaseNetTask<CheckCommodityReqDTONew, List<CheckPromotionResDTO>>(AppSystem.getInstance().getContext(),
					new IGetDataCallBack<List<CheckPromotionResDTO>>() {
					@Override
					public void getDataSuccess(List<CheckPromotionResDTO> result,String flag) {
						CheckGoodsInfoEvent event = new CheckGoodsInfoEvent();
						if(!DataUtils.isListEmpty(result) && result.get(0) != null && result.get(0).getId()!=null){
							event.setSuccess(true);
							//保存到Mode的比对后库存
							mModel.setCompareResultInfoNew(result.get(0));
						}else{
							event.setSuccess(false);
							event.setFailedMsg("连接错误");
						}
						
						event.setTag(mModel);
						event.setCurrentComments(mModel.isCurrentComments());
						mEventHandler.post(event);
					}

					@Override
					public void getDataFailed(String errmsg,String flag) {
						CheckGoodsInfoEvent event = new CheckGoodsInfoEvent();
						event.setSuccess(false);
						event.setFailedMsg(errmsg);
						event.setCurrentComments(mModel.isCurrentComments());
						event.setTag(mModel);
						mEventHandler.post(event);
					}
				}, HttpUtils.checkGoodsNew(), "连接错误",
			CheckPromotionResDTO.class, true) {

			@Override
			public CheckCommodityReqDTONew initReqDto() {
				return mModel.getCheckGoodsInfoReqNewDTO();
			}
		});	
	}

	/**
	 * Posts a carousel event that carries only the model as its tag, so handlers read the images
	 * from the model.
	 */
	public void notifyCarouselImgsChanged(List<String> carouselImgs) {
		GoodsCarouseImgEvent event = new GoodsCarouseImgEvent();
		event.setTag(mModel);
		mEventHandler.post(event);
	}
	public void setCurrentSpec(int currentSpec){
		mModel.setCurrentSpec(currentSpec);
	}
	

	/**
	 * Tells the page to start sharing; the event carries only the model, which holds the goods
	 * data to share.
	 */
	public void handleShareAction() {
        GoodsShareEvent event= new GoodsShareEvent();
        event.setTag(mModel);
        mEventHandler.post(event);
    }
}
