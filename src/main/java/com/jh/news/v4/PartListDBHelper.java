/*
 * Caches news channels ("parts"), their article lists, hot-spot items and photo-album entries in a
 * local SQLite database named columns.db, and rebuilds DTOs from that cache. A single shared
 * instance comes from getInstance, and every query or write goes through getDb, which opens the
 * database once and keeps it in a static field. Writers replace cached rows by deleting and then
 * inserting, because no table has a key. Article and hot-spot rows are also scoped by a city code,
 * with "nocitycode" used on both the write and read paths when none is given. Reading a channel
 * list loads the channel rows first and then pulls the cached articles and hot spots for the first
 * channel.
 */
package com.jh.news.v4;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.news.forum.database.ForumAuthorDB;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.model.ReturnNewsPhotosDTO;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SQLiteOpenHelper for schema version 27; any version change drops all four tables in onUpgrade,
 * so cached content does not survive an upgrade.
 */
public class PartListDBHelper extends SQLiteOpenHelper {

	/**
	 * Static, so the connection opened by getDb is shared by every caller and is reused after the
	 * first open.
	 */
	private static SQLiteDatabase db;
	/**
	 * Scratch holder for the CREATE statements in onCreate; no query method reads it.
	 */
	private String sqlString;
	private static final String DB_NAME = "columns.db";
	/**
	 * Kept to pass to ForumAuthorDB.getInstance for each article built from the cache.
	 */
	private Context context;
	/**
	 * Lazily created single-thread executor handed out by getmThreadPool; this class never submits
	 * work to it itself.
	 */
	private ExecutorService mThreadPool;
	/**
	 * Process-wide instance built on first getInstance call from the application context held by
	 * AppSystem.
	 */
	private static PartListDBHelper mInstance;

	private PartListDBHelper(Context context) {
		// 构造函数
		super(context, DB_NAME, null, 27);
		this.context = context;
	}

	/**
	 * Opens the database on the first call and caches it; if opening for write throws, it falls
	 * back to a read-only handle, and every later write method then works against that handle.
	 */
	public SQLiteDatabase getDb() {
		if (null == db) {
			try {
				db = this.getWritableDatabase();
			} catch (Exception e) {
				db = this.getReadableDatabase();
			}
		}
		return db;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// None of the tables declare a primary key or unique column, which is why the insert paths
		// delete matching rows before inserting to avoid duplicate partId or newsId rows.
		sqlString = "CREATE TABLE  IF NOT EXISTS table_part (partId varchar(100),parentId varchar(100),partName varchar(100),OrderStatus  int(10),paperId varchar(100),Orders int(10),OrderType int(10),"
				+ "paperName varchar(20),LinkUrl varchar(500),isContributor int(10),showType int(10))";
		db.execSQL(sqlString);

		// table_news holds one row per article per channel and city; LbsCode carries the city tag
		// that getPartReturnNewsDTO and insertNewsIntoPart match on, and PublishTime is stored as
		// the millisecond value in text form.
		sqlString = "CREATE TABLE  IF NOT EXISTS table_news (status int(10),newsId varchar(50),newsPhoto varchar(512),newsUrl varchar(50), title varchar(50),time bigint ,content varchar(500),commentCount int(10),favoriteCount int(10),praisesCount int(10),viewCount int(10),partId varchar(100),"
				+ "threeimg varchar,PicCount int(10),createDate bigint,modifyDate bigint,"
				+ "Desc varchar(500),PhotoAdress varchar(100),PhotoCount int(10),PhotoName  varchar(100),PublishTime varchar(64), PraisesCount1 int(10),"
				+ "onTop int(10), publishmethod int(10),JurisdictionGroup varchar(5000),GoldGroup varchar(5000) ,detailurl varchar(500),shareurl varchar(500) ,Location varchar(500),ContributorId varchar(50),LbsCode varchar(50),storeId varchar(36),StudySec varchar(10),StudySchedule varchar(5))";
		db.execSQL(sqlString);

		// table_hot_news rows are keyed in practice by partId and LbsCode; status is written here
		// and read back only by getHotNewsModifyType.
		sqlString = "CREATE TABLE  IF NOT EXISTS table_hot_news (partId varchar(100),status int(10),Gold varchar(5000),AuthorityGroup varchar(5000) ,DetailUrl varchar(500),ShareUrl varchar(500) ,newsId varchar(50),newsPhoto varchar(512),PublishMethod int(10),newsUrl varchar(50), URL varchar(50), ImageUrl varchar(50), "
				+ "ADId varchar(50), Content varchar(50), title varchar(50),ContributorId varchar(50), LbsCode varchar(50))"; // 直播热点
		db.execSQL(sqlString);

		// table_atlas stores one row per image of a news album plus a shared praisestepcount text
		// value in the form "praise-step".
		sqlString = "CREATE TABLE  IF NOT EXISTS table_atlas (newsid varchar(100),praisestepcount varchar,des varchar(500),photoAdress varchar(512),ContributorId varchar(50) )";
		db.execSQL(sqlString);
	}

	/**
	 * 更新赞踩的数量
	 * 
	 * @param newsId
	 * @param praisecount
	 * @param stepcount
	 */
	public void updatePraiseStepCount(String newsId, String praisecount,
			String stepcount) {
		SQLiteDatabase db = getDb();

		String sql = "update table_atlas set praisestepcount =? where newsId =?";
		db.execSQL(sql, new String[] { praisecount + "-" + stepcount, newsId });

	}

	/**
	 * 得到赞踩的数量
	 * 
	 * @param newsId
	 * @return
	 */
	public String getPraiseStepCount(String newsId) {
		SQLiteDatabase db = getDb();

		Cursor cursor = null;
		String praise = "0-0";
		try {

			String sql = "select praisestepcount from table_atlas where newsId = ?";
			cursor = db.rawQuery(sql, new String[] { newsId });

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					praise = cursor.getString(0);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return praise;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS table_part");
		db.execSQL("DROP TABLE IF EXISTS table_news");
		db.execSQL("DROP TABLE IF EXISTS table_hot_news");
		db.execSQL("DROP TABLE IF EXISTS table_atlas");
		onCreate(db);// 重新创建数据库
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	/**
	 * Lazily creates the shared helper; callers obtain it only through this method since the
	 * constructor is private.
	 */
	public static PartListDBHelper getInstance() {
		if (mInstance == null) {
			mInstance = new PartListDBHelper(AppSystem.getInstance()
					.getContext());
		}
		return mInstance;
	}

	/**
	 * Hands out a single-thread executor, building a new one when none exists yet or when the
	 * previous one was shut down, so callers can keep submitting after shutdown().
	 */
	public ExecutorService getmThreadPool() {
		if (null == mThreadPool) {
			mThreadPool = Executors.newSingleThreadExecutor();
		} else if (mThreadPool.isShutdown() || mThreadPool.isTerminated()) {
			mThreadPool = Executors.newSingleThreadExecutor();
		}
		return mThreadPool;
	}

	/**
	 * Interrupts running tasks and discards queued ones; the next getmThreadPool call then creates
	 * a fresh executor.
	 */
	public void shutdown() {
		if (mThreadPool != null) {
			mThreadPool.shutdownNow();
		}
	}

	/**
	 * 从数据库获取特定频道信息
	 * 
	 * @param partId
	 * @return
	 */
	public List<ReturnNewsDTO> getPartReturnNewsDTO(String partId,
			String cityCode) {
		if (TextUtils.isEmpty(cityCode)) {
			// Matches the tag that insertNewsIntoPart writes for rows saved without a city, so
			// cached rows without a city are found again under the same key.
			cityCode = "nocitycode";
		}
		List<ReturnNewsDTO> onTopList = new ArrayList<ReturnNewsDTO>();
		List<ReturnNewsDTO> news = new ArrayList<ReturnNewsDTO>();
		SQLiteDatabase db = getDb();

		String sqlString;
		String[] selectionArgs;
		if (TextUtils.isEmpty(cityCode)) {
			sqlString = "select * from table_news where partId = ?"
					+ "    order by createDate DESC ," + "onTop" + " desc ";
			selectionArgs = new String[] { String.valueOf(partId) };

		} else {
			sqlString = "select * from table_news where partId = ?"
					+ " and LbsCode = ?"
					+ "    order by createDate DESC ," + "onTop" + " desc ";
			selectionArgs = new String[] { String.valueOf(partId), cityCode };
		}
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(sqlString, selectionArgs);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ReturnNewsDTO newsDTO = new ReturnNewsDTO();
					int status = cursor.getInt(cursor
							.getColumnIndex("status"));
					int commentCount = cursor.getInt(cursor
							.getColumnIndex("commentCount"));
					int favoriteCount = cursor.getInt(cursor
							.getColumnIndex("favoriteCount"));
					int praisesCount = cursor.getInt(cursor
							.getColumnIndex("praisesCount"));
					int viewCount = cursor.getInt(cursor
							.getColumnIndex("viewCount"));
					int onTop = cursor.getInt(cursor
							.getColumnIndex("onTop"));
					int publishmethod = cursor.getInt(cursor
							.getColumnIndex("publishmethod"));

					String newsId = cursor.getString(cursor
							.getColumnIndex("newsId"));
					String newsPhoto = cursor.getString(cursor
							.getColumnIndex("newsPhoto"));
					String newsUrl = cursor.getString(cursor
							.getColumnIndex("newsUrl"));
					String title = cursor.getString(cursor
							.getColumnIndex("title"));
					String content = cursor.getString(cursor
							.getColumnIndex("content"));
					long createDate = cursor.getLong(cursor
							.getColumnIndex("createDate"));
					long modifyDate = cursor.getLong(cursor
							.getColumnIndex("modifyDate"));
					int picCount = cursor.getInt(cursor
							.getColumnIndex("PicCount"));
					String ContributorId = cursor.getString(cursor
							.getColumnIndex("ContributorId"));
					String jurisdiction = cursor.getString(cursor
							.getColumnIndex("JurisdictionGroup"));
					String gold = cursor.getString(cursor
							.getColumnIndex("GoldGroup"));
					String threeImg = cursor.getString(cursor
							.getColumnIndex("threeimg"));
					// The permission and gold group strings are copied verbatim from the row into
					// the DTO.
					newsDTO.setAuthorityGroup(jurisdiction);// 權限圈
					newsDTO.setGold(gold);// 黄金圈
					String detailUrl = cursor.getString(cursor
							.getColumnIndex("detailurl"));
					String shareUrl = cursor.getString(cursor
							.getColumnIndex("shareurl"));

					// Course fields are read only when the StudySchedule column is present in the
					// result.
					if (cursor.getColumnIndex("StudySchedule") > 0) {
						String StudySec = cursor.getString(cursor
								.getColumnIndex("StudySec"));
						String StudySchedule = cursor.getString(cursor
								.getColumnIndex("StudySchedule"));
						String storeId = cursor.getString(cursor
								.getColumnIndex("storeId"));

						newsDTO.setStoreId(storeId);// 商城id
						newsDTO.setStudySchedule(StudySchedule);// 课程进度
						newsDTO.setStudySec(StudySec);// 课程时长
					}
					String location = cursor.getString(cursor
							.getColumnIndex("Location"));

					newsDTO.setShareUrl(shareUrl);
					newsDTO.setDetailUrl(detailUrl);

					newsDTO.setContributorId(ContributorId);
					newsDTO.setCommentCount(commentCount);
					newsDTO.setContent(content);
					newsDTO.setFavoriteCount(favoriteCount);
					newsDTO.setLocation(location);
					// Dates come from the stored millisecond values; a null modifyDate column
					// reads as 0.
					try {
						newsDTO.setCreatedDate(new Date(createDate));
						newsDTO.setModifiedOn(new Date(modifyDate));
					} catch (Exception e) {
						e.printStackTrace();
					}
					newsDTO.setPicCount(picCount);

					newsDTO.setNewsId(newsId);
					newsDTO.setNewsPhoto(newsPhoto);
					newsDTO.setNewsUrl(newsUrl);
					newsDTO.setOnTop(onTop);
					// Builds the photo summary from the same cursor row, so it must be called
					// before the cursor moves on.
					newsDTO.setPhotos(getReturnNewsPhotosDTOFindNewId(cursor));
					newsDTO.setPraisesCount(praisesCount);
					newsDTO.setPublishMethod(publishmethod);
					newsDTO.setStatus(status);
					newsDTO.setTitle(title);
					newsDTO.setViewCount(viewCount);
					newsDTO.setPicMinMore(threeImg);// 三张图片
					if (onTop == 1) {
						onTopList.add(newsDTO);
					} else {
						news.add(newsDTO);
					}
					// Each DTO is passed to ForumAuthorDB after it has been added to its list, so
					// whatever that call sets on the DTO also appears in the returned list.
					ForumAuthorDB.getInstance(context).getForum(newsDTO);
				}

			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// The SQL already ordered rows by createDate, so this sort keeps pinned items newest first
		// before they are placed at the head of the result.
		reOrderList(onTopList);
		news.addAll(0, onTopList);
		onTopList.clear();
		return news;
	}

	/**
	 * Sorts in place by creation time, newest first. The long difference is turned into -1, 1 or 0
	 * rather than cast to int, so large gaps cannot wrap the sign. Each DTO must carry a non-null
	 * created date, which holds for DTOs built by getPartReturnNewsDTO.
	 */
	private void reOrderList(List<ReturnNewsDTO> newsSource) {
		Collections.sort(newsSource, new Comparator<ReturnNewsDTO>() {
			@Override
			public int compare(ReturnNewsDTO lhs, ReturnNewsDTO rhs) {
				long differTime = lhs.getCreatedDate().getTime()
						- rhs.getCreatedDate().getTime();

				// 按创建时间倒序
				return differTime > 0 ? -1 : (differTime < 0 ? 1 : 0);
			}
		});
	}

	/**
	 * 从数据库获取某一个时间戳之前特定频道信息
	 * 
	 * @param partId
	 * @return
	 */
	public List<ReturnNewsDTO> getPartReturnNewsDTO(String partId, Date lastDate) {
		List<ReturnNewsDTO> news = new ArrayList<ReturnNewsDTO>();
		SQLiteDatabase db = getDb();

		// The millisecond value is inlined into the SQL text; being a long it can only contribute
		// digits and a sign.
		long lastLong = lastDate.getTime();

		String sqlString = "select * from table_news where partId = ? "
				+ "and" + " " + "createDate" + " < " + lastLong + " "
				+ "and" + " " + "onTop" + " !=" + " ? "
				+ "order by createDate desc " + "limit " + "0" + ","
				+ 20;

		Cursor cursor = null;

		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(partId), "1" });

			if (cursor != null) {
				while (cursor.moveToNext()) {
					ReturnNewsDTO newsDTO = new ReturnNewsDTO();
					int status = cursor.getInt(cursor
							.getColumnIndex("status"));
					int commentCount = cursor.getInt(cursor
							.getColumnIndex("commentCount"));
					int favoriteCount = cursor.getInt(cursor
							.getColumnIndex("favoriteCount"));
					int praisesCount = cursor.getInt(cursor
							.getColumnIndex("praisesCount"));
					int viewCount = cursor.getInt(cursor
							.getColumnIndex("viewCount"));
					int onTop = cursor.getInt(cursor
							.getColumnIndex("onTop"));
					int publishmethod = cursor.getInt(cursor
							.getColumnIndex("publishmethod"));
					String newsId = cursor.getString(cursor
							.getColumnIndex("newsId"));
					String newsPhoto = cursor.getString(cursor
							.getColumnIndex("newsPhoto"));
					String newsUrl = cursor.getString(cursor
							.getColumnIndex("newsUrl"));
					String title = cursor.getString(cursor
							.getColumnIndex("title"));
					String content = cursor.getString(cursor
							.getColumnIndex("content"));
					String threeImg = cursor.getString(cursor
							.getColumnIndex("threeimg"));

					long createDate = cursor.getLong(cursor
							.getColumnIndex("createDate"));
					long modifyDate = cursor.getLong(cursor
							.getColumnIndex("modifyDate"));
					int picCount = cursor.getInt(cursor
							.getColumnIndex("PicCount"));

					String ContributorId = cursor.getString(cursor
							.getColumnIndex("ContributorId"));

					String jurisdiction = cursor.getString(cursor
							.getColumnIndex("JurisdictionGroup"));
					String gold = cursor.getString(cursor
							.getColumnIndex("GoldGroup"));
					newsDTO.setAuthorityGroup(jurisdiction);// 權限圈
					newsDTO.setGold(gold);// 黄金圈
					String detailUrl = cursor.getString(cursor
							.getColumnIndex("detailurl"));
					String shareUrl = cursor.getString(cursor
							.getColumnIndex("shareurl"));

					// Unlike the first overload, any non-negative column index counts as present
					// here.
					if (cursor.getColumnIndex("StudySchedule") >= 0) {
						String StudySec = cursor.getString(cursor
								.getColumnIndex("StudySec"));
						String StudySchedule = cursor.getString(cursor
								.getColumnIndex("StudySchedule"));
						String storeId = cursor.getString(cursor
								.getColumnIndex("storeId"));

						newsDTO.setStoreId(storeId);// 商城id
						newsDTO.setStudySchedule(StudySchedule);// 课程进度
						newsDTO.setStudySec(StudySec);// 课程时长
					}

					newsDTO.setShareUrl(shareUrl);
					newsDTO.setDetailUrl(detailUrl);

					newsDTO.setCommentCount(commentCount);
					newsDTO.setContent(content);
					newsDTO.setFavoriteCount(favoriteCount);
					try {
						newsDTO.setCreatedDate(new Date(createDate));
						newsDTO.setModifiedOn(new Date(modifyDate));
					} catch (Exception e) {
						e.printStackTrace();
					}
					newsDTO.setContributorId(ContributorId);

					newsDTO.setPicCount(picCount);
					newsDTO.setNewsId(newsId);
					newsDTO.setNewsPhoto(newsPhoto);
					newsDTO.setNewsUrl(newsUrl);
					newsDTO.setOnTop(onTop);
					newsDTO.setPhotos(getReturnNewsPhotosDTOFindNewId(cursor));
					newsDTO.setPraisesCount(praisesCount);
					newsDTO.setPublishMethod(publishmethod);
					newsDTO.setStatus(status);
					newsDTO.setTitle(title);
					newsDTO.setViewCount(viewCount);
					newsDTO.setPicMinMore(threeImg);
					// Pinned rows would be prepended; with the onTop filter in the query the rows
					// reaching this point are normally unpinned.
					if (onTop == 1) {
						news.add(0, newsDTO);
					} else {
						news.add(newsDTO);
					}
					ForumAuthorDB.getInstance(context).getForum(newsDTO);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return news;
	}

	/**
	 * Builds a photo summary from the row the cursor currently points at, using the album columns
	 * of table_news. The cursor must already be on a row and include those columns, as select * on
	 * table_news does; for a non-null cursor a new DTO is always returned, even when every column
	 * is null.
	 */
	public ReturnNewsPhotosDTO getReturnNewsPhotosDTOFindNewId(Cursor cursor) {
		ReturnNewsPhotosDTO photosDTO = null;
		if (cursor != null) {
			photosDTO = new ReturnNewsPhotosDTO();

			photosDTO.setDesc(cursor.getString(cursor
					.getColumnIndex("Desc")));
			photosDTO.setPhotoAdress(cursor.getString(cursor
					.getColumnIndex("PhotoAdress")));
			photosDTO.setPhotoCount(cursor.getInt(cursor
					.getColumnIndex("PhotoCount")));
			photosDTO.setPhotoName(cursor.getString(cursor
					.getColumnIndex("PhotoName")));
			photosDTO.setPraisesCount(cursor.getInt(cursor
					.getColumnIndex("PraisesCount1")));

		}
		return photosDTO;
	}

	/**
	 * Loads the channels of one paper ordered by their Orders value, and preloads articles and hot
	 * spots only for the first channel. paperId and paperName are set from every row, so the last
	 * row's values are the ones kept.
	 */
	public synchronized PartListDTO getPartListDTO(String defaultPaperId,
			String cityCode) {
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
					String partName = cursor.getString(cursor
							.getColumnIndex("partName"));
					int OrderStatus = cursor.getInt(cursor
							.getColumnIndex("OrderStatus"));
					int Order = cursor.getInt(cursor
							.getColumnIndex("Orders"));
					String partId = cursor.getString(cursor
							.getColumnIndex("partId"));
					String parentId = cursor.getString(cursor
							.getColumnIndex("parentId"));
					lists.setPaperId(cursor.getString(cursor
							.getColumnIndex("paperId")));
					lists.setPaperName(cursor.getString(cursor
							.getColumnIndex("paperName")));
					int orderType = cursor.getInt(cursor
							.getColumnIndex("OrderType"));
					int isContributor = cursor.getInt(cursor
							.getColumnIndex("isContributor"));
					String LinkUrl = cursor.getString(cursor
							.getColumnIndex("LinkUrl"));
					int showType = cursor.getInt(cursor
							.getColumnIndex("showType"));

					part.setOrderStatus(OrderStatus);
					part.setPartId(partId);
					part.setOrder(Order);
					part.setParentId(parentId);
					part.setPartName(partName);
					part.setOrderType(orderType);
					// Stored as 1 or 0 by bulidPartValues, so only 1 means true here.
					part.setContributor((isContributor == 1));
					part.setLinkUrl(LinkUrl);
					part.setShowType(showType);
					parts.add(part);
				}
			}
			// Only the first channel, the one shown by default, gets its cached news and hot spots
			// attached; the others are left for later loading via getPartDTO.
			if (parts.size() > 0) {
				PartDTO part = parts.get(0);
				String partId = part.getPartId();
				part.setDefaultNews(getPartReturnNewsDTO(partId, cityCode));
				part.setHotSpot(getPartHotSpotNewsDTO(partId, cityCode));
			}
			lists.setPartList(parts);
		} catch (Exception e) {
			// Any failure returns the DTO as built so far, without setPartList having been called.
			return lists;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return lists;
	}

	/**
	 * @param partId
	 * @notice 直接获取一个新闻子列表
	 */

	public PartDTO getPartDTO(String partId, String cityCode) {
		PartDTO part = new PartDTO();
		SQLiteDatabase db = getDb();
		String sqlString = "select * from table_part where partId= ?";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(partId) });

			if (null != cursor && cursor.moveToFirst()) {
				cursor.moveToFirst();
				String partName = cursor.getString(cursor
						.getColumnIndex("partName"));
				int OrderStatus = cursor.getInt(cursor
						.getColumnIndex("OrderStatus"));
				int Order = cursor.getInt(cursor
						.getColumnIndex("Orders"));
				int orderType = cursor.getInt(cursor
						.getColumnIndex("OrderType"));
				String parentId = cursor.getString(cursor
						.getColumnIndex("parentId"));
				String LinkUrl = cursor.getString(cursor
						.getColumnIndex("LinkUrl"));
				int showType = cursor.getInt(cursor
						.getColumnIndex("showType"));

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
			if (cursor != null) {
				cursor.close();
			}
		}
		part.setDefaultNews(getPartReturnNewsDTO(partId, cityCode));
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
	 * Removes a channel row and all its cached articles and hot spots across every city; album
	 * rows in table_atlas are left in place.
	 */
	public void deletePart(String cPartId) {
		SQLiteDatabase db = getDb();
		db.delete("table_part", "partId = ?", new String[] { cPartId });
		db.delete("table_hot_news", "partId = ?", new String[] { cPartId });
		db.delete("table_news", "partId = ?", new String[] { cPartId });
	}

	/**
	 * Same cleanup as deletePart for each id, batched inside one transaction so all deletes are
	 * committed together.
	 */
	public void deleteParts(List<String> partIds) {
		SQLiteDatabase db = getDb();
		db.beginTransaction();
		try {
			for (String cPartId : partIds) {
				db.delete("table_part", "partId = ?", new String[] { cPartId });
				db.delete("table_hot_news", "partId = ?",
						new String[] { cPartId });
				db.delete("table_news", "partId = ?", new String[] { cPartId });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Clears the cached content of a channel while keeping the channel row itself.
	 */
	public void deleteNewsInPart(String partId) {
		SQLiteDatabase db = getDb();
		db.delete("table_hot_news", "partId = ?", new String[] { partId });
		db.delete("table_news", "partId = ?", new String[] { partId });
	}

	/**
	 * Updates the channel's name, order and link fields by partId; paperId, paperName,
	 * isContributor and showType keep their stored values. A missing row means nothing is written.
	 */
	public void updatePart(PartDTO partDTO) {
		ContentValues contentValues = new ContentValues();
		SQLiteDatabase db = getDb();
		contentValues.put("partName", partDTO.getPartName());
		contentValues.put("OrderStatus", partDTO.getOrderStatus());
		contentValues.put("parentId", partDTO.getParentId());
		contentValues.put("Orders", partDTO.getOrder());
		contentValues.put("OrderType", partDTO.getOrderType());
		contentValues.put("LinkUrl", partDTO.getLinkUrl());
		db.update("table_part", contentValues, "partId = ?",
				new String[] { partDTO.getPartId() });
	}

	/**
	 * Batched form of updatePart inside one transaction; it also writes isContributor, which
	 * Android binds as 1 or 0 for a Boolean, matching the isContributor == 1 test when reading.
	 */
	public void updateParts(List<PartDTO> partList) {

		SQLiteDatabase db = getDb();
		db.beginTransaction();
		try {
			for (PartDTO partDTO : partList) {
				ContentValues contentValues = new ContentValues();
				contentValues.put("partName", partDTO.getPartName());
				contentValues.put("OrderStatus", partDTO.getOrderStatus());
				contentValues.put("parentId", partDTO.getParentId());
				contentValues.put("Orders", partDTO.getOrder());
				contentValues.put("OrderType", partDTO.getOrderType());
				contentValues.put("isContributor", partDTO.isContributor());
				contentValues.put("LinkUrl", partDTO.getLinkUrl());
				db.update("table_part", contentValues, "partId = ?",
						new String[] { partDTO.getPartId() });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * True when at least one table_part row has this partId.
	 */
	public boolean partListHasPartById(String partId) {
		boolean result = false;
		SQLiteDatabase db = getDb();
		String sqlString = "select * from table_part where partId = ?";
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(partId) });
			if (null == cursor) {
				return result;
			}
			int itemCount = cursor.getCount();
			if (itemCount > 0) {
				result = true;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * Returns the cached album images of a news item, one DTO per table_atlas row; an item with no
	 * rows gives an empty list. NewsId in the query matches the newsid column because SQLite
	 * ignores case in column names.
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
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return list;
	}

	/**
	 * @param dtos
	 * @param content
	 * @notice 插入新闻的图集内容
	 */

	public void insertAtlasToNews(ReturnNewsDTO dtos,
			List<AtlasContentImageDto> content) {
		SQLiteDatabase db = getDb();
		if (content != null && !content.isEmpty()) {
			removeAtlas(db, dtos);
			for (AtlasContentImageDto atlasContentImageDto : content) {
				ContentValues contentValues = new ContentValues();
				contentValues.put("des", atlasContentImageDto.getDesc());
				contentValues.put("photoAdress",
						atlasContentImageDto.getPhotoAdress());
				contentValues.put("newsid", dtos.getNewsId());
				contentValues.put("ContributorId",
						dtos.getContributorId());
				db.insert("table_atlas", null, contentValues);
			}
		}
	}

	private void removeAtlas(SQLiteDatabase db, ReturnNewsDTO dtos) {
		db.delete("table_atlas", "newsid=?",
				new String[] { dtos.getNewsId() });
	}



	/**
	 * Stores a fresh first page of a channel's articles for one city. A null or empty list returns
	 * before anything is deleted, so the previous page stays cached. Passing null as the excluded
	 * column keeps newsId in every inserted row.
	 */
	public void insertNewsIntoPart(List<ReturnNewsDTO> news, String cPartId, String cityCode) {
		SQLiteDatabase db = getDb();
		if (null == news || news.size() == 0) {
			return;
		}
		if (TextUtils.isEmpty(cityCode)) {
			cityCode = "nocitycode";
		}
		// The delete of the old rows and the inserts share one transaction, so other readers see
		// either the old page or the new one. The transaction is marked successful only after every
		// insert succeeds, so a failure keeps the old page.
		db.beginTransaction();
		try {
			if (TextUtils.isEmpty(cityCode)) {
				db.delete("table_news", "partId = ?", new String[] { cPartId });
			} else {
				db.delete("table_news", "partId = ? and LbsCode = ?",
						new String[] { cPartId, cityCode });
			}
			for (ReturnNewsDTO returnNewsDTO : news) {
				ContentValues contentValues = bulidNewsValues(returnNewsDTO,
						cPartId, null, cityCode);
				db.insert("table_news", null, contentValues);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.endTransaction();
	}

	/**
	 * Maps an article onto table_news columns for both inserts and updates. excep "newsId" drops
	 * the newsId column so an update matched by newsId keeps it; an empty cPartId or cityCode
	 * leaves partId or LbsCode out, so updates do not move rows to another channel or city.
	 * Columns left out on insert end up null.
	 */
	private ContentValues bulidNewsValues(ReturnNewsDTO returnNewsDTO,
			String cPartId, String excep, String cityCode) {
		ContentValues contentValues = new ContentValues();
		contentValues
				.put("commentCount", returnNewsDTO.getCommentCount());
		// The summary is stored as at most 200 characters; a 350-character content keeps
		// characters 0 to 199, and null or empty content becomes "".
		String abstractContent = returnNewsDTO.getContent();
		if (TextUtils.isEmpty(abstractContent)) {
			abstractContent = "";
		} else if (returnNewsDTO.getContent().length() > 200) {
			abstractContent = returnNewsDTO.getContent().substring(0, 200);
		}
		contentValues.put("content", abstractContent);
		// getCreatedDate must not be null here, since its time is read directly.
		contentValues.put("createDate", returnNewsDTO.getCreatedDate()
				.getTime());
		contentValues.put("favoriteCount",
				returnNewsDTO.getFavoriteCount());
		if (returnNewsDTO.getModifiedOn() != null) {
			contentValues.put("modifyDate", returnNewsDTO
					.getModifiedOn().getTime());
		}
		if (excep == null || !excep.equals("newsId")) {
			contentValues.put("newsId", returnNewsDTO.getNewsId());
		}
		contentValues.put("newsPhoto", returnNewsDTO.getNewsPhoto());
		contentValues.put("newsUrl", returnNewsDTO.getNewsUrlNew());
		contentValues.put("onTop", returnNewsDTO.getOnTop());
		if (!TextUtils.isEmpty(cPartId)) {
			contentValues.put("partId", cPartId);
		}
		contentValues.put("praisesCount", returnNewsDTO.getPraisesCount());
		contentValues.put("publishmethod",
				returnNewsDTO.getPublishMethod());
		contentValues.put("status", returnNewsDTO.getStatus());
		// Records when the row was written, independent of the article's own dates.
		contentValues.put("time", System.currentTimeMillis());
		contentValues.put("title", returnNewsDTO.getTitle());
		contentValues.put("viewCount", returnNewsDTO.getViewCount());
		contentValues.put("PicCount", returnNewsDTO.getPicCount());
		contentValues.put("threeimg", returnNewsDTO.getPicMinMore());
		// Album columns are written only when the article has a photo summary; otherwise, on
		// update, they keep their stored values.
		if (returnNewsDTO.getPhotos() != null) {
			ReturnNewsPhotosDTO dto = returnNewsDTO.getPhotos();
			contentValues.put("Desc", dto.getDesc());
			contentValues.put("PhotoAdress", dto.getPhotoAdress());
			contentValues.put("PhotoCount", dto.getPhotoCount());
			contentValues.put("PhotoName", dto.getPhotoName());
			contentValues.put("PraisesCount1", dto.getPraisesCount());
		}
		contentValues.put("JurisdictionGroup",
				returnNewsDTO.getAuthorityGroup());// 權限圈
		contentValues.put("GoldGroup", returnNewsDTO.getGold());// 黄金圈
		contentValues.put("detailurl", returnNewsDTO.getDetailUrl());// 详情
		contentValues.put("shareurl", returnNewsDTO.getShareUrl());// 分享

		contentValues.put("ContributorId",
				returnNewsDTO.getContributorId());// 作者

		// Course fields are written only when a study schedule is present, so other articles leave
		// these columns unchanged on update.
		if (!TextUtils.isEmpty(returnNewsDTO.getStudySchedule())) {
			contentValues
					.put("storeId", returnNewsDTO.getStoreId());// 商城id
			contentValues.put("StudySchedule",
					returnNewsDTO.getStudySchedule());// 课程进度
			contentValues.put("StudySec",
					returnNewsDTO.getStudySec());// 课程时长
		}
		contentValues
				.put("Location", returnNewsDTO.getLocation());// 地理位置
		if (!TextUtils.isEmpty(cityCode)) {
			contentValues.put("LbsCode", cityCode);
		}
		// PublishTime is stored as the millisecond value in text form, the same form isExist
		// queries with; a missing publish time throws inside the try and the column is left out.
		try {
			contentValues.put("PublishTime", ""
					+ returnNewsDTO.getPublishTime().getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentValues;
	}

	/**
	 * Maps a channel onto table_part columns, storing the boolean contributor flag as 1 or 0 and
	 * tagging the row with the paper it belongs to.
	 */
	private ContentValues bulidPartValues(PartDTO partDTO, String paperId,
			String paperName) {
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
		contentValues.put("isContributor",
				partDTO.isContributor() ? 1 : 0);
		contentValues.put("showType", partDTO.getShowType());
		return contentValues;
	}

	/**
	 * Maps a hot-spot item onto table_hot_news; getNewsImageUrl is stored in newsPhoto, which
	 * getPartHotSpotNewsDTO reads back into setHotSpotPhoto. LbsCode is set only for a non-empty
	 * city code.
	 */
	private ContentValues bulidHotNewsValues(HotSpotNewsDTO hot,
			String partId, String cityCode) {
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
		contentValues.put("AuthorityGroup",
				hot.getAuthorityGroup());
		contentValues.put("DetailUrl", hot.getDetailUrl());
		contentValues.put("ShareUrl", hot.getShareUrl());
		contentValues.put("PublishMethod", hot.getPublishMethod());
		if (!TextUtils.isEmpty(cityCode)) {
			contentValues.put("LbsCode", cityCode);
		}
		return contentValues;
	}

	/**
	 * Deletes any row with the same partId before inserting, keeping at most one row per channel.
	 */
	public void insertPart(PartDTO partDTO, String paperId, String paperName) {
		SQLiteDatabase db = getDb();
		db.delete("table_part", "partId = ?",
				new String[] { partDTO.getPartId() });
		db.insert("table_part", null,
				bulidPartValues(partDTO, paperId, paperName));
	}

	/**
	 * Same delete-then-insert as insertPart for each channel inside one transaction, with the
	 * given paperId and paperName applied to every row.
	 */
	public void insertParts(List<PartDTO> partDTOs, String paperId,
			String paperName) {
		SQLiteDatabase db = getDb();
		db.beginTransaction();
		try {
			for (PartDTO partDTO : partDTOs) {
				db.delete("table_part", "partId = ?",
						new String[] { partDTO.getPartId() });
				db.insert("table_part", null,
						bulidPartValues(partDTO, paperId, paperName));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Rewrites a cached article everywhere it appears: partId is null and cityCode is empty, so
	 * newsId, partId and LbsCode stay as stored and every row with that newsId in any channel or
	 * city is updated.
	 */
	public void updateNews(ReturnNewsDTO returnNewsDTO) {
		SQLiteDatabase db = getDb();
		ContentValues contentValues = bulidNewsValues(returnNewsDTO, null,
				"newsId", "");
		db.update("table_news", contentValues, "newsId = ? ",
				new String[] { returnNewsDTO.getNewsId() });
	}

	/**
	 * Writes only the comment count, leaving every other column of the matching rows as stored.
	 */
	public void updateNewsComment(ReturnNewsDTO returnNewsDTO) {
		SQLiteDatabase db = getDb();
		ContentValues contentValues = new ContentValues();
		contentValues
				.put("commentCount", returnNewsDTO.getCommentCount());
		db.update("table_news", contentValues, "newsId = ? ",
				new String[] { returnNewsDTO.getNewsId() });
	}

	/**
	 * Updates each article by newsId like updateNews, but a non-empty partId also rewrites the
	 * partId of the matched rows.
	 */
	public void updateNews(List<ReturnNewsDTO> getReturnNewsDtos, String partId) {
		SQLiteDatabase db = getDb();
		ContentValues contentValues;
		int length = getReturnNewsDtos.size();
		for (int i = 0; i < length; i++) {
			ReturnNewsDTO returnNewsDTO = getReturnNewsDtos.get(i);
			contentValues = bulidNewsValues(returnNewsDTO, partId, "newsId", "");
			db.update("table_news", contentValues, "newsId = ? ",
					new String[] { returnNewsDTO.getNewsId() });
		}
	}

	/**
	 * Same as updateNews for a list, applied only to entries that are ReturnNewsDTO instances;
	 * other ANewsDTO types are passed over.
	 */
	public void updateNewsNew(List<ANewsDTO> getReturnNewsDtos, String partId) {
		SQLiteDatabase db = getDb();
		ContentValues contentValues;
		int length = getReturnNewsDtos.size();
		for (int i = 0; i < length; i++) {
			ANewsDTO returnNewsDTO = getReturnNewsDtos.get(i);
			if (returnNewsDTO instanceof ReturnNewsDTO) {
				contentValues = bulidNewsValues((ReturnNewsDTO) returnNewsDTO,
						partId, "newsId", "");
				db.update("table_news", contentValues, "newsId = ? ",
						new String[] { ((ReturnNewsDTO) returnNewsDTO).getNewsId() });
			}
		}
	}

	/**
	 * Writes type into onTop for each pinned item, scanning from the front. Unpinned items at
	 * index 0 to 2 are passed over, but the first unpinned item at index 3 or later stops the
	 * scan. Example with onTop flags 1, 0, 1, 0, 1: indexes 0 and 2 are updated, the scan stops at
	 * index 3, and index 4 is never reached.
	 */
	public void updateNewsOnTopStatus(List<ReturnNewsDTO> listingDto, int type) {
		SQLiteDatabase db = getDb();
		int length = listingDto.size();
		for (int i = 0; i < length; i++) {
			ReturnNewsDTO returnNewsDTO = listingDto.get(i);
			if (returnNewsDTO.getOnTop() == 1) {
				db.execSQL("update table_news set onTop =" + type
						+ " where newsId = ?",
						new Object[] { String.valueOf(returnNewsDTO.getNewsId()) });
			} else {
				if (i >= 3) {
					return;
				}
			}
		}
	}

	/**
	 * Same scan as updateNewsOnTopStatus, reading the pinned flag and id through the ANewsDTO
	 * accessors.
	 */
	public void updateNewsOnTopStatusNew(List<ANewsDTO> getReturnNewsDtos,
			int type) {
		SQLiteDatabase db = getDb();
		int length = getReturnNewsDtos.size();
		for (int i = 0; i < length; i++) {
			ANewsDTO returnNewsDTO = getReturnNewsDtos.get(i);
			if (returnNewsDTO.getaOntop() == 1) {
				db.execSQL("update table_news set onTop =" + type
						+ " where newsId = ?",
						new Object[] { String.valueOf(returnNewsDTO.getaNewsId()) });
			} else {
				if (i >= 3) {
					return;
				}
			}
		}
	}

	/**
	 * Returns the status of the first table_hot_news row for the id, or 0 when none exists.
	 */
	public int getHotNewsModifyType(String newsId) {
		int type = 0;
		SQLiteDatabase db = getDb();
		String sqlString = "select status from table_hot_news where newsId = ?";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(newsId) });

			if (null != cursor && cursor.moveToFirst()) {
				cursor.moveToFirst();
				type = cursor.getInt(cursor.getColumnIndex("status"));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return type;
	}

	/**
	 * Removes an article from every channel and city along with its album images.
	 */
	public void deleteNewsById(String mDeletedSharedForumId) {
		SQLiteDatabase db = getDb();
		db.delete("table_news", "newsId = ?",
				new String[] { mDeletedSharedForumId });
		db.delete("table_atlas", "newsid=?",
				new String[] { mDeletedSharedForumId });
	}

	/**
	 * Replaces all channels of a paper; a null DTO or an empty channel list returns before
	 * anything is deleted. The delete runs before the transaction begins, so it is applied on its
	 * own; the inserts are then committed together.
	 */
	public void insertPartList(PartListDTO partListDTO) {
		if (null == partListDTO) {
			return;
		}
		List<PartDTO> parts = partListDTO.getPartList();
		if (null == parts || parts.size() == 0) {
			return;
		}
		SQLiteDatabase db = getDb();
		db.delete("table_part", "paperId = ? ",
				new String[] { partListDTO.getPaperId() });
		db.beginTransaction();
		try {
			for (PartDTO partDTO : parts) {
				db.insert(
						"table_part",
						null,
						bulidPartValues(partDTO, partListDTO.getPaperId(),
								partListDTO.getPaperName()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Replaces the hot spots of a channel. The delete by partId covers every city and runs before
	 * the empty check, so an empty or null list clears the channel's hot spots. Entries whose id
	 * equals the fixed identifier in the check, compared ignoring case, are not stored.
	 */
	public synchronized void insertHotNewsIntoPart(List<HotSpotNewsDTO> hots,
			String cPartId, String citycode) {
		if (TextUtils.isEmpty(citycode)) {
			citycode = "nocitycode";
		}
		SQLiteDatabase db = getDb();
		try {
			db.delete("table_hot_news", "partId = ? ",
					new String[] { cPartId });
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (null == hots || hots.size() == 0) {
			return;
		}

		db.beginTransaction();
		try {

			for (HotSpotNewsDTO hot : hots) {
				String id = hot.getNewsId();
				if (!"00000000-0000-0000-0000-000000000000".equalsIgnoreCase(id)) {
					ContentValues contentValues = bulidHotNewsValues(hot,
							cPartId, citycode);
					db.insert("table_hot_news", null, contentValues);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Deletes a channel's hot spots only for the given city, using "nocitycode" when none is
	 * given, the same tag insertHotNewsIntoPart writes.
	 */
	public void deleteHotNewsByPartId(String cPartId, String cityCode) {
		SQLiteDatabase db = getDb();
		if (TextUtils.isEmpty(cityCode)) {
			cityCode = "nocitycode";
		}
		if (TextUtils.isEmpty(cityCode)) {
			db.delete("table_hot_news", "partId = ? ", new String[] { cPartId });
		} else {
			db.delete("table_hot_news", "partId = ? and LbsCode = ?",
					new String[] { cPartId, cityCode });
		}
	}

	/**
	 * Reads a channel's cached hot spots for one city, with "nocitycode" for rows saved without a
	 * city. An unknown channel or city gives an empty list; the status column is not copied into
	 * the DTO.
	 */
	public List<HotSpotNewsDTO> getPartHotSpotNewsDTO(String partId,
			String cityCode) {
		if (TextUtils.isEmpty(cityCode)) {
			cityCode = "nocitycode";
		}
		SQLiteDatabase db = getDb();
		List<HotSpotNewsDTO> hots = new ArrayList<HotSpotNewsDTO>();

		String sqlString;
		String[] selectionArgs;
		if (TextUtils.isEmpty(cityCode)) {
			sqlString = "select * from table_hot_news where partId = ?";
			selectionArgs = new String[] { String.valueOf(partId) };
		} else {
			sqlString = "select * from table_hot_news where partId = ? and LbsCode = ?";
			selectionArgs = new String[] { String.valueOf(partId), cityCode };
		}

		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, selectionArgs);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					HotSpotNewsDTO hot = new HotSpotNewsDTO();
					String newsId = cursor.getString(cursor
							.getColumnIndex("newsId"));
					String newsPhoto = cursor.getString(cursor
							.getColumnIndex("newsPhoto"));
					String newsUrl = cursor.getString(cursor
							.getColumnIndex("newsUrl"));
					String title = cursor.getString(cursor
							.getColumnIndex("title"));
					String Content = cursor.getString(cursor
							.getColumnIndex("Content"));
					String URL = cursor.getString(cursor
							.getColumnIndex("URL"));
					String ImageUrl = cursor.getString(cursor
							.getColumnIndex("ImageUrl"));
					String ADId = cursor.getString(cursor
							.getColumnIndex("ADId"));
					String ContributorId = cursor.getString(cursor
							.getColumnIndex("ContributorId"));
					String goldGroup = cursor.getString(cursor
							.getColumnIndex("Gold"));
					String authGroup = cursor.getString(cursor
							.getColumnIndex("AuthorityGroup"));
					String detailUrl = cursor.getString(cursor
							.getColumnIndex("DetailUrl"));
					String shareUrl = cursor.getString(cursor
							.getColumnIndex("ShareUrl"));
					int publishMethod = cursor.getInt(cursor
							.getColumnIndex("PublishMethod"));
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

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return hots;
	}

	/**
	 * Looks up one article within one channel. When nothing matches, an empty DTO is returned
	 * rather than null, so callers test its fields. Thumbnail, location and course fields are not
	 * filled here.
	 */
	public ReturnNewsDTO getReturnNews(String partId, String newsId) {
		SQLiteDatabase db = getDb();
		ReturnNewsDTO newsDTO = new ReturnNewsDTO();
		String sqlString = "select * from table_news where partId = ?"
				+ " and newsId = ?";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, new String[] {
					String.valueOf(partId), String.valueOf(newsId) });
			// The id set on the DTO is the argument itself rather than the stored column.
			if (null != cursor && cursor.moveToFirst()) {

				cursor.moveToFirst();
				int status = cursor.getInt(cursor
						.getColumnIndex("status"));
				int commentCount = cursor.getInt(cursor
						.getColumnIndex("commentCount"));
				int favoriteCount = cursor.getInt(cursor
						.getColumnIndex("favoriteCount"));
				int praisesCount = cursor.getInt(cursor
						.getColumnIndex("praisesCount"));
				int viewCount = cursor.getInt(cursor
						.getColumnIndex("viewCount"));
				int onTop = cursor
						.getInt(cursor.getColumnIndex("onTop"));
				int publishmethod = cursor.getInt(cursor
						.getColumnIndex("publishmethod"));

				String newsPhoto = cursor.getString(cursor
						.getColumnIndex("newsPhoto"));
				String newsUrl = cursor.getString(cursor
						.getColumnIndex("newsUrl"));
				String title = cursor.getString(cursor
						.getColumnIndex("title"));
				String content = cursor.getString(cursor
						.getColumnIndex("content"));
				long createDate = cursor.getLong(cursor
						.getColumnIndex("createDate"));
				long modifyDate = cursor.getLong(cursor
						.getColumnIndex("modifyDate"));
				String ContributorId = cursor.getString(cursor
						.getColumnIndex("ContributorId"));

				String jurisdiction = cursor.getString(cursor
						.getColumnIndex("JurisdictionGroup"));
				String gold = cursor.getString(cursor
						.getColumnIndex("GoldGroup"));
				newsDTO.setAuthorityGroup(jurisdiction);// 權限圈
				newsDTO.setGold(gold);// 黄金圈
				String detailUrl = cursor.getString(cursor
						.getColumnIndex("detailurl"));
				String shareUrl = cursor.getString(cursor
						.getColumnIndex("shareurl"));

				newsDTO.setShareUrl(shareUrl);
				newsDTO.setDetailUrl(detailUrl);
				newsDTO.setCommentCount(commentCount);
				newsDTO.setContent(content);
				newsDTO.setFavoriteCount(favoriteCount);
				try {
					newsDTO.setCreatedDate(new Date(createDate));
					newsDTO.setModifiedOn(new Date(modifyDate));
				} catch (Exception e) {
					e.printStackTrace();
				}
				newsDTO.setNewsId(newsId);
				newsDTO.setNewsPhoto(newsPhoto);
				newsDTO.setNewsUrl(newsUrl);
				newsDTO.setOnTop(onTop);
				newsDTO.setPhotos(getReturnNewsPhotosDTOFindNewId(cursor));
				newsDTO.setPraisesCount(praisesCount);
				newsDTO.setPublishMethod(publishmethod);
				newsDTO.setStatus(status);
				newsDTO.setTitle(title);
				newsDTO.setViewCount(viewCount);
				newsDTO.setContributorId(ContributorId);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return newsDTO;
	}

	/**
	 * Returns the parentId of the matching channel, or null when none exists; if several rows
	 * share the partId, the value from the last row read is returned.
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
					parentId = cursor.getString(cursor
							.getColumnIndex("parentId"));

				}
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return parentId;
	}

	/**
	 * Same check as partListHasPartById, done through query instead of rawQuery.
	 */
	public boolean existInDBlevelTwo(String partId) {
		SQLiteDatabase db = getDb();
		Cursor cursor = db.query("table_part", null, "partId = ? ",
				new String[] { partId }, null, null, null, null);// 不指定特定列
		boolean exist = cursor != null && cursor.getCount() > 0;
		if (cursor != null) {
			cursor.close();
		}
		return exist;
	}

	/**
	 * True when the article is cached in any channel or city; a query failure is printed and
	 * counts as not found.
	 */
	public boolean existInDB(String newsId) {
		SQLiteDatabase db = getDb();
		Cursor cursor = null;
		try {
			try {
				cursor = db.query("table_news", null, "newsId = ?",
						new String[] { newsId }, null, null, null);// 不指定特定列
				if (cursor == null) {
					return false;
				}
				int itemCount = cursor.getCount();
				if (itemCount > 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return false;
	}

	/**
	 * True only when a row has both the same newsId and the same PublishTime text, so a
	 * republished article with a new time reads as new. A missing publish time throws inside the
	 * try and yields false.
	 */
	public boolean isExist(ReturnNewsDTO dto) {

		SQLiteDatabase db = getDb();
		Cursor cursor = null;
		try {
			cursor = db.query("table_news", new String[] { "newsId" },
					"newsId = ? and PublishTime = ? ", new String[] {
							dto.getNewsId(), dto.getPublishTime().getTime()+"" }, null,
					null, null);
			if (null != cursor && cursor.moveToFirst()) {
				cursor.moveToFirst();
				String newsId = cursor.getString(cursor
						.getColumnIndex("newsId"));
				if (!TextUtils.isEmpty(newsId)) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}
}
