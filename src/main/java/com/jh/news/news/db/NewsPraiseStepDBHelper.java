/*
 * Keeps each user's praise or step state and a read flag for news items in one SQLite table, one
 * row per newsId and userId pair. As with the favourites helper, a singleton from getInstance
 * backs a shared DBExecutorHelper from getExcutor, and all access goes through it.
 * getPraiseStepState and the writers run as TranctionTask objects, while isRead and
 * getAllNewsIsRead go through executeBlock and return their values directly. setPraiseAndStep and
 * updateNewsHasRead query first, then update the existing row or insert a new one, so state and
 * hasRead share a row. hasRead holds 4 for read and 3 for unread, and the read checks treat only 4
 * as read.
 */
package com.jh.news.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.persistence.db.DBExecutorHelper;

import java.util.HashSet;

/**
 * 点赞表
 * Description:商业化点赞表单例
 * 如果想要根据业务划分的话，建议使用枚举
 */
public class NewsPraiseStepDBHelper extends SQLiteOpenHelper {
    private static final String TABLE_NAME = "newspraise";
    private static final String DB_NAME = "commercialnewspraise.db";
    private Context context;
    private static NewsPraiseStepDBHelper mInstance;

    private static Context appContext;
    private static DBExecutorHelper excutor;
    /**
     * Values of the state column: 1 for praise, -1 for step and 0 for neither; 0 is also reported
     * when the pair has no row.
     */
    public static final int PRAISE = 1;
    public static final int STEP = -1;
    public static final int NOPRAISE_NOSTEP = 0;

    public NewsPraiseStepDBHelper(Context context) {
        // Raising this version number makes onUpgrade run, which clears all stored state.
        super(context, DB_NAME, null, 7);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String sql = "CREATE TABLE  IF NOT EXISTS " + TABLE_NAME + " (" +
                    "newsId" + " varchar(64)," +
                    "state" + " int(1)," +
                    "hasRead" + " int (8),"+
                    "userId" + " varchar(64)" +
                    ");";
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs on any version change, dropping praise, step and read data for every user before
        // recreating the table.
        String sql = "DROP TABLE " + TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }

    /**
     * Closes the shared executor and clears the stored context, so the next getExcutor call builds
     * a new executor.
     */
    public static void exit() {
        if (null != appContext) {
            appContext = null;
        }
        if (null != excutor) {
            excutor.close();
            excutor = null;
        }
    }

    /**
     * appContext is reassigned on every call, and creation locks on that application context
     * object.
     */
    public static DBExecutorHelper getExcutor(Context context) {
        appContext = context.getApplicationContext();
        if (null != excutor) { // 下面同步代码块之前先判断下，看是否已经存在。如果存在直接返回已存在的实例
            return excutor;
        }

        synchronized(appContext) {
            if (null == excutor) { // 主要判断数据库操作工具类实例是否存在，如果存在直接返回实例。不存在则会创建。
                excutor = new DBExecutorHelper(getInstance());
            }
            return excutor;
        }
    }

    /**
     * 新闻是否点赞或者踩
     *
     * @param newsId
     * @param userId
     * @param finishDBTask
     */
    public void getPraiseStepState(final String newsId, final String userId, DBExecutorHelper.FinishDBTask finishDBTask){
        // Reports the first matching row's state, or NOPRAISE_NOSTEP when the cursor is null or no
        // row matches, so every query that completes sets a result.
        String sql = String.format("SELECT * FROM %s where newsId='" + newsId + "' and userId='" + userId + "';", TABLE_NAME);
        try {
            DBExecutorHelper db = getExcutor(context);
            db.excute(db.new TranctionTask(finishDBTask) {
                @Override
                public void excuteTranction(SQLiteDatabase dbwriter) throws Exception {
                    Cursor cursor = null;
                    try {
                        cursor = dbwriter.query(TABLE_NAME, new String[]{"state"}, "newsId = ? and userId = ? ", new String[]{newsId, userId}, null, null, null);
                        if (cursor == null) {
                            setResult(NOPRAISE_NOSTEP);
                            return;
                        }
                        if (cursor.moveToNext()) {
                            int state = cursor.getInt(cursor.getColumnIndex("state"));
                            setResult(state);
                        } else {
                            setResult(NOPRAISE_NOSTEP);
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置点赞或者踩的数据库状态（有更新，没有添加数据）
     * @param state
     * @param newsId
     * @param userId
     */
    public void setPraiseAndStep(final int state, final String newsId, final String userId) {
        // Upsert on the executor: for an existing row only state changes and hasRead is kept,
        // while a new row starts with hasRead null; exceptions inside the task are printed and
        // swallowed.
        DBExecutorHelper db = getExcutor(context);
        db.excute(db.new TranctionTask() {
            @Override
            public void excuteTranction(SQLiteDatabase dbwriter) throws Exception {
                Cursor cursor = null;
                try {
                    cursor = dbwriter.query(TABLE_NAME, new String[]{"newsId"}, "newsId =  ? and userId = ? ", new String[]{newsId, userId}, null, null, null);
                    ContentValues contentValues = new ContentValues();
                    if(cursor != null && cursor.moveToFirst()){
                        contentValues.put("state", state);
                        dbwriter.update(TABLE_NAME,contentValues,"newsId =  ? and userId = ?  ",new String[] {newsId, userId});
                    }else{
                        contentValues.put("state", state);
                        contentValues.put("newsId", newsId);
                        contentValues.put("userId", userId);
                        dbwriter.insert(TABLE_NAME, null, contentValues);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    if (cursor != null){
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * 删除点赞踩状态
     * @param newsId
     * @param userId
     * @param value
     */
    public void delete(String newsId, String userId, String[] value) {
        try {
            DBExecutorHelper db = getExcutor(context);
            // Deleting the pair's row also removes its read flag, because both values live in the
            // same row.
            db.delete(TABLE_NAME, "newsId = ? and userId = ? ", new String[]{newsId, userId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        try {
            // A null where clause removes rows for all users.
            DBExecutorHelper db = getExcutor(context);
            db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the shared helper on the first call from AppSystem's context and returns the same
     * object afterwards.
     */
    public static NewsPraiseStepDBHelper getInstance(){
        if(null == mInstance){
            mInstance = new NewsPraiseStepDBHelper(AppSystem.getInstance().getContext());
        }
        return mInstance;
    }

    /**
     * 新闻阅读标志位
     * @param newsId
     */
    public void updateNewsHasRead(final String newsId){
        // Marks the current user's row as read with 4, inserting a row whose state is null when
        // the pair has none; the existing row's state is left unchanged.
        DBExecutorHelper dbExecutorHelper = getExcutor(context);
        dbExecutorHelper.excute(dbExecutorHelper.new TranctionTask(){

            @Override
            public void excuteTranction(SQLiteDatabase dbwriter) throws Exception {
                Cursor cursor = null;
                try {
               // The existence check and the update both match newsId and the current user.
               cursor = dbwriter.query(TABLE_NAME, new String[]{"newsId"}, "newsId =  ? and userId = ? ", new String[]{newsId, ContextDTO.getCurrentUserId()}, null, null, null);
               ContentValues contentValues = new ContentValues();
               if(cursor != null && cursor.moveToFirst()){
                 
                    contentValues.put("hasRead", 4);
                    dbwriter.update(TABLE_NAME,contentValues,"newsId =  ? and userId = ?",new String[] {newsId, ContextDTO.getCurrentUserId()});
                }else{
                    contentValues.put("hasRead", 4);
                    contentValues.put("newsId", newsId);
                    contentValues.put("userId", ContextDTO.getCurrentUserId());
                    dbwriter.insert(TABLE_NAME, null, contentValues);
                }
                }catch(Exception e){
                    e.printStackTrace();
                }finally {
                    if (cursor != null){
                        cursor.close();
                    }
                }
            }
        
        });
    }
    
    /**
     * Sets hasRead to 3 only on an existing row for the current user and inserts nothing, so a
     * news item with no row stays without one.
     */
    public void updateNewsUnRead(String newsId){
        DBExecutorHelper dbExecutorHelper = getExcutor(context);
        ContentValues contentValues = new ContentValues();
        contentValues.put("hasRead", 3);
        dbExecutorHelper.update(TABLE_NAME,contentValues,"newsId =  ?  and userId = ?",new String[] {newsId,  ContextDTO.getCurrentUserId()});
    }

    /**
     * 判断新闻是否被阅读过
     *
     * @param newsId
     * @return
     */
    public boolean isRead(final String newsId){
        // Stays false unless the task sets a result; result is null-checked before unboxing, and
        // any exception also leaves false.
        boolean isRead = false;
        try {
            DBExecutorHelper dbExecutorHelper = getExcutor(context);
            Object result = dbExecutorHelper.executeBlock(dbExecutorHelper.new TranctionTask() {
    
                @Override
                public void excuteTranction(SQLiteDatabase dbwriter) throws Exception {
                    Cursor cursor = dbwriter.query(TABLE_NAME, new String[]{"hasRead"},
                            "newsId = ?  and userId = ?", new String[]{newsId, ContextDTO.getCurrentUserId()}, null, null, null);
                    try {
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                cursor.moveToFirst();
                                // Only 4 counts as read, so the 3 from updateNewsUnRead and a row
                                // without a read value both give false.
                                boolean mIsRead = cursor.getInt(cursor.getColumnIndex("hasRead")) == 4;
                                setResult(mIsRead);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        if (cursor != null){
                            cursor.close();
                        }
                    }
                }
            });
            if(result != null){
                isRead = (boolean) result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRead;
    }
    
    /**
     * 
     *<pre>
     * 新闻阅读过的news id;
     * <pre>
     * 
     * @return
     */
    public HashSet<String> getAllNewsIsRead(){
        // Filled inside the task and returned after executeBlock; the query groups by newsId, so
        // each read id arrives once, and any exception leaves the set partly filled or empty.
        final HashSet<String> hasReadNewsSet = new HashSet<String>();
        try {
            DBExecutorHelper dbExecutorHelper = getExcutor(context);
            dbExecutorHelper.executeBlock(dbExecutorHelper.new TranctionTask(){

                @Override
                public void excuteTranction(SQLiteDatabase dbwriter) throws Exception {
                    Cursor cursor = dbwriter.query(TABLE_NAME, new String[]{"newsId"}, 
                            "hasRead = ? and userId = ?", new String[]{"4", ContextDTO.getCurrentUserId()}, "newsId", null, null);
                    try {
                        if(cursor != null){
                            while(cursor.moveToNext()){
                                String newsId = cursor.getString(cursor.getColumnIndex("newsId"));
                                hasReadNewsSet.add(newsId);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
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
        return hasReadNewsSet;
    }


}
