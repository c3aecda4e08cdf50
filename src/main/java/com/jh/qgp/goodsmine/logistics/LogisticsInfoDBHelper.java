/*
 * Records which logistics notices each user has already seen in the shared "logisticsinfotable". A
 * row is keyed by user, app, order id and order state, so a new state for the same order counts as
 * unseen.
 */
package com.jh.qgp.goodsmine.logistics;

import android.content.ContentValues;
import android.database.Cursor;

import com.jh.qgp.db.QGPDBHelper;
import com.jh.util.LogUtil;

public class LogisticsInfoDBHelper {
	private QGPDBHelper mQgpdbHelper;
	private static  LogisticsInfoDBHelper mActiveDBHelper;
	
	private LogisticsInfoDBHelper() {
		mQgpdbHelper = QGPDBHelper.getInstance();
	}
	
	/**
	 * 获取LogisticsInfoDBHelper的唯一实例对象
	 * @return LogisticsInfoDBHelper
	 */
	public static synchronized LogisticsInfoDBHelper getInstance() {
		if (mActiveDBHelper == null) {
			mActiveDBHelper = new LogisticsInfoDBHelper();
		}
		return mActiveDBHelper;
	}
	
	
	/**
	 * An insert error is only logged, so the notice can show again on a later check.
	 */
	public void saveData(LogisticsDataResDTO data,String appId,String userId) {
		try {
			ContentValues values = new ContentValues();
			values.put("appId", appId);
			values.put("order_state", data.getState());
			values.put("order_id", data.getCommodityOrderId());
			values.put("user_id", userId);
			mQgpdbHelper.insert(
					"logisticsinfotable",
					values);
		} catch (Exception e) {
			LogUtil.println("save collectData error");
		}
	}

	/**
	 * 判断该物流状态是否已记录
	 * @return true--是；false--否
	 */
	public boolean isHasData(LogisticsDataResDTO data,String appId,String userId){
		// A null user id counts as "not recorded", so the manager may show the notice.
		if (userId == null) {
			   return false;
		}
		
		Cursor cursor = null;
		int count = 0;
		try {
		cursor = mQgpdbHelper
				.query("logisticsinfotable",
						new String[] { "_id" },
						"user_id=? and appId=? and order_state=? and order_id=?" ,
						new String[] { userId,appId,data.getState(),data.getCommodityOrderId()}, null,null, null,
						null);
		    // A query error leaves count at 0, which also reads as "not recorded".
		    count = cursor.getCount();
		} catch (Exception e) {
			LogUtil.println("ishave order msg error");
		}finally{
			if (cursor!=null) {
				cursor.close();
				cursor =null;
			}
		}

		return count > 0 ? true : false;
	}
	
	/**
	 * Clears the records for all users and apps at once.
	 */
	public void deleteAll(){
		mQgpdbHelper.delete("logisticsinfotable", null, null);
	}


}
