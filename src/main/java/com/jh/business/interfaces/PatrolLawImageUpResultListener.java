/*
 * Two callbacks: one gives a remark with result paths and URLs, one asks for sharing.
 */
package com.jh.business.interfaces;

import java.util.List;

public interface PatrolLawImageUpResultListener {

	/**检查整改反馈图片上传结果回调 
	 * @param reslutPaths 返回结果路径
	 */
	void toUpResult(String remark, List<String> reslutPaths, List<String> urls);
	
	/**分享事件，业务依赖人调用所在方法
	 */
	void toShareOut();
	
}
