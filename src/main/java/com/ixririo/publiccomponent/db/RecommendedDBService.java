/*
 * Manages the RecommendStory link table, which ties a user and a story id to a recommendation
 * picture URL. The database is reached through BBSDatabase's helper. insertRecommendStorys runs
 * per-story inserts in one transaction. Each insert writes the Story row through StoryDBService, a
 * CategoryStory row under the default sort order, and the link row, then refreshes the story's
 * charge info through SSChargeInfoDBService. queryRecommendedStorys joins Story with
 * RecommendStory on story id and user id and turns each row into a RecommendStoryDTO through
 * analyticStoryExpandDTO. The static tableCreate, tableDelete and tableUpdate change the schema
 * for whichever helper calls them.
 */
package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixririo.publiccomponent.ad.model.TurnCategoryStoryDTO;
import com.ixririo.publiccomponent.entity.RecommendStoryDTO;
import com.ixririo.publiccomponent.entity.RecommendStoryResponseDTO;
import com.ixririo.publiccomponent.entity.StoryExpandDTO;
import com.ixririo.publiccomponent.pay.db.SSChargeInfoDBService;
import com.ixririo.publiccomponent.util.Helpers;
import com.ixririo.publiccomponent.util.LogUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.util.TimeUtils;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 描述：数据库类 RecommendStory数据库表定义
 */
public class RecommendedDBService {
    private static final String TAG = RecommendedDBService.class.getSimpleName();

    public static final String TABLE_RECOMMENDED = "RecommendStory";

    /**
     * Formats publish dates as year-month-day for the publish-time text built in
     * analyticStoryExpandDTO.
     */
    private SimpleDateFormat formater ;

	private StoryDBService dbService;
	private CategoryStorysDBService storyDb;
	private SQLiteDatabase db;
	private Context mContext;
	private SSChargeInfoDBService ssInfoDBService;

	public RecommendedDBService(Context context) {
		mContext = context.getApplicationContext();
		dbService = new StoryDBService(mContext);
		storyDb = new CategoryStorysDBService(mContext);
		ssInfoDBService = new SSChargeInfoDBService(mContext);

		// The handle is opened here, and all the other instance methods use it without reopening.
		db = BBSDatabase.getDatabaseHelper(context.getApplicationContext()).getWritableDatabase();
		
		formater = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	}

	/**
	 * 条件过滤查询
	 * @param userId
	 */
	public List<TurnCategoryStoryDTO> queryRecommendedStorys(String userId) {
		// Returns only stories that have both a Story row and a RecommendStory row for the given
		// user, matched on story id and user id. With no rows or an SQLException, the list is
		// empty.
		List<TurnCategoryStoryDTO> list = new ArrayList<TurnCategoryStoryDTO>();

		Cursor cursor = null;
		try {
			// 关联查询
			StringBuffer buffer = new StringBuffer();
			buffer.append("select ");
			buffer.append("a.").append("StoryId").append(",");
			buffer.append("a.").append("Name").append(",");
			buffer.append("a.").append("MediaType").append(",");
			buffer.append("a.").append("MediaUrl").append(",");
			buffer.append("a.").append("MediaFileName").append(",");
			buffer.append("a.").append("CreatorNickName").append(",");
			buffer.append("a.").append("CategoryId").append(",");
			buffer.append("a.").append("CategoryName").append(",");
			buffer.append("a.").append("Html").append(",");
			buffer.append("a.").append("Status").append(",");
			buffer.append("a.").append("HasPraised").append(",");
			buffer.append("a.").append("HasCollected").append(",");
			buffer.append("a.").append("PraiseCount").append(",");
			buffer.append("a.").append("CollectCount").append(",");
			buffer.append("a.").append("ReportCount").append(",");
			buffer.append("a.").append("CommentCount").append(",");
			buffer.append("a.").append("DownloadCount").append(",");
			buffer.append("a.").append("ShareCount").append(",");
			buffer.append("a.").append("PlayCount").append(",");
			buffer.append("a.").append("PlayingCount").append(",");
			buffer.append("a.").append("PublishTime").append(",");
			buffer.append("a.").append("CoverUrl").append(",");
			// The picture URL comes from the link table; analyticStoryExpandDTO reads it by column
			// name, so this column must stay in the select.
			buffer.append("b.").append(RecommendStoryColumns.RECOMPICURL).append(" ");

			// 2、结构
			buffer.append("  FROM ");
			buffer.append("Story").append(" a INNER JOIN ");
			buffer.append(TABLE_RECOMMENDED).append(" b ON a.");
			buffer.append("StoryId").append("=b.").append(RecommendStoryColumns.STORYID);
			buffer.append(" and a.").append("userID").append("=b.").append(RecommendStoryColumns.USER_ID);

			buffer.append(" WHERE b.").append(RecommendStoryColumns.USER_ID).append( " =?");

			// The user id is bound as a parameter rather than concatenated into the SQL.
			cursor = db.rawQuery(buffer.toString(), new String[]{userId});
			if (cursor != null && cursor.moveToFirst()) {
				do {
					RecommendStoryDTO dto = analyticStoryExpandDTO(cursor);
					if (dto != null) {

					    TurnCategoryStoryDTO turnDto = new TurnCategoryStoryDTO();
					    turnDto.setRecommendDto(dto);
						list.add(turnDto);
					}

				} while (cursor.moveToNext());
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}

		return list;
	}

	/**
	 * Does nothing when a link row for this story and user already exists, so duplicates in the
	 * input are skipped. An SQLException is logged and swallowed, and the caller's loop goes on
	 * with the next story.
	 */
	private void insertRecommendStory (String userId, RecommendStoryResponseDTO dto) {
            try {

                if (!checkStoryExist(dto.getId(), userId)) {
                    //  插入Story表
                    StoryExpandDTO storyDto = dbService.queryStory( dto.getId());
                    if(storyDto  != null){
                        // Takes the order from an existing Story row with this id, so the row
                        // inserted below keeps its previous position.
                        dto.setOrder(storyDto .getOrder());
                    }
                    dbService.insertStory(userId, dto);

                    // The CategoryStory row is filed under the default sort order and added only
                    // when no matching row is present.
                    if(!storyDb.checkCategoryStoryExist(userId, dto.getCategoryId(), "" + StoryUtil.StorySortID.defaultOrder.value(), dto.getId())){
                        //  插入CategoryStory表
                        db.insert("CategoryStory", null,
                                storyDb.getCategoryStoryValues( dto.getCategoryId(),""+ StoryUtil.StorySortID.defaultOrder.value(), dto.getId(), userId));
                    }

                    //  插入关联关系表
                    ContentValues vals = new ContentValues();
                    vals.put(RecommendStoryColumns.STORYID, dto.getId());
                    vals.put(RecommendStoryColumns.USER_ID, userId);
                    vals.put(RecommendStoryColumns.RECOMPICURL, dto.getPicTrueUrl());

                    db.insert(TABLE_RECOMMENDED, null, vals);
                    // Charge info is cleared first, and a new record is added only when the cost
                    // type is not 0, so free stories end up with no charge record.
                    ssInfoDBService.delete(false, dto.getId());
                    if(dto.getCostType() != 0) {
                        ssInfoDBService.insertStoryChargeInfo(dto.getId(), dto.getCostGold(), dto.getFreeSeconds(), dto.getCostType());
                    }
                }

            } catch (SQLException e) {
                LogUtils.getInst().logE(TAG, e.getMessage());
            }
    }

    /**
     * A null or empty list does nothing. All stories are inserted in one transaction, which is
     * marked successful only after the loop finishes.
     */
    public void insertRecommendStorys (String userId, List<RecommendStoryResponseDTO> storys) {

        try {
            if (storys != null && storys.size() > 0) {

                // 遍历推荐列表
                Iterator<RecommendStoryResponseDTO> entrysItr = storys.iterator();
                // 开启事务，提高批量插入速度
                db.beginTransaction();
                while (entrysItr.hasNext()) {
                    insertRecommendStory(userId, entrysItr.next());
                }
                db.setTransactionSuccessful();
                db.endTransaction();
            }

        } catch (SQLException e) {
            LogUtils.getInst().logE(TAG, e.getMessage());
        }

    }

	/**
	 * Removes only this user's link rows; the Story and CategoryStory rows and the charge info
	 * written during insert are left in place.
	 */
	public void delRecommendStorys (String userId) {
	    try {
            //  删除关联关系表
            StringBuffer buffer = new StringBuffer();
            buffer.append(RecommendStoryColumns.USER_ID).append(" =? ");
            db.delete(TABLE_RECOMMENDED, buffer.toString(), new String[]{userId});
        } catch (SQLException e) {

        }

	}

    public void delRecommendedStory (String userId, String storyId) {
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(RecommendStoryColumns.USER_ID).append(" =? and ");
            buffer.append(RecommendStoryColumns.STORYID).append("=? ");
            // The charge info for the story is deleted before the link row.
            ssInfoDBService.delete(false, storyId);
            db.delete(TABLE_RECOMMENDED, buffer.toString(), new String[]{userId, storyId});
        } catch (SQLException e) {

        }
    }
	    
	/**
	 * Returns true when at least one link row matches both the story id and the user id; a query
	 * failure gives false.
	 */
	private boolean checkStoryExist(String storyId, String userId) {

    	boolean isExist = false;
        Cursor cursor = null;
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(RecommendStoryColumns.STORYID);
            buffer.append("=? and ");
            buffer.append(RecommendStoryColumns.USER_ID);
            buffer.append("=? ");

            cursor = db.query(	TABLE_RECOMMENDED, new String[] { RecommendStoryColumns.STORYID }, buffer.toString(),
                    new String[] { storyId, userId },
                    null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                isExist = true;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return isExist;
    }    
	
	/**
	 * 从游标解析推荐媒体
	 * @param cursor
	 * @return
	 */
	public RecommendStoryDTO analyticStoryExpandDTO(Cursor cursor) {
		// Reads the row the cursor already points at and never moves it, so the caller must
		// position it. A null cursor gives an empty DTO. Every column named here must be in the
		// result set.
		RecommendStoryDTO retDto = new RecommendStoryDTO();

		if (cursor != null) {
			StringBuffer buffer=new StringBuffer();
			retDto.setCategoryId(cursor.getString(cursor.getColumnIndex("CategoryId")));
			retDto.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
			int collectCount = cursor.getInt(cursor.getColumnIndex("CollectCount"));
			retDto.setCollectStr(StoryUtil.getCollectCountStr(collectCount));
			retDto.setCollectCount(collectCount);
			retDto.setCommentCount(cursor.getInt(cursor.getColumnIndex("CommentCount")));
			retDto.setCoverUrl(cursor.getString(cursor.getColumnIndex("CoverUrl")));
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

			int id = R.string.store_upload_time_format;
			String time=cursor.getString(cursor.getColumnIndex("PublishTime"));
			// The yyyy-MM-dd date is substituted into the store_upload_time_format string resource
			// with String.format.
			retDto.setPublishTimeStr(String.format(mContext.getString(id),
					formater.format(new Date(TimeUtils.parseTime(time)))));

			int playCount = cursor.getInt(cursor.getColumnIndex("PlayCount"));
			int playingCount = cursor.getInt(cursor.getColumnIndex("PlayingCount"));
			retDto.setPlayCount(playCount);
			retDto.setPlayingCount(playingCount);
			buffer=new StringBuffer();
			buffer.append(Helpers.getFormatedNumber(playingCount));
			buffer.append("/");
			buffer.append(Helpers.getFormatedNumber(playCount));
			retDto.setListenStr(buffer.toString());
			retDto.setReportCount(cursor.getInt(cursor.getColumnIndex("ReportCount")));
			retDto.setShareCount(cursor.getInt(cursor.getColumnIndex("ShareCount")));
			retDto.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
			retDto.setPicTrueUrl(cursor.getString(cursor.getColumnIndex(RecommendStoryColumns.RECOMPICURL)));
		}

		return retDto;
	}

	 /**
	  * Splits on a literal dollar sign, which must be escaped because split takes a regular
	  * expression; for example "a$b" gives {"a","b"}. Null or empty input returns null, not an
	  * empty array.
	  */
	 public String[] StringToArray(String s) {
	        if(TextUtils.isEmpty(s)){
	            return null;
	        }
	        return s.split("\\$");
	    }

	
    /**
     * IF NOT EXISTS makes a repeat call leave an existing table and its rows untouched.
     */
    public static void tableCreate(SQLiteDatabase db) {
    	StringBuffer buffer = new StringBuffer();
        buffer.append(" CREATE TABLE IF NOT EXISTS ");
        buffer.append(TABLE_RECOMMENDED).append("(");
        
        buffer.append("_id").append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
        buffer.append(RecommendStoryColumns.USER_ID).append(" TEXT,");
        buffer.append(RecommendStoryColumns.RECOMPICURL).append(" TEXT,");
        buffer.append(RecommendStoryColumns.STORYID).append(" TEXT");
    	buffer.append(");");
        db.execSQL(buffer.toString());
    }
    
    public static void tableDelete(SQLiteDatabase db) {
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECOMMENDED);
    }
    
    /**
     * Adds the RecomPicUrl column when the stored version is below 20; SQLite rejects adding a
     * column that already exists.
     */
    public static void tableUpdate(SQLiteDatabase db, int dbVersion){
    	if (dbVersion < 20) {
			addRecomPicUrl(db);
		} 
    }
    
    private static void addRecomPicUrl(SQLiteDatabase db){
    	StringBuffer buffer=new StringBuffer();
    	buffer.append(" alter table ");
    	buffer.append(TABLE_RECOMMENDED);
    	buffer.append(" add ");
    	buffer.append(RecommendStoryColumns.RECOMPICURL);
    	buffer.append(" TEXT ");
    	db.execSQL(buffer.toString());
    }
	
    /**
     * Column names shared by the schema statements, the join and the insert and delete filters, so
     * renaming one here changes all of them.
     */
    public final class RecommendStoryColumns {
    	public static final String USER_ID = "UserID";
		public static final String RECOMPICURL = "RecomPicUrl";
    	
		public static final String STORYID = "StoryId";
    	
    }


}
