/*
 * Keeps one in-memory shopping cart item count and publishes it to the red-dot manager under the
 * "ShoppingCart" keys whenever it changes. The count is set in one of three ways: from a network
 * request for the current user, by summing cached cart rows when there is no network, or by set,
 * add and subtract events received on the main thread. Logout resets it to zero. The single
 * instance registers for login callbacks and with the event controller when the class is first
 * initialized, so every source updates the same counter.
 */
package com.jh.shoppingcartcomponent;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.NetStatus;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.event.HomeRedRotShoppingCartEvent;
import com.jh.qgp.goods.dto.shoppingcart.GetShoppingCartNumReqDTO;
import com.jh.qgp.goods.dto.shoppingcart.GetShoppingCartNumResDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.reddotcomponent.manager.RedDotDataManager;
import com.jh.reddotcomponentinterface.model.RedDotNumModel;
import com.jh.shoppingcartcomponent.db.ShoppingCartDBHelper;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsRes;

import java.util.List;

public class ShopCartNumManager implements LoginCallback {
	/**
	 * Created eagerly, so the constructor's registrations run the first time the class is used.
	 */
	private static ShopCartNumManager mInstance = new ShopCartNumManager();
	/**
	 * Last known item count. Every path that changes it then calls sendRedEventToHome, which
	 * clamps negative values to zero before publishing.
	 */
	private int currentNum;

	private ShopCartNumManager(){
		LoginReceiver.registerCallBack(DataUtils.getAppSystemContext(),this);
		CoreApi.getInstance().getEventControler().register(this);
	}
	
	/**
	 * 单例模式
	 * @return ShopCartNumManager
	 */
	public static ShopCartNumManager getInstance(){
		return mInstance;
	}
	
	@Override
	public void loginCancel() {
	}

	@Override
	public void login(String userId, boolean isAnon) {
	}

		
	@Override
	public void logout(String userId) {
		// Logout drops the published count to 0 before any other user logs in.
		currentNum = 0;
		sendRedEventToHome();
	}
	

	/** 获取购物车商品数量 */
	public void getShoppingCartNum() {
		// The user id is captured once and reused for the request, the task target and the
		// stale-response check. When no user is logged in (empty id), nothing is requested.
		final String currentUserId = ContextDTO.getCurrentUserId();
		if(!TextUtils.isEmpty(currentUserId)){
			JHBaseTask getShoppingCartNumTask = new BaseNetTask<GetShoppingCartNumReqDTO, GetShoppingCartNumResDTO>(AppSystem.getInstance().getContext(), new IGetDataCallBack<GetShoppingCartNumResDTO>() {

				@Override
				public void getDataSuccess(GetShoppingCartNumResDTO result, String tag) {
					// Drops the result if the logged-in user changed while the request was
					// running, so a response for the previous user cannot overwrite the new user's
					// count. A failed request leaves the count unchanged.
					if(result != null && isSameUser(currentUserId)){
						currentNum = result.getShopCartNum();
						sendRedEventToHome();
					}
				}

				@Override
				public void getDataFailed(String errorMsg, String tag) {

				}
			}, HttpUtils.getShoppingCartNum(), "获取购物车商品数量失败", GetShoppingCartNumResDTO.class, false) {

				@Override
				public GetShoppingCartNumReqDTO initReqDto() {
					GetShoppingCartNumReqDTO reqDto = new GetShoppingCartNumReqDTO();
					reqDto.setAppId(AppSystem.getInstance().getAppId());
					reqDto.setUserId(currentUserId);
					return reqDto;
				}

				@Override
				protected int getmTaskTragetCount() {
					return 1;
				}

				@Override
				protected String getmTaskTraget() {
					return currentUserId;
				}

			};
			// Earlier tasks targeted at this user id are cancelled before the new one is queued.
			// This pairs with getmTaskTraget returning the same id.
			JHTaskExecutor.getInstance().cancelTaskByTraget(currentUserId);
			JHTaskExecutor.getInstance().addTask(getShoppingCartNumTask);
		}
		
	}

	/**
	 * Compares the id captured when the request started with the id that is logged in now.
	 * currentUserId must be non-null, which the empty check in getShoppingCartNum ensures.
	 */
	protected boolean isSameUser(String currentUserId) {
		String userId = ContextDTO.getCurrentUserId();
		return currentUserId.equals(userId);
	}
	
	/** 给首页发通知 */
	private void sendRedEventToHome() {
		RedDotNumModel redotNumModel = new RedDotNumModel();
		// Clamping happens here rather than in each updater. For example, subtracting 3 from a
		// count of 2 both stores and publishes 0.
		if(currentNum < 0) {
			currentNum = 0;
		}
		redotNumModel.setNum(currentNum);
		RedDotDataManager.getInstance().addRedNum("ShoppingCart", "ShoppingCart", redotNumModel);
	}
	
	public void onEventMainThread(HomeRedRotShoppingCartEvent event) {
		String userId = event.getRequestUserId();
		// Events for another user, or events with no requester id, are ignored. Example: with a
		// count of 5, type 1 with rotNum 2 gives 7, and type 2 with rotNum 10 gives -5, which is
		// clamped to 0 when published. Any other type leaves the count as it is but still
		// republishes it.
		if( userId == null || !userId.equals(ContextDTO.getCurrentUserId())){
			return;
		}
		// 0: 设置数量, 1: 增加数量, 2: 减少数量
		if (event.getNumType() == 0) {
			currentNum = event.getRotNum();
		} else if (1 == event
				.getNumType()) {
			currentNum += event.getRotNum();
		} else if (2 == event
				.getNumType()) {
			currentNum -= event.getRotNum();
		}
		sendRedEventToHome();

	}

	public void getShoppingCartNumAndDB() {
		// Offline, the count is rebuilt from the logged-in user's cached cart rows by summing each
		// row's quantity (rows of 2 and 3 give 5); an empty or missing list gives 0. Online, it
		// defers to the network request, which updates the count asynchronously.
		if (!NetStatus.hasNet(DataUtils.getAppSystemContext())) {
			List<GetShoppongCartItemsRes> datas = ShoppingCartDBHelper
					.getInstance().geShoppingCartDTOs(
							ILoginService.getIntance().getLoginUserId(), null);
			int num = 0;
			if (!DataUtils.isListEmpty(datas)) {
				GetShoppongCartItemsRes dto = null;
				for (int i = 0; i < datas.size(); i++) {
					dto = datas.get(i);
					num = num + dto.getCommodityNumber();
				}

			}
			currentNum = num;
			sendRedEventToHome();
		} else {
			this.getShoppingCartNum();
		}
	}
}
