/*
 * Stores each user's favourite news items in a local SQLite table and reads them back, newest
 * first, as ReturnNewsDTO lists. A single helper from getInstance backs a shared DBExecutorHelper
 * that getExcutor creates lazily, and all reads and writes go through that executor. Reads run as
 * TranctionTask objects that are given the caller's FinishDBTask. Writing a favourite first
 * deletes any row for the same newsId and userId pair and then inserts a new one, so a pair
 * normally keeps a single row, while unfavouriting only deletes. exit closes the shared executor,
 * and the next getExcutor call builds a new one.
 */
package com.jh.news.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.utils.DateUtils;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.persistence.db.DBExecutorHelper;
import com.jh.util.GsonUtil;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper for newsfavor.db at schema version 10; its table has no key or unique
 * constraint, so one row per pair depends on setGoodState deleting before it inserts.
 */
public class NewsFavouriteDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "sql";
    private static final String TABLE_NAME = "newsfavor";
    private static final String DB_NAME = "newsfavor.db";
    private Context context;
    /**
     * Created by getInstance from AppSystem's context; getExcutor always wraps this shared object,
     * even when it is called on a separately constructed helper.
     */
    private static NewsFavouriteDBHelper mInstance;

    private static Context appContext;
    /**
     * volatile so that the unlocked read in getExcutor sees a fully built executor; it is written
     * only while holding the class lock, in getExcutor and exit.
     */
    private static volatile DBExecutorHelper excutor;
    /**
     * Values passed as alreadygood to setGoodState and stored in alreadyGood; getAlreadyGood
     * treats only 1 as favourited.
     */
    public static final int FAVOURITE = 1;
    public static final int NONFAVOURITE = 0;

    public NewsFavouriteDBHelper(Context context) {
        // Raising this version number makes onUpgrade run, which discards every stored favourite.
        super(context, DB_NAME, null, 10);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creation failures are printed and swallowed, which leaves the table missing for later
        // queries; MediaInfo holds the MediaDTO JSON text that add writes and getFavourites
        // parses.
        try {
            String sql = "CREATE TABLE  IF NOT EXISTS newsfavor" + " (" +
                    "newsId" + " varchar(64)," +
                    "alreadyGood" + " int(1)," +
                    "userId" + " varchar(64)," +
                    "FavoriteDate" + " varchar(64)," +
                    "Title" + " varchar(64)," +
                    "NewsPhoto" + " varchar(256)," +
                    "NewsUrl" + " varchar(256)," +
                    "detailUrl" + " varchar(256),"+
                    "MediaInfo" + " text,"+
                    "shareUrl" + " varchar(256)," +
                    "newstates" + " int(5)," +
                    "publishMethod" + " int(5)," +
                    "atlasCount" + " int(5)" +
                    ");";
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs on any version change and ignores oldVersion and newVersion, dropping every user's
        // favourites; the DROP sits outside the try, so a failure there reaches SQLiteOpenHelper.
        String sql = "DROP TABLE " + TABLE_NAME;
        db.execSQL(sql);
        try {
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same class lock as creation in getExcutor, so a close cannot overlap with building
     * a new executor; after this, the next getExcutor call opens a fresh one.
     */
    public static void exit() {
        if (null != appContext) {
            appContext = null;
        }
        synchronized (NewsFavouriteDBHelper.class) {
            if (null != excutor) {
                excutor.close();
                excutor = null;
            }
        }
    }

    public static DBExecutorHelper getExcutor(Context context) {
        // The application context is reassigned on every call, even when the executor already
        // exists.
        appContext = context.getApplicationContext();
        // Reads the volatile field once into a local, so the null check and the returned value are
        // the same reference.
        DBExecutorHelper current = excutor;
        if (null != current) { // 下面同步代码块之前先判断下，看是否已经存在。如果存在直接返回已存在的实例
            return current;
        }

        // All callers lock on the class object, so only one executor is created.
        synchronized(NewsFavouriteDBHelper.class) {
            if (null == excutor) { // 主要判断数据库操作工具类实例是否存在，如果存在直接返回实例。不存在则会创建。
                excutor = new DBExecutorHelper(getInstance());
            }
            return excutor;
        }
    }

    /**
     * Runs the lookup on the executor, not the calling thread, and gives finishDBTask to the task;
     * the outcome is whatever the task passes to setResult.
     */
    public void getAlreadyGood(final String newsId, final String userId, DBExecutorHelper.FinishDBTask finishDBTask) {
        String sql = String.format("SELECT * FROM %s where newsId='" + newsId + "' and userId='" + userId + "';", TABLE_NAME);
        try {
            DBExecutorHelper db = getExcutor(context);
            db.excute(db.new TranctionTask(finishDBTask) {
                @Override
                public void excuteTranction(SQLiteDatabase dbwriter)
                        throws Exception {
                    Cursor cursor = null;
                    try {
                        // newsId and userId are bound as selection arguments and only the
                        // alreadyGood column is fetched.
                        cursor = dbwriter.query(TABLE_NAME, new String[]{"alreadyGood"}, "newsId = ? and userId = ? ", new String[]{newsId,userId}, null, null, null);
                        if(cursor == null){
                            setResult(false);
                            return;
                        }
                        // Only the first matching row is read; a stored value of 1 gives true and
                        // any other value gives false, and when nothing matches, setResult is not
                        // called.
                        if (cursor.moveToNext()){
                            int result = cursor.getInt(cursor.getColumnIndex("alreadyGood"));
                            if(result == 1){
                                setResult(true);
                            }else{
                                setResult(false);
                            }
                        }
                    }finally {
                        if (cursor != null){
                            cursor.close();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * set good state
     *
     * @param alreadygood
     * @param newsId
     */
    public void setGoodState(int alreadygood, String newsId, String userId, String FavoriteDate, String Title, String NewsPhoto, String NewsUrl, String DetailUrl, String shareUrl, int newstates, int publishMethodType){
        // Both branches delete the pair's existing row first; NONFAVOURITE returns right after, so
        // unfavouriting is just a delete, and any other value goes on to insert a fresh row.
        try {
            if (alreadygood == NONFAVOURITE) {
                delete(newsId, userId, null);
                return;
            } else {
                delete(newsId, userId, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // This overload stores neither atlasCount nor MediaInfo, so those columns stay null in
            // the new row.
            DBExecutorHelper db = getExcutor(context);
            ContentValues contentValues = new ContentValues();
            contentValues.put("newsId", newsId);
            contentValues.put("alreadyGood", alreadygood);
            contentValues.put("NewsUrl", NewsUrl);
            contentValues.put("NewsPhoto", NewsPhoto);
            contentValues.put("userId", userId);
            contentValues.put("FavoriteDate", FavoriteDate);
            contentValues.put("Title", Title);
            contentValues.put("detailUrl", DetailUrl);
            contentValues.put("shareUrl", shareUrl);
            contentValues.put("newstates",newstates);
            contentValues.put("publishMethod",publishMethodType);
            db.insert(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * set good state
     *
     * @param alreadygood
     * @param newsId
     */
    public void setGoodState(int alreadygood, String newsId, String userId, String FavoriteDate, String Title, String NewsPhoto, String NewsUrl, String DetailUrl, String shareUrl, int newstates, int publishMethodType,int picCount){
        // Same delete-then-insert sequence as the overload above, also writing picCount into
        // atlasCount; MediaInfo stays null.
        try {
            if (alreadygood == NONFAVOURITE) {
                delete(newsId, userId, null);
                return;
            } else {
                delete(newsId, userId, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            DBExecutorHelper db = getExcutor(context);
            ContentValues contentValues = new ContentValues();
            contentValues.put("newsId", newsId);
            contentValues.put("alreadyGood", alreadygood);
            contentValues.put("NewsUrl", NewsUrl);
            contentValues.put("NewsPhoto", NewsPhoto);
            contentValues.put("userId", userId);
            contentValues.put("FavoriteDate", FavoriteDate);
            contentValues.put("Title", Title);
            contentValues.put("detailUrl", DetailUrl);
            contentValues.put("shareUrl", shareUrl);
            contentValues.put("newstates",newstates);
            contentValues.put("publishMethod",publishMethodType);
            contentValues.put("atlasCount",picCount);
            db.insert(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 
     *<pre>
     * 存储收藏列表
     * <pre>
     * 
     * @param alreadygood
     * @param newsId
     * @param userId
     * @param FavoriteDate
     * @param Title
     * @param NewsPhoto
     * @param NewsUrl
     * @param DetailUrl
     * @param shareUrl
     * @param newstates
     * @param publishMethodType
     * @param picCount
     * @param media
     */
    public void setGoodState(int alreadygood, String newsId, String userId, String FavoriteDate, String Title, String NewsPhoto, String NewsUrl, String DetailUrl, String shareUrl, int newstates, int publishMethodType
            ,int picCount,String media){
        // The fullest overload, the one add uses: same delete-then-insert sequence, also storing
        // media as the text that getFavourites later parses into a MediaDTO.
        try {
            if (alreadygood == NONFAVOURITE) {
                delete(newsId, userId, null);
                return;
            } else {
                delete(newsId, userId, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            DBExecutorHelper db = getExcutor(context);
            ContentValues contentValues = new ContentValues();
            contentValues.put("newsId", newsId);
            contentValues.put("alreadyGood", alreadygood);
            contentValues.put("NewsUrl", NewsUrl);
            contentValues.put("NewsPhoto", NewsPhoto);
            contentValues.put("userId", userId);
            contentValues.put("FavoriteDate", FavoriteDate);
            contentValues.put("Title", Title);
            contentValues.put("detailUrl", DetailUrl);
            contentValues.put("shareUrl", shareUrl);
            contentValues.put("newstates",newstates);
            contentValues.put("publishMethod",publishMethodType);
            contentValues.put("atlasCount",picCount);
            // A null media stores SQL NULL, which getFavourites skips instead of parsing.
            contentValues.put("MediaInfo",media);
            db.insert(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * delete favourite news item from database
     *
     * @param newsId
     *            news id
     * @param userId
     * @param value
     */
    public void delete(String newsId, String userId, String[] value) {
        // Removes every row matching the newsId and userId pair; exceptions are printed here and
        // not rethrown, so setGoodState's callers never see them.
        try {
            DBExecutorHelper db = getExcutor(context);
            db.delete(TABLE_NAME, "newsId = ? and userId = ? ", new String[]{newsId,userId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * clear all news data
     *
     */
    public void clear() {
        // A null where clause removes rows for every user, not only the current one.
        try {
            DBExecutorHelper db = getExcutor(context);
            db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * get user favorite list
     *
     */
    public void getFavourites(final String userId, DBExecutorHelper.FinishDBTask finishDBTask) {
        // Orders by FavoriteDate as text; this matches time order because the pattern yyyy.MM.dd
        // HH:mm:ss:SSS is fixed-width, with fields running from year down to milliseconds.
        DBExecutorHelper db = getExcutor(context);
        db.excute(db.new TranctionTask(finishDBTask) {

            @Override
            public void excuteTranction(SQLiteDatabase dbwriter) throws Exception {
                List<ReturnNewsDTO> favourites = new ArrayList<ReturnNewsDTO>();
                Cursor cursor = null;
                try {
                    cursor = dbwriter.query(NewsFavouriteDBHelper.TABLE_NAME,
                            null, "userId = ? ", new String[]{userId}, null,
                            null, "FavoriteDate desc");
                    // When no rows match, the list stays empty and is still passed to setResult
                    // after the finally, so the result is an empty list rather than null.
                    if (cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            ReturnNewsDTO fav = new ReturnNewsDTO();
                            fav.setNewsId(cursor.getString(cursor.getColumnIndex("newsId")));
                            fav.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                            // Parsed with the same pattern that add formats with, so dates written
                            // through add read back unchanged.
                            fav.setFavoriteDate(DateUtils.dealString2Date(
                                    cursor.getString(cursor.getColumnIndex("FavoriteDate")),
                                    "yyyy.MM.dd HH:mm:ss:SSS"));
                            fav.setNewsPhoto(cursor.getString(cursor.getColumnIndex("NewsPhoto")));
                            fav.setNewsUrl(cursor.getString(cursor.getColumnIndex("NewsUrl")));
                            fav.setDetailUrl(cursor.getString(cursor.getColumnIndex("detailUrl")));
                            fav.setShareUrl(cursor.getString(cursor.getColumnIndex("shareUrl")));
                            fav.setNewsState(cursor.getInt(cursor.getColumnIndex("newstates")));
                            fav.setPublishMethod(cursor.getInt(cursor.getColumnIndex("publishMethod")));
                            fav.setPicCount(cursor.getInt(cursor.getColumnIndex("atlasCount")));
                            String media = cursor.getString(cursor.getColumnIndex("MediaInfo"));
                            // Media text that fails to parse is printed, and the item is still
                            // added without media info.
                            if(media != null && !TextUtils.isEmpty(media)){
                                try {
                                    MediaDTO mediaDTO = GsonUtil.parseMessage(media, MediaDTO.class);
                                    fav.setMediaInfo(mediaDTO);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            favourites.add(fav);
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                this.setResult(favourites);
            }
        });
    }

    /***
     * add news into databese
     *
     */
    public void add(final List<ReturnNewsDTO> news, final boolean isMore) {
        // With isMore false, favourites for all users are cleared before this batch is written;
        // with isMore true, each item only replaces its own pair's row through setGoodState.
        if (!isMore) {
            clear();
        }
        DBExecutorHelper db = getExcutor(context);
        // The task calls setGoodState for each item, which issues its own delete and insert
        // through the same executor.
        db.excute(db.new TranctionTask() {
            @Override
            public void excuteTranction(SQLiteDatabase dbwriter) throws Exception {
                for (ReturnNewsDTO item : news){
                    MediaDTO mediaDTO = item.getMediaInfo();
                    String mediaJson = null;
                    if(mediaDTO != null){
                        mediaJson = GsonUtil.format(mediaDTO);
                    }
                    // Formatted with the pattern that getFavourites parses with, which keeps the
                    // text ordering by FavoriteDate in time order.
                    String FavoriteDate = DateUtils.dealDate2String(item.getFavoriteDate(), "yyyy.MM.dd HH:mm:ss:SSS");
                    // Every item is stored under the current user's preference id rather than an
                    // id carried by the item, and null photo and news URLs are stored as empty
                    // strings.
                    NewsFavouriteDBHelper.this.setGoodState(
                            FAVOURITE, 
                            item.getNewsId(), 
                            NewsApplication.getInstance().getUser().getUserPreferenceId(),
                            FavoriteDate, 
                            item.getTitle(),
                            item.getNewsPhotoURL() == null?"":item.getNewsPhotoURL(),
                            item.getNewsUrlNew() == null?"":item.getNewsUrlNew(),
                            item.getDetailUrl(),
                            item.getShareUrl(), 
                            item.getNewsState(), 
                            item.getPublishMethod(),
                            item.getPicCount(),
                            mediaJson);
                }
            }
        });
    }

    /**
     * Builds the shared helper on the first call from AppSystem's context and returns that same
     * object on later calls.
     */
    public static NewsFavouriteDBHelper getInstance(){
        if(null == mInstance){
            mInstance = new NewsFavouriteDBHelper(AppSystem.getInstance().getContext());
        } 
        return mInstance;
    }
}
