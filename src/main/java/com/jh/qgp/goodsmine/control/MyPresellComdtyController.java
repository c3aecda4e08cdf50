package com.jh.qgp.goodsmine.control;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goodsmine.dto.precell.PreSellResDTO;
import com.jh.qgp.goodsmine.event.MyPreSellInfoEvent;
import com.jh.qgp.goodsmine.model.MyPresellComdtyModel;
import com.jh.qgp.utils.HttpUtils;

import java.util.List;

/**
 * Loads "my appointments" (the presell goods the user booked) page by page: pull down reloads the
 * first page, the list end loads the next.
 */
public class MyPresellComdtyController extends BaseQGPActivityController<MyPresellComdtyModel>
		implements IExtraCommonAction {
	private static final int PAGE_SIZE = 20;
	private int pageIndex = 1;

	public MyPresellComdtyController(Context context) {
		super(context);
	}

	public void initIntentData(Activity activity) {
		pageIndex = 1;
	}

	@Override
	public void getInitInfo() {
		load(ActionModeEnum.INIT_LOAD, 1);
	}

	@Override
	public void getInfoUp(Object object) {
		load(ActionModeEnum.DOWN_LOAD, 1);
	}

	@Override
	public void getInfoDown(Object object) {
		load(ActionModeEnum.UP_LOAD, pageIndex + 1);
	}

	@Override
	public void reLoadData() {
		load(ActionModeEnum.RE_LOAD, 1);
	}

	private void load(final ActionModeEnum type, final int page) {
		addTask(new BaseNetTask<String, List<PreSellResDTO>>(AppSystem.getInstance().getContext(),
				new IGetDataCallBack<List<PreSellResDTO>>() {
					@Override
					public void getDataSuccess(List<PreSellResDTO> result, String flag) {
						pageIndex = page;
						mModel.setPreSellResDTO(result);
						MyPreSellInfoEvent event = new MyPreSellInfoEvent();
						event.setSuccess(true);
						event.setType(type);
						event.setErrorMessage(result.isEmpty() ? MyPreSellInfoEvent.NO_DATA
								: result.size() < PAGE_SIZE ? null : MyPreSellInfoEvent.AUTO_DATA);
						mEventHandler.post(event);
					}

					@Override
					public void getDataFailed(String errMsg, String flag) {
						MyPreSellInfoEvent event = new MyPreSellInfoEvent();
						event.setSuccess(false);
						event.setType(type);
						event.setErrorMessage(errMsg);
						mEventHandler.post(event);
					}
				}, HttpUtils.getMyPresellComdtyUrl(), "获取我的预约失败", PreSellResDTO.class, true) {
			@Override
			public String initReqDto() {
				JsonObject req = new JsonObject();
				req.addProperty("userId", ContextDTO.getCurrentUserId());
				req.addProperty("appId", AppSystem.getInstance().getAppId());
				req.addProperty("pageIndex", page);
				req.addProperty("pageSize", PAGE_SIZE);
				return req.toString();
			}
		});
	}
}
