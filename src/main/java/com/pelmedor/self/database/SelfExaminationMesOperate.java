/*
 * Stores, reads and deletes pushed self-inspection messages in the table kept by
 * SelfExaminationDBHelper. Reads and per-message deletes are limited to the last logged-in user.
 * insertMessage parses a JSON payload into a MessageDTO and writes one row. getMsgAllDTO and
 * getMsgLastDto read rows back through parseMessage, while isHaveRelease and deleateRelease match
 * on message id plus user id. Each method fetches the shared helper and its cached connection
 * instead of opening its own.
 */
package com.pelmedor.self.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.jh.common.login.ILoginService;
import com.jh.util.LogUtil;
import com.pelmedor.self.mesdto.MessageDTO;

import java.util.ArrayList;
import java.util.List;

public class SelfExaminationMesOperate {
	private static SelfExaminationMesOperate instance = null;
	private Context context;

	private SelfExaminationMesOperate(Context context) {
		this.context = context;
	}

	/**
	 * Double-checked locking means concurrent first calls build a single instance; the context
	 * passed on later calls is ignored.
	 */
	public static SelfExaminationMesOperate getInstance(Context context) {
		if (instance == null) {
			synchronized (SelfExaminationMesOperate.class) {
				if (instance == null) {
					instance = new SelfExaminationMesOperate(context);
				}
			}
		}
		return instance;
	}

	/**
	 * mesContent must be JSON that Gson can map to MessageDTO; malformed JSON makes fromJson
	 * throw, and the exception reaches the caller.
	 */
	public void insertMessage(String mesContent, String mesTime) {
		SelfExaminationDBHelper helper = SelfExaminationDBHelper
				.getInstance(context);
		SQLiteDatabase db = helper.getDb();
		try {
			LogUtil.println("---insert---start");
			Gson gson = new Gson();
			MessageDTO msg = gson.fromJson(mesContent, MessageDTO.class);
			ContentValues cv = new ContentValues();
			cv.put("mesTime", mesTime);//消息时间
			cv.put("Id_msg", msg.getId());// 消息ID
			cv.put("StoreId", msg.getStoreId());// 门店ID
			// Both the sender and the visible-user columns take the current login id, so a row is
			// later returned only to the user who was logged in when it was stored.
			cv.put("senduserId", ILoginService.getIntance().getLastUserId());// 发消息人ID
			cv.put("userId", ILoginService.getIntance().getLastUserId());// 可见用户
			cv.put("UserName", msg.getUserName());//消息发布者
			cv.put("title", msg.getTitle());//标题
			cv.put("subDate", msg.getSubDate());//发布时间
			cv.put("content", msg.getContent());//内容
			cv.put("subType", msg.getSubType());//主任务等级
			cv.put("insTaskId", msg.getInsTaskId());
			cv.put("subsecType", msg.getSubsecType());//二级任务等级
			// insert returns the new row id, or -1 if the row could not be written.
			long i =db.insert("SelfExamination_msg", null, cv);
			LogUtil.println("---insert---"+i);
		} catch (Throwable t) {
			throw t;
		}
	}

	public void deleteAll() {
		SelfExaminationDBHelper helper = SelfExaminationDBHelper
				.getInstance(context);
		
		SQLiteDatabase db = helper.getDb();
		try {
			// A null where clause removes every row for every user, unlike deleateRelease.
			db.delete("SelfExamination_msg", null, null);

		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns true when at least one row has this message id for the current user; a query error
	 * yields false instead of throwing.
	 */
	public boolean isHaveRelease(String Id){
		String sql = "select * from SelfExamination_msg where Id_msg=? and userId=?";
		SelfExaminationDBHelper helper = SelfExaminationDBHelper
				.getInstance(context);
		SQLiteDatabase db = helper.getDb();
		Cursor cursor = null;
		boolean exite = false;
		try {
			cursor = db.rawQuery(sql,new String[]{Id,ILoginService.getIntance().getLastUserId()});
			if(cursor!=null&&cursor.moveToFirst()){
				exite=true;
			}else{
				exite= false;
			}
		} catch (Exception e) {
			exite= false;
		} catch (Throwable t) {
			throw t;
		} finally {
			if( null != cursor )
				cursor.close();
		}
		return exite;
	}
	
	public void deleateRelease(String Id){
		SelfExaminationDBHelper helper = SelfExaminationDBHelper
				.getInstance(context);
		SQLiteDatabase db = helper.getDb();
		try {
			// Removes only the current user's copies of this message, and any exception is
			// ignored.
			db.delete("SelfExamination_msg",
				"Id_msg=? and userId=?",new String[]{Id,ILoginService.getIntance().getLastUserId()});
		} catch (Exception e) {
		} catch (Throwable t) {
			throw t;
		}
	}

	/**
	 * Returns every stored message for the current user in the order the cursor yields them. The
	 * list is empty when no rows match. A read error stops the loop and returns whatever was
	 * collected so far.
	 */
	public List<MessageDTO> getMsgAllDTO() {
		List<MessageDTO> datas = new ArrayList<MessageDTO>();
		SelfExaminationDBHelper helper = SelfExaminationDBHelper
				.getInstance(context);
		SQLiteDatabase db = helper.getDb();
		String sql = "select * from SelfExamination_msg where userId=?";
		Cursor cursor = db.rawQuery(sql,new String[]{ILoginService.getIntance().getLastUserId()});
		try {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					MessageDTO model = parseMessage(cursor);
					datas.add(model);
					LogUtil.println("--"+"11111");
				}
			}
		} catch (Exception e) {
			LogUtil.println("--"+"Exception");
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return datas;
	}
	/**
	 * Takes the final row of the same query, which has no ORDER BY, so the row treated as last is
	 * whichever SQLite returns last. Returns null when the user has no rows.
	 */
	public MessageDTO getMsgLastDto() {
		MessageDTO model = null;
		SelfExaminationDBHelper helper = SelfExaminationDBHelper
				.getInstance(context);
		SQLiteDatabase db = helper.getDb();
		String sql = "select * from SelfExamination_msg where userId=?";
		Cursor cursor = db.rawQuery(sql,new String[]{ILoginService.getIntance().getLastUserId()});
		try {
			if (cursor != null) {
				if(cursor.moveToLast()){
					model = parseMessage(cursor);
					LogUtil.println("--"+model);
				}
			}
		} catch (Exception e) {
			LogUtil.println("--"+"Exception");
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return model;
	}

	/**
	 * Reads the row at the cursor's current position by column name, so the result does not depend
	 * on column order in the schema.
	 */
	private MessageDTO parseMessage(Cursor cursor) {
		String Id = cursor.getString((cursor.getColumnIndex("Id_msg")));
		String StoreId = cursor.getString((cursor.getColumnIndex("StoreId")));
		String senduserId = cursor.getString((cursor.getColumnIndex("senduserId")));
		String userId = cursor.getString((cursor.getColumnIndex("userId")));
		String UserName = cursor.getString((cursor.getColumnIndex("UserName")));
		String title = cursor.getString((cursor.getColumnIndex("title")));
		String subDate = cursor.getString((cursor.getColumnIndex("subDate")));
		String content = cursor.getString((cursor.getColumnIndex("content")));
		String mesTime = cursor.getString((cursor.getColumnIndex("mesTime")));
		String subType = cursor.getString((cursor.getColumnIndex("subType")));
		String insTaskId = cursor.getString((cursor.getColumnIndex("insTaskId")));
		String subsecType = cursor.getString((cursor.getColumnIndex("subsecType")));
		MessageDTO message = new MessageDTO();
		message.setId(Id);
		message.setMesTime(mesTime);
		message.setStoreId(StoreId);
		message.setTitle(title);
		message.setSubDate(subDate);
		message.setUserName(UserName);
		message.setContent(content);
		message.setUserId(userId);
		message.setSubType(subType);
		message.setSubsecType(subsecType);
		message.setInsTaskId(insTaskId);
		message.setSenduserId(senduserId);
		LogUtil.println("--"+"2222");
		return message;
	}

}
