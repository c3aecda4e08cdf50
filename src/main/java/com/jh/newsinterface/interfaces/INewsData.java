package com.jh.newsinterface.interfaces;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

/**
 * 经纬度获取的新闻资讯数据持久操作接口
 * 
 */
public interface INewsData {

	/**
	 * 完整的新闻数据插入
	 * 
	 * @param newsDTO
	 * @param ciphertext
	 * @param appId
	 * @param id
	 * @param columnId
	 * @return
	 */
	public boolean insert(ANewsDTO newsDTO, final String ciphertext,
			final String appId, final String id, String columnId);

	/**
	 * 数据组装
	 * 
	 * @param newsDTO
	 * @param ciphertext
	 * @param appId
	 * @param id
	 * @return
	 */
	public ContentValues bulidNewsValues(ANewsDTO newsDTO, String ciphertext,
			String appId, String id);

	/**
	 * 数据插入
	 * 
	 * @param values
	 * @return
	 */
	public boolean insert(ContentValues values);

	/**
	 * 根据id 删除操作
	 * 
	 * @param id
	 * @return
	 */
	public boolean delete(String id);
	
	/**
	 * Deletes the record with this id, narrowed to the given column.
	 */
	public boolean delete(String id,String columnId);
	
	/**
	 * 根据 id 查找
	 * 
	 * @param id
	 * @return
	 */
	public ANewsDTO query(String id);

	/**
	 * Exposes the underlying SQLite database, so callers can run their own queries against the
	 * same store.
	 */
	public SQLiteDatabase getDb();
	
	/**
	 * 通知插入数据
	 * 
	 * @param id
	 * @return
	 */
	public int notifyInsert(String id);
	
	/**
	 * 通知删除数据
	 * 
	 * @param id
	 * @return
	 */
	public int notifyDel(String id);
}
