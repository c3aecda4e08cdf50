/*
 * Keeps online push messages for the current login in the OnlinePushTable table, reached through
 * PrecisePatrolDBHelper.getInstance(context).getDb(). insertMessage turns a JSON string into a
 * MessageDTO with Gson and stores it as one row, including its url, tagged with the last logged-in
 * user id. getMsgAllDTO returns all of that user's rows, getMsgLastDto returns the last row the
 * query yields, and both convert rows through parseMessage. deleteAll clears the table for every
 * user. A single lazily built instance is shared by all callers.
 */
package com.jh.precisecontrolcom.message.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.jh.common.login.ILoginService;
import com.jh.precisecontrolcom.message.message.MessageDTO;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class OnlinePushDeviceOperate {
	private static OnlinePushDeviceOperate instance;
	
	/**
	 * Held from the first getInstance call and used only to obtain the database helper.
	 */
	private Context context;


	private OnlinePushDeviceOperate(Context context) {
		this.context = context;
	}

	/**
	 * Only the first Context passed in is kept; every later call gets the same object back. The
	 * inner null check under the class lock prevents a second construction when threads race.
	 */
	public static OnlinePushDeviceOperate getInstance(Context c) {
		if (instance == null){
			synchronized(OnlinePushDeviceOperate.class){
				if (instance == null) {
					instance = new OnlinePushDeviceOperate(c);
				}
			}
		}
		return instance;
	}
	
	/**
	 * A null or empty mesContent makes Gson return null, so the first msg getter throws
	 * NullPointerException out of this method. The msgTime column gets localTime and
	 * productSecondType gets the argument, not values from the JSON.
	 */
	public void insertMessage(String mesContent,String localTime,String productSecondType){
		PrecisePatrolDBHelper dbh = PrecisePatrolDBHelper.getInstance(context);
		SQLiteDatabase db = dbh.getDb();

		try {
			LogUtil.println("---insert---start");
			Gson gson = new Gson();
			MessageDTO msg = gson.fromJson(mesContent, MessageDTO.class);
			ContentValues values = new ContentValues();
			// Tagging rows with the last user id is what lets the queries below return only the
			// current user's messages.
			values.put("userId", ILoginService.getIntance().getLastUserId());
			values.put("title", msg.getTitle());
			values.put("msgTime", localTime);
			values.put("businessTime", msg.getBusinessTime());
			values.put("productSecondType", productSecondType);
			values.put("nickName", msg.getNickName());
			values.put("companyName", msg.getCompanyName());
			values.put("userImg", msg.getUserImg());
			values.put("subDate", msg.getSubDate());
			values.put("subType", msg.getSubType());
			values.put("content", msg.getContent());
			values.put("isSubTask", msg.getIsSubTask());
			values.put("taskId", msg.getTaskId());
			values.put("storeId", msg.getStoreId());
			values.put("messageId", msg.getMessageId());
			// This column is what sets this table apart from intelligenceDeviceTable, and
			// parseMessage reads it back into the DTO.
			values.put("url", msg.getUrl());
			// Yields the new row id, or -1 when the insert fails. Missing JSON fields become NULL
			// columns: {"url":"u"} with localTime "9:30" stores url u, msgTime 9:30 and NULL
			// title.
			long i = db.insert("OnlinePushTable", null, values);
			
			LogUtil.println("---insert---" + i);
		} finally {
		}
	}
	
	public void deleteAll() {
		PrecisePatrolDBHelper dbh = PrecisePatrolDBHelper.getInstance(context);
		SQLiteDatabase db = dbh.getDb();
		try {
			// Passing null as the where clause deletes all rows for all users. Any exception is
			// swallowed, so the method returns normally either way.
			db.delete("OnlinePushTable", null, null);
		} catch (Exception e) {
		}
	}
	
	public List<MessageDTO> getMsgAllDTO(){
		List<MessageDTO> datas = new ArrayList<MessageDTO>();
		PrecisePatrolDBHelper helper = PrecisePatrolDBHelper.getInstance(context);
		SQLiteDatabase database = helper.getDb();
		
		String sql = "select * from OnlinePushTable where userId=?";
		// The user id goes in as a bound argument and is matched as a plain value.
		Cursor cursor = database.rawQuery(sql, new String[] { ILoginService.getIntance().getLastUserId() });
        try {
			if (cursor != null){
				// Without an ORDER BY the list follows SQLite's return order. An exception stops
				// the loop but keeps the rows already added, and finally closes the cursor.
				while (cursor.moveToNext()) {
					MessageDTO msg = parseMessage(cursor);
					datas.add(msg);
					LogUtil.println("--"+"11111");
				}
			}
		} catch(Exception e){
			LogUtil.println("--"+"Exception");
        }finally {
        	if (cursor != null) {
        		cursor.close();                               
        	}
		}
		return datas;
	}
	
	public MessageDTO getMsgLastDto(){
		MessageDTO model = null;
		PrecisePatrolDBHelper helper = PrecisePatrolDBHelper.getInstance(context);
		SQLiteDatabase database = helper.getDb();
		
		String sql = "select * from OnlinePushTable where userId=?";
		Cursor cursor = database.rawQuery(sql, new String[] { ILoginService.getIntance().getLastUserId() });
        try {
			if (cursor != null){
				// An empty result makes moveToLast false. The method then returns null, as it also
				// does when the query throws.
				if (cursor.moveToLast()) {
					MessageDTO msg = parseMessage(cursor);
					model = msg;
					LogUtil.println("--"+model);
				}
			}
		} catch(Exception e){
			LogUtil.println("--"+"Exception");
        }finally {
        	if (cursor != null) {
        		cursor.close();                               
        	}
		}
		return model;
	}
	
	/**
	 * Each getColumnIndex returns -1 for a name the table lacks, and getString then throws. So url
	 * and every other name here must be real columns. The fields match what insertMessage writes,
	 * plus userId.
	 */
	private MessageDTO parseMessage(Cursor cursor) {
		String userId = cursor.getString(cursor.getColumnIndex("userId"));
		String title = cursor.getString(cursor.getColumnIndex("title"));
		String content = cursor.getString(cursor.getColumnIndex("content"));
		String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
		String subType = cursor.getString(cursor.getColumnIndex("subType"));
		String userImg = cursor.getString(cursor.getColumnIndex("userImg"));
		String storeId = cursor.getString(cursor.getColumnIndex("storeId"));
		String companyName = cursor.getString(cursor.getColumnIndex("companyName"));
		String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
		String isSubTask = cursor.getString(cursor.getColumnIndex("isSubTask"));
		String subDate = cursor.getString(cursor.getColumnIndex("subDate"));
		String messageId = cursor.getString(cursor.getColumnIndex("messageId"));
		String msgTime = cursor.getString(cursor.getColumnIndex("msgTime"));
		String businessTime = cursor.getString(cursor.getColumnIndex("businessTime"));
		String productSecondType = cursor.getString(cursor.getColumnIndex("productSecondType"));
		String url = cursor.getString(cursor.getColumnIndex("url"));
		MessageDTO message = new MessageDTO();
		message.setUserId(userId);
		message.setSubType(subType);
		message.setCompanyName(companyName);
		message.setMessageId(messageId);
		message.setTitle(title);
		message.setNickName(nickName);
		message.setUserImg(userImg);
		message.setSubDate(subDate);
		message.setContent(content);
		message.setMsgTime(msgTime);
		message.setIsSubTask(isSubTask);
		message.setTaskId(taskId);
		message.setStoreId(storeId);
		message.setBusinessTime(businessTime);
		message.setProductSecondType(productSecondType);
		message.setUrl(url);
		LogUtil.println("--"+"2222");
		return message;
	}
}
