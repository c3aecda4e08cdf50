/*
 * Caches keyword search results for stories. insertSearchResultStorys stores each returned story
 * through StoryDBService, links its id to the keyword in the SearchResult table and refreshes its
 * charge info, all in one transaction. getSearchResultStorys joins Story to SearchResult on story
 * id, filtered by keyword and by the login service's last user id. It turns each row into a
 * display DTO with formatted counts, a localized publish date and the keyword shown in red inside
 * the story name. clearSearchResultStorys removes every keyword link, and the static table methods
 * create and drop the SearchResult table.
 */
package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.provider.BaseColumns;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.entity.SRStoryResponseDTO;
import com.ixririo.publiccomponent.entity.SearchResultStoryDTO;
import com.ixririo.publiccomponent.pay.db.SSChargeInfoDBService;
import com.ixririo.publiccomponent.util.Helpers;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.util.TimeUtils;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 搜索结果服务类
 */
public class SearchDBService {
	
	/**
	 * Writable handle, opened once in the constructor and used for every query and write in this
	 * class.
	 */
	private SQLiteDatabase db;
	private Context mContext;
	/**
	 * Writes the Story rows that getSearchResultStorys later joins against.
	 */
	private StoryDBService dbService;
	/**
	 * Holds per-story charge rows, which are rewritten on every insert of search results.
	 */
	private SSChargeInfoDBService ssInfoDBService;
	// 格式化时间
	private SimpleDateFormat formater;
	
	public SearchDBService(Context context) {
		// The application context is kept so that holding this service does not hold on to an
		// Activity.
		this.mContext = context.getApplicationContext();
		this.db = BBSDatabase.getDatabaseHelper(context.getApplicationContext()).getWritableDatabase();
		this.dbService = new StoryDBService(mContext);
		this.ssInfoDBService = new SSChargeInfoDBService(mContext);
		// The pattern is date only, so the time of day of PublishTime never reaches the display
		// string.
		this.formater = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	}
	
	/**
	 * 搜索关键字
	 * @param keyValue
	 * @return
	 */
	public List<SearchResultStoryDTO> getSearchResultStorys(String keyValue){
		 
		// The caller always gets a list back. It is empty when nothing matches or when the query
		// throws SQLException.
		List<SearchResultStoryDTO> dtos = new ArrayList<SearchResultStoryDTO>();
		Cursor cursor = null;
		try{
			StringBuffer sql = new StringBuffer();
			sql.append("select ");
			sql.append("a.").append("StoryId").append(",");
			sql.append("a.").append("Name").append(",");
			sql.append("a.").append("MediaType").append(",");
			sql.append("a.").append("MediaUrl").append(",");
			sql.append("a.").append("MediaFileName").append(",");
			sql.append("a.").append("CreatorNickName").append(",");
			sql.append("a.").append("CategoryId").append(",");
			sql.append("a.").append("CategoryName").append(",");
			sql.append("a.").append("Html").append(",");
			sql.append("a.").append("Status").append(",");
			sql.append("a.").append("HasPraised").append(",");
			sql.append("a.").append("HasCollected").append(",");
			sql.append("a.").append("PraiseCount").append(",");
			sql.append("a.").append("CollectCount").append(",");
			sql.append("a.").append("ReportCount").append(",");
			sql.append("a.").append("CommentCount").append(",");
			sql.append("a.").append("DownloadCount").append(",");
			sql.append("a.").append("ShareCount").append(",");
			sql.append("a.").append("PlayCount").append(",");
			sql.append("a.").append("PlayingCount").append(",");
			sql.append("a.").append("PublishTime").append(",");
			sql.append("a.").append("CoverUrl").append(",");
			sql.append("a.").append("CategoryPath").append(",");
			// KeyValue is selected so that the row mapper can highlight the keyword inside the
			// story name.
			sql.append("b.").append(SearchResultColumns.KEYVALUE).append(" ");
			sql.append(" FROM  ").append("Story").append(" a INNER JOIN ");
			sql.append(TABLE_SEARCHRESULT).append(" b ON a.").append("StoryId");
			// The inner join keeps only stories that have a link row for exactly this keyword.
			// TEXT equality in SQLite is case-sensitive by default.
			sql.append("=b.").append(SearchResultColumns.STORYID).append(" where b.").append(SearchResultColumns.KEYVALUE).append(" =? ");
			// Only Story rows saved under the current user id are returned, so results stored for
			// another user stay hidden.
			sql.append(" and a.").append("userID").append(" =? ");
			
			// Both values are bound as parameters rather than concatenated into the SQL.
			cursor = db.rawQuery(sql.toString(), new String[]{keyValue,ILoginService.getIntance().getLastUserId()});
			if(cursor != null && cursor.moveToFirst()){
				do{
					SearchResultStoryDTO dto = getStoryFromCursorByClass(cursor);
					if(dto != null){
						dtos.add(dto);
					}
				}while(cursor.moveToNext());
			}
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			// The cursor is closed on every path, including after a caught SQLException.
			if(cursor != null) cursor.close();
		}
		return dtos;
	}
	
	public void insertSearchResultStorys(String userId, String keyValue, List<SRStoryResponseDTO> dtos){
		// If any insert throws, the finally block still ends the transaction, which rolls it back.
		db.beginTransaction();
		try {
		// Link rows are inserted without checking for existing ones. Storing the same keyword and
		// story twice makes the join return that story twice.
		for(SRStoryResponseDTO dto : dtos){
			// Story rows are stored under userId. They only come back from getSearchResultStorys
			// when this matches the login service's last user id.
			dbService.insertStory(userId, dto);
			// 关联
			db.insert(TABLE_SEARCHRESULT, null, getSearchStoryValues(dto.getId(),keyValue));
			
			// Old charge info is deleted first so no stale row remains. A cost type of 0 leaves
			// the story with no charge row at all.
			ssInfoDBService.delete(false, dto.getId());
			if (dto.getCostType() != 0) {
				ssInfoDBService.insertStoryChargeInfo(dto.getId(), dto.getCostGold(), dto.getFreeSeconds(), dto.getCostType());
			}
			
		}
		// Success is marked only after every story is written, so a partial batch is never
		// committed.
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	public void clearSearchResultStorys(){
		// A null where clause deletes every link row, for all keywords and users. The Story rows
		// themselves stay.
		db.delete(TABLE_SEARCHRESULT, null, null);
	}
	
	private ContentValues getSearchStoryValues(String stroyId, String keyValue){
		ContentValues values = new ContentValues();
		values.put(SearchResultColumns.STORYID, stroyId);
		values.put(SearchResultColumns.KEYVALUE, keyValue);
		return values;
	}
	
	private SearchResultStoryDTO getStoryFromCursorByClass(Cursor cursor){
		// This always returns a non-null DTO, so the null check in the caller never skips a row.
		SearchResultStoryDTO retDto = new SearchResultStoryDTO();
		if (cursor != null) {
			StringBuffer sb = new StringBuffer();
			retDto.setCategoryId(cursor.getString(cursor
					.getColumnIndex("CategoryId")));
			retDto.setCategoryName(cursor.getString(cursor
					.getColumnIndex("CategoryName")));
			int collectCount = cursor.getInt(cursor
					.getColumnIndex("CollectCount"));
			// Each count is stored twice: raw, and as the display string from StoryUtil.
			retDto.setCollectStr(StoryUtil.getCollectCountStr(collectCount));
			retDto.setCollectCount(collectCount);
			retDto.setCommentCount(cursor.getInt(cursor
					.getColumnIndex("CommentCount")));
			retDto.setCoverUrl(cursor.getString(cursor
					.getColumnIndex("CoverUrl")));
			retDto.setCreatorNickName(cursor.getString(cursor
					.getColumnIndex("CreatorNickName")));
			int downloadCount = cursor.getInt(cursor
					.getColumnIndex("DownloadCount"));
			retDto.setDowloadStr(StoryUtil.getDownloadCountStr(downloadCount));
			retDto.setDownloadCount(downloadCount);
			// The flag is true only for the value 1. Any other stored value, including 0 or NULL,
			// reads as false.
			retDto
					.setHasCollected(cursor.getInt(cursor
							.getColumnIndex("HasCollected")) == 1 ? true
							: false);
			retDto.setHasPraised(cursor.getInt(cursor
					.getColumnIndex("HasPraised")) == 1 ? true
					: false);
			retDto.setHtml(cursor.getString(cursor
					.getColumnIndex("Html")));
			retDto.setId(cursor.getString(cursor
					.getColumnIndex("StoryId")));
			int praiseCount = cursor.getInt(cursor
					.getColumnIndex("PraiseCount"));
			retDto.setLikeStr(StoryUtil.getPraiseCountStr(praiseCount));
			retDto.setPraiseCount(praiseCount);
			retDto.setMediaFileName(cursor.getString(cursor
					.getColumnIndex("MediaFileName")));
			retDto.setMediaType(cursor.getInt(cursor
					.getColumnIndex("MediaType")));
			retDto.setMediaUrl(cursor.getString(cursor
					.getColumnIndex("MediaUrl")));
			retDto.setName(cursor.getString(cursor
					.getColumnIndex("Name")));
			int timeFormatResId = R.string.store_upload_time_format;
			String pTime = cursor.getString(cursor
					.getColumnIndex("PublishTime"));
			// PublishTime is parsed to milliseconds by TimeUtils, formatted as yyyy-MM-dd, then
			// inserted into the localized format string resource.
			retDto.setPublishTimeStr(String.format(mContext
					.getString(timeFormatResId), formater
					.format(new Date(TimeUtils.parseTime(pTime)))));
			int playcount = cursor.getInt(cursor
					.getColumnIndex("PlayCount"));
			int playingcount = cursor.getInt(cursor
					.getColumnIndex("PlayingCount"));
			retDto.setPlayCount(playcount);
			retDto.setPlayingCount(playingcount);
			// Builds the listen label as playing count, a slash, then total play count, for
			// example formatted 3 then "/" then formatted 120.
			StringBuffer buffer = new StringBuffer();
			buffer.append(Helpers.getFormatedNumber(playingcount));
			buffer.append("/");
			buffer.append(Helpers.getFormatedNumber(playcount));
			retDto.setListenStr(buffer.toString());
			retDto.setReportCount(cursor.getInt(cursor
					.getColumnIndex("ReportCount")));
			retDto.setShareCount(cursor.getInt(cursor
					.getColumnIndex("ShareCount")));
			retDto.setStatus(cursor.getInt(cursor
					.getColumnIndex("Status")));
			
			retDto.setCategoryPath(cursor.getString(cursor
					.getColumnIndex("CategoryPath")));
			
			// The highlighted name is null when the name or the keyword is empty.
			retDto.setStoryNameSpan(analysisHotKey(cursor.getString(cursor
					.getColumnIndex("Name")), cursor
					.getString(cursor
							.getColumnIndex(SearchResultColumns.KEYVALUE))));
		}
		return retDto;
	}
	
	/**
	 * 分析关键字
	 * @param content
	 * @param keyValue
	 * @return
	 */
	private SpannableStringBuilder analysisHotKey(String content, String keyValue) {
		// Matching is case-insensitive and finds non-overlapping matches, each coloured red. For
		// example, "Abcabc" with key "BC" lowercases to "abcabc" and "bc" and gets spans [1,3) and
		// [4,6). It returns null if either string is empty.
		SpannableStringBuilder span = new SpannableStringBuilder();
		if (!TextUtils.isEmpty(content)&&!TextUtils.isEmpty(keyValue)) {
			int i = 0;
			span.append(content);
			char[] array_src = content.toLowerCase().toCharArray();
			char[] array_key = keyValue.toLowerCase().toCharArray();
			boolean matched = false;
			// The bound stops where the key no longer fits, which keeps i + j inside the array. A
			// key longer than the content produces no span.
			while (i <= array_src.length - array_key.length) {
				matched = false;
				if (array_key[0] == array_src[i]) {
					matched = true;
					for (int j = 1; j < array_key.length; j++) {
						if (array_key[j] != array_src[i + j]) {
							matched = false;
							break;
						}
					}
				}
				if (matched) {
					span.setSpan(new ForegroundColorSpan(Color.RED), i, i
							+ array_key.length,
							android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Jumping past the match prevents overlaps: "aaa" with key "aa" highlights
					// only [0,2).
					i += array_key.length;
				} else {
					i++;
				}
			}
		}else{
			span = null;
		}
		
		return span;
	}
	
	public static final String TABLE_SEARCHRESULT = "SearchResult";
	
	/**
	 * Column names shared by the create statement, the join query and the link row values.
	 */
	public final class SearchResultColumns {
		public final static String STORYID = "StoryId";
		public final static String KEYVALUE = "KeyValue";
	}

	public static void tableCreate(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		// The _ID column is the only key. StoryId and KeyValue have no uniqueness constraint, so
		// duplicate pairs are allowed.
		sql.append(" CREATE TABLE IF NOT EXISTS ").append(TABLE_SEARCHRESULT)
				.append("(")
				.append(BaseColumns._ID)
				.append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,")
				.append(SearchResultColumns.STORYID).append(" TEXT,")
				.append(SearchResultColumns.KEYVALUE).append(" TEXT);");
		db.execSQL(sql.toString());
	}

	/**
	 * No per-version changes, so an existing table is kept as it is on upgrade.
	 */
	public static void tableUpdate(SQLiteDatabase db, int dbVersion) {
	}

	public static void tableDelete(SQLiteDatabase db) {
		// Drops all keyword links. Story rows in other tables are untouched.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCHRESULT);
	}

}
