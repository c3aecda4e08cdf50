/*
 * Success and failure pairs for three requests: the letter list, submitting a letter and a
 * letter's reply detail. Failures carry a message and a no-network flag, which
 * UserLetterListFragment uses to choose its state view.
 */
package com.jh.supervisecom.iv;

import com.jh.supervisecom.entity.resp.GetStoreExposDetailResp;
import com.jh.supervisecom.entity.resp.GetUserLetterRes;
import com.jh.supervisecom.entity.resp.IntegralBaseResp;

public interface IUserLetterCallback {

	/**
	 * 获取用户留言基础信息成功
	 */
	void getUserLetterListSuccess(GetUserLetterRes dto);
	/**
	 * 获取用户留言基础信息失败
	 */
	void getUserLetterListFail(String errMsg, boolean isNoNetWork);

	/**
	 * 提交用户留言成功
	 */
	void submitStoreLetterSuccess(IntegralBaseResp dto);
	/**
	 * 提交用户留言失败
	 */
	void submitStoreLetterFail(String errMsg, boolean isNoNetWork);
	
	/**
	 * 获取留言板回复详情成功
	 */
	void getLetterDetailSuccess(GetStoreExposDetailResp dto);
	/**
	 * 获取留言板回复详情失败
	 */
	void getLetterDetailFail(String errMsg, boolean isNoNetWork);
}
