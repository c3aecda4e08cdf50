package com.ixririo.videoplay.interfaces;

/**
 * State callbacks for the recommendation list and its load-more footer.
 */
public interface IVideoRecommendCallBack {
	/**
	 * 直接设置状态，一般在用户交互的回调
	 */
	public void setStatus();
	/**
	 * 请求服务器后的回调
	 * @param isSuccess 是否成功
	 * @param isMore 是否有更多
	 */
	public void callBack(boolean isSuccess,boolean isMore);
}
