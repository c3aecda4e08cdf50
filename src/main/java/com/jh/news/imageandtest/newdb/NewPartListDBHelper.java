/*
 * Caches news columns (parts), each part's news index, hot-spot items and atlas images in one
 * local SQLite database. A single shared instance comes from getInstance. Write methods such as
 * insertPartList, insertNewsIntoPart and insertHotNewsIntoPart replace the rows of a paper or
 * part. Read methods such as getPartListDTO and getPartReturnNewsDTO rebuild DTOs from those rows.
 * The news index stores only ids, types and ordering fields; full records are read and written
 * through INewsData handlers, which are chosen by news type, created by reflection and cached in
 * conMap. Query and update methods open the database through getDb.
 */
package com.jh.news.imageandtest.newdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.news.imageandtest.newdb.utils.NewsDataMapUtils;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.model.ReturnNewsPhotosDTO;
import com.jh.news.v4.AtlasContentImageDto;
import com.jh.news.v4.PartDTO;
import com.jh.news.v4.PartListDTO;
import com.jh.newsinterface.interfaces.INewsData;
import com.jh.util.GUID;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subclasses SQLiteOpenHelper, so the framework calls onCreate when the file is first created and
 * onUpgrade when VERSION is raised. The constructor is private, so instances come only from
 * getInstance.
 */
public class NewPartListDBHelper extends SQLiteOpenHelper {

  
    /**
     * Caches INewsData handlers keyed by news type. getDataControl fills it, and
     * insertNewsIntoPart walks it after commit to notify each handler. It is a concurrent map, so
     * puts and iteration from different threads do not break it.
     */
    private ConcurrentHashMap<Integer, INewsData> conMap = new ConcurrentHashMap<Integer, INewsData>();
    
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static NewPartListDBHelper mInstance;
    
    /**
     * Scratch field that onCreate reuses for each CREATE TABLE statement in turn; other methods
     * use local variables of the same name instead.
     */
    private String sqlString;
    /**
     * This field is static, so the first writable database opened is reused by every later getDb()
     * call for the life of the process.
     */
    private static  SQLiteDatabase db;
    
    

    /**
     * Single-thread executor, created lazily by getmThreadPool and replaced once it has been shut
     * down.
     */
    private ExecutorService mThreadPool;
    
    private Context context;
    
    /**
     * Raising this value makes the framework call onUpgrade on the next open, which drops the
     * cached tables and rebuilds them.
     */
    private static final int VERSION = 3;
	/**
	 * File name the framework creates in the app's database directory on first open.
	 */
	private static final String DB_NAME = "columns_news.db";

	 /**
	  * Building the helper does not open the file; the first getDb call does.
	  */
	 private NewPartListDBHelper(Context context) {
		 super(context, DB_NAME, null, VERSION);
		 this.context = context;
	}
     
     
     /**
      * Opens the database only once and then keeps returning the cached handle. If opening for
      * writing throws, a read-only handle is returned for this call only, and the next call tries
      * the writable open again.
      */
     public SQLiteDatabase getDb(){
    	 if(db == null){
    		 try{
    			 db = getWritableDatabase();
    		 }catch (Exception e) {
    			return getReadableDatabase();
			}
    		 
    	 }
    	 return db;
     }
	

	/**
	 * Called by the framework only when the database file is new, and again from onUpgrade after
	 * its drops. IF NOT EXISTS lets that second call skip table_news_main, which onUpgrade does
	 * not drop.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Per-part news index, one row per item shown in a part for a city code.
		// getPartReturnNewsDTO uses the type to pick the handler that returns the full item, and
		// uses createDate and onTop for ordering.
		sqlString = "CREATE TABLE  IF NOT EXISTS table_news_main (" +
			    "part_id varchar(100)," +
			    "news_id varchar(100)," +
			    "city_code varchar(100)," +
			    "createDate bigint," +
			    "onTop  int(10)," +
			    "news_type  int(10)" +
			    ")";
		db.execSQL(sqlString);
		
		
		// One row per part of a paper. paperId groups the rows and Orders gives their display
		// order in getPartListDTO.
		sqlString = "CREATE TABLE  IF NOT EXISTS table_part (" +
			    "partId varchar(100)," +
			    "parentId varchar(100)," +
			    "partName varchar(100)," +
			    "OrderStatus  int(10)," +
			    "paperId varchar(100)," +
			    "Orders int(10)," +
			    "OrderType int(10)," +
			    "paperName varchar(20)," +
			    "LinkUrl varchar(500)," +
			    "isContributor int(10)," +
			    "showType int(10)" +
			    ")";

		db.execSQL(sqlString);

		// Full news rows, which updateNews, updateNewsComment and updateNewsOnTopStatus change and
		// existInDB and isExist look up by newsId. PublishTime holds the millisecond value as
		// text.
		sqlString = "CREATE TABLE  IF NOT EXISTS table_news (" 
			        + "status int(10)," 
		            +"newsId varchar(50),"
		            +"newsPhoto varchar(512),"
		            +"newsUrl varchar(50), "
		            +"title varchar(50),"
		            +"time bigint ,"
		            +"content varchar(500),"
		            +"commentCount int(10),"
		            + "favoriteCount int(10),"
		            +"praisesCount int(10),"
		            +"viewCount int(10),"
		            +"partId varchar(100),"
		            +"threeimg varchar,"
		            +"PicCount int(10),"
		            +"createDate bigint,"
		            +"modifyDate bigint,"
		            +"Desc varchar(500),"
		            +"PhotoAdress varchar(100),"
		            +"PhotoCount int(10),"
		            +"PhotoName  varchar(100),"
					+"PublishTime varchar(64), "
		            +"PraisesCount1 int(10),"
		            +"onTop int(10), "//是否置顶新闻（1,置顶新闻）默认为0
		            +"publishmethod int(10),"
		            +"JurisdictionGroup varchar(5000),"
		            +"GoldGroup varchar(5000) ,"
		            +"detailurl varchar(500),"
		            +"shareurl varchar(500) ,"
		            +"storeId varchar(36),"
		            +"StudySec varchar(10),"
		            +"StudySchedule varchar(5),"
		            +"Location varchar(500),"
		        	+"ContributorId varchar(50),"
		            +"LbsCode varchar(50)" +")";
		db.execSQL(sqlString);

		// Hot-spot items per part. LbsCode holds the city code, or nocitycode, so that reads and
		// deletes can filter by city.
		sqlString = "CREATE TABLE  IF NOT EXISTS table_hot_news (" +
					"partId varchar(100)," +
		            "status int(10),"+
		            "Gold varchar(5000),"+
		            "AuthorityGroup varchar(5000) ,"+
		            "DetailUrl varchar(500),"+
		            "ShareUrl varchar(500) ,"+
			        "newsId varchar(50)," +
			        "newsPhoto varchar(512)," +
			        "PublishMethod int(10)," +
			        "newsUrl varchar(50), " +
			        "URL varchar(50), " +
			        "ImageUrl varchar(50), " +
			        "ADId varchar(50), " +
			        "Content varchar(50), " +
			        "title varchar(50)," +
			        "ContributorId varchar(50), " +
			        "LbsCode varchar(50)" +
			
			")";
		db.execSQL(sqlString);

		// Atlas images, one row per image keyed by newsid. praisestepcount stores the praise and
		// step counts together as one "praise-step" string.
		sqlString = "CREATE TABLE  IF NOT EXISTS table_atlas (" +
			    "newsid varchar," +
			    "des varchar," +
			    "photoAdress varchar," +
			    "ContributorId varchar," +
			    "praisestepcount varchar" +
			    ")";
		db.execSQL(sqlString);
	    
	}
	
	/**
	 * Joins the counts with a hyphen, so 12 and 3 are stored as "12-3", in every atlas row of the
	 * item. It is an update, so nothing is written when the item has no atlas rows. The where
	 * clause says newsId while the column is newsid; SQLite matches column names without regard to
	 * case.
	 */
	public void updatePraiseStepCount(String newsid, String pariseCount, String stepCount) {
		SQLiteDatabase db = getDb();
		String sql = "update table_atlas set praisestepcount =? where newsId =?";
		db.execSQL(sql, new String[] { pariseCount + "-" + stepCount, String.valueOf(newsid) });
		
	}
	
	/**
	 * Returns "0-0" when no atlas row matches or the query throws, since the exception is only
	 * printed. When there are several image rows, the loop overwrites the result on each row, so
	 * the last row's value is returned. A row whose column was never set yields null.
	 */
	public String getPraiseStepCount(String newid) {
		String countresult = "0-0";
		SQLiteDatabase db = getDb();
		Cursor cursor = null;
		try {
			String sql = "select praisestepcount from table_atlas where newsId = ?";
			cursor = db.rawQuery(sql, new String[] { newid });
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					countresult = cursor.getString(0);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null)
				cursor.close();
		}
		return countresult;
	}

	/**
	 * Dropping the cached tables discards their data, and onCreate then rebuilds them with the
	 * current schema. table_news_main is not dropped here, so it keeps its rows and columns.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS table_part");
		db.execSQL("DROP TABLE IF EXISTS table_news");
		db.execSQL("DROP TABLE IF EXISTS table_hot_news");
		db.execSQL("DROP TABLE IF EXISTS table_atlas");
		onCreate(db);
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
    /**
     * Builds the helper on the first call with the context that AppSystem supplies; every later
     * call returns the same object.
     */
    public static NewPartListDBHelper getInstance() {
		if (mInstance == null) {
			// 初始化数据库
			mInstance = new NewPartListDBHelper(AppSystem.getInstance()
					.getContext());
		}
		return mInstance;
	}
    
    /**
     * Returns the current executor, or makes a new single-thread executor when there is none or
     * the old one was shut down. Callers can therefore keep using this getter after shutdown().
     */
    public ExecutorService getmThreadPool() {
    	if(mThreadPool == null){
    		mThreadPool = Executors.newSingleThreadExecutor();    
    	}else if(mThreadPool.isShutdown() || mThreadPool.isTerminated()){
    		mThreadPool = Executors.newSingleThreadExecutor();
    	}
		return mThreadPool;
	}
    
    /**
     * shutdownNow interrupts running work and drops queued tasks; the next getmThreadPool call
     * creates a fresh executor.
     */
    public void shutdown(){
    	if(mThreadPool != null){
    		mThreadPool.shutdownNow();
    	}
    }
	
	
	/**
	 * Reads the part's index rows for the city, newest first, turns each row into a DTO, and
	 * returns the on-top items ahead of the rest. An empty city code is read as "nocitycode",
	 * which is what insertNewsIntoPart stores. Example: A(top, t=5), B(t=9) and C(top, t=7) are
	 * queried as B, C, A, split into top [C, A] and rest [B], and returned as [C, A, B].
	 */
	public List<ANewsDTO> getPartReturnNewsDTO(String cPartId, String cityCode) {
		if(TextUtils.isEmpty(cityCode)){
    		cityCode = "nocitycode";
    	}
		List<ANewsDTO> onTopList = new ArrayList<ANewsDTO>();
		List<ANewsDTO> news = new ArrayList<ANewsDTO>();
		    SQLiteDatabase db = getDb();
		    String sqlString;
		    String[] args;
		   if(TextUtils.isEmpty(cityCode)){
			   sqlString = "select * from table_news_main where part_id = ? order by createDate DESC ,onTop desc ";
			   args = new String[] { String.valueOf(cPartId) };
		   }else{
			   sqlString = "select * from table_news_main where part_id = ? and city_code = ? order by createDate DESC ,onTop desc ";
			   args = new String[] { String.valueOf(cPartId), cityCode };
		   }
		Cursor cursor = null;
		try{
			cursor = db.rawQuery(sqlString, args);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String newsId = cursor.getString(cursor.getColumnIndex("news_id"));
					int type = cursor.getInt(cursor.getColumnIndex("news_type"));
					int aOntop = cursor.getInt(cursor.getColumnIndex("onTop"));
					ANewsDTO dto = null;
					long createDate = cursor.getLong(cursor.getColumnIndex("createDate"));
					INewsData dataControl = getDataControl(type);
					// When no handler exists for the type, a placeholder with only the id,
					// creation time and on-top flag and a state type of -1 stands in. Every index
					// row therefore still yields an entry.
					if(dataControl == null){
						dto = new ANewsDTO();
						dto.setaNewsId(newsId);
						dto.setaNewsStateType(-1);
						dto.setaCreateDate(createDate);
						dto.setaOntop(aOntop);
					}else{
						// The handler builds the full DTO, and that DTO's own on-top flag, not the
						// index column, decides which list it joins below.
						dto = dataControl.query(newsId);
					}
					if(dto.getaOntop() == 1){
						onTopList.add(dto);
					}else{
						news.add(dto);
					}
				}
			}
		}finally{
			if(cursor != null)
				cursor.close();
		}
		// The on-top group is sorted again by the DTOs' own creation dates, newest first, and then
		// placed in front of the other items.
		reOrderList(onTopList);
		news.addAll(0, onTopList);
		onTopList.clear();
			return news;
	}
	
	/**
	 * Sorts in place by creation date, newest first. Equal dates compare as 0, and
	 * Collections.sort is stable, so tied items keep their query order. Comparing with < avoids
	 * subtracting two longs, which could overflow.
	 */
	private void reOrderList(List<ANewsDTO> newsSource) {
		Collections.sort(newsSource, new Comparator<ANewsDTO>() {

			@Override
			public int compare(ANewsDTO lhs, ANewsDTO rhs) {
				long l = lhs.getaCreateDate();
				long r = rhs.getaCreateDate();
				return l == r ? 0 : (l < r ? 1 : -1);
			}
		});
	}
	
	/**
	 * Synchronized on the helper. Builds the paper's parts in Orders order. paperId and paperName
	 * are set again on every row, so they end up holding the last row's values. Exceptions are
	 * caught and dropped, so callers get whatever had been built before the failure.
	 */
	public synchronized PartListDTO getPartListDTO(String defaultPaperId, String cityCode) {
		PartListDTO lists = new PartListDTO();
		List<PartDTO> parts = new ArrayList<PartDTO>();
		SQLiteDatabase db = getDb();
		String sqlString = "select * from table_part where paperId = ? order by Orders";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(defaultPaperId) });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					PartDTO part = new PartDTO();
					String partName = cursor.getString(cursor.getColumnIndex("partName"));
					int OrderStatus = cursor.getInt(cursor.getColumnIndex("OrderStatus"));
					int Order = cursor.getInt(cursor.getColumnIndex("Orders"));
					String partId = cursor.getString(cursor.getColumnIndex("partId"));
					String parentId = cursor.getString(cursor.getColumnIndex("parentId"));
					lists.setPaperId(cursor.getString(cursor.getColumnIndex("paperId")));
					lists.setPaperName(cursor.getString(cursor.getColumnIndex("paperName")));
					int orderType = cursor.getInt(cursor.getColumnIndex("OrderType"));
					int isContributor = cursor.getInt(cursor.getColumnIndex("isContributor"));
					String LinkUrl = cursor.getString(cursor.getColumnIndex("LinkUrl"));
					int showType = cursor.getInt(cursor.getColumnIndex("showType"));
					part.setOrderStatus(OrderStatus);
					part.setPartId(partId);
					part.setOrder(Order);
					part.setParentId(parentId);
					part.setPartName(partName);
					part.setOrderType(orderType);
					// bulidPartValues stores this column as 1 or 0, and any value other than 1
					// reads as false.
					part.setContributor(isContributor == 1 ? true : false);
					part.setLinkUrl(LinkUrl);
					part.setShowType(showType);
					parts.add(part);
				}
			}
			// only the first part gets its news loaded
			if (parts.size() > 0) {
				PartDTO part = parts.get(0);
				String partId = part.getPartId();
				part.setaNewsDTO(getPartReturnNewsDTO(partId, cityCode));
				part.setHotSpot(getPartHotSpotNewsDTO(partId, cityCode));
			}
			lists.setPartList(parts);
		} catch (Exception e) {
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return lists;
	}
	

	/**
	 * When no part row matches, the returned DTO carries no stored fields, not even partId. Its
	 * news and hot-spot lists are still loaded for the given id.
	 */
	public PartDTO getPartDTO(String partId, String cityCode) {
		PartDTO part = new PartDTO();
		SQLiteDatabase db = getDb();
		String sqlString = "select * from table_part where partId= ?";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(partId) });
			if (cursor != null && cursor.moveToFirst()) {
				cursor.moveToFirst();
				String partName = cursor.getString(cursor.getColumnIndex("partName"));
				int OrderStatus = cursor.getInt(cursor.getColumnIndex("OrderStatus"));
				int Order = cursor.getInt(cursor.getColumnIndex("Orders"));
				int orderType = cursor.getInt(cursor.getColumnIndex("OrderType"));
				String parentId = cursor.getString(cursor.getColumnIndex("parentId"));
				String LinkUrl = cursor.getString(cursor.getColumnIndex("LinkUrl"));
				int showType = cursor.getInt(cursor.getColumnIndex("showType"));
				part.setOrderStatus(OrderStatus);
				part.setOrder(Order);
				part.setOrderType(orderType);
				part.setPartName(partName);
				part.setParentId(parentId);
				part.setPartId(partId);
				part.setLinkUrl(LinkUrl);
				part.setShowType(showType);
			}
		} finally {
			if(cursor != null)
				cursor.close();
		}
		part.setaNewsDTO(getPartReturnNewsDTO(partId, cityCode));
		part.setHotSpot(getPartHotSpotNewsDTO(partId, cityCode));
		return part;
	}

	public PartListDTO getPartListDTOs(String defaultPaperId) {
		PartListDTO lists = new PartListDTO();
		List<PartDTO> parts = new ArrayList<PartDTO>();
		SQLiteDatabase db = getDb();
		return lists;
	}
	
	/**
	 * 删除栏目栏位
	 * @param cPartId
	 */
	public void deletePart(String cPartId){
		SQLiteDatabase db = getDb();
		db.delete("table_part", "partId = ?", new String[]{cPartId});
		db.delete("table_hot_news", "partId = ?", new String[]{cPartId});
		db.delete("table_news", "partId = ?", new String[]{cPartId});
	}
	
	/**
	 * Runs every deletion in one transaction. If one throws, the exception is printed and the
	 * transaction is still marked successful, so the deletions done before it are committed.
	 */
	public void deleteParts(List<String> ids){
		SQLiteDatabase db = getDb();
		db.beginTransaction();
		try{
			for(String cPartId : ids){
				db.delete("table_part", "partId = ?", new String[]{cPartId});
				db.delete("table_hot_news", "partId = ?", new String[]{cPartId});
				db.delete("table_news", "partId = ?", new String[]{cPartId});
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * 删除栏目下的新闻
	 * @param cPartId
	 */
	public void deleteNewsInPart(String cPartId){
		SQLiteDatabase db = getDb();
		db.delete("table_hot_news", "partId = ?", new String[]{cPartId});
		db.delete("table_news", "partId = ?", new String[]{cPartId});
	}
	
	/**更新栏目
	 * @param partDTO
	 */
	public void updatePart(PartDTO partDTO){
		SQLiteDatabase db = getDb();
		ContentValues values = new ContentValues();
		values.put("partName", partDTO.getPartName());
		values.put("OrderStatus", partDTO.getOrderStatus());
		values.put("parentId", partDTO.getParentId());
		values.put("Orders", partDTO.getOrder());
		values.put("OrderType", partDTO.getOrderType());
		values.put("LinkUrl", partDTO.getLinkUrl());
		values.put("showType", partDTO.getShowType());
		db.update("table_part", values, "partId = ?", new String[]{partDTO.getPartId()});
	}
	
	/**更新栏目
	 * @param partDTOs
	 */
	public void updateParts(List<PartDTO> partDTOs){
		SQLiteDatabase db = getDb();
		db.beginTransaction();
		try{
			for (PartDTO dto : partDTOs) {
				ContentValues values = new ContentValues();
				values.put("partName", dto.getPartName());
				values.put("OrderStatus", dto.getOrderStatus());
				values.put("parentId", dto.getParentId());
				values.put("Orders", dto.getOrder());
				values.put("OrderType", dto.getOrderType());
				// A Java boolean is bound to SQLite as 1 or 0, which is the same encoding
				// bulidPartValues writes.
				values.put("isContributor", dto.isContributor());
				values.put("LinkUrl", dto.getLinkUrl());
				values.put("showType", dto.getShowType());
				db.update("table_part", values, "partId = ?", new String[]{dto.getPartId()});
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}


		/**
		 * True when at least one part row has the id; the cursor is closed before returning.
		 */
		public boolean partListHasPartById(String partId) {
			boolean found = false;	
			SQLiteDatabase db = getDb();
			String sqlString = "select * from table_part where partId = ?";
			Cursor cursor = null;
			try {
				cursor = db.rawQuery(sqlString, new String[] { String.valueOf(partId) });
				if (cursor != null && cursor.getCount() > 0) {
					found=true;
				}
			} finally {
				if(cursor != null)
					cursor.close();
			}
			return found;
		}
	
	/**
	 * Returns the atlas images for the item's id in stored order, or an empty list when there are
	 * none. praisestepcount is not copied into the DTOs.
	 */
	public List<AtlasContentImageDto> getAtlasList(ReturnNewsDTO dtos) {
		List<AtlasContentImageDto> list = new ArrayList<AtlasContentImageDto>();
		SQLiteDatabase db = getDb();
		String sqlString = "select * from table_atlas where NewsId = ?";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(dtos.getNewsId()) });
			while (cursor.moveToNext()) {
				AtlasContentImageDto atlasContentImageDto = new AtlasContentImageDto();
				atlasContentImageDto.setDesc(cursor.getString(cursor.getColumnIndex("des")));
				atlasContentImageDto.setPhotoAdress(cursor.getString(cursor.getColumnIndex("photoAdress")));
				atlasContentImageDto.setContributorId(cursor.getString(cursor.getColumnIndex("ContributorId")));
				list.add(atlasContentImageDto);
			}
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return list;
	}
	
	/**
	 * Replaces the item's atlas rows only when the new list is non-empty; a null or empty list
	 * leaves the old rows in place. Every row takes ContributorId from the news DTO rather than
	 * from the image. New rows have no praisestepcount, so getPraiseStepCount reads null for them
	 * until updatePraiseStepCount is called.
	 */
	public void insertAtlasToNews(final ReturnNewsDTO newsDTO , List<AtlasContentImageDto> atlasContentImageDtoss) {
		SQLiteDatabase db = getDb();
		if(atlasContentImageDtoss!= null && !atlasContentImageDtoss.isEmpty()){
			removeAtlas(db, newsDTO);
			for(AtlasContentImageDto dto:atlasContentImageDtoss){
				ContentValues values = new ContentValues();
				values.put("des", dto.getDesc());
				values.put("photoAdress", dto.getPhotoAdress());
				values.put("newsid", newsDTO.getNewsId());
				values.put("ContributorId", newsDTO.getContributorId());
				db.insert("table_atlas", null, values);
			}
		}
		
		
	}
	
	
	
	
	/**
	 * Deletes through the handle the caller passes in, so the delete uses the same connection as
	 * the inserts that follow.
	 */
	private void removeAtlas(SQLiteDatabase db, ReturnNewsDTO newsDTO) {
		db.delete("table_atlas", "newsid=?", new String[]{newsDTO.getNewsId()});
	}
	
	

	/**
	 * Replaces a part's news for one city. Inside one transaction it asks each old row's handler
	 * to delete its record, clears the old index rows, and inserts the new index rows and handler
	 * records. All of these calls carry one fresh guid. After the commit, each cached handler
	 * receives notifyDel and then notifyInsert for that guid. A null or empty list changes
	 * nothing.
	 */
	public void insertNewsIntoPart(List<ANewsDTO> news, String cPartId, String cityCode) {
		
		SQLiteDatabase db = getDb();
		if (news != null && news.size() != 0) {
			if(TextUtils.isEmpty(cityCode)){
	    		cityCode = "nocitycode";
	    	}
			db.beginTransaction();
			//第一步先清题当前表的数据，执行各个部分的数据清理
			String guid = GUID.getGUID();
			
			String sqlString;
			String[] args;
			if(TextUtils.isEmpty(cityCode)){
			  sqlString = "select * from table_news_main where part_id = ?";
			  args = new String[] { String.valueOf(cPartId) };
			}else{
			  sqlString = "select * from table_news_main where part_id = ? and city_code = ?";
			  args = new String[] { String.valueOf(cPartId), cityCode };
			}
			// Reading the old rows comes before the delete below, because each row's stored type
			// is needed to find the handler that owns its record.
			Cursor cursor = db.rawQuery(sqlString, args);
			if(cursor != null){
				while (cursor.moveToNext()) {
					String newsId = cursor.getString(cursor.getColumnIndex("news_id"));
					int newstype = cursor.getInt(cursor.getColumnIndex("news_type"));
					INewsData dataControl = getDataControl(newstype);
					if(dataControl != null){
						// Every delete and insert call in this run, and the later notify calls,
						// share the same guid.
						dataControl.delete(newsId, guid);
					}
				}
				cursor.close();
				
			}
			try{
				if(TextUtils.isEmpty(cityCode)){
					db.delete("table_news_main", "part_id = ?", new String[]{cPartId});
				}else{
					db.delete("table_news_main", "part_id = ? and city_code = ?", new String[]{cPartId,cityCode});
				}
				
				for (ANewsDTO newsDTO : news) {
					// The type stored in the index is the key getDataControl uses when the part is
					// read back, so it has to match the handler used for the insert.
					db.insert("table_news_main", null, bulidNewsValues(newsDTO,cPartId,null,cityCode));
					INewsData dataControl = getDataControl(newsDTO.getaNewsStateType());
					if(dataControl != null){
						dataControl.insert(newsDTO, cPartId, null, cityCode, guid);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			// An exception in the loop above is only printed, and the transaction is still
			// committed with the work that was done before it.
			db.setTransactionSuccessful();
			db.endTransaction();
			
			
			// Walks every handler cached so far, including handlers for types that are not in this
			// list. Each pair of notifications runs in its own transaction on that handler's
			// database, and a handler whose getDb returns null is skipped.
			Set<Map.Entry<Integer, INewsData>> entrySet = conMap.entrySet();
			Iterator<Map.Entry<Integer, INewsData>> iterator = entrySet.iterator();
			while(iterator.hasNext()){
				Map.Entry<Integer, INewsData> next = iterator.next();
				INewsData dataControl = next.getValue();
				if(dataControl != null){
					SQLiteDatabase childDb = dataControl.getDb();
					if(childDb != null){
						childDb.beginTransaction();
						dataControl.notifyDel(guid);
						dataControl.notifyInsert(guid);
						childDb.setTransactionSuccessful();
						childDb.endTransaction();
					}
				}
			}
		}
	}
	
	

	

	
	
	/**
	 * Maps an index item to table_news_main columns. cityCode already arrives as "nocitycode" when
	 * it was empty.
	 */
	private ContentValues bulidNewsValues(ANewsDTO newsDTO, String cPartId,
			String excep, String cityCode) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("news_id", newsDTO.getaNewsId());
		contentValues.put("news_type", newsDTO.getaNewsStateType());
		contentValues.put("part_id", cPartId);
		contentValues.put("city_code", cityCode);
		contentValues.put("createDate", newsDTO.getaCreateDate());
		contentValues.put("onTop", newsDTO.getaOntop());
		return contentValues;
	}



	/**
	 * Returns the cached handler for the type, or creates one with the no-argument constructor of
	 * the class that NewsDataMapUtils names for the type. An unknown type, an empty class name or
	 * a reflection failure returns null and caches nothing, so the next call tries again.
	 */
	private INewsData getDataControl(int newstype) {
		INewsData dataControl = conMap.get(newstype);
		if(dataControl == null){
			String clazz = NewsDataMapUtils.getInstance().getClazz(newstype);
			if(!TextUtils.isEmpty(clazz)){
				try {
					Class<INewsData> forName = (Class<INewsData>) Class.forName(clazz);
					dataControl = forName.newInstance();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				if(dataControl != null){
					conMap.put(newstype, dataControl);
				}
			}
		}
		return dataControl;
	}

	/**
	 * Builds a full table_news row. The created date is read without a null check, so the DTO must
	 * carry one.
	 */
	private ContentValues bulidNewsValues(ReturnNewsDTO returnNewsDTO,String cPartId,String excep, String cityCode) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("commentCount", returnNewsDTO.getCommentCount());
		String abstractContent;
		// Null or empty content is stored as "", and anything longer than 200 characters is cut to
		// its first 200; content of 350 characters keeps characters 0 to 199.
		if (TextUtils.isEmpty(returnNewsDTO.getContent())) {
			abstractContent = "";
		}else if(returnNewsDTO.getContent().length()>200){
			abstractContent = returnNewsDTO.getContent().substring(0, 200);
		} else {
			abstractContent = returnNewsDTO.getContent();
		}		
		contentValues.put("content", abstractContent);
		contentValues.put("createDate", returnNewsDTO.getCreatedDate().getTime());
		contentValues.put("favoriteCount",returnNewsDTO.getFavoriteCount());
		if(returnNewsDTO.getModifiedOn() != null){
			contentValues.put("modifyDate", returnNewsDTO.getModifiedOn().getTime());
		}
		// Passing "newsId" leaves the id column out. updateNews matches rows by that id, so the
		// key itself is never rewritten.
		if(excep != null && excep.equals("newsId")){
			
		}else {
			contentValues.put("newsId", returnNewsDTO.getNewsId());
		}
	
		contentValues.put("newsPhoto", returnNewsDTO.getNewsPhoto());
		contentValues.put("newsUrl", returnNewsDTO.getNewsUrlNew());
		contentValues.put("onTop", returnNewsDTO.getOnTop());
		if(!TextUtils.isEmpty(cPartId)){
			contentValues.put("partId", cPartId);
		}
		
		contentValues.put("praisesCount", returnNewsDTO.getPraisesCount());
		contentValues.put("publishmethod", returnNewsDTO.getPublishMethod());
		contentValues.put("status", returnNewsDTO.getStatus());
		// Records the time the values were built, not any time taken from the DTO.
		contentValues.put("time", System.currentTimeMillis());
		contentValues.put("title", returnNewsDTO.getTitle());
		contentValues.put("viewCount", returnNewsDTO.getViewCount());

		contentValues.put("PicCount", returnNewsDTO.getPicCount());
		contentValues.put("threeimg", returnNewsDTO.getPicMinMore());
		// Photo fields, study fields, modifyDate, partId and LbsCode are added only when their
		// source is present. In an update, columns that are left out keep their stored values.
		if(returnNewsDTO.getPhotos() != null){
			ReturnNewsPhotosDTO dto=returnNewsDTO.getPhotos();
			contentValues.put("Desc", dto.getDesc());
			contentValues.put("PhotoAdress", dto.getPhotoAdress());
			contentValues.put("PhotoCount", dto.getPhotoCount());
			contentValues.put("PhotoName", dto.getPhotoName());
			contentValues.put("PraisesCount1", dto.getPraisesCount());
		}
		contentValues.put("JurisdictionGroup", returnNewsDTO.getAuthorityGroup());
		contentValues.put("GoldGroup", returnNewsDTO.getGold());
		contentValues.put("detailurl", returnNewsDTO.getDetailUrl());
		contentValues.put("shareurl", returnNewsDTO.getShareUrl());
		contentValues.put("ContributorId", returnNewsDTO.getContributorId());
		if(returnNewsDTO.getStudySchedule()!=null){
			
			contentValues.put("StudySchedule", returnNewsDTO.getStudySchedule());
			contentValues.put("StudySec", returnNewsDTO.getStudySec());
			contentValues.put("storeId", returnNewsDTO.getStoreId());
		}
		
		contentValues.put("Location", returnNewsDTO.getLocation());
		if(!TextUtils.isEmpty(cityCode)){
			contentValues.put("LbsCode", cityCode);
		}
		
		// Stores the publish time as the text of its millisecond value, which isExist compares
		// against. If getting the time throws, the exception is printed and the column is left
		// out.
		try {
			contentValues.put("PublishTime", returnNewsDTO.getPublishTime().getTime()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentValues;
	}
	

	/**
	 * Builds a table_part row, storing isContributor as 1 or 0 so that getPartListDTO can read it
	 * back as a boolean.
	 */
	private ContentValues bulidPartValues(PartDTO partDTO, String paperId,String paperName) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("OrderStatus", partDTO.getOrderStatus());
		contentValues.put("Orders", partDTO.getOrder());
		contentValues.put("paperId", paperId);
		contentValues.put("partId", partDTO.getPartId());
		contentValues.put("parentId", partDTO.getParentId());
		contentValues.put("paperName", paperName);
		contentValues.put("partName", partDTO.getPartName());
		contentValues.put("OrderType", partDTO.getOrderType());
		contentValues.put("LinkUrl", partDTO.getLinkUrl());
		contentValues.put("isContributor", partDTO.isContributor() ? 1 : 0); 
		contentValues.put("showType", partDTO.getShowType());
		return contentValues;
	}
	
	/**
	 * The image URL goes into newsPhoto, which getPartHotSpotNewsDTO reads back into the hot-spot
	 * photo. LbsCode is set only for a non-empty city code.
	 */
	private ContentValues bulidHotNewsValues(HotSpotNewsDTO hot,String partId,final String cityCode) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("newsId", hot.getNewsId());
        contentValues.put("newsPhoto", hot.getNewsImageUrl());
        contentValues.put("newsUrl", hot.getNewsUrl());
        contentValues.put("partId", partId);
        contentValues.put("title", hot.getNewsTitle());
        contentValues.put("Content", hot.getContent());
        contentValues.put("ImageUrl", hot.getImageUrl());
        contentValues.put("URL", hot.getURL());
        contentValues.put("ADId", hot.getADId());
        contentValues.put("ContributorId", hot.getContributorId());
        contentValues.put("status", hot.getStatus());     
        contentValues.put("Gold", hot.getGold());    
        contentValues.put("AuthorityGroup", hot.getAuthorityGroup());
        contentValues.put("DetailUrl", hot.getDetailUrl());  
        contentValues.put("ShareUrl", hot.getShareUrl());
        contentValues.put("PublishMethod", hot.getPublishMethod());
        if(!TextUtils.isEmpty(cityCode))
        contentValues.put("LbsCode", cityCode);
        return contentValues;
    }

	/**
	 * Deleting before inserting makes this act as an upsert keyed by partId, so this path never
	 * leaves two rows for one part.
	 */
	public void insertPart(PartDTO partDTO, String paperId, String paperName) {
		SQLiteDatabase db = getDb();
		db.delete("table_part", "partId = ?", new String[]{partDTO.getPartId()});
		db.insert("table_part", null, bulidPartValues(partDTO, paperId, paperName));
	}
	
	/**
	 * Applies the same delete-then-insert for each part inside one transaction. An exception is
	 * printed, and the parts written before it are still committed.
	 */
	public void insertParts(List<PartDTO> dtos, String paperId, String paperName) {
		SQLiteDatabase db = getDb();
		db.beginTransaction();
		try{
			for(PartDTO partDTO : dtos){
				db.delete("table_part", "partId = ?", new String[]{partDTO.getPartId()});
				db.insert("table_part", null, bulidPartValues(partDTO, paperId, paperName));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**更新新闻
	 * @param dto
	 */
	public void updateNews(ReturnNewsDTO dto){
		SQLiteDatabase db = getDb();
		db.update("table_news", bulidNewsValues(dto, null, "newsId",""), "newsId = ? ", new String[]{dto.getNewsId()});
	}
	
	/**更新新闻评论数
	 * @param dto
	 */
	public void updateNewsComment(ReturnNewsDTO dto){
		SQLiteDatabase db = getDb();
		ContentValues values = new ContentValues();
		values.put("commentCount", dto.getCommentCount());
		db.update("table_news", values, "newsId = ? ", new String[]{dto.getNewsId()});
	}
	
	/**
	 * Runs one update per item, with no transaction around them. A non-empty partId is also
	 * written into each row.
	 */
	public void updateNews(List<ReturnNewsDTO> dtos, String partId){
		SQLiteDatabase db = getDb();
		for (int i = 0, length = dtos.size(); i < length; i++) {
			ReturnNewsDTO dto = dtos.get(i);
			db.update("table_news", bulidNewsValues(dto, partId, "newsId",""),
					"newsId = ? ", new String[] { dto.getNewsId() });
		}
	}
	
	/**
	 * Writes type into onTop for each item flagged on-top. The loop stops at the first item that
	 * is not on-top once the index reaches 3. Example: flags [1,0,0,0,1] update index 0, let
	 * indices 1 and 2 pass, stop at index 3, and never reach index 4.
	 */
	public void updateNewsOnTopStatus(List<ReturnNewsDTO> tempList,int type){
		SQLiteDatabase db = getDb();
		for(int i = 0, length = tempList.size(); i < length; i++){
			ReturnNewsDTO returnNewsDTO = tempList.get(i);
			if(returnNewsDTO.getOnTop() == 1){
				db.execSQL("update table_news set onTop =" + type
						+ " where newsId = ?", new Object[] { String.valueOf(returnNewsDTO.getNewsId()) });
			}else{
				// on-top news are expected among the first entries
				if(i >= 3){
					break;
				}
			}
		}
	}
	
	/**
	 * Returns the status of the first hot-spot row with the id, or 0 when there is none.
	 */
	public int getHotNewsModifyType(String newsId) {
		int type = 0;
		SQLiteDatabase db = getDb();
		String sqlString = "select status from table_hot_news where newsId = ?";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(newsId) });
			if (cursor != null && cursor.moveToFirst()) {
				cursor.moveToFirst();
				type = cursor.getInt(cursor.getColumnIndex("status"));
			}
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return type;
	}
	
	/**
	 * Removes the table_news row and its atlas rows; index rows and hot-spot rows for the id
	 * remain.
	 */
	public void deleteNewsById(String newsId) {
		SQLiteDatabase db = getDb();
		db.delete("table_news", "newsId = ?", new String[]{newsId});
		db.delete("table_atlas", "newsid=?", new String[]{newsId});
	}

	/**
	 * Replaces every stored part of the paper. The delete runs before the transaction starts and
	 * so commits on its own. A null DTO or an empty part list leaves the stored parts untouched.
	 * The list's paper id and name are written into every row.
	 */
	public void insertPartList(PartListDTO partListDTO) {
		if (partListDTO != null) {
			List<PartDTO> parts = partListDTO.getPartList();
			if (parts != null && parts.size() != 0) {
				SQLiteDatabase db = getDb();
				db.delete("table_part", "paperId = ? ", new String[] { partListDTO.getPaperId() });
				db.beginTransaction();
				try {
					for (PartDTO partDTO : parts) {
						db.insert("table_part", null, bulidPartValues(partDTO,
								partListDTO.getPaperId(), partListDTO.getPaperName()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}
	}

	/**
	 * Synchronized on the helper. Deletes all hot-spot rows for the part whatever their city, even
	 * when hots is null or empty. It then inserts the new items with LbsCode set to the city code
	 * or "nocitycode".
	 */
	public synchronized void insertHotNewsIntoPart(List<HotSpotNewsDTO> hots, String cPartId, String cityCode) {
		if(TextUtils.isEmpty(cityCode)){
    		cityCode = "nocitycode";
    	}
		SQLiteDatabase db = getDb();
		try{
			db.delete("table_hot_news", "partId = ? ", new String[] { cPartId });
		}catch(Exception e){
			e.printStackTrace();
		}
		if (hots != null && hots.size() != 0) {
			db.beginTransaction();
			try {
				for (HotSpotNewsDTO hot : hots) {
					String newsId = hot.getNewsId();
					// An item whose id equals this fixed string, compared without regard to case,
					// is not stored.
					if (!"00000000-0000-0000-0000-000000000000".equalsIgnoreCase(newsId)) {
						db.insert("table_hot_news", null, bulidHotNewsValues(hot,cPartId,cityCode));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			
		}
	}
	
	/**
	 * Deletes only the part's rows for the given city; an empty city is mapped to "nocitycode",
	 * which matches the rows insertHotNewsIntoPart writes for an empty city.
	 */
	public void deleteHotNewsByPartId(String partId, String cityCode) {
		SQLiteDatabase db = getDb();
		if(TextUtils.isEmpty(cityCode)){
    		cityCode = "nocitycode";
    	}
		if(TextUtils.isEmpty(cityCode)){
			db.delete("table_hot_news", "partId = ? ", new String[]{ partId});
		}else{
			db.delete("table_hot_news", "partId = ? and LbsCode = ?", new String[]{ partId,cityCode});
		}
	}
	
	/**
	 * Reads the part's hot-spot rows for the city in table order, with an empty city mapped to
	 * "nocitycode". status and LbsCode are not copied into the DTOs.
	 */
	public List<HotSpotNewsDTO> getPartHotSpotNewsDTO(String partId, String cityCode) {
		if(TextUtils.isEmpty(cityCode)){
    		cityCode = "nocitycode";
    	}
		SQLiteDatabase db = getDb();
		List<HotSpotNewsDTO> hots = new ArrayList<HotSpotNewsDTO>();
		String sqlString;
		String[] args;
		if(TextUtils.isEmpty(cityCode)){
			sqlString = "select * from table_hot_news where partId = ?";
			args = new String[] { String.valueOf(partId) };
		}else{
			sqlString = "select * from table_hot_news where partId = ? and LbsCode = ?";
			args = new String[] { String.valueOf(partId), cityCode };
		}
		
		Cursor cursor = null;
		try{
			cursor = db.rawQuery(sqlString, args);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					HotSpotNewsDTO hot = new HotSpotNewsDTO();
					String newsId = cursor.getString(cursor.getColumnIndex("newsId"));
					String newsPhoto = cursor.getString(cursor.getColumnIndex("newsPhoto"));
					String newsUrl = cursor.getString(cursor.getColumnIndex("newsUrl"));
					String title = cursor.getString(cursor.getColumnIndex("title"));
					String Content = cursor.getString(cursor.getColumnIndex("Content"));
					String URL = cursor.getString(cursor.getColumnIndex("URL"));
					String ImageUrl =cursor.getString(cursor.getColumnIndex("ImageUrl"));
					String ADId =cursor.getString(cursor.getColumnIndex("ADId"));
					String ContributorId =cursor.getString(cursor.getColumnIndex("ContributorId"));
					String goldGroup = cursor.getString(cursor.getColumnIndex("Gold"));
					String authGroup =cursor.getString(cursor.getColumnIndex("AuthorityGroup"));
					String detailUrl =cursor.getString(cursor.getColumnIndex("DetailUrl"));
					String shareUrl =cursor.getString(cursor.getColumnIndex("ShareUrl"));
					int publishMethod =cursor.getInt(cursor.getColumnIndex("PublishMethod"));

					hot.setNewsId(newsId);
					hot.setHotSpotPhoto(newsPhoto);
					hot.setNewsTitle(title);
					hot.setNewsUrl(newsUrl);
					hot.setContent(Content);
					hot.setImageUrl(ImageUrl);
					hot.setURL(URL);
					hot.setADId(ADId);
					hot.setContributorId(ContributorId);
					hot.setGold(goldGroup);
					hot.setAuthorityGroup(authGroup);
					hot.setDetailUrl(detailUrl);
					hot.setShareUrl(shareUrl);
					hot.setPublishMethod(publishMethod);
					hots.add(hot);
				}
			}
		}finally{
			if(cursor != null)
				cursor.close();
		}
		return hots;
	}


	/**
	 * Returns parentId from the last matching row. It returns null when no row matches or the
	 * stored value is null.
	 */
	public String getParent(String partId) {
		String parentId = null;
		SQLiteDatabase db = getDb();
		String sqlString = "select * from table_part where partId = ? order by Orders";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(partId) });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					PartDTO part = new PartDTO();
					parentId = cursor.getString(cursor.getColumnIndex("parentId"));
				}
			}
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return parentId;
	}


	/**
	 * True when table_part holds a row with the id; the cursor is closed before the result is
	 * returned.
	 */
	public boolean existInDBlevelTwo(String levelPartId) {
		SQLiteDatabase db = getDb();
		Cursor cursor = db.query("table_part", null, "partId = ? ",
				new String[] { levelPartId }, null, null,
				null, null);
		boolean exist = (cursor != null && cursor.getCount() > 0);
		if (cursor != null) {
			cursor.close();
		}
		return exist;
	}
	
	/**
	 * The finally block closes the cursor even though the return sits inside try. The method
	 * returns false when the cursor is null or counting throws.
	 */
	public boolean existInDB(String lastNewsId) {
		SQLiteDatabase db = getDb();
		Cursor cursor = db.query("table_news", null, "newsId = ?", new String[] {lastNewsId}, null, null, null);
		if(cursor != null){
			try {
				return cursor.getCount() > 0;
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(cursor != null){
					cursor.close();
				}
			}
		}
		return false;
	}

	/**
	 * Matches on the id and on the publish time as millisecond text, the same format
	 * bulidNewsValues writes. A missing publish time throws inside try, which is printed and
	 * yields false.
	 */
	public boolean isExist(ReturnNewsDTO dto) {
		SQLiteDatabase db = getDb();
		Cursor cursor = null;
		try {
			cursor = db.query("table_news", new String[] { "newsId" }, "newsId = ? and PublishTime = ? ",
					new String[] { dto.getNewsId(),dto.getPublishTime().getTime()+"" }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				cursor.moveToFirst();
				String newsId = cursor.getString(cursor.getColumnIndex("newsId"));
				if (!TextUtils.isEmpty(newsId)) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return false;
	}


}
