/*
 * Stores push messages for the current login in the intelligenceDeviceTable table and reads them
 * back. The database comes from PrecisePatrolDBHelper.getInstance(context).getDb(). insertMessage
 * parses a JSON message with Gson into a MessageDTO and writes one row stamped with the last
 * logged-in user id. getMsgAllDTO and getMsgLastDto query rows for that same user id and rebuild
 * each row into a MessageDTO through parseMessage. deleteAll empties the table for all users, and
 * one shared instance serves every caller.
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

public class IntelligenceDeviceOperate {
	private static IntelligenceDeviceOperate instance;
	
	/**
	 * The Context from the first getInstance call; it is used only to reach the database helper.
	 */
	private Context context;


	private IntelligenceDeviceOperate(Context context) {
		this.context = context;
	}

	/**
	 * The first call fixes the Context, and later calls return the same object and ignore their
	 * argument. The second null check inside the lock stops two racing threads from each building
	 * an instance.
	 */
	public static IntelligenceDeviceOperate getInstance(Context c) {
		if (instance == null){
			synchronized(IntelligenceDeviceOperate.class){
				if (instance == null) {
					instance = new IntelligenceDeviceOperate(c);
				}
			}
		}
		return instance;
	}
	
	/**
	 * mesContent must be JSON for MessageDTO. A null or empty string makes Gson return null, and
	 * the first getter below then throws NullPointerException to the caller. msgTime is taken from
	 * localTime and productSecondType from the argument, not from the JSON.
	 */
	public void insertMessage(String mesContent,String localTime,String productSecondType){
		PrecisePatrolDBHelper dbh = PrecisePatrolDBHelper.getInstance(context);
		SQLiteDatabase db = dbh.getDb();

		try {
			LogUtil.println("---insert---start");
			Gson gson = new Gson();
			MessageDTO msg = gson.fromJson(mesContent, MessageDTO.class);
			ContentValues values = new ContentValues();
			// Each row is keyed to the last logged-in user, so both read methods, which filter on
			// the same id, see only that user's rows.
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
			// Returns the new row id, or -1 if the insert failed. Absent JSON fields are stored as
			// NULL: {"title":"A"} with localTime "10:00" gives title A, msgTime 10:00 and NULL in
			// the other message columns.
			long i = db.insert("intelligenceDeviceTable", null, values);
			
			LogUtil.println("---insert---" + i);
		} finally {
		}
	}
	
	public void deleteAll() {
		PrecisePatrolDBHelper dbh = PrecisePatrolDBHelper.getInstance(context);
		SQLiteDatabase db = dbh.getDb();
		try {
			// A null where clause removes every row, whatever its userId. Exceptions are caught
			// and dropped, so the caller gets no sign of a failure.
			db.delete("intelligenceDeviceTable", null, null);
		} catch (Exception e) {
		}
	}
	
	public List<MessageDTO> getMsgAllDTO(){
		List<MessageDTO> datas = new ArrayList<MessageDTO>();
		PrecisePatrolDBHelper helper = PrecisePatrolDBHelper.getInstance(context);
		SQLiteDatabase database = helper.getDb();
		
		String sql = "select * from intelligenceDeviceTable where userId=?";
		// The user id is bound as a parameter, so it is compared as a value rather than pasted
		// into the SQL text.
		Cursor cursor = database.rawQuery(sql, new String[] { ILoginService.getIntance().getLastUserId() });
        try {
			if (cursor != null){
				// No ORDER BY is given, so rows are added in whatever order SQLite returns them.
				// If parseMessage throws partway, the rows read so far are still returned, and the
				// cursor is closed in finally.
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
		
		String sql = "select * from intelligenceDeviceTable where userId=?";
		Cursor cursor = database.rawQuery(sql, new String[] { ILoginService.getIntance().getLastUserId() });
        try {
			if (cursor != null){
				// moveToLast is false on an empty result. So null is returned when the user has no
				// rows or the query throws.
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
	 * Columns are looked up by name, and getColumnIndex gives -1 for an unknown name, on which
	 * getString throws. Every name read here must therefore exist in the table. The fields mirror
	 * those insertMessage writes, plus the stored userId.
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
		LogUtil.println("--"+"2222");
		return message;
	}
}
