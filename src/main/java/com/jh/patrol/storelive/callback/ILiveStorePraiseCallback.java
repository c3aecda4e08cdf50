package com.jh.patrol.storelive.callback;

/**
 * 点赞回调
 */
public interface ILiveStorePraiseCallback extends IBasePresenterCallback{
	/**
	 * 点赞成功
	 */
	void praiseSuccessed(boolean isPraise);

	/**
	 * 点赞失败
	 * @param requestCode
	 */
	void praiseFailed(String requestCode, boolean isShow);
}
