package com.jh.newsinterface.interfaces;

/**
 * 获取lbs 码接口
 * 
 */
public interface IGetLbsCode {
	/**
	 * componentName
	 */
	public static final String IGETLBSCODE = "IGetLbsCode";
	/**
	 * 获取lbs码
	 * 
	 * @return
	 */
	public String getCode();
}
