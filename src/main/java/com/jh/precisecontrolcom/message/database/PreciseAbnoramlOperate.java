/*
 * Records abnormal-event messages for the current login in PreciseAbnormalDBHelper's
 * PRECISE_SELF_TABLE and reads them back. insertMessage decodes a JSON string into a MessageDTO
 * with Gson and inserts one row stamped with the last logged-in user id and the given local time.
 * getMsgAllDTO and getMsgLastDto select that user's rows and map them back through parseMessage.
 * deleteAll empties the table for all users. One shared instance, created on first request, holds
 * the Context used to reach the helper.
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

public class PreciseAbnoramlOperate {
	private static PreciseAbnoramlOperate instance;
	
	/**
	 * The Context given to the first getInstance call, kept only for reaching
	 * PreciseAbnormalDBHelper.
	 */
	private Context context;


	private PreciseAbnoramlOperate(Context context) {
		this.context = context;
	}

	/**
	 * Later Context arguments are ignored once the instance exists. The second check inside the
	 * lock keeps racing threads from creating two instances.
	 */
	public static PreciseAbnoramlOperate getInstance(Context c) {
		if (instance == null){
			synchronized(PreciseAbnoramlOperate.class){
				if (instance == null) {
					instance = new PreciseAbnoramlOperate(c);
				}
			}
		}
		return instance;
	}
	
	/**
	 * mesContent that is null or empty yields a null msg from Gson, and msg.getTitle() then throws
	 * NullPointerException. Unlike the other message tables, no businessTime or productSecondType
	 * is stored, matching the columns this helper's table has.
	 */
	public void insertMessage(String mesContent,String localTime){
		PreciseAbnormalDBHelper dbh = PreciseAbnormalDBHelper.getInstance(context);
		SQLiteDatabase db = dbh.getDb();

		try {
			LogUtil.println("---insert---start");
			Gson gson = new Gson();
			MessageDTO msg = gson.fromJson(mesContent, MessageDTO.class);
			ContentValues values = new ContentValues();
			// The same last-login user id is the filter in both reads, so each user sees only
			// their own rows.
			values.put("userId", ILoginService.getIntance().getLastUserId());
			values.put("title", msg.getTitle());
			values.put("msgTime", localTime);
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
			// Returns the new ID, or -1 on failure. For example, {"taskId":"t1"} with localTime
			// "8:00" stores taskId t1, msgTime 8:00 and NULL elsewhere. The flag column is left
			// NULL.
			long i = db.insert(PreciseAbnormalDBHelper.PRECISE_SELF_TABLE, null, values);
			
			LogUtil.println("---insert---" + i);
		} finally {
		}
	}
	
	public void deleteAll() {
		PreciseAbnormalDBHelper dbh = PreciseAbnormalDBHelper.getInstance(context);
		SQLiteDatabase db = dbh.getDb();
		try {
			// A null where clause deletes every row for every user. Exceptions are caught and
			// ignored.
			db.delete(PreciseAbnormalDBHelper.PRECISE_SELF_TABLE, null, null);
		} catch (Exception e) {
		}
	}
	
	public List<MessageDTO> getMsgAllDTO(){
		List<MessageDTO> datas = new ArrayList<MessageDTO>();
		PreciseAbnormalDBHelper helper = PreciseAbnormalDBHelper.getInstance(context);
		SQLiteDatabase database = helper.getDb();
		
		String sql = "select * from "
				+ PreciseAbnormalDBHelper.PRECISE_SELF_TABLE + " where userId=?";
		// The id is bound as a query argument rather than concatenated into the SQL string.
		Cursor cursor = database.rawQuery(sql, new String[] { ILoginService.getIntance().getLastUserId() });
        try {
			if (cursor != null){
				// No ORDER BY is used, so order is whatever SQLite yields. A failure mid-loop
				// returns the rows collected so far after finally closes the cursor.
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
		PreciseAbnormalDBHelper helper = PreciseAbnormalDBHelper.getInstance(context);
		SQLiteDatabase database = helper.getDb();
		
		String sql = "select * from "
				+ PreciseAbnormalDBHelper.PRECISE_SELF_TABLE + " where userId=?";
		Cursor cursor = database.rawQuery(sql, new String[] { ILoginService.getIntance().getLastUserId() });
        try {
			if (cursor != null){
				// False when the user has no rows, leaving model null. A thrown query also ends
				// with null.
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
	 * Reads thirteen named columns. A name missing from the table makes getColumnIndex return -1
	 * and getString throw, so these names must match the schema in PreciseAbnormalDBHelper.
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
		LogUtil.println("--"+"2222");
		return message;
	}
}
