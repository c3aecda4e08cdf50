/*
 * Queues the shopping cart's network and local tasks and turns their results into events for the
 * cart screen. Each public method builds a task whose initReqDto reads request data from the
 * shared ShoppingCartModel, then passes it to addTask. On completion, the callback writes results
 * into the same model and posts an event through mEventHandler. Most callbacks drop their result
 * once onFragmentDestroyBefore has set isFragmentDestroy; the collect and coupon callbacks do not
 * check it. Successful deletes and item updates then ask ShopCartNumManager to refresh the cart
 * count.
 */
package com.jh.shoppingcartcomponent.controller;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.event.HomeRedRotShoppingCartEvent;
import com.jh.qgp.goods.dto.CollectGoodsReqDTO;
import com.jh.qgp.goods.dto.CollectGoodsResDTO;
import com.jh.qgp.goods.dto.CouponDTO;
import com.jh.qgp.goods.dto.GetConponReqDTO;
import com.jh.qgp.goods.dto.GetConponResDTO;
import com.jh.qgp.goods.event.CouponEvent;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.shoppingcartcomponent.ShopCartNumManager;
import com.jh.shoppingcartcomponent.db.ShoppingCartDBHelper;
import com.jh.shoppingcartcomponent.dto.CheckCommodityReq;
import com.jh.shoppingcartcomponent.dto.CheckCommodityRes;
import com.jh.shoppingcartcomponent.dto.DeleteShoppingCartReq;
import com.jh.shoppingcartcomponent.dto.DeleteShoppingCartRes;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemAttrsReq;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemAttrsRes;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsRes;
import com.jh.shoppingcartcomponent.dto.UpdateShoppingAttrsReq;
import com.jh.shoppingcartcomponent.dto.UpdateShoppingAttrsRes;
import com.jh.shoppingcartcomponent.dto.UpdateShoppingCartReq;
import com.jh.shoppingcartcomponent.dto.UpdateShoppingCartRes;
import com.jh.shoppingcartcomponent.dto.yijie.YJShopShoppingCartItmeRes;
import com.jh.shoppingcartcomponent.event.CheckCartGoodsInfoEvent;
import com.jh.shoppingcartcomponent.event.GetShoppingCartAttrsEvent;
import com.jh.shoppingcartcomponent.event.GetShoppingCartItemsEvent;
import com.jh.shoppingcartcomponent.event.ShoppingCartItemDeleteEvent;
import com.jh.shoppingcartcomponent.event.UpdateShoppingCartAttrsEvent;
import com.jh.shoppingcartcomponent.event.UpdateShoppingCartEvent;
import com.jh.shoppingcartcomponent.interfaces.IGetDataBack;
import com.jh.shoppingcartcomponent.model.ShoppingCartModel;
import com.jh.shoppingcartcomponent.task.GetShoppongCartItemsYJTask;
import com.jh.shoppingcartcomponent.task.UpdateShoppingCartNumsTask;

import java.util.List;

public class ShoppingCartController extends
		BaseQGPFragmentController<ShoppingCartModel> {
	/**
	 * Set to true only in onFragmentDestroyBefore and never reset, so after that point every
	 * callback that checks it neither touches the model nor posts events.
	 */
	private boolean isFragmentDestroy = false; // fragment是否销毁

	public ShoppingCartController(Context context) {
		super(context);
	}

	@Override
	public void onFragmentDestroyBefore() {
		// The flag is raised before the superclass teardown runs, so a callback that arrives
		// during or after teardown already sees it.
		isFragmentDestroy = true;
		super.onFragmentDestroyBefore();
	}

	/**
	 * 获取购物车里的商品
	 * 
	 */
	public void getShoppongCartItems(boolean isQueryDB) {
		// The user id is captured when the request starts, not when the reply arrives, so the
		// badge event names the user who asked even if the login changes in between.
		final String userId = ContextDTO.getCurrentUserId();
		// The request DTO is taken from the model now, while the task is built; the type passed to
		// getDataSuccess is stored in the model later.
		GetShoppongCartItemsYJTask taskShoppongCart = new GetShoppongCartItemsYJTask(
				mModel.getShoppongCartItemsReqDTO(), isQueryDB,
				new IGetDataBack() {
					@Override
					public void getDataSuccess(Object obj, int type) {
						if (!isFragmentDestroy) {
							GetShoppingCartItemsEvent event = new GetShoppingCartItemsEvent();
							// The callback treats obj as the item list; an empty list takes the
							// else branch.
							List<YJShopShoppingCartItmeRes> items = (List<YJShopShoppingCartItmeRes>) obj;
							if (!DataUtils.isListEmpty(items)) {
								mModel.setGetShoppongCartItemsRes(items);
							} else {
								// An empty cart still counts as a success: the model is cleared
								// and the event carries NO_DATA in its error field, so subscribers
								// must check that field as well as success.
								mModel.clearData();
								event.setErrorMsg(GetShoppingCartItemsEvent.NO_DATA);
							}
							mModel.setDataType(type);
							event.setSuccess(true);
							mEventHandler.post(event);
							
							// The count is read after the model has been filled or cleared, so the
							// badge matches the list just posted.
							int num = mModel.getShoppingCartGoodsNum();

							// A second event with type 0 carries the count and the requesting user
							// id, after the items event has been posted.
							HomeRedRotShoppingCartEvent homeEvent  = new HomeRedRotShoppingCartEvent();
							homeEvent.setNumType(0);
							homeEvent.setRequestUserId(userId);
							homeEvent.setRotNum(num);
							mEventHandler.post(homeEvent);
						}
					}

					@Override
					public void getDataFailed(String errmsg) {
						// On failure the model keeps its previous items and no badge event is
						// sent.
						if (!isFragmentDestroy) {
							GetShoppingCartItemsEvent event = new GetShoppingCartItemsEvent();
							event.setSuccess(false);
							event.setErrorMsg(errmsg);
							mEventHandler.post(event);
						}
					}
				});

		addTask(taskShoppongCart);
	}

	/**
	 * 请求商品可加入购物车的型号和颜色
	 * 
	 */
	public void getShoppongCartItemAttrs(final String commodityId) {
		// The request is built lazily in initReqDto from commodityId, and the returned attributes
		// are stored in the model before the event is posted.
		JHBaseTask goodsTasknew = new BaseNetTask<GetShoppongCartItemAttrsReq, GetShoppongCartItemAttrsRes>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<GetShoppongCartItemAttrsRes>() {

					@Override
					public void getDataSuccess(GetShoppongCartItemAttrsRes t,
							String dty) {
						if (!isFragmentDestroy) {
							GetShoppingCartAttrsEvent event = new GetShoppingCartAttrsEvent();
							// Only result code 0 is a success; a null response or any other code
							// leaves the model unchanged and posts a failure with the fixed error
							// text.
							if (t != null && t.getResultCode() == 0) {
								mModel.setItemAttrs(t.getData());
								event.setSuccess(true);
							} else {
								event.setSuccess(false);
								event.setErrorMsg("连接错误");
							}

							mEventHandler.post(event);
						}
					}

					@Override
					public void getDataFailed(String errmsg, String Dty) {
						if (!isFragmentDestroy) {
							GetShoppingCartAttrsEvent event = new GetShoppingCartAttrsEvent();
							event.setSuccess(false);
							event.setErrorMsg(errmsg);
							mEventHandler.post(event);
						}
					}
				}, HttpUtils.getShoppongCartItemAttrs(), "连接错误",
				GetShoppongCartItemAttrsRes.class) {
			@Override
			public GetShoppongCartItemAttrsReq initReqDto() {
				return mModel.getShoppongCartItemAttrsReqDTO(commodityId);
			}
		};

		addTask(goodsTasknew);
	}

	/**
	 * 从购物车里删除商品
	 * 
	 */
	public void deleteCartItems(final boolean isCollect) {
		// When isCollect is true, a collect task is queued before the delete task; the delete does
		// not wait for the collect reply. Both read their item data from the model when the task
		// builds its request.
		if (isCollect) {
			JHBaseTask goodsTask = new BaseNetTask<CollectGoodsReqDTO, CollectGoodsResDTO>(
					AppSystem.getInstance().getContext(),
					new IGetDataCallBack<CollectGoodsResDTO>() {

						// This callback does not check isFragmentDestroy and posts no event: it
						// only shows a toast on result code 0, and a failure is silent.
						@Override
						public void getDataSuccess(CollectGoodsResDTO t,
								String dty) {
							if (t != null && t.getResultCode() == 0) {
								BaseToastV
										.getInstance(
												AppSystem.getInstance()
														.getContext())
										.showToastShort("收藏成功");
							}
						}

						@Override
						public void getDataFailed(String errmsg, String Dty) {
						}
					}, HttpUtils.getGoodsCollectUrl(), "收藏失败",
					CollectGoodsResDTO.class) {
				@Override
				public CollectGoodsReqDTO initReqDto() {
					CollectGoodsReqDTO reqdto = new CollectGoodsReqDTO();
					reqdto.setChannelId(AppSystem.getInstance().getAppId());
					// 集合传过去收藏
					reqdto.setCommodityId(mModel.getSaveCartItemsReqDTO());
					reqdto.setUserId(ContextDTO.getCurrentUserId());
					return reqdto;
				}

			};
			addTask(goodsTask);
		}

		// The delete request comes from getDeleteCartItemsReqDTO, so the model must already hold
		// the items chosen for removal.
		JHBaseTask goodsTasknew = new BaseNetTask<DeleteShoppingCartReq, DeleteShoppingCartRes>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<DeleteShoppingCartRes>() {

					@Override
					public void getDataSuccess(DeleteShoppingCartRes t,
							String dty) {
						if (!isFragmentDestroy) {
							ShoppingCartItemDeleteEvent event = new ShoppingCartItemDeleteEvent();
							if (t != null && t.getResultCode() == 0) {
								event.setSuccess(true);
							} else {
								event.setErrorMsg("连接错误");
								event.setSuccess(false);
							}
							// The event is dispatched with postEventSync, and only then is the
							// cart count refreshed; the failure path posts the event but skips
							// that refresh.
							mEventHandler.postEventSync(event);
							ShopCartNumManager.getInstance().getShoppingCartNum();
						}
					}

					@Override
					public void getDataFailed(String errmsg, String Dty) {
						if (!isFragmentDestroy) {
							ShoppingCartItemDeleteEvent event = new ShoppingCartItemDeleteEvent();
							event.setErrorMsg("连接错误");
							event.setSuccess(false);
							mEventHandler.postEventSync(event);
						}
					}
				}, HttpUtils.deleteShoppongCartItems(), "连接错误",
				DeleteShoppingCartRes.class) {
			@Override
			public DeleteShoppingCartReq initReqDto() {
				return mModel.getDeleteCartItemsReqDTO();
			}
		};

		addTask(goodsTasknew);
	}

	/**
	 * 修改购物车里的产品数量
	 * 
	 */
	public void updateShoppingCartNums(final GetShoppongCartItemsRes goodsInfo,
			final int count) {
		// The task is tagged with the cart item id and a count of 1 through the two overrides
		// below, values that the task class reads itself.
		UpdateShoppingCartNumsTask goodsTasknew = new UpdateShoppingCartNumsTask(
				new IGetDataBack() {

					@Override
					public void getDataSuccess(Object obj, int type) {
						if (!isFragmentDestroy) {
							UpdateShoppingCartRes data = (UpdateShoppingCartRes) obj;
							UpdateShoppingCartEvent event = new UpdateShoppingCartEvent();
							if (data != null && data.getResultCode() == 0) {
								// On result code 0 the server data goes into the model first, then
								// the item's stock and number are updated from it.
								mModel.setResultData(data.getData());
								// commodityNumber is copied from goodsInfo.getCount(), not from
								// the count argument, so the caller's item must already hold the
								// new count for the two to agree.
								goodsInfo.setCommodityNumber(goodsInfo
										.getCount());
								event.setSuccess(true);
								mModel.setItemStockAndNum(goodsInfo,
										data.getData());
							} else {
								event.setErrorMsg("连接错误");
								event.setSuccess(false);
							}

							mEventHandler.post(event);
							// The count refresh runs after both the success and the error-code
							// paths, but not after getDataFailed.
							ShopCartNumManager.getInstance().getShoppingCartNum();
						}
					}

					@Override
					public void getDataFailed(String msg) {
						if (!isFragmentDestroy) {
							UpdateShoppingCartEvent event = new UpdateShoppingCartEvent();
							// An empty or null message from the task falls back to the fixed error
							// text.
							event.setErrorMsg(!TextUtils.isEmpty(msg) ? msg
									: "连接错误");
							event.setSuccess(false);
							mEventHandler.post(event);
						}
					}
				}) {
			@Override
			public UpdateShoppingCartReq initReqDto() {
				return mModel.UpdateShoppingCartNumsReqDTO(goodsInfo, count);
			}

			@Override
			protected String getmTaskTraget() {
				return goodsInfo.getShopCartItemId();
			}

			@Override
			protected int getmTaskTragetCount() {
				return 1;
			}
		};

		addTask(goodsTasknew);
	}

	/**
	 * 修改商品的型号和颜色
	 * 
	 */
	public void updateShoppingAttrs(final String commodityStockId,
			final String setSizeAndColorId, final double price,
			final double realPrice, final int spec) {
		// A successful reply is handled by handleUpdateSuccess; a failed request always reports
		// the fixed error text and ignores errmsg.
		JHBaseTask goodsTasknew = new BaseNetTask<UpdateShoppingAttrsReq, UpdateShoppingAttrsRes>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<UpdateShoppingAttrsRes>() {

					@Override
					public void getDataSuccess(UpdateShoppingAttrsRes t,
							String dty) {
						handleUpdateSuccess(commodityStockId,
								setSizeAndColorId, price, realPrice, spec, t);
					}

					@Override
					public void getDataFailed(String errmsg, String Dty) {
						if (!isFragmentDestroy) {
							UpdateShoppingCartAttrsEvent event = new UpdateShoppingCartAttrsEvent();
							event.setSuccess(false);
							event.setErrorMsg("连接错误");
							mEventHandler.post(event);
						}
					}
				}, HttpUtils.updateShoppingAttrs(), "连接错误",
				UpdateShoppingAttrsRes.class) {
			@Override
			public UpdateShoppingAttrsReq initReqDto() {
				// Only the size/colour id and spec go into the request; the stock id and both
				// prices are used only when applying a successful reply.
				return mModel.UpdateShoppingAttrsReqDTO(setSizeAndColorId,
						spec);
			}
		};

		addTask(goodsTasknew);
	}

	/**
	 * Applies an attribute change after the server accepts it: it updates the local database row,
	 * then the model, then posts the event and refreshes the count.
	 */
	private void handleUpdateSuccess(String commodityStockId,
			String setSizeAndColorId, double price, double realPrice, int spec,
			UpdateShoppingAttrsRes t) {
		if (!isFragmentDestroy) {
			UpdateShoppingCartAttrsEvent event = new UpdateShoppingCartAttrsEvent();
			if (t != null && t.getResultCode() == 0) {
				mModel.setResultData(t.getData());

				// The item being edited is read from the model, so the item shown in the attribute
				// picker must be the one stored there before the update starts.
				GetShoppongCartItemsRes oldGoodsInfo = mModel.getItemsRes();
				// The user id here comes from ILoginService, whereas the other requests in this
				// controller use ContextDTO.getCurrentUserId.
				String userId = ILoginService.getIntance().getLoginUserId();
				GetShoppongCartItemsRes goods = ShoppingCartDBHelper
						.getInstance().updateAttrs(userId, oldGoodsInfo,
								setSizeAndColorId, commodityStockId, spec);
				// If the database returns an updated item, the model replaces the old entry and
				// the event asks for a refresh. A null result updates the model field by field
				// from the old item's app id, cart item id and number instead, with refresh false.
				if (goods != null) {
					mModel.updateItem(goods, oldGoodsInfo, t.getData(), price,
							realPrice, spec);
					event.setRefresh(true);
				} else {
					mModel.updateItem(oldGoodsInfo.getAppId(),
							oldGoodsInfo.getShopCartItemId(),
							setSizeAndColorId, commodityStockId,
							oldGoodsInfo.getCommodityNumber(), t.getData(),
							price, realPrice, spec);
					event.setRefresh(false);
				}
				
				event.setSuccess(true);
			} else {
				event.setSuccess(false);
				// On an error code, the server's own message is shown; only a null response uses
				// the fixed error text.
				event.setErrorMsg(t != null ? t.getMessage() : "连接错误");
			}
			mEventHandler.post(event);
			ShopCartNumManager.getInstance().getShoppingCartNum();
		}
	}

	/**
	 * 校验购物车商品
	 * 
	 */
	public void checkCartGoods() {
		// The response is parsed as a list of CheckCommodityRes; the extra true argument is passed
		// to BaseNetTask as it stands.
		JHBaseTask goodsTasknew = new BaseNetTask<CheckCommodityReq, List<CheckCommodityRes>>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<List<CheckCommodityRes>>() {
					@Override
					public void getDataSuccess(List<CheckCommodityRes> t,
							String dty) {
						if (!isFragmentDestroy) {
							CheckCartGoodsInfoEvent event = new CheckCartGoodsInfoEvent();
							// An empty or null list is treated as a failure, so at least one
							// checked item is needed to update the model and report success.
							if (t != null && t.size() > 0) {
								mModel.setCheckResult(t);
								event.setSuccess(true);
							} else {
								event.setSuccess(false);
								event.setErrorMsg("连接错误");
							}
							mEventHandler.post(event);
						}
					}

					@Override
					public void getDataFailed(String errmsg, String Dty) {
						if (!isFragmentDestroy) {
							CheckCartGoodsInfoEvent event = new CheckCartGoodsInfoEvent();
							event.setSuccess(false);
							event.setErrorMsg(errmsg);
							mEventHandler.post(event);
						}
					}
				}, HttpUtils.checkGoodsBuyShoppingCart(), "连接错误",
				CheckCommodityRes.class, true) {
			@Override
			public CheckCommodityReq initReqDto() {
				return mModel.getCheckCartGoods();
			}
		};

		addTask(goodsTasknew);
	}

	/**
	 * 删除购物车里的失效商品
	 * 
	 */
	public void deleteInvaidCartItems() {
		// Sends the same delete endpoint as deleteCartItems but with the request from
		// getDeleteInvaidCartItemsReqDTO. Every event it posts has the invalid flag set, so
		// subscribers can tell the two deletes apart.
		JHBaseTask goodsTasknew = new BaseNetTask<DeleteShoppingCartReq, DeleteShoppingCartRes>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<DeleteShoppingCartRes>() {

					@Override
					public void getDataSuccess(DeleteShoppingCartRes t,
							String dty) {
						if (!isFragmentDestroy) {
							ShoppingCartItemDeleteEvent event = new ShoppingCartItemDeleteEvent();
							event.setInvaid(true);
							if (t != null && t.getResultCode() == 0) {
								event.setSuccess(true);
							} else {
								event.setErrorMsg("连接错误");
								event.setSuccess(false);
							}
							mEventHandler.postEventSync(event);
							// As with the normal delete, the count is refreshed only after a
							// server reply, not after getDataFailed.
							ShopCartNumManager.getInstance().getShoppingCartNum();
						}
					}

					@Override
					public void getDataFailed(String errmsg, String Dty) {
						if (!isFragmentDestroy) {
							ShoppingCartItemDeleteEvent event = new ShoppingCartItemDeleteEvent();
							event.setErrorMsg("连接错误");
							event.setSuccess(false);
							event.setInvaid(true);
							mEventHandler.postEventSync(event);
						}
					}
				}, HttpUtils.deleteShoppongCartItems(), "连接错误",
				DeleteShoppingCartRes.class) {
			@Override
			public DeleteShoppingCartReq initReqDto() {
				return mModel.getDeleteInvaidCartItemsReqDTO();
			}
		};

		addTask(goodsTasknew);
	}
	
	/**
	 * 领取优惠券
	 * 
	 */
	public void submitGetYouHuiQuan(final CouponDTO coupondto) {

		JHBaseTask getYouHuiQuanTask = new BaseNetTask<GetConponReqDTO, GetConponResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<GetConponResDTO>() {

					@Override
					public void getDataSuccess(GetConponResDTO t, String dty) {
						// Unlike most other callbacks here, neither coupon callback checks
						// isFragmentDestroy, so the event is posted even after the fragment is
						// torn down.
						CouponEvent event = new CouponEvent();
						// A missing response counts as a failure. The coupon's use count goes
						// up only when the server reports isSuccess true.
						boolean success = t != null && t.isIsSuccess();
						event.setSuccess(success);
						if (success) {
							coupondto.setUseNum(coupondto.getUseNum() + 1);
						}
						// The same CouponDTO instance the caller passed in is returned in the
						// event, so the use count change made above is visible to the caller's own
						// reference.
						event.setCoupon(coupondto);
						// The failure text is set even on success, using the server's info when a
						// response exists.
						event.setFailedMsg(t != null ? t.getInfo() : "领取优惠券失败");
						// The model is attached as the event tag, so a subscriber can match the
						// event to this controller's model.
						event.setTag(mModel);
						mEventHandler.post(event);
					}

					@Override
					public void getDataFailed(String errmsg, String Dty) {
						CouponEvent event = new CouponEvent();
						event.setSuccess(false);
						event.setFailedMsg(errmsg);
						event.setTag(mModel);
						event.setCoupon(coupondto);
						mEventHandler.post(event);
					}
				}, HttpUtils.bindCouponURL(), "领取优惠券失败",
				GetConponResDTO.class,false) {

			@Override
			public GetConponReqDTO initReqDto() {
				GetConponReqDTO reqDTO = new GetConponReqDTO();
				// ReqDTO is an inner class, so it is created through the outer request instance
				// and then attached to it as the new coupon.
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

}
