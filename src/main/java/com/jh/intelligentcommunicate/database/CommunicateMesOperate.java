/*
 * Stores, updates and reads communication messages for the logged-in user, using the shared
 * connection from CommunicateDBHelper. insertMessage parses a JSON message into MessageDTO and
 * writes one row, after first deleting any row with the same releaseId for that user. Nested lists
 * are kept as JSON text, and parseMessage turns them back into lists when rows are read. Every
 * query and update except deleteAll is filtered by ILoginService's last user id, so each user sees
 * only their own rows.
 */
package com.jh.intelligentcommunicate.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jh.common.login.ILoginService;
import com.jh.intelligentcommunicate.message.MessageDTO;
import com.jh.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 沟通信息数据库操作
 *
 */
public class CommunicateMesOperate {
	private static CommunicateMesOperate instance;
	private Context context;
	private CommunicateMesOperate(Context context) {
		super();
		this.context = context;
	}
	/**
	 * Like the helper, the single instance keeps the first Context it is given.
	 */
	public static CommunicateMesOperate getInstance(Context context){
		if(instance == null){
			synchronized(CommunicateMesOperate.class){
				if(instance == null){
					instance = new CommunicateMesOperate(context);
				}
			}
		}
		return instance;
	}
	
	/**
	 * 消息插入表中，已存在相同releaseId的消息先删除
	 * @param mesContent 消息JSON内容
	 * @param time    消息时间
     */
	public void insertMessage(String mesContent, String time) {

		CommunicateDBHelper db = CommunicateDBHelper.getInstance(context);
		SQLiteDatabase sqlDb = db.getDb();
		try {
			LogUtil.println("---insert---"+"start");
			MessageDTO model = new Gson().fromJson(mesContent,MessageDTO.class);
			// Delete-then-insert keeps at most one row per releaseId and user, so receiving the
			// same message twice replaces the older copy instead of duplicating it.
			if(isHaveRelease(model.getReleaseId())){
				deleateRelease(model.getReleaseId());
			}
            ContentValues values=new ContentValues();
            values.put("mesTime",time);
            values.put("releaseId",model.getReleaseId());
            // The sender's id goes into senduserId, while the userId column records the logged-in
            // user who owns this local copy.
            values.put("senduserId",model.getUserId());
            values.put("userId", ILoginService.getIntance().getLastUserId());
            values.put("tip",model.getTip());
            values.put("title",model.getTitle());
            values.put("nickName",model.getNickName());
            values.put("userImg",model.getUserImg());
            values.put("subDate", model.getSubDate());
            values.put("content", model.getContent());
            // Lists are saved as JSON text, and a null list is stored as the text "null", which
            // parseMessage turns back into null.
            values.put("attachList", new Gson().toJson(model.getAttachList()));
			values.put("isBtn", model.getIsBtn());
			values.put("totalCount", model.getTotalCount());
			values.put("btnState",model.getBtnState());
			values.put("roleName", model.getRoleName());
			values.put("addressInfo", new Gson().toJson(model.getAddressInfo()));
			values.put("linkUrlInfo", new Gson().toJson(model.getLinkUrlInfo()));
            //参数:表名称，列名活，要插入数据
            long i= sqlDb.insert("CommunicateMsg",null,values);
            LogUtil.println("---insert---"+i);
		} catch (Throwable e) {
			throw e;
		}

	}

	/**
	 * 更新数据库里消息状态
	 * @param mesState 状态值
	 * @param releaseId 消息ID，为空则更新全部
     */
	public void updateMessageStatus(int mesState,String releaseId) {
		String sql;
		// Both a null and an empty releaseId select the update-all branch.
		boolean isAll = TextUtils.isEmpty(releaseId);
		if (!isAll){
			sql = "update CommunicateMsg set btnState="+mesState+" where releaseId=? and  userId=?";
		}else{
			// With mesState 1 and no releaseId, every row of the current user whose btnState is
			// "0" becomes 1, and rows in any other state are left alone.
			sql = "update CommunicateMsg set btnState="+mesState+" where btnState=? and  userId=?";
		}

		CommunicateDBHelper db = CommunicateDBHelper.getInstance(context);
		SQLiteDatabase sqlDb = db.getDb();
		try {
			// Errors are swallowed, so a failed update returns silently and the caller is not
			// told.
			sqlDb.execSQL(sql, new String[]{isAll?"0":releaseId,ILoginService.getIntance().getLastUserId()});
		} catch (Exception e) {
		}
	}
	
	/**
	 * 删除全部沟通消息
	 */
	public void deleteAll(){
		CommunicateDBHelper db = CommunicateDBHelper.getInstance(context);
		SQLiteDatabase sqlDb = db.getDb();
		try {
			// The null where clause removes the rows of every user, not only the logged-in one.
			sqlDb.delete("CommunicateMsg", null,null);
		} catch (Exception e) {
		}
	}

	/**
	 * 根据ReleaseId判断数据库中是否有改消息
	 * @param releaseId  消息ID
	 * @return 是否有改消息ID
     */
	public boolean isHaveRelease(String releaseId) {
		String sql = "select * from CommunicateMsg where releaseId=? and userId=?";
		
		CommunicateDBHelper db = CommunicateDBHelper.getInstance(context);
		SQLiteDatabase sqlDb = db.getDb();

		Cursor cursor = null;
		boolean isHave =false;
		try {
			cursor = sqlDb.rawQuery(sql, new String[]{releaseId,ILoginService.getIntance().getLastUserId()});
			// moveToFirst is true when at least one matching row exists, which is enough to answer
			// yes.
			if (cursor != null && cursor.moveToFirst()) {
				isHave =true;
			}else{
				isHave =false;
			}
		} catch (Exception e) {
		} finally {  
			if (cursor != null) {
				cursor.close();
			}
		}
		return isHave;
	}

	/**
	 * 根据发布ID删除此消息信息
	 * @param releaseId  消息
     */
	public void deleateRelease(String releaseId) {
		CommunicateDBHelper db = CommunicateDBHelper.getInstance(context);
		SQLiteDatabase sqlDb = db.getDb();
		try {
			//参数：表名，where条件，参数
			sqlDb.delete("CommunicateMsg", "releaseId=? and userId=?",new String[]{releaseId,ILoginService.getIntance().getLastUserId()});
		} catch (Exception e) {
		}
	}

	/**
	 * 获取当前用户的全部沟通消息
	 * @return 消息列表
     */
	public List<MessageDTO> getMsgAllDTO() {
		List<MessageDTO> datas = new ArrayList<>();
		CommunicateDBHelper db = CommunicateDBHelper.getInstance(context);
		SQLiteDatabase sqlDb = db.getDb();

		String sql = "select * from CommunicateMsg where userId=?";
		 // rawQuery runs outside the try, so an error while running the query reaches the caller
		 // instead of being logged; only errors while reading rows are caught.
		 Cursor cursor = sqlDb.rawQuery(sql, new String[]{ILoginService.getIntance().getLastUserId()});
		try {
			if (cursor != null){
				// Rows come back in the query's own order because no ORDER BY is given, and a
				// failure midway returns the rows already read.
				while (cursor.moveToNext()){
					datas.add(parseMessage(cursor));
					LogUtil.println("--11111");
				}
			}
		}catch (Exception e){
			LogUtil.println("--Exception");
		}finally {
			if(cursor!=null){
				cursor.close();
			}
		}
		return datas;
	}

	/**
	 * 获取本地保存最新消息实体
	 * @return 最新消息，不存在则为null
     */
	public MessageDTO getMsgLastDto() {
		MessageDTO model = null;
		CommunicateDBHelper db = CommunicateDBHelper.getInstance(context);
		SQLiteDatabase sqlDb = db.getDb();

		String sql = "select * from CommunicateMsg where userId=?";
		Cursor cursor = sqlDb.rawQuery(sql, new String[]{ILoginService.getIntance().getLastUserId()});
		try {
			if (cursor != null){
                // moveToLast picks the final row the unordered query yields, and it returns false
                // on an empty result, so the method then returns null.
                if (cursor.moveToLast()){
					model = parseMessage(cursor);
					LogUtil.println("--"+model);
				}
			}
		}catch (Exception e){
			LogUtil.println("--Exception");
		}finally {
			if(cursor != null)
			cursor.close();
		}
		return model;
	}
	 
	/**
	 * Reads the current cursor row by column name, so the select must return all these columns;
	 * the stored senduserId goes back into the DTO's userId field.
	 */
	private MessageDTO parseMessage(Cursor cursor) {
		String releaseId = cursor.getString(cursor.getColumnIndex("releaseId"));
		String userId = cursor.getString(cursor.getColumnIndex("senduserId"));
		String tip = cursor.getString(cursor.getColumnIndex("tip"));
		String title = cursor.getString(cursor.getColumnIndex("title"));
		String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
		String userImg = cursor.getString(cursor.getColumnIndex("userImg"));
		String subDate = cursor.getString(cursor.getColumnIndex("subDate"));
		String content = cursor.getString(cursor.getColumnIndex("content"));
		String attachList = cursor.getString(cursor
				.getColumnIndex("attachList"));
		String isBtn = cursor.getString(cursor.getColumnIndex("isBtn"));
		String totalCount = cursor.getString(cursor.getColumnIndex("totalCount"));
		String btnState = cursor.getString(cursor.getColumnIndex("btnState"));
		// mesTime comes from the time passed to insertMessage, not from the message JSON.
		String mesTime = cursor.getString(cursor.getColumnIndex("mesTime"));
		String linkUrlInfo= cursor.getString(cursor.getColumnIndex("linkUrlInfo"));
		String addressInfo= cursor.getString(cursor.getColumnIndex("addressInfo"));
		String roleName= cursor.getString(cursor.getColumnIndex("roleName"));
		
		MessageDTO message = new MessageDTO();
		message.setReleaseId(releaseId);
		message.setUserId(userId);
		message.setTip(tip);
		message.setTitle(title);
		message.setNickName(nickName);
		message.setUserImg(userImg);
		message.setSubDate(subDate);
		message.setContent(content);
		message.setMesTime(mesTime);
		message.setRoleName(roleName);

		// A TypeToken is needed because Gson cannot see a List's element type from List.class
		// alone.
		Type type = new TypeToken<List<MessageDTO.AttachList>>(){}.getType();
		// A null column or the stored text "null" both give a null list.
		List<MessageDTO.AttachList> list = new Gson().fromJson( attachList, type);
		type = new TypeToken<List<MessageDTO.AddressInfo>>(){}.getType();
		List<MessageDTO.AddressInfo> listAdress = new Gson().fromJson( addressInfo, type);
		type = new TypeToken<List<String>>(){}.getType();
		List<String> listlink= new Gson().fromJson( linkUrlInfo, type);
		message.setLinkUrlInfo(listlink);
		message.setAddressInfo(listAdress);
		message.setAttachList(list);
		message.setIsBtn(isBtn);
		message.setTotalCount(totalCount);
		message.setBtnState(btnState);
		LogUtil.println("--2222");
		
		return message;
	}


}
