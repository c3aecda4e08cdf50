/*
 * Stores business messages in a SQLite table, keyed in practice by login user id and business id,
 * and reads them back as BusinessMessageDTO objects. Every method fetches the database from
 * BaseDBHelper, so this class keeps no database handle of its own. Writes go through
 * getBusinessMessageValues, which maps a DTO to column values. Reads go through parseMessage,
 * which turns the current cursor row back into a DTO. Batch writes run their per-message work
 * inside one transaction, and all queries close their cursor before returning.
 */
package com.jh.messagecentercomponent.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jh.common.bean.ContextDTO;
import com.jh.messagecentercomponent.database.contacts.BusinessMessageContacts;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Process-wide singleton that exposes insert, upsert, delete and query operations on the business
 * message table.
 */
public class BusinessMessageDBHelper {
	/**
	 * Lazily created single instance, shared by every caller of getInstance.
	 */
	private static BusinessMessageDBHelper instance ;
	private Context context ;
	
	private BusinessMessageDBHelper(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Uses double-checked locking, so only the first call builds the helper. The Context from that
	 * call is the one kept; contexts passed on later calls are ignored.
	 */
	public static BusinessMessageDBHelper getInstance(Context context) {
		
		if (instance==null) {
			synchronized (BusinessMessageDBHelper.class) {
				if (instance == null) {
					instance = new BusinessMessageDBHelper(context);
				}
			}
		}
		return instance;
	}
	
	public void insertBusinessMessage(BusinessMessageDTO message) {
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
		ContentValues values = getBusinessMessageValues(message) ;
		// replace inserts the row, and if it clashes with a unique constraint of the table, it
		// replaces the stored row. Columns left out of values are not carried over from the old
		// row.
		db.replace(BusinessMessageContacts.businessMessageTable, null,values);
	}
	
	/**
	 * A null or empty list does nothing and opens no transaction.
	 */
	public void insertBusinessMessages(List<BusinessMessageDTO> messages) {
		
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
		if (messages != null && messages.size() > 0) {
			// The per-message writes run inside this transaction, so either the whole batch is
			// kept or none of it is.
			db.beginTransaction();
			try{
				for (BusinessMessageDTO businessMessageDTO : messages) {
					insertBusinessMessage(businessMessageDTO);
				}
				db.setTransactionSuccessful();
			}catch(Exception e){
				// If any message fails, setTransactionSuccessful is skipped, so endTransaction
				// rolls the whole batch back instead of committing part of it.
				e.printStackTrace();
			}
			db.endTransaction();
		}
	}
	
	/**
	 * Same transaction pattern as insertBusinessMessages, but each message is updated in place
	 * when a row for its user and business id already exists.
	 */
	public void insertOrUpdateBusinessMessages(List<BusinessMessageDTO> messages) {
		
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
		if (messages != null && messages.size() > 0) {
			db.beginTransaction();
			try{
				for (BusinessMessageDTO businessMessageDTO : messages) {
					upsertBusinessMessage(businessMessageDTO) ;
				}
				// Reached only if every upsert returned normally. An exception from
				// upsertBusinessMessage skips it, and the batch is rolled back.
				db.setTransactionSuccessful();
			}catch(Exception e){
				e.printStackTrace();
			}
			db.endTransaction();
		}
	}
	
	/**
	 * 根据 loginUserId 和 businessId 判断是否存在该 业务信息
	 */
	public void insertOrUpdateBusinessMessage(BusinessMessageDTO message) {
		// upsertBusinessMessage lets its exceptions escape, so this single-message wrapper catches
		// and prints them instead.
		try{
			upsertBusinessMessage(message) ;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks for an existing row with the same login user id and business id. If one exists it is
	 * updated, otherwise a new row is inserted. Exceptions are not caught here so that a failure
	 * can abort a caller's transaction.
	 */
	private void upsertBusinessMessage(BusinessMessageDTO message) {
		
		Cursor cursor = null ;
		try{
			SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
			ContentValues values = getBusinessMessageValues(message);
			
			String sql = "select * from "+BusinessMessageContacts.businessMessageTable
					+" where "+BusinessMessageContacts.loginUserId+"=? and "+BusinessMessageContacts.businessId+"=?" ;
			// The message id is matched against the businessId column, the same column
			// getBusinessMessageValues writes it to.
			cursor = db.rawQuery(sql, new String[]{message.getLoginUserId(), message.getMessageId()}) ;
			if (cursor!=null && cursor.getCount()>0) {
				// Update only touches the columns present in values. Null strings and zero numbers
				// are left out by getBusinessMessageValues, so the stored values for those columns
				// are kept.
				db.update(BusinessMessageContacts.businessMessageTable, values, BusinessMessageContacts.loginUserId+"=? and "+BusinessMessageContacts.businessId+"=?",
						new String[]{message.getLoginUserId(), message.getMessageId()}) ;
			} else {
				// insertOrThrow raises an SQLException on failure instead of returning -1, which
				// lets the batch caller roll back.
				db.insertOrThrow(BusinessMessageContacts.businessMessageTable, null, values);
			}
		}finally{
			if (cursor!=null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * Builds the column values for a message. isTop is always written, as 1 or 0. Any other field
	 * is written only when it is non-null, or non-zero for the numeric fields. For example, a
	 * message with messageTime 0 and messageType 0 produces values with neither column.
	 */
	private ContentValues getBusinessMessageValues(BusinessMessageDTO message) {
		ContentValues values = new ContentValues() ;
		
		String parentId = message.getParentId() ;
		String messageId = message.getMessageId() ;
		String businessJson = message.getBusinessJson() ;
		String loginUserId = message.getLoginUserId() ;
		String messageContent = message.getMessageContent() ;
		long messageTime = message.getMessageTime() ;
		int messageType = message.getMessageType() ;
		String messageHead = message.getMessageHead() ;
		String messageName = message.getMessageName() ;
		int defaultId = message.getDefaultId() ;
		String businessCode = message.getBusinessCode() ;
		String bitmapHead = message.getMessageBitmapHead();

		values.put(BusinessMessageContacts.isTop,  message.isTop() ? 1 : 0);
		// topTime is stored as epoch milliseconds from Date.getTime.
		if(message.getTopTime() != null){
			values.put(BusinessMessageContacts.topTime, message.getTopTime().getTime());			
		}
		if (parentId != null) {
			// The DTO's parentId is what the table stores as groupId, and the queries filter on
			// this column.
			values.put(BusinessMessageContacts.groupId, parentId);
		}
		if (messageId != null) {
			values.put(BusinessMessageContacts.businessId, messageId);
		
		}
		if (businessJson != null) {
			values.put(BusinessMessageContacts.businessJson, businessJson);
		}
		if (loginUserId != null) {
			values.put(BusinessMessageContacts.loginUserId, loginUserId);
		}
		if (messageContent != null) {
			values.put(BusinessMessageContacts.content, messageContent);
		}
		if (messageTime != 0 ) {
			values.put(BusinessMessageContacts.messageTime, messageTime);
		}
		if (messageType != 0 ) {
			values.put(BusinessMessageContacts.messageType, messageType);
		}
		if (messageHead != null) {
			values.put(BusinessMessageContacts.messageHead, messageHead);
		}
		if (messageName != null) {
			values.put(BusinessMessageContacts.messageName, messageName);
		}
		if (defaultId != 0) {
			values.put(BusinessMessageContacts.defaultId, defaultId);
		}
		if (businessCode != null) {
			values.put(BusinessMessageContacts.businessCode, businessCode);
		}
		if (bitmapHead != null) {
			values.put(BusinessMessageContacts.bitmapHead, bitmapHead);
		}		
		return values ;
	}
	
	/**
	 * Deletes every message of one group for one user.
	 */
	public void deleteGroupBusiness(String userId,String groupId) {
		
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
		db.delete(BusinessMessageContacts.businessMessageTable, BusinessMessageContacts.loginUserId+"=? and "+BusinessMessageContacts.groupId+"=?",
				new String[]{userId, groupId});
	}
	
	public void deleteBusiness(String userId,String businessId) {
		
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
		db.delete(BusinessMessageContacts.businessMessageTable, BusinessMessageContacts.loginUserId+"=? and "+BusinessMessageContacts.businessId+"=?",
				new String[]{userId, businessId});
	}
	
	/**
	 * 重置用户的业务类型群
	 */
	public void resetBusiness(String userId){
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
		db.delete(BusinessMessageContacts.businessMessageTable, 
				BusinessMessageContacts.loginUserId + "=?",
				new String[] { userId });
	}
	
	/**
	 * 替换数据库中的该条记录
	 */
	public void updateBusiness(BusinessMessageDTO message){
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb();
		ContentValues values = getBusinessMessageValues(message);
		// Unlike upsertBusinessMessage, this goes through replace, so the stored row is rewritten
		// from values alone.
		db.replace(BusinessMessageContacts.businessMessageTable, null, values);
	}
	
	/**
	 * Changes only the pinned flag and top time of the row matching the user and business id. It
	 * does nothing if no row matches.
	 */
	public void updateIsTop(BusinessMessageDTO message){
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb();
		ContentValues values = new ContentValues() ;
		values.put(BusinessMessageContacts.isTop,  message.isTop() ? 1 : 0);
		if(message.getTopTime() != null){
			values.put(BusinessMessageContacts.topTime, message.getTopTime().getTime());			
		}
		db.update(BusinessMessageContacts.businessMessageTable, values, BusinessMessageContacts.loginUserId + "=? and " + BusinessMessageContacts.businessId + "=?",
				new String[] { message.getLoginUserId(), message.getMessageId() });
	}
	
	/**
	 * Returns every message of a group for the user, in no particular order. The list is empty if
	 * nothing matches.
	 */
	public List<BusinessMessageDTO> queryBusinessMessages(String loginUserId,String groupId) {
		
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
		
		String sql = "select * from "+BusinessMessageContacts.businessMessageTable
				+" where "+BusinessMessageContacts.loginUserId+"=? and "+BusinessMessageContacts.groupId+"=?" ;
		Cursor cursor = db.rawQuery(sql, new String[]{loginUserId,groupId}) ;
		List<BusinessMessageDTO> list = new ArrayList<BusinessMessageDTO>() ;
		if (cursor!=null) {
			try{
				// If an exception occurs while reading rows, it is swallowed. The rows read before
				// the failure are still returned.
				while(cursor.moveToNext()){
					BusinessMessageDTO message = parseMessage(cursor);
					list.add(message) ;
				}
			}catch(Exception e){
			}finally{
				cursor.close();
			}
		}
		return list ;
	}
	
	/**
	 * 获取最新的一条业务群消息
	 */
	public BusinessMessageDTO queryLastBusinessMessage(String loginUserId,String groupId) {
		
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
		
		// Sorting by messageTime descending puts the newest message first, so only the first row
		// is parsed.
		String sql = "select * from "+BusinessMessageContacts.businessMessageTable
				+" where "+BusinessMessageContacts.loginUserId+"=? and "+BusinessMessageContacts.groupId+"=? order by "+BusinessMessageContacts.messageTime+" desc";
		Cursor cursor = db.rawQuery(sql, new String[]{loginUserId,groupId}) ;
		BusinessMessageDTO message = null ;
		if (cursor!=null) {
			try{
				if (cursor.moveToFirst()) {
					message = parseMessage(cursor);
				}
			}catch(Exception e){
			}finally{
				cursor.close();
			}
		}
		return message ;
	}
	
	/**
	 * Like the two-argument overload, with businessCode as an extra equality filter.
	 */
	public List<BusinessMessageDTO> queryBusinessMessages(String loginUserId,String groupId,String businessCode) {
		
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
		
		String sql = "select * from "+BusinessMessageContacts.businessMessageTable
				+" where "+BusinessMessageContacts.loginUserId+"=? and "+BusinessMessageContacts.groupId+"=?"
				+" and "+BusinessMessageContacts.businessCode+"=?" ;
		Cursor cursor = db.rawQuery(sql, new String[]{loginUserId,groupId,businessCode}) ;
		List<BusinessMessageDTO> list = new ArrayList<BusinessMessageDTO>() ;
		if (cursor!=null) {
			try{
				while(cursor.moveToNext()){
					BusinessMessageDTO message = parseMessage(cursor);
					list.add(message) ;
				}
			}catch(Exception e){
			}finally{
				cursor.close();
			}
		}
		return list ;
	}
	
	/**
	 * Fetches one message by user, group and business id, or null if none matches or reading
	 * fails.
	 */
	public BusinessMessageDTO queryBusinessMessage(String loginUserId,String groupId,String businessId) {
		
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
		
		String sql = "select * from "+BusinessMessageContacts.businessMessageTable
				+" where "+BusinessMessageContacts.loginUserId+" =? and "+BusinessMessageContacts.groupId+" =?"
				+" and "+BusinessMessageContacts.businessId+" = ? " ;
		Cursor cursor = db.rawQuery(sql, new String[]{loginUserId,groupId,businessId}) ;
		BusinessMessageDTO message = null ;
		if (cursor!=null) {
			try{
				if (cursor.moveToFirst()) {
					message = parseMessage(cursor);
				}
			}catch(Exception e){
			}finally{
				cursor.close();
			}
		}
		return message ;
	}

	public String queryBusinessJson(String loginUserId,String groupId,String businessId) {

		Cursor cursor = null ;
		try{
			SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
			String sql = "select * from "+BusinessMessageContacts.businessMessageTable
					+" where "+BusinessMessageContacts.loginUserId+" =? and "+BusinessMessageContacts.groupId+" =?"
					+" and "+BusinessMessageContacts.businessId+" = ? " ;
			cursor = db.rawQuery(sql, new String[]{loginUserId,groupId,businessId}) ;

			if (cursor != null ) {
				if (cursor.moveToFirst()) {
					// The finally block below still closes the cursor after this early return.
					return cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.businessJson));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Reads the cursor's current row, so the caller must have positioned the cursor first. Each
	 * column is looked up by name through getColumnIndex, so the order of columns in the select
	 * does not matter.
	 */
	private BusinessMessageDTO parseMessage(Cursor cursor) {
		String parentId = cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.groupId)) ;
		String messageHead = cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.messageHead)) ;
		String messageName = cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.messageName)) ;
		String messageId = cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.businessId)) ;
		String businessJson = cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.businessJson)) ;
		String businessCode = cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.businessCode)) ;
		String messageContent = cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.content)) ;
		// messageTime is read as a string and turned into a long with Long.parseLong below.
		String messageTime = cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.messageTime)) ;
		int messageType = cursor.getInt(cursor.getColumnIndex(BusinessMessageContacts.messageType)) ;
		String loginUserId = cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.loginUserId)) ;
		int defaultId = cursor.getInt(cursor.getColumnIndex(BusinessMessageContacts.defaultId)) ;
		int isTop = cursor.getInt(cursor.getColumnIndex(BusinessMessageContacts.isTop)) ;
		long topTime = cursor.getLong(cursor.getColumnIndex(BusinessMessageContacts.topTime)) ;
		String bitmapHead = cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.bitmapHead)) ;
		BusinessMessageDTO message = new BusinessMessageDTO() ;
		message.setMessageContent(messageContent) ;
		message.setMessageHead(messageHead) ;
		message.setParentId(parentId) ;
		message.setMessageName(messageName) ;
		message.setLoginUserId(loginUserId) ;
		message.setMessageTime(Long.parseLong(messageTime)) ;
		message.setMessageType(messageType) ;
		message.setMessageId(messageId) ;
		message.setBusinessJson(businessJson);
		message.setBusinessCode(businessCode) ;
		message.setDefaultId(defaultId) ;
		// Any non-zero value in the column counts as pinned.
		message.setTop(isTop == 0 ? false : true);
		message.setTopTime(new Date(topTime));
		message.setMessageBitmapHead(bitmapHead);
		return message ;
	}
	
	/**
	 * Returns the newest message for a user, optionally narrowed by group and by business code. A
	 * filter is skipped when its argument is null or empty.
	 */
	public BusinessMessageDTO queryNewestMessage(String loginUserId, String groupId, String businessCode) {
		
		BusinessMessageDTO messageDTO = null;
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb() ;
		
		StringBuffer sb = new StringBuffer();
		sb.append("select * from ");
		sb.append(BusinessMessageContacts.businessMessageTable);
		sb.append(" where ");
		sb.append(BusinessMessageContacts.loginUserId + "=? ");
		// The placeholders are appended in the order user, group, business code. The argument
		// arrays below must follow that same order and length.
		if (!TextUtils.isEmpty(groupId)) {
			sb.append(" and ").append(BusinessMessageContacts.groupId + "=? ");
		}
		if (!TextUtils.isEmpty(businessCode)) {
			sb.append(" and ").append(BusinessMessageContacts.businessCode + "=? ");
		}
		sb.append(" order by ").append(BusinessMessageContacts.messageTime).append(" desc ");
		
		// An empty login user id falls back to the current user from ContextDTO. The SQL already
		// has its user placeholder, so only the bound value changes.
		if (TextUtils.isEmpty(loginUserId)) {
			loginUserId = ContextDTO.getCurrentUserId() ;
		}
		Cursor cursor = null ;
		// Chooses the argument array to match the placeholders built above. For example, with an
		// empty groupId and businessCode "X", the SQL holds two placeholders and the arguments are
		// {loginUserId, "X"}.
		if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(businessCode)) {
			cursor = db.rawQuery(sb.toString(), new String[]{loginUserId, groupId, businessCode});
		} else if (!TextUtils.isEmpty(businessCode)) {
			cursor = db.rawQuery(sb.toString(), new String[]{loginUserId, businessCode});
		} else if (!TextUtils.isEmpty(groupId)) {
			cursor = db.rawQuery(sb.toString(), new String[]{loginUserId, groupId});
		} else {
			cursor = db.rawQuery(sb.toString(), new String[]{loginUserId});
		}
		try {
			// The rows are sorted newest first, so the first row is the newest matching message.
			// The result stays null when there is no row.
			if (cursor!=null && cursor.moveToFirst()) {
				messageDTO = parseMessage(cursor);
			}
		} catch (Exception e) {
		} finally {
			if (cursor!=null) {
				cursor.close();
			}
		}
		return messageDTO;
	}
}
