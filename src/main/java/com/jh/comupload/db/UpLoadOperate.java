/*
 * Reads and writes upload task rows in UpLoadMsg for UpLoadManager, through the shared
 * UpLoadDBHelper connection. Each insert, update, per-item delete and query is tied to the last
 * logged-in user id from ILoginService, and single-task operations also match the local file path.
 * parseMessage turns rows back into UploadFileInfo, parsing text columns into numbers and enum
 * values. Most write methods swallow their exceptions, so a failed write leaves the table as it
 * was without telling the caller.
 */
package com.jh.comupload.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.jh.common.login.ILoginService;
import com.jh.comupload.controle.UpLoadManager;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UpLoadOperate {
	private Context context;

	private UpLoadOperate(Context context) {
		this.context = context;
	}

	private static UpLoadOperate instance;

	/**
	 * Double-checked singleton; the first context passed in is used for every database access.
	 */
	public static UpLoadOperate getInstance(Context context) {
		if (instance == null) {
			synchronized (UpLoadOperate.class) {
				if (instance == null) {
					instance = new UpLoadOperate(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Writes a new row tagged with the last user id, even if a row for the same path exists.
	 * msgTime is stored as given rather than read from msg. uploadFileType is saved as the enum's
	 * number in text, or 0 when none is set. Exceptions are not caught here.
	 */
	public void insertMessage(UploadFileInfo msg, String msgTime) {
		UpLoadDBHelper helper = UpLoadDBHelper.getInstance(context);
		SQLiteDatabase db = helper.getDb();
		LogUtil.println("---insert---start");
		ContentValues values = new ContentValues();
		values.put("userId", ILoginService.getIntance().getLastUserId());
		values.put("fileType", msg.getFileType());
		values.put("mesTime", msgTime);

		values.put("fileLocalPath", msg.getFileLocalPath());
		values.put("fileNetUrl", msg.getFileNetUrl());
		values.put("fileName", msg.getFileName());
		values.put("downLoadUrl", msg.getDownLoadUrl());
		values.put("fileSize", msg.getFileSize());
		values.put("fileTime", msg.getFileTime());
		values.put("fileUploadSize", msg.getFileUploadSize());
		values.put("uploadFileType", (msg.getUploadFileType() == null ? 0 : msg.getUploadFileType().getValue())+"");
		values.put("fileRealPath", msg.getFileRealPath());
		values.put("attachmentId", msg.getAttachmentId());
		values.put("uploadStatus", msg.getUploadStatus());

		values.put("flag", msg.getFlag());

		long k = db.insert(UpLoadDBHelper.TABLE_NAME, null, values);
		Log.e(UpLoadManager.TAG,"--insertMessage--"+k);
	}
	
	/**
	 * pId is the local path. With an empty download URL only fileUploadSize is set, so any URL
	 * already stored is kept; otherwise both columns are set.
	 */
	public void updateUpLoadSize(String pId,String pUploadSize,String pDownLoadUrl){
		String sql = "update " + UpLoadDBHelper.TABLE_NAME + " set fileUploadSize=? where fileLocalPath=? and  userId=?";
		Object[] args = new Object[] { pUploadSize, pId, ILoginService.getIntance().getLastUserId() };
		if(!TextUtils.isEmpty(pDownLoadUrl)){
			sql = "update " + UpLoadDBHelper.TABLE_NAME + " set fileUploadSize=?,downLoadUrl=? where fileLocalPath=? and  userId=?";
			args = new Object[] { pUploadSize, pDownLoadUrl, pId, ILoginService.getIntance().getLastUserId() };
		}
		
		UpLoadDBHelper helper = UpLoadDBHelper.getInstance(context);
		SQLiteDatabase db = helper.getDb();
		try {
			db.execSQL(sql, args);
		} catch (Exception e) {
		}
		
	}

	/**
	 * state is joined into the SQL text, so callers pass a numeric string such as "2". An empty
	 * path widens the update to every row of the current user.
	 */
	public void updateUploadStatus(String fileLocalPath, String state) {
		String sql = "update " + UpLoadDBHelper.TABLE_NAME + " set uploadStatus="
				+ state + " where fileLocalPath=? and  userId=?";
		boolean isAll = TextUtils.isEmpty(fileLocalPath);
		if(isAll){
			sql = "update " + UpLoadDBHelper.TABLE_NAME + " set uploadStatus=" + state + " where  userId=?";
		}
		UpLoadDBHelper helper = UpLoadDBHelper.getInstance(context);
		SQLiteDatabase db = helper.getDb();
		try {
			db.execSQL(sql, isAll ? new String[] { ILoginService.getIntance().getLastUserId() } : 
				new String[] { fileLocalPath, ILoginService.getIntance().getLastUserId() });
		} catch (Exception e) {
		}
	}

	/**
	 * Clears the whole table, with no userId filter.
	 */
	public void deleteAll() {
		UpLoadDBHelper helper = UpLoadDBHelper.getInstance(context);
		SQLiteDatabase db = helper.getDb();
		try {
			db.delete(UpLoadDBHelper.TABLE_NAME, null, null);
		} catch (Exception e) {
		}
	}

	/**
	 * msgId is matched against fileLocalPath, not the ID column.
	 */
	public void deleateItem(String msgId) {
		UpLoadDBHelper helper = UpLoadDBHelper.getInstance(context);
		SQLiteDatabase db = helper.getDb();
		try {
			db.delete(UpLoadDBHelper.TABLE_NAME, "fileLocalPath=? and userId=?", new String[] {
					msgId, ILoginService.getIntance().getLastUserId() });
		} catch (Exception e) {
		}
	}

	/**
	 * Loads every row of the current user whose status is not "1", keyed by local path. If two
	 * rows share a path, the one read later replaces the earlier. An exception while reading stops
	 * the loop and returns the rows read so far.
	 */
	public ConcurrentHashMap<String, UploadFileInfo> getUpdateAllDTO() {
		ConcurrentHashMap<String, UploadFileInfo> datas = new ConcurrentHashMap<String, UploadFileInfo>();
		UpLoadDBHelper helper = UpLoadDBHelper.getInstance(context);
		SQLiteDatabase db = helper.getDb();
		String sql = "select * from UpLoadMsg where userId=? and uploadStatus != ?";
		Cursor cursor = db.rawQuery(sql, new String[] {
				ILoginService.getIntance().getLastUserId(),"1" });
		try {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					UploadFileInfo model = parseMessage(cursor);
					datas.put(model.getFileLocalPath(), model);
					LogUtil.println("--11111");
				}
			}

		} catch (Exception e) {
			LogUtil.println("--Exception");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return datas;
	}
	
	/**
	 * Returns completed rows as a list, so rows sharing a path all appear.
	 */
	public List<UploadFileInfo> getSuccessDTO() {
		List<UploadFileInfo> datas = new ArrayList<UploadFileInfo>();
		UpLoadDBHelper helper = UpLoadDBHelper.getInstance(context);
		SQLiteDatabase db = helper.getDb();
		String sql = "select * from UpLoadMsg where userId=? and uploadStatus = ?";
		Cursor cursor = db.rawQuery(sql, new String[] {
				ILoginService.getIntance().getLastUserId(),"1" });
		try {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					UploadFileInfo model = parseMessage(cursor);
					datas.add(model);
				}
			}

		} catch (Exception e) {
			LogUtil.println("--Exception");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return datas;
	}
	

	/**
	 * Rebuilds an UploadFileInfo from the row's text columns. Sizes go through getValueFloat and
	 * status through getValueInt, so unparseable text becomes -1. UpLoadManager treats a status of
	 * -1 as waiting and restarts it on load.
	 */
	private UploadFileInfo parseMessage(Cursor cursor) {
		String fileType = cursor.getString(cursor
				.getColumnIndex("fileType"));
		String fileLocalPath = cursor.getString(cursor
				.getColumnIndex("fileLocalPath"));
		String fileNetUrl = cursor.getString(cursor
				.getColumnIndex("fileNetUrl"));
		String fileName = cursor
				.getString(cursor.getColumnIndex("fileName"));
		String strFileSize = cursor.getString(cursor
				.getColumnIndex("fileSize"));
		
		String downLoadUrl = cursor.getString(cursor.getColumnIndex("downLoadUrl"));
		String fileUploadSize = cursor.getString(cursor.getColumnIndex("fileUploadSize"));
		String uploadFileType = cursor.getString(cursor.getColumnIndex("uploadFileType"));
		String fileRealPath = cursor.getString(cursor.getColumnIndex("fileRealPath"));
		String attachmentId = cursor.getString(cursor.getColumnIndex("attachmentId"));
		String strUploadStatus = cursor.getString(cursor.getColumnIndex("uploadStatus"));
		
		String mesTime = cursor
				.getString(cursor.getColumnIndex("mesTime"));
		String strFileTime = cursor.getString(cursor
				.getColumnIndex("fileTime"));
		String flag = cursor.getString(cursor.getColumnIndex("flag"));
		
		UploadFileInfo message = new UploadFileInfo();
		message.setFileType(fileType);
		message.setFileLocalPath(fileLocalPath);
		message.setFileNetUrl(fileNetUrl);
		message.setFileName(fileName);
		message.setDownLoadUrl(downLoadUrl);
		message.setFileRealPath(fileRealPath);
		message.setAttachmentId(attachmentId);
		
		message.setMesTime(mesTime);
		message.setFileTime(strFileTime);
		message.setFileSize(getValueFloat(strFileSize));
		message.setFileUploadSize(getValueFloat(fileUploadSize));
		
		message.setFlag(flag);
		try {
			// The stored number is compared with file, picture, audio and video in turn; a number
			// matching none, or text that fails to parse, gives a null type.
			int uploadType= Integer.valueOf(uploadFileType);
			if(uploadType == UploadFileType.file.getValue()){
				message.setUploadFileType(UploadFileType.file);
			}else if(uploadType == UploadFileType.picture.getValue()){
				message.setUploadFileType(UploadFileType.picture);
			}else if(uploadType == UploadFileType.audio.getValue()){
				message.setUploadFileType(UploadFileType.audio);
			}else if(uploadType == UploadFileType.video.getValue()){
				message.setUploadFileType(UploadFileType.video);
			}else{
				message.setUploadFileType(null);	
			}
		} catch (Exception e) {
			message.setUploadFileType(null);
		}
		
		message.setUploadStatus(getValueInt(strUploadStatus));
		return message;
	}
	
	/**
	 * Returns -1 when pStr is null or not an integer: "abc" gives -1 and "2" gives 2.
	 */
	public int getValueInt(String pStr){
		int i = -1;
		try {
			i = Integer.valueOf(pStr);
		} catch (Exception e) {
		}
		return i;
	}
	
	/**
	 * Uses the same -1 fallback as getValueInt: "1024.0" gives 1024.0 and null gives -1.
	 */
	public float getValueFloat(String pStr){
		float i = -1;
		try {
			i = Float.valueOf(pStr);
		} catch (Exception e) {
		}
		return i;
	}
	/**
	 * Unlike the int and float parsers, falls back to 0 rather than -1.
	 */
	public long getValueLong(String pStr){
		long i = 0;
		try {
			i = Long.valueOf(pStr);
		} catch (Exception e) {
		}
		return i;
	}

}
