package com.jh.qgp.goodsmine.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.dto.GetUserInfoResDTO;
import com.jh.qgp.goodsmine.dto.user.GetUserInfoReqDTO;
import com.jh.qgp.utils.HttpUtils;

/**
 * Loads the user's shop profile. The caller supplies the request in initReqDto().
 */
public abstract class GetUserInfoTask extends BaseNetTask<GetUserInfoReqDTO, GetUserInfoResDTO> {

	public GetUserInfoTask(Context context, IGetDataCallBack<GetUserInfoResDTO> callBack) {
		super(context, callBack, HttpUtils.getUserUrl(), "获取用户信息失败", GetUserInfoResDTO.class);
	}
}
