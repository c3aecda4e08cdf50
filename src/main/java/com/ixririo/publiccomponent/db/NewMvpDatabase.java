/*
 * Keeps one process-wide writable handle to the NewBBStory.db SQLite file and reads and writes
 * media rows in its Story table and read marks in its Story_read table. The single instance is
 * built when the class loads, and its private constructor opens the handle at once through
 * DatabaseHelper, using the application context from AppSystem. After that, every data method uses
 * the db field directly. query turns the first matching Story row into a MediaDTO through
 * getStoryFromCursorByClass, while queryNew hands the open cursor to the caller. Table creation on
 * both create and upgrade is delegated to StoryDBService.tableCreate.
 */
package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.common.utils.DateUtils;
import com.ixririo.publiccomponent.util.Helpers;
import com.ixririo.publiccomponent.util.LogUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.util.TimeUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.constants.MediaOperateType;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

import java.util.Date;

public class NewMvpDatabase {
	/**
	 * Created eagerly when the class loads, so the database is opened on first use of getInstance;
	 * AppSystem must already hold a context by then.
	 */
	private static NewMvpDatabase mNewMvpDatabase=new NewMvpDatabase();

	public static NewMvpDatabase getInstance(){
		return mNewMvpDatabase;
	}
	private NewMvpDatabase(){
		getDb();
	}

	/**
	 * Set once by getDb; the other methods rely on the constructor having set it and never check
	 * it for null.
	 */
	private volatile SQLiteDatabase db;
	/**
	 * 已读新闻，包括文章和多媒体
	 */
	public static final int NEWSREADSTATUS_HASREADED = 4;

	/**
	 * Opens the handle only while the field is null; if the first getWritableDatabase call throws,
	 * the trace is printed and the call is tried once more, and a second failure propagates to the
	 * caller.
	 */
	public SQLiteDatabase getDb() {
		if (db == null) {
			// The application context is passed so the helper does not keep a shorter-lived
			// context alive.
			DatabaseHelper dbHelper = new DatabaseHelper(AppSystem.getInstance().getContext().getApplicationContext());

			try {
				db = dbHelper.getWritableDatabase();
			} catch (Exception e) {
				e.printStackTrace();

				db = dbHelper.getWritableDatabase();
			}
		}
		return db;
	}

	/**
	 * 删除媒体详情
	 */
	public boolean delete(String storyId)
	{
		// delete returns the number of rows removed, so the result is false when no row had this
		// StoryId.
		int result=db.delete("Story", "StoryId = ?", new String[] {storyId});
		return result>0;
	}

	/**
	 * 将资讯标记为已读
	 * @param storyId
	 */
	public void updateNewsHasRead(String storyId) {
		// Works as an upsert: if a Story_read row exists it is updated, otherwise a new row is
		// inserted, so repeated calls never add a second row for the same id.
		Cursor cursor=null;
		try{
			cursor = db.query("Story_read", new String[] { "StoryId" }, "StoryId =  ? ",new String[]{storyId}, null, null, null);
			ContentValues contentValues=new ContentValues();
			if(cursor!=null&&cursor.moveToFirst()){
				contentValues.put("hasRead", NEWSREADSTATUS_HASREADED);
				// The update matches by StoryId alone, so every row with that id is marked read.
				db.update("Story_read", contentValues, "StoryId =  ? ", new String[]{storyId});
			}else{
				contentValues.put("hasRead", NEWSREADSTATUS_HASREADED);
				contentValues.put("StoryId", storyId);
				db.insert("Story_read", null, contentValues);
				System.out.println();
			}
		}catch(Exception e){
			// Any failure is only printed; the caller gets no signal that the read mark was not
			// stored.
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}

	}


	/**
	 * 修改媒体下载状态
	 * @param storyId
	 * @param userId
	 * @param status
	 */
	public void updateStoryDownloadStatus(String storyId, String userId, int status) {
		
		// The status argument is written into the DownloadCount column, and only the row matching
		// both the story id and the user id changes.
		ContentValues con = new ContentValues();
		con.put("DownloadCount", status);

		try {

			db.update("Story" , con,  
					"StoryId=? and userID=?",
					new String[] { storyId, userId });
		} catch (SQLException e) {
		}
	}
	
	/**
	 * 获取是否已阅读
	 * @param storyId
	 */
	public boolean getNewsHasRead(String storyId) {
		// Returns true only when the first matching Story_read row has hasRead equal to
		// NEWSREADSTATUS_HASREADED (4); no row, any other value or an exception all give false.
		// The finally block closes the cursor before any of the returns take effect.
		Cursor cursor=null;
		try{
			String sql = "select * from Story_read where StoryId = ?";
			cursor=db.rawQuery(sql, new String[]{String.valueOf(storyId)});
			if(cursor!=null&&cursor.moveToNext()){
				int hasReadIndex=cursor.getColumnIndex("hasRead");
				if(cursor.getInt(hasReadIndex)==NEWSREADSTATUS_HASREADED){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return false;
	}
	
	
	public boolean insert(ContentValues values) 
	{
		// SQLiteDatabase.insert returns the new row id, or -1 on failure, so a failed insert gives
		// false.
		return db.insert("Story", null, values) > 0;
	}

	/**
	 * The result is null only if the query itself throws; when no row matches, it is an empty
	 * MediaDTO from getStoryFromCursorByClass.
	 */
	public MediaDTO query(String storyId){
		String sql = "select * from Story where StoryId = ?";
		Cursor cursor=null;
		MediaDTO dto=null;
		try{
			cursor=db.rawQuery(sql, new String[]{String.valueOf(storyId)});
			dto=getStoryFromCursorByClass(cursor);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return dto;
	}

	/**
	 * The cursor stays open and belongs to the caller, who must close it.
	 */
	public Cursor queryNew(String storyId){
		String sql = "select * from Story where StoryId = ?";
		Cursor cursor=db.rawQuery(sql, new String[]{String.valueOf(storyId)});
		return cursor;
	}

	/**
	 * Reads the cursor's next row, which is the first one for a fresh cursor; with no row the DTO
	 * is returned empty. An exception part way through leaves the fields set so far, and the DTO
	 * is still returned.
	 */
	private MediaDTO getStoryFromCursorByClass(Cursor cursor) {
		MediaDTO retDto = new MediaDTO();

		if (cursor != null&&cursor.moveToNext()) {
			StringBuffer buffer=new StringBuffer();
			try {
				retDto.setCategoryId(cursor.getString(cursor.getColumnIndex("CategoryId")));
				retDto.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
				int collectCount = cursor.getInt(cursor.getColumnIndex("CollectCount"));
				retDto.setCollectStr(StoryUtil.getCollectCountStr(collectCount));
				retDto.setCollectCount(collectCount);
				retDto.setCommentCount(cursor.getInt(cursor.getColumnIndex("CommentCount")));
				retDto.setCoverUrl(cursor.getString(cursor.getColumnIndex("CoverUrl")));
				retDto.setCoverUrlWithHttp(cursor.getString(cursor.getColumnIndex("CoverUrlWithHttp")));
				retDto.setCreatorNickName(cursor.getString(cursor.getColumnIndex("CreatorNickName")));
				int dowload = cursor.getInt(cursor.getColumnIndex("DownloadCount"));
				retDto.setDowloadStr(StoryUtil.getDownloadCountStr(dowload));
				retDto.setDownloadCount(dowload);
				retDto.setHasCollected(cursor.getInt(cursor.getColumnIndex("HasCollected")) == 1);
				retDto.setHasPraised(cursor.getInt(cursor.getColumnIndex("HasPraised")) == 1);
				retDto.setHtml(cursor.getString(cursor.getColumnIndex("Html")));
				retDto.setId(cursor.getString(cursor.getColumnIndex("StoryId")));
				int praiseCount = cursor.getInt(cursor.getColumnIndex("PraiseCount"));
				retDto.setLikeStr(StoryUtil.getPraiseCountStr(praiseCount));
				retDto.setPraiseCount(praiseCount);
				retDto.setMediaFileName(cursor.getString(cursor.getColumnIndex("MediaFileName")));
				retDto.setMediaType(cursor.getInt(cursor.getColumnIndex("MediaType")));
				retDto.setMediaUrl(cursor.getString(cursor.getColumnIndex("MediaUrl")));
				retDto.setName(cursor.getString(cursor.getColumnIndex("Name")));
				retDto.setText(cursor.getString(cursor.getColumnIndex("Text")));
				// getColumnIndex gives -1 for a missing column, so the study and store fields are
				// read only when the StudySchedule column sits past index 0. storeId is checked
				// only inside that branch.
				if(cursor.getColumnIndex("StudySchedule")>0){
					retDto.setStudySchedule(cursor.getString(cursor.getColumnIndex("StudySchedule")));
					retDto.setStudySec(cursor.getString(cursor.getColumnIndex("StudySec")));
					retDto.setEstimateSec(cursor.getString(cursor.getColumnIndex("EstimateSec")));
					if(cursor.getColumnIndex("storeId")>0){
						retDto.setStoreId(cursor.getString(cursor.getColumnIndex("storeId")));
					}
				}
				int id = R.string.store_upload_time_format;
				String time=cursor.getString(cursor.getColumnIndex("PublishTime"));
				// The stored text is parsed by TimeUtils.parseTime into milliseconds, once for the
				// display string and once for the Date kept on the DTO.
				retDto.setPublishTimeStr(DateUtils.setCommentReplyTime_NoYear(new Date(TimeUtils.parseTime(time)),true));
				retDto.setPublishTime(new Date(TimeUtils.parseTime(time)));

				int playCount = cursor.getInt(cursor.getColumnIndex("PlayCount"));
				int playingCount = cursor.getInt(cursor.getColumnIndex("PlayingCount"));
				retDto.setPlayCount(playCount);
				retDto.setPlayingCount(playingCount);
				buffer=new StringBuffer();
				// The listen string is the formatted playing count, a slash, then the formatted
				// total play count.
				buffer.append(Helpers.getFormatedNumber(playingCount));
				buffer.append("/");
				buffer.append(Helpers.getFormatedNumber(playCount));
				retDto.setListenStr(buffer.toString());
				retDto.setReportCount(cursor.getInt(cursor.getColumnIndex("ReportCount")));
				retDto.setShareCount(cursor.getInt(cursor.getColumnIndex("ShareCount")));
				retDto.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
				retDto.setOperateType(MediaOperateType.canOperate);
				
				retDto.setaNewsId(retDto.getId());
				retDto.setaNewsStateType(NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA);
				// The news-list fields reuse the story id and the publish time in milliseconds, so
				// they must be set after setId and setPublishTime.
				retDto.setaCreateDate(retDto.getPublishTime().getTime());
				retDto.setaOntop(cursor.getInt(cursor.getColumnIndex("ONTOP")));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return retDto;
	}
	
	/**
	 * Opens NewBBStory.db at version 2; table creation is delegated to StoryDBService.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {
		private static final int DATABASE_VERSION = 2;
		private static final String TAG = "NewBBStoryDB";
		public static final String DATABASE_NAME = "NewBBStory.db";

		private DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			// A creation failure is logged and rethrown, so the version is not recorded and
			// creation runs again on the next open.
			try {
				tableCreate(db);
			} catch (SQLException e) {
				LogUtils.getInst().logE(TAG, "failed to create db ,exception:" + e.getMessage());
				throw e;
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// On any version change, tableDelete runs first and then creation runs again through
			// the same path as onCreate.
			tableDelete(db);
			tableCreate(db);
		}

		private void tableCreate(SQLiteDatabase db) {
			StoryDBService.tableCreate(db);
		}

		private void tableDelete(SQLiteDatabase db) {
		}

		private void tableUpdate(SQLiteDatabase db,int dbVersion){
		}
	}
	

}
