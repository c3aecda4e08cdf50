package com.jh.news.news.db;

import com.jh.news.news.model.ReturnPartDTO;
import com.jh.news.v4.PartListDBHelper;

/**
 * 本地栏目表：服务端说栏目已删除时把它从本地栏目中去掉
 */
public class ColumnDBHelper {
	private static final ColumnDBHelper instance = new ColumnDBHelper();

	public static ColumnDBHelper getInstance() {
		return instance;
	}

	public void delete(ReturnPartDTO part) {
		PartListDBHelper.getInstance().deletePart(part.getPartId());
	}
}
