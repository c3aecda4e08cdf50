package com.jh.newsinterface.interfaces;

import com.pelmedor.mvpPublicComponentInterface.interfaces.ICommentCallBack;

import java.util.Date;

/**
 * 发送留言接口
 *
 */
public interface ISendComment {
	/**
	 * componentName
	 */
	public static final String mISendComment = "ISendComment";
	/**
	 * 发送留言方法
	 * @param AId 资讯ID
	 * @param contents 留言内容
	 * @param userId 留言者userId
	 * @param userName 留言者名称
	 * @param userUrl 留言者头像地址 (头像地址为完整路基，直接加载)
	 * @param callback
	 */
	public void send(String AId, String contents, String userId, String userName, String userUrl, ICommentCallBack callback);
	
	/**
	 * Clears locally cached comment data.
	 */
	public void clearCache();
	/**
	 * 查询评论留言信息
	 * 
	 * @param newsId
	 * @param startdate
	 * @param callback
	 * @param isUp
	 *            (查询下拉条目)
	 * @param isFirstPage
	 *            (是否查询第一页信息, 第一页以刷新)
	 */
	public void queryCommentList(String newsId, Date startdate, ICommentCallBack callback, boolean isUp, boolean isFirstPage);

}
