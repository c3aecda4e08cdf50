/*
 * Callbacks for loading the direct-boss data and for submitting a problem; each failure carries a
 * message and a no-network flag.
 */
package com.jh.supervisecom.iv;

import com.jh.supervisecom.entity.resp.DirectBossDtoRes;
import com.jh.supervisecom.entity.resp.IntegralBaseResp;

/**
 * 网络数据回调接口
 */
public interface IDirectBoss {
	void getDirectBossDataSuccess(DirectBossDtoRes dto);

	void getDirectBossDataFail(String errMsg, boolean isNoNetWork);

	void submitBossProblemSuccess(IntegralBaseResp dto);

	void submitBossProblemFail(String errMsg, boolean isNoNetWork);
}
