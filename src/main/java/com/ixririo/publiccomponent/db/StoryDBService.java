/*
 * Keeps a local SQLite cache of course items in the Story table, one row per story ID and user ID,
 * and maps those rows to and from StoryExpandDTO objects. Writers turn a DTO into column values
 * with getStoryValues, and readers rebuild one from the current cursor row with
 * analyticStoryExpandDTO, so any column added to the schema must be handled in both and in
 * tableCreate. The table has no unique key, so insert and update paths first delete the matching
 * story/user row and then insert a fresh one. Several lookups take the user from ILoginService's
 * last user ID instead of a parameter. synAccountData merges one account's rows into another's,
 * and tableUpdate migrates the schema by database version.
 */
package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.jh.common.login.ILoginService;
import com.jh.util.LogUtil;
import com.ixririo.publiccomponent.entity.AudioPlayStoryDTO;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.entity.StoryExpandDTO;
import com.ixririo.publiccomponent.util.Helpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 课件信息数据库操作
 * 
 */
public class StoryDBService {
	
	/**
	 * Table name used by every query here and by tableCreate, tableDelete and the migration.
	 */
	public static final String TABLE_STORY = "Story";
	/**
	 * Created and dropped together with the Story table; no method in this class reads or writes
	 * it.
	 */
	public static final String TABLE_STORY_READ = "Story_read";
    /**
     * One writable handle shared by every instance method; only queryStorys is synchronized.
     */
    private SQLiteDatabase db;
    
    public StoryDBService(Context context) {
    	// Built from the application context, whose lifetime matches the process, so the shared
    	// helper keeps no reference to the caller's context.
    	db = BBSDatabase.getDatabaseHelper(context.getApplicationContext())
    			.getWritableDatabase();
    }
    
    /**
     * Column names for both tables; the same constants are used to build the schema, the where
     * clauses and the ContentValues keys, so renaming one changes all three together.
     */
    public final class StoryColumns {
    	
    	// 控制显隐
    	public static final String ONTOP = "ONTOP";
    	//阅读顺序
    	public static final String ORDER = "storyOrder";
    	
    	/**
    	 * Scopes each row to an account: the same story ID may be stored once for each user, and
    	 * most per-user lookups filter on StoryId plus this column.
    	 */
    	public static final String USER_ID = "userID";
    	/// <summary>课件ID</summary>
        public static final String ID = "StoryId";

        // <summary>课件名</summary>
        public static final String NAME = "Name";

        // <summary>课件名拼音</summary>
        public static final String NAMEPY = "NamePY";

        // <summary>课件文本内容</summary>
        public static final String HTML = "Html";

        //// <summary>课件文本内容</summary>
        public static final String TEXT = "Text";

        //// <summary>课件创建时间</summary>
        public static final String PUBLISHTIME = "PublishTime";

        /// <summary>创建人ID</summary>
        public static final String CREATEORID = "CreatorId";

        //// <summary>创建人名称</summary>
        public static final String CREATORNICKNAME = "CreatorNickName";

        //// <summary>分类ID</summary>
        public static final String CATEGORYID = "CategoryId";

        //// <summary>分类名</summary>
        public static final String CATEGORYNAME = "CategoryName";

        //// <summary>分类路径，需要截取第一个位置</summary>
        public static final String CATEGORYPATH = "CategoryPath";

        //// <summary>专题ID</summary>
        public static final String SERIESID = "SeriesId";

        //// <summary>专题名</summary>
        public static final String SERIESNAME = "SeriesName";

        //// <summary>课件封面</summary>
        public static final String COVERURL = "CoverUrl";
        
        //// <summary>课件封面 http://</summary>
        public static final String COVERURLWITHHTTP = "CoverUrlWithHttp";

        //// <summary>课件图片列表</summary>
        public static final String PICTUREURLLIST = "PictureUrlList";

        //// <summary>文字稿地址</summary>
        public static final String SCRIPTURL = "ScriptUrl";

        //// <summary>课件类型  0=NULL, 1=Audio,2=Video,3=平胶片，4=视频文字，5=多媒体视频,6=多图片有名片，7=多图片无名片 ,8 = 微信图文，9=广告宝（网拍），10=直播，12=纯链接，其它=Unknown</summary>
        public static final String MEDIATYPE = "MediaType";

        /// <summary>课件媒体的时间</summary>
        public static final String SECONDS = "Seconds";

        //// <summary>课件媒体地址</summary>
        public static final String MEDIAURL = "MediaUrl";
        
        /**
         * Written by getStoryValues and updateStoryMediaName, read back by analyticStoryExpandDTO.
         */
        public static final String MEDIAFILENAME = "MediaFileName";

        //// <summary>是否课程推荐</summary>
        public static final String ISRECOMMENDED = "IsRecommended";

        //// <summary>课件状态  0= Unknonw, 1 = Verifying,2 = VerifyingFail,3 = Success,4= Complete,11=Recycle</summary>
        public static final String STATUS = "Status";

        /// <summary>是否喜爱</summary>
        public static final String HASPRAISED = "HasPraised";

        //// <summary>是否加入收藏</summary>
        public static final String HASCOLLECTED = "HasCollected";

        //// <summary>喜爱数</summary>
        public static final String PRAISECOUNT = "PraiseCount";

        //// <summary>举报数</summary>
        public static final String REPORTCOUNT = "ReportCount";

        //// <summary>评论数</summary>
        public static final String COMMENTCOUNT = "CommentCount";

        //// <summary>被收藏数</summary>
        public static final String COLLECTCOUNT = "CollectCount";

        //// <summary>下载数</summary>
        public static final String DOWNLOADCOUNT = "DownloadCount";

        //// <summary>分享数</summary>
        public static final String SHARECOUNT = "ShareCount";

        //// <summary>浏览数</summary>
        public static final String PLAYCOUNT = "PlayCount";

        /// <summary>观看数</summary>
        public static final String PLAYINGCOUNT = "PlayingCount";

        /// <summary>打赏数</summary>
        public static final String GIFTCOUNT = "GiftCount";

        /// <summary>花费积分数</summary>
        public static final String GOLD = "Gold";
        
        /// <summary>该课件已读</summary>
        public static final String HASREAD = "hasRead";


        /// <summary>店id</summary>
        public static final String storeId = "storeId";
        
        /// <summary>学习进度</summary>
        public static final String StudySchedule = "StudySchedule";
        
        /// <summary>总的学习时长秒</summary>
        public static final String StudySec = "StudySec";
        
        /// <summary>预计总时长</summary>
        public static final String EstimateSec = "EstimateSec";
    }
    
    /**
     * 查询课件列表信息
     * @param userID
     * @return
     */
	private synchronized List<StoryExpandDTO> queryStorys(String userID) {
		Cursor cs = null;
		List<StoryExpandDTO> storyExpandDTOList = new ArrayList<StoryExpandDTO>();
		try {
			// Selects every column, as analyticStoryExpandDTO needs; an empty result gives an
			// empty list.
			cs = db.query(TABLE_STORY, null, StoryColumns.USER_ID + "=?",
					new String[] { userID }, null, null, null);
			if (cs != null && cs.moveToFirst()) {
				do {
					// The cast holds because analyticStoryExpandDTO returns a
					// CategoryStoryResponseDTO, a StoryExpandDTO subtype.
					StoryExpandDTO storyExpandDTO = (StoryExpandDTO) analyticStoryExpandDTO(cs);
					if (storyExpandDTO != null) {
						storyExpandDTOList.add(storyExpandDTO);
					}
				} while (cs.moveToNext());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cs != null) {
				cs.close();
			}
		}
		// Never null; only SQLException is swallowed, and the cursor is closed in every case.
		return storyExpandDTOList;
	}
	
	 /**
     * 根据课件ID查询课件具体信息
     * @param storyId
     * @return
     */
	public StoryExpandDTO queryStory(String storyId) {
		Cursor cursor = null;
		StoryExpandDTO expandDTO = null;
		try {
			// The user comes from the login service's last user ID, so this returns null when no
			// row matches that user, when the ID belongs to another account, or on any exception.
			cursor = db.query(TABLE_STORY, null, StoryColumns.ID
					+ "=? and " + StoryColumns.USER_ID + "=?", new String[] {
					storyId,
					ILoginService.getIntance()
							.getLastUserId() }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				expandDTO = analyticStoryExpandDTO(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return expandDTO;
	}
	
	public Cursor queryNewStory(String storyId){
		Cursor cursor = null;
		try {
			// Matches the story ID for any user and hands back the open cursor, so the caller must
			// close it; null is returned if the query throws.
			cursor = db.query(TABLE_STORY, null, StoryColumns.ID
					+ "=?", new String[] {
					storyId }, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}
	
	/**
	 * 判断课件是否存在
	 * @param storyId
	 * @param userId
	 * @return
	 */
	public boolean checkStoryExist(String storyId,String userId){
		Cursor cursor = null;
		try {
			// True as soon as the first matching row exists; the finally block still closes the
			// cursor after the early return.
			cursor = db.query(TABLE_STORY, null, StoryColumns.ID
					+ "=? and " + StoryColumns.USER_ID + "=?", new String[] {
					storyId,
					userId }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return false;
	}
	
	public AudioPlayStoryDTO getAudioPlayStory(String storyId) {
		// Always returns a DTO; when no row matches, its fields keep the DTO's own defaults.
		AudioPlayStoryDTO retDto = new AudioPlayStoryDTO();
		Cursor cursor = null;
		try {
			StringBuffer sb = new StringBuffer();
			// Every column read below must be in this select list, because getColumnIndex returns
			// -1 for a missing column and the read then throws, leaving the DTO partly filled once
			// the exception is caught.
			sb.append("select ").append(StoryColumns.CATEGORYID).append(",").
			append(StoryColumns.COLLECTCOUNT).append(",").append(StoryColumns.COMMENTCOUNT).
			append(",").append(StoryColumns.COVERURL).append(",").append(StoryColumns.COVERURLWITHHTTP).
			append(",").append(StoryColumns.DOWNLOADCOUNT).append(",").append(StoryColumns.HASCOLLECTED).
			append(",").append(StoryColumns.HASPRAISED).
			append(",").append(StoryColumns.HTML)
			.append(",").append(StoryColumns.ID).
			append(",").append(StoryColumns.MEDIAURL).
			append(",").append(StoryColumns.NAME).
			append(",").append(StoryColumns.PLAYCOUNT).
			append(",").append(StoryColumns.PLAYINGCOUNT).
			append(",").append(StoryColumns.PRAISECOUNT).
			append(",").append(StoryColumns.REPORTCOUNT).
			append(",").append(StoryColumns.SHARECOUNT).
			append(",").append(StoryColumns.STATUS).
			append(" ").append(" FROM  ").append(TABLE_STORY).
			append(" WHERE  ").append(StoryColumns.ID).
			append(" =? and ").append(StoryColumns.USER_ID).
			append(" =? ");
			cursor = db.rawQuery(sb.toString(), new String[]{
					storyId,
					ILoginService.getIntance().getLastUserId() });
			if (cursor != null && cursor.moveToFirst()) {
				retDto.setCategoryId(cursor.getString(cursor
						.getColumnIndex(StoryColumns.CATEGORYID)));
				retDto.setCollectCount(cursor.getInt(cursor
						.getColumnIndex(StoryColumns.COLLECTCOUNT)));
				retDto.setCommentCount(cursor.getInt(cursor
						.getColumnIndex(StoryColumns.COMMENTCOUNT)));
				retDto.setCoverUrl(cursor.getString(cursor
						.getColumnIndex(StoryColumns.COVERURL)));
				retDto.setCoverUrlWithHttp(cursor.getString(cursor
						.getColumnIndex(StoryColumns.COVERURLWITHHTTP)));
				retDto.setDownloadCount(cursor.getInt(cursor
						.getColumnIndex(StoryColumns.DOWNLOADCOUNT)));
				// Flags are stored as integers, and only exactly 1 counts as true.
				retDto.setHasCollected(cursor.getInt(cursor
						.getColumnIndex(StoryColumns.HASCOLLECTED)) == 1);
				retDto.setHasPraised(cursor.getInt(cursor
						.getColumnIndex(StoryColumns.HASPRAISED)) == 1);
				retDto.setHtml(cursor.getString(cursor
						.getColumnIndex(StoryColumns.HTML)));
				retDto.setId(cursor.getString(cursor
						.getColumnIndex(StoryColumns.ID)));
				retDto.setMediaUrl(cursor.getString(cursor
						.getColumnIndex(StoryColumns.MEDIAURL)));
				retDto.setName(cursor.getString(cursor
						.getColumnIndex(StoryColumns.NAME)));
				retDto.setPlayCount(cursor.getInt(cursor.getColumnIndex(StoryColumns.PLAYCOUNT)));
				retDto.setPlayingCount(cursor.getInt(cursor
						.getColumnIndex(StoryColumns.PLAYINGCOUNT)));
				retDto.setPraiseCount(cursor.getInt(cursor
						.getColumnIndex(StoryColumns.PRAISECOUNT)));
				retDto.setReportCount(cursor.getInt(cursor
						.getColumnIndex(StoryColumns.REPORTCOUNT)));
				retDto.setShareCount(cursor.getInt(cursor
						.getColumnIndex(StoryColumns.SHARECOUNT)));
				retDto.setStatus(cursor.getInt(cursor
						.getColumnIndex(StoryColumns.STATUS)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return retDto;
	}
	
	/**
     * 根据课件ID查询课件具体信息
     * @param storyId
     * @return
     */
	public StoryExpandDTO queryVideoStory(String storyId) {
		Cursor cursor = null;
		StoryExpandDTO expandDTO = null;
		try {
			// "PublishTime NOT NULL" is SQLite's postfix form of IS NOT NULL, so rows without a
			// publish time return null here; uploadStorySucess is one place that sets it.
			cursor = db.query(TABLE_STORY, null, StoryColumns.ID
					+ "=? and " + StoryColumns.USER_ID + "=? and " +StoryColumns.PUBLISHTIME+" NOT NULL", new String[] {
					storyId,
					ILoginService.getIntance()
							.getLastUserId() }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				expandDTO = analyticStoryExpandDTO(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return expandDTO;
	}
	
	public int getStorysCommentCount(String storyId) {
		int commentCount = 0;
		Cursor cursor = null;
		try {
			// Matches the ID for any user and reads the first row; 0 when no row matches or the
			// query fails.
			cursor = db.query(TABLE_STORY, new String[] { StoryColumns.COMMENTCOUNT },
					StoryColumns.ID + "=?", new String[] { storyId }, null,
					null, null);
			if (cursor != null && cursor.moveToFirst()) {
				commentCount = cursor.getInt(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return commentCount;
	}
	
	public String getStorysMediaUrl(String id) {
		String mediaUrl = null;
		Cursor cursor = null;
		try {
			// Same lookup as the comment count: any user, first row, null when absent or on
			// SQLException.
			cursor = db.query(TABLE_STORY, new String[] { StoryColumns.MEDIAURL },
					StoryColumns.ID + "=?", new String[] { id }, null,
					null, null);
			if (cursor != null && cursor.moveToFirst()) {
				mediaUrl = cursor.getString(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mediaUrl;
	}
	
	/**
	 * 删除所有的课件
	 */
	public void deleteStorys() {
		try {
			// Clears the Story table for all users; Story_read is untouched and any SQLException
			// is silently ignored.
			db.delete(TABLE_STORY, null, null);
		} catch (SQLException sqlException) {
		}
	}
	
	public void deleteStorys(String userid) {
		try {
			// Deletes this user's rows except those whose ID is listed for the user in MySpeak
			// with IsUpload = 0, or as a DownloadId in MyDownload, so pending uploads and
			// downloads keep their story data.
			String whereSql = StoryColumns.ID + " not in( select "+StoryColumns.ID +" from MySpeak where "+
					"UserId =? and IsUpload =0 union select "
					+ "DownloadId from MyDownload where "
							+ "UserID =? "+") and "+ StoryColumns.USER_ID + " =? ";
			// The three placeholders bind in order to the MySpeak user, the MyDownload user and
			// the Story user, so the same ID is passed three times.
			db.delete(TABLE_STORY, whereSql, new String[] { userid,userid ,userid });
		} catch (SQLException sqlException) {
		}
	}
	
	/**
	 * 插入课件到数据库
	 */
	public <T extends StoryExpandDTO> long insertStory(String userid, T t) {
		long row = -1;
		try {
			String whereClause = StoryColumns.ID + "=? and "
					+ StoryColumns.USER_ID + "=?";
			// Removing the existing story/user row first keeps one row per pair, since the table
			// has no unique constraint to replace it.
			db.delete(TABLE_STORY, whereClause, new String[] { t.getId(),
					userid });
			ContentValues values = getStoryValues(t, userid);
			// Returns the new row ID, or -1 when insert reports an error or an SQLException stops
			// the delete.
			row = db.insert(TABLE_STORY, null, values);
		} catch (SQLException sqlException) {
		}
		return row;
	}
	
	/**
	 * 插入课件列表到数据库
	 */
	public <T extends StoryExpandDTO> void insertStorys(String userid, List<T> t) {
		try {
			String whereClause = StoryColumns.ID + "=? and "
					+ StoryColumns.USER_ID + "=?";
			// Wraps the whole list so the deletes and inserts are committed together.
			db.beginTransaction();
			for (Iterator<T> iterator = t.iterator(); iterator.hasNext();) {
				StoryExpandDTO iteDto = iterator.next();
				db.delete(TABLE_STORY, whereClause, new String[] {
						iteDto.getId(), userid });
				// SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so
				// only an SQLException from delete stops the loop and rolls the batch back.
				db.insert(TABLE_STORY, null, getStoryValues(iteDto, userid));
			}
			// Only reached when the loop finishes; otherwise endTransaction in finally rolls
			// everything back.
			db.setTransactionSuccessful();
		} catch (SQLException sqlException) {
		} finally {
			db.endTransaction();
		}
	}

	// 更新课件
	public <T extends StoryExpandDTO> void updateStory(String userID, T story) {
		try {
			String[] args = { story.getId(), userID };
			// Same delete-then-insert as insertStory, but outside a transaction and without the
			// row ID.
			db.delete(TABLE_STORY, StoryColumns.ID + "=? and "
					+ StoryColumns.USER_ID + "=?", args);
			db.insert(TABLE_STORY, null, getStoryValues(story, userID));
		} catch (SQLException sqlexception) {
			sqlexception.printStackTrace();
		}
	}
	
	// 更新课件列表
	public <T extends StoryExpandDTO> void updateStorys(String userid,
			List<T> orgStorys) {
		try {
			// The clause lists the user before the ID, and args below follow that order.
			String whereClause = StoryColumns.USER_ID + "=? and "
					+ StoryColumns.ID + "=?";
			db.beginTransaction();
			for (Iterator<T> iterator = orgStorys.iterator(); iterator
					.hasNext();) {
				StoryExpandDTO story = iterator.next();
				String[] args = { userid, story.getId() };
				db.delete(TABLE_STORY, whereClause, args);
				db.insert(TABLE_STORY, null, getStoryValues(story, userid));
			}
			db.setTransactionSuccessful();
		} catch (SQLException localSQLException) {
		} finally {
			db.endTransaction();
		}
	}
	// 更新课件ID
	public void updateStoryId(String nowStoryId, String newStoryId) {
		ContentValues values = new ContentValues();
		// Renames the story ID on every matching row, whichever user owns it.
		values.put(StoryColumns.ID, newStoryId);
		try {
			db.update(TABLE_STORY, values, StoryColumns.ID + "=?",
					new String[] { nowStoryId });
		} catch (SQLException sqlException) {
		}
	}
	
	// 课件上传成功之后需要更改的数据
	public void uploadStorySucess(String storyId, String newId, String name,
			String descrip,String categoryId,String categoryName) {
		// Applied to the row still carrying the old ID: it gets the new ID, new name with its
		// recomputed NamePY, description, category and a fixed status.
		long now = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put(StoryColumns.ID, newId);
		values.put(StoryColumns.NAME, name);
		values.put(StoryColumns.NAMEPY, Helpers.converterToSpell(name));
		values.put(StoryColumns.HTML, descrip);
		values.put(StoryColumns.CATEGORYID, categoryId);
		values.put(StoryColumns.CATEGORYNAME, categoryName);
		// 3 is Success in the Status column comment.
		values.put(StoryColumns.STATUS, 3);
		// Publish time is written as "/Date(millis)/"; for example, a clock reading of 1234 gives
		// "/Date(1234)/".
		values.put(StoryColumns.PUBLISHTIME, "/Date(" + now + ")/");
		try {
			// Matches the old story ID for all users at once.
			db.update(TABLE_STORY, values, StoryColumns.ID + "=?",
					new String[] { storyId });
		} catch (SQLException sqlException) {
		}
	}
	
	/**
	 * 修改媒体文件的名字
	 * 
	 * @param storyId
	 * @param newName
	 */
	public void updateStoryMediaName(String storyId, String newName) {
		ContentValues values = new ContentValues();
		values.put(StoryColumns.MEDIAFILENAME, newName);
		// Unlike the other updates, this has no try block, so an SQLException reaches the caller.
		db.update(TABLE_STORY, values, StoryColumns.ID + "=?",
				new String[] { storyId });
	}
	
	// 修改课件封面地址
	public void updateStoryCoverURL(String storyId, String coverURL) {
		ContentValues values = new ContentValues();
		values.put(StoryColumns.COVERURL, coverURL);
		try {
			db.update(TABLE_STORY, values, StoryColumns.ID + "=?",
					new String[] { storyId });
		} catch (SQLException sqlException) {
		}
	}
	
	// 修改课件收藏状态
	public void updateStoryCollectedStatus(String storyId, String userId,
			boolean isColleted, int collectedCount) {
		ContentValues values = new ContentValues();
		// The Boolean is bound as 1 or 0, which matches the "== 1" checks on read.
		values.put(StoryColumns.HASCOLLECTED, isColleted);
		values.put(StoryColumns.COLLECTCOUNT, collectedCount);
		try {
			db.update(TABLE_STORY, values, StoryColumns.ID + "=? and "
					+ StoryColumns.USER_ID + "=?", new String[] { storyId,
					userId });
		} catch (SQLException sqlException) {
		}
	}
	
	// 修改课件赞状态
	public void updateStoryPraiseStatus(String storyId, String userId,
			boolean isPraised, int praiseCount) {
		ContentValues values = new ContentValues();
		// Stored explicitly as 1 or 0 so readers see true only for 1.
		values.put(StoryColumns.HASPRAISED, isPraised ? 1 : 0);
		values.put(StoryColumns.PRAISECOUNT, praiseCount);
		try {
			int ii = db.update(TABLE_STORY, values, StoryColumns.ID
					+ "=? and " + StoryColumns.USER_ID + "=?", new String[] {
					storyId, userId });
			// Prints how many rows were changed; 0 means no row matched the story/user pair.
			System.out.println("ii" + ii);
		} catch (SQLException sqlException) {
			LogUtil.println("sdf");
		}
	}
	
	// 修改课件下载状态
	public void updateStoryDownloadStatus(String storyId, String userId,
			int downloadCount) {
		ContentValues values = new ContentValues();
		values.put(StoryColumns.DOWNLOADCOUNT, downloadCount);
		try {
			// Only the count is changed; no collected or praised flag is touched.
			db.update(TABLE_STORY, values, StoryColumns.ID + "=? and "
					+ StoryColumns.USER_ID + "=?", new String[] { storyId,
					userId });
		} catch (SQLException sqlException) {
		}
	}

	// 修改课件媒体地址
	public void updateStoryMediaURL(String storyId, String mediaURL) {
		ContentValues values = new ContentValues();
		values.put(StoryColumns.MEDIAURL, mediaURL);
		try {
			// Matches by story ID only, so every user's copy gets the new URL.
			db.update(TABLE_STORY, values, StoryColumns.ID + "=?",
					new String[] { storyId });
		} catch (SQLException sqlException) {
		}
	}
	
	// 修改课件评论个数
	public void updateStoryCommentCount(String storyId, int number) {
		ContentValues values = new ContentValues();
		values.put(StoryColumns.COMMENTCOUNT, number);
		try {
			// The caller supplies the absolute count; nothing is incremented here.
			db.update(TABLE_STORY, values, StoryColumns.ID + "=?",
					new String[] { storyId });
		} catch (SQLException sqlException) {
		}
	}
	
	// 修改课件分享个数
	public void updateStoryShareCount(String storyId, int number) {
		ContentValues values = new ContentValues();
		values.put(StoryColumns.SHARECOUNT, number);
		try {
			// Same as the comment count: absolute value, all users' rows with this ID.
			db.update(TABLE_STORY, values, StoryColumns.ID + "=?",
					new String[] { storyId });
		} catch (SQLException sqlException) {
		}
	}
	
	// 清除分类信息
	public void clearStoryCategoryInfo(String userID, String storyId) {
		ContentValues values = new ContentValues();
		// Category fields become empty strings rather than NULL, so readers get "" back.
		values.put(StoryColumns.CATEGORYID, "");
		values.put(StoryColumns.CATEGORYNAME, "");
		StringBuffer sb = new StringBuffer();
		sb.append(StoryColumns.ID).append("=? and ")
				.append(StoryColumns.USER_ID).append("=? ");
		try {
			db.update(TABLE_STORY, values, sb.toString(),
					new String[] { storyId, userID });
		} catch (SQLException sqlException) {
		}
	}
	
	/**
	 *将未登录之前数据与新登录之后的用户信息进行合并 
	 * @param userId 旧账户ID
	 * @param orgUserId 新账户ID
	 */
	public void synAccountData(String userId,String orgUserId) {
		// Per the parameter notes, userId is the old account and orgUserId the new one; both lists
		// come from queryStorys and are never null.
		List<StoryExpandDTO> orgStorys = queryStorys(userId);
		List<StoryExpandDTO> tmpOrgStorys = queryStorys(orgUserId);
		// Indexes the new account's stories by ID; if an ID appears twice, the later row wins.
		HashMap<String, StoryExpandDTO> tempOrg = new HashMap<String, StoryExpandDTO>();
		// 装载新账户下的课件
		if (tmpOrgStorys != null && tmpOrgStorys.size() > 0) {
			for (Iterator<StoryExpandDTO> iterator = tmpOrgStorys
					.iterator(); iterator.hasNext();) {
				StoryExpandDTO story = iterator.next();
				tempOrg.put(story.getId(), story);
			}
		}
		// 根据旧账户下的课件列表与新账户下的课件进行比较
		// 如果存在相同的课件且旧账户中的计数比新账户下的大，就进行更新
		// 不存在就直接插入新帐下
		if (orgStorys != null && orgStorys.size() > 0) {
			try {
				db.beginTransaction();
				for (Iterator<StoryExpandDTO> iterator = orgStorys.iterator(); iterator
						.hasNext();) {
					StoryExpandDTO story = iterator.next();
					// A story both accounts hold is merged into the new account's row instead of
					// being inserted again.
					if (tempOrg.containsKey(story.getId())) {
						StringBuffer where =  new StringBuffer();
						where.append(StoryColumns.ID).append("=? and ").append(StoryColumns.USER_ID).append("=? ");
						ContentValues cv = getSynUpdateValue(story,
								tempOrg.get(story.getId()), orgUserId);
						// Skipped when the merge changes nothing, because an update with no values
						// would throw.
						if(cv!=null&& cv.size()>0)
						db.update(TABLE_STORY, getSynUpdateValue(story,
								tempOrg.get(story.getId()), orgUserId), where.toString(),new String[]{
								story.getId(),orgUserId});
					} else {
						// Stories only the old account holds are copied under the new user ID; the
						// old account's rows are left in place.
						db.insert(TABLE_STORY, null,
								getStoryValues(story, orgUserId));
					}
				}
				// All merges and inserts commit together; an SQLException rolls them all back.
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}
	
	public <T extends StoryExpandDTO> ContentValues getStoryValues(T story,
			String userId) {
		// Turns a DTO into every Story column it fills; HasCollected and ONTOP are not written, so
		// a row rebuilt by delete-and-insert leaves them NULL.
		ContentValues cv = new ContentValues();
		cv.put(StoryColumns.COLLECTCOUNT, story.getCollectCount());
		cv.put(StoryColumns.COMMENTCOUNT, story.getCommentCount());
		cv.put(StoryColumns.COVERURL, story.getCoverUrl());
		cv.put(StoryColumns.COVERURLWITHHTTP, story.getCoverUrlWithHttp());
		cv.put(StoryColumns.CREATEORID, story.getCreatorId());
		cv.put(StoryColumns.CREATORNICKNAME, story.getCreatorNickName());
		cv.put(StoryColumns.CATEGORYID, story.getCategoryId());
		cv.put(StoryColumns.CATEGORYNAME, story.getCategoryName());
		cv.put(StoryColumns.CATEGORYPATH, story.getCategoryPath());
		cv.put(StoryColumns.DOWNLOADCOUNT, story.getDownloadCount());
		cv.put(StoryColumns.GIFTCOUNT, story.getGiftCount());
		cv.put(StoryColumns.GOLD, story.getGold());
		// Stored as 1 or 0 through the Boolean overload of put.
		cv.put(StoryColumns.HASPRAISED, story.isHasPraised());
		cv.put(StoryColumns.HTML, story.getHtml());
		cv.put(StoryColumns.ID, story.getId());
		cv.put(StoryColumns.ISRECOMMENDED, story.isIsRecommended());
		cv.put(StoryColumns.MEDIATYPE, story.getMediaType());
		cv.put(StoryColumns.MEDIAURL, story.getMediaUrl());
		cv.put(StoryColumns.MEDIAFILENAME, story.getMediaFileName());
		cv.put(StoryColumns.NAME, story.getName());
		// NamePY is derived from the name each time rather than taken from the DTO.
		cv.put(StoryColumns.NAMEPY, Helpers.converterToSpell(story.getName()));
		// Picture URLs are joined with "$" and split again by StringToArray on read.
		cv.put(StoryColumns.PICTUREURLLIST, ArrayToString(story.getPictureUrlList()));
		cv.put(StoryColumns.PLAYCOUNT, story.getPlayCount());
		cv.put(StoryColumns.PLAYINGCOUNT, story.getPlayingCount());
		cv.put(StoryColumns.PRAISECOUNT, story.getPraiseCount());
		cv.put(StoryColumns.PUBLISHTIME, story.getPublishTime());
		cv.put(StoryColumns.REPORTCOUNT, story.getReportCount());
		cv.put(StoryColumns.SCRIPTURL, story.getScriptUrl());
		cv.put(StoryColumns.SERIESID, story.getSeriesId());
		cv.put(StoryColumns.SERIESNAME, story.getSeriesName());
		// The four study fields are written only when a study schedule is set; otherwise an insert
		// leaves them NULL.
		if(story.getStudySchedule()!=null){
			cv.put(StoryColumns.StudySchedule, story.getStudySchedule());
			cv.put(StoryColumns.StudySec, story.getStudySec());
			cv.put(StoryColumns.EstimateSec, story.getEstimateSec());
			// String concatenation turns the store ID into text; a null value would be stored as
			// the text "null".
			cv.put(StoryColumns.storeId, story.getStoreId()+"");
		}
		int  seconds = 0;
		try {
			// Goes through the value's text form, so anything that is not a plain integer, such as
			// "12.5" or "null", stores 0.
			seconds = Integer.parseInt(story.getSeconds()+"");
		} catch (Exception e) {
		}
		cv.put(StoryColumns.SECONDS, seconds);
		cv.put(StoryColumns.SHARECOUNT, story.getShareCount());
		cv.put(StoryColumns.STATUS, story.getStatus());
		cv.put(StoryColumns.TEXT, story.getText());
		// The user ID comes from the argument, not the DTO, which is how synAccountData moves a
		// story under another account.
		cv.put(StoryColumns.USER_ID, userId);
		cv.put(StoryColumns.ORDER, story.getOrder());
		return cv;
	}
	
	public CategoryStoryResponseDTO analyticStoryExpandDTO(Cursor cursor) {
		// Reads the cursor's current row, so the caller must have moved it onto a row; a null
		// cursor gives an empty DTO.
		CategoryStoryResponseDTO retDto = new CategoryStoryResponseDTO();
		if (cursor != null) {
			retDto.setCollectCount(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.COLLECTCOUNT)));
			retDto.setCommentCount(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.COMMENTCOUNT)));
			retDto.setCoverUrl(cursor.getString(cursor
					.getColumnIndex(StoryColumns.COVERURL)));
			retDto.setCoverUrlWithHttp(cursor.getString(cursor
					.getColumnIndex(StoryColumns.COVERURLWITHHTTP)));
			retDto.setCreatorId(cursor.getString(cursor
					.getColumnIndex(StoryColumns.CREATEORID)));
			retDto.setCreatorNickName(cursor.getString(cursor
					.getColumnIndex(StoryColumns.CREATORNICKNAME)));
			retDto.setCategoryId(cursor.getString(cursor
					.getColumnIndex(StoryColumns.CATEGORYID)));
			retDto.setCategoryName(cursor.getString(cursor
					.getColumnIndex(StoryColumns.CATEGORYNAME)));
			retDto.setCategoryPath(cursor.getString(cursor
					.getColumnIndex(StoryColumns.CATEGORYPATH)));
			retDto.setDownloadCount(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.DOWNLOADCOUNT)));
			retDto.setGiftCount(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.GIFTCOUNT)));
			retDto.setGold(cursor.getInt(cursor.getColumnIndex(StoryColumns.GOLD)));
			retDto.setHasCollected(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.HASCOLLECTED)) == 1);
			retDto.setHasPraised(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.HASPRAISED)) == 1);
			retDto.setHtml(cursor.getString(cursor
					.getColumnIndex(StoryColumns.HTML)));
			// Every column read here must be in the cursor's projection, or getColumnIndex returns
			// -1 and the read throws.
			retDto.setId(cursor.getString(cursor.getColumnIndex(StoryColumns.ID)));
			retDto.setIsRecommended(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.ISRECOMMENDED)) == 1);
			retDto.setMediaType(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.MEDIATYPE)));
			retDto.setMediaUrl(cursor.getString(cursor
					.getColumnIndex(StoryColumns.MEDIAURL)));
			retDto.setMediaFileName(cursor.getString(cursor
					.getColumnIndex(StoryColumns.MEDIAFILENAME)));
			retDto.setName(cursor.getString(cursor
					.getColumnIndex(StoryColumns.NAME)));
			retDto.setStoryNamePy(cursor.getString(cursor
					.getColumnIndex(StoryColumns.NAMEPY)));
			retDto.setPictureUrlList(StringToArray(cursor.getString(cursor
					.getColumnIndex(StoryColumns.PICTUREURLLIST))));
			retDto.setPlayCount(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.PLAYCOUNT)));
			retDto.setPlayingCount(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.PLAYINGCOUNT)));
			retDto.setPraiseCount(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.PRAISECOUNT)));
			retDto.setPublishTime(cursor.getString(cursor
					.getColumnIndex(StoryColumns.PUBLISHTIME)));
			retDto.setReportCount(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.REPORTCOUNT)));
			retDto.setScriptUrl(cursor.getString(cursor
					.getColumnIndex(StoryColumns.SCRIPTURL)));
			retDto.setSeconds(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.SECONDS)));
			retDto.setSeriesId(cursor.getString(cursor
					.getColumnIndex(StoryColumns.SERIESID)));
			retDto.setSeriesName(cursor.getString(cursor
					.getColumnIndex(StoryColumns.SERIESNAME)));
			retDto.setShareCount(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.SHARECOUNT)));
			retDto.setStatus(cursor.getInt(cursor
					.getColumnIndex(StoryColumns.STATUS)));
			retDto.setText(cursor.getString(cursor
					.getColumnIndex(StoryColumns.TEXT)));
			// Read as a double to match the DOUBLE column.
			retDto.setOrder(cursor.getDouble(cursor.getColumnIndex(StoryColumns.ORDER)));
			// Study fields are read only when the cursor has a StudySchedule column at an index
			// above zero; getColumnIndex returns -1 when it is absent.
			if(cursor.getColumnIndex(StoryColumns.StudySchedule)>0){
				retDto.setStudySchedule(cursor.getString(cursor.getColumnIndex(StoryColumns.StudySchedule)));
				retDto.setStudySec(cursor.getString(cursor.getColumnIndex(StoryColumns.StudySec)));
				retDto.setEstimateSec(cursor.getString(cursor.getColumnIndex(StoryColumns.EstimateSec)));
				// The store ID gets its own column check inside the study block.
				if(cursor.getColumnIndex(StoryColumns.storeId)>0)
					retDto.setStoreId(cursor.getString(cursor.getColumnIndex(StoryColumns.storeId)));
			}
		}
		return retDto;
	}
	
	
	/**
	 * 获取旧用户和新用户 课件数据之间更新cv
	 * @param old
	 * @param newdto
	 * @param userId
	 * @return
	 */
	private ContentValues getSynUpdateValue(StoryExpandDTO old,
			StoryExpandDTO newdto,String userId){
		// Builds only the columns where the old account's data should win; an empty result means
		// nothing to update.
		ContentValues cv = new ContentValues();
		if(old.isHasCollected()){
			// The collected flag can only be set to true here, never cleared.
			cv.put(StoryColumns.HASCOLLECTED, true);
		}
		// Each count keeps the larger value: old 10 against new 7 writes 10, while old 3 against
		// new 7 writes nothing and leaves 7.
		if(old.getCollectCount()>newdto.getCollectCount()){
			cv.put(StoryColumns.COLLECTCOUNT, old.getCollectCount());
		}
		if(old.getCommentCount()>newdto.getCommentCount()){
			cv.put(StoryColumns.COMMENTCOUNT, old.getCommentCount());
		}
		if(old.getDownloadCount()>newdto.getDownloadCount()){
			cv.put(StoryColumns.DOWNLOADCOUNT, old.getDownloadCount());
		}
		if(old.getPlayCount()>newdto.getPlayCount()){
			cv.put(StoryColumns.PLAYCOUNT, old.getPlayCount());
		}
		if(old.getPlayingCount()>newdto.getPlayingCount()){
			cv.put(StoryColumns.PLAYINGCOUNT, old.getPlayingCount());
		}
		if(old.getReportCount()>newdto.getReportCount()){
			cv.put(StoryColumns.REPORTCOUNT, old.getReportCount());
		}
		if(old.getShareCount()>newdto.getShareCount()){
			cv.put(StoryColumns.SHARECOUNT, old.getShareCount());
		}
		// Status also takes the larger code, so old 3 against new 1 writes 3.
		if(old.getStatus()>newdto.getStatus()){
			cv.put(StoryColumns.STATUS, old.getStatus());
		}
		return cv;
	}
	
	// 数组转换为String,把每一个字符串之间通过$分隔
		public String ArrayToString(String[] paras) {
			// Joins with "$" between items, so ["a","b","c"] becomes "a$b$c"; null or empty input
			// gives "".
			StringBuffer sb = new StringBuffer();
			if (paras != null && paras.length > 0) {
				for (int i = 0; i < paras.length; i++) {
					sb.append(paras[i]);
					if (i != paras.length - 1) {
						sb.append("$");
					}
				}
			}
			return sb.toString();
		}

		// 将字符串通过$截取放到只符合数组中
		public String[] StringToArray(String paras) {
            // Null or empty text gives null instead of an empty array.
            if(TextUtils.isEmpty(paras)){
            	return null;
            }
			// The "$" is escaped because it is a regex anchor; split drops trailing empties, so
			// "a$$" gives ["a"], and an item that itself contains "$" comes back as two.
			return paras.split("\\$");
		}
	
	/**
     * 表创建
     * @param db
     */
    public static void tableCreate(SQLiteDatabase db){
    	// Builds both tables; IF NOT EXISTS makes repeated calls harmless.
    	StringBuffer sb = new StringBuffer();
    	sb.append(" CREATE TABLE IF NOT EXISTS ").append(TABLE_STORY).append("(")
		.append(BaseColumns._ID).append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,")
	    .append(StoryColumns.USER_ID).append(" TEXT,")
	    .append(StoryColumns.ID).append(" TEXT,")
	    .append(StoryColumns.NAME).append(" TEXT,")
	    .append(StoryColumns.NAMEPY).append(" TEXT,")
	    .append(StoryColumns.HTML).append(" TEXT,")
	    .append(StoryColumns.TEXT).append(" TEXT,")
	    .append(StoryColumns.PUBLISHTIME).append(" TEXT,")
	    .append(StoryColumns.CREATEORID).append(" TEXT,")
	    .append(StoryColumns.CREATORNICKNAME).append(" TEXT,")
	    .append(StoryColumns.CATEGORYID).append(" TEXT,")
	    .append(StoryColumns.CATEGORYNAME).append(" TEXT,")
	    .append(StoryColumns.CATEGORYPATH).append(" TEXT,")
	    .append(StoryColumns.SERIESID).append(" TEXT,")
	    .append(StoryColumns.SERIESNAME).append(" TEXT,")
	    .append(StoryColumns.COVERURL).append(" TEXT,")
	    .append(StoryColumns.COVERURLWITHHTTP).append(" TEXT,")
	    .append(StoryColumns.PICTUREURLLIST).append(" INTEGER,")
	    .append(StoryColumns.SCRIPTURL).append(" TEXT,")
	    .append(StoryColumns.MEDIATYPE).append(" INTEGER,")
	    .append(StoryColumns.SECONDS).append(" INTEGER,")
	    .append(StoryColumns.MEDIAURL).append(" TEXT,")
	    .append(StoryColumns.MEDIAFILENAME).append(" TEXT,")
	    .append(StoryColumns.STATUS).append(" INTEGER,")
	    .append(StoryColumns.ISRECOMMENDED).append(" INTEGER,")
	    .append(StoryColumns.HASPRAISED).append(" INTEGER,")
	    .append(StoryColumns.HASCOLLECTED).append(" INTEGER,")
	    .append(StoryColumns.PRAISECOUNT).append(" INTEGER,")
	    .append(StoryColumns.REPORTCOUNT).append(" INTEGER,")
	    .append(StoryColumns.COMMENTCOUNT).append(" INTEGER,")
	    .append(StoryColumns.COLLECTCOUNT).append(" INTEGER,")
	    .append(StoryColumns.DOWNLOADCOUNT).append(" INTEGER,")
	    .append(StoryColumns.SHARECOUNT).append(" INTEGER,")
	    .append(StoryColumns.PLAYCOUNT).append(" INTEGER,")
	    .append(StoryColumns.PLAYINGCOUNT).append(" INTEGER,")
	    .append(StoryColumns.GIFTCOUNT).append(" INTEGER,")
	    .append(StoryColumns.GOLD).append(" INTEGER,")
	    .append(StoryColumns.ONTOP).append(" INTEGER,")
	    .append(StoryColumns.storeId).append("  varchar(36),")
	    .append(StoryColumns.StudySchedule).append("  varchar(6),")
	    .append(StoryColumns.EstimateSec).append("  varchar(10),")
	    .append(StoryColumns.StudySec).append("  varchar(10),")
	    .append(StoryColumns.ORDER).append("  DOUBLE NOT NULL DEFAULT 0);");
		String storyCreateSql = sb.toString();
		db.execSQL(storyCreateSql);
		
		sb = new StringBuffer();
		// Read-state table with story ID, read flag and order only; it has no user column.
		sb.append(" CREATE TABLE IF NOT EXISTS ").append(TABLE_STORY_READ).append("(")
		.append(BaseColumns._ID).append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,")
	    .append(StoryColumns.ID).append(" TEXT,")
	    .append(StoryColumns.HASREAD).append(" INTEGER,")
	    .append(StoryColumns.ORDER).append("  DOUBLE NOT NULL DEFAULT 0);");
		String storyReadCreateSql = sb.toString();
		db.execSQL(storyReadCreateSql);
    }
    
    public static void tableDelete(SQLiteDatabase db){
    	// Drops both tables, deleting all cached stories and read states.
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORY);
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORY_READ);
    }
    
    public static void tableUpdate(SQLiteDatabase db,int dbVersion){
    	// dbVersion is compared against thresholds below, each step running when the version is
    	// under it.
    	addOrderAndRecom(db, dbVersion);//增加表字段
    }
    
    /*增加字段；
     * 
     */
    private static void addOrderAndRecom(SQLiteDatabase db,int dbVersion){
    	// Steps run in order: a version of 20 skips the first ALTER, adds CoverUrlWithHttp, then
    	// hits the version-31 rebuild.
    	if(dbVersion < 15){
	    	//阅读顺序
	    	StringBuffer sb = new StringBuffer();
	    	sb.append(" alter table ").append(TABLE_STORY).append(" add ").append(StoryColumns.ORDER).
	    	   append(" double not null default 0 ");
	        db.execSQL(sb.toString());
    	}
    	if(dbVersion < 25){
	    	//课件封面 http 地址
	    	StringBuffer sb = new StringBuffer();
	    	sb.append(" alter table ").append(TABLE_STORY).append(" add ").append(" COLUMN ").append(StoryColumns.COVERURLWITHHTTP).
	    	   append(" TEXT ");
	        db.execSQL(sb.toString());
    	}
    	// Any version below 31 ends by dropping and recreating both tables, so all cached rows are
    	// lost and the schema matches tableCreate.
    	if(dbVersion< 31){
    		db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORY);
        	db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORY_READ);
        	tableCreate(db);
    	}
    }
    
}
