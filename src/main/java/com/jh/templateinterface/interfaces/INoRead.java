package com.jh.templateinterface.interfaces;

/**
 * 栏目未读数
 */
public interface INoRead {
	int getNoReadByLevelTwo(String leveltwoid);
}
