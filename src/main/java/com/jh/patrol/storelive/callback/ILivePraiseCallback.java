package com.jh.patrol.storelive.callback;

/**
 * 服务推流点赞修改call
 */
public interface ILivePraiseCallback {

	/**
	 * 点赞
	 * @param praiseNum
	 */
	void livePraiseNumNofity(int praiseNum);
}
