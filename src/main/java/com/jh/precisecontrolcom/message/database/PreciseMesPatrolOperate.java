/*
 * Keeps messages in the precisePatrolMsg table that PrecisePatrolDBHelper creates, and reads them
 * back for the user who logged in last. insertMessage turns a JSON message into one row tagged
 * with the login service's last user id and the caller's local time. getMsgAllDTO returns all of
 * that user's rows and getMsgLastDto returns only the final one, both rebuilt by parseMessage. The
 * table name comes from PrecisePatrolDBHelper.PRECISE_SELF_TABLE, and the database handle comes
 * from that helper's getDb.
 */
package com.jh.precisecontrolcom.message.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.jh.common.login.ILoginService;
import com.jh.precisecontrolcom.message.message.MessageDTO;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PreciseMesPatrolOperate {

    private Context context;

    /**
     * One shared object per process, built on the first getInstance call.
     */
    private static PreciseMesPatrolOperate instance;

    private PreciseMesPatrolOperate(Context context) {
        this.context = context;

    }

    /**
     * Only the first caller's Context is kept; the argument of every later call is ignored.
     */
    public static PreciseMesPatrolOperate getInstance(Context context) {
        if (instance == null) {
            synchronized (PreciseMesPatrolOperate.class) {
                if (instance == null) {
                    instance = new PreciseMesPatrolOperate(context);
                }
            }
        }
        return instance;
    }

    /**
     * 添加一条消息
     */
    public void insertMessage(String mesContent, String localTime) {
        PrecisePatrolDBHelper mDBHelper = PrecisePatrolDBHelper.getInstance(context);
        SQLiteDatabase db = mDBHelper.getDb();
        try {
            LogUtil.println("---insert---start");
            Gson gson = new Gson();
            // A null or empty mesContent yields a null msg from Gson, and the getters below would
            // then throw NullPointerException out of this method.
            MessageDTO msg = gson.fromJson(mesContent, MessageDTO.class);
            ContentValues values = new ContentValues();
            // Rows are tagged with the login service's last user id, and the read methods match
            // against that same id.
            values.put("userId", ILoginService.getIntance().getLastUserId());
            values.put("title", msg.getTitle());
            values.put("msgTime", localTime);
            values.put("nickName", msg.getNickName());
            values.put("companyName", msg.getCompanyName());
            values.put("userImg", msg.getUserImg());
            values.put("subDate", msg.getSubDate());
            values.put("subType", msg.getSubType());
            values.put("content", msg.getContent());

            values.put("isSubTask", msg.getIsSubTask());
            values.put("taskId", msg.getTaskId());
            values.put("storeId", msg.getStoreId());
            values.put("messageId", msg.getMessageId());

            // The schema in PrecisePatrolDBHelper has a column for each key put here, plus the
            // autoincrement ID and a flag column, which stays null because nothing sets it. A
            // failed insert returns -1, which is only logged.
            long rowid = db.insert(PrecisePatrolDBHelper.PRECISE_SELF_TABLE, null, values);
            LogUtil.println("---insert---" + rowid);
        } finally {
        }
    }


    /**
     * With null for both the where clause and its arguments, every row of the table is removed for
     * every user; exceptions are caught so the call always returns.
     */
    public void deleteAll(){
        PrecisePatrolDBHelper mDBHelper = PrecisePatrolDBHelper.getInstance(context);
        SQLiteDatabase db = mDBHelper.getDb();
        try{
            db.delete(PrecisePatrolDBHelper.PRECISE_SELF_TABLE, null, null);
        } catch (Exception e){

        }
    }


    public List<MessageDTO> getMsgAllDTO()
    {
        List<MessageDTO> datas = new ArrayList<MessageDTO>();
        PrecisePatrolDBHelper mDBHelper = PrecisePatrolDBHelper.getInstance(context);
        SQLiteDatabase db = mDBHelper.getDb();
        // Only the user id is bound as a parameter; the table name is a fixed constant joined into
        // the SQL text.
        String sql = "select * from " + PrecisePatrolDBHelper.PRECISE_SELF_TABLE + " where userId=?";

        Cursor cursor = db.rawQuery(sql,
                new String[]{ILoginService.getIntance().getLastUserId()});
        try {
            if (null != cursor) {
                // moveToNext starts before the first row, so an empty result leaves the list
                // empty.
                while (cursor.moveToNext()) {
                    datas.add(parseMessage(cursor));
                    LogUtil.println("--11111");
                }
            }
        } catch (Exception e){
            LogUtil.println("--Exception");
        } finally{
            if( cursor != null ) {
                cursor.close();
            }
        }
        return datas;
    }


    /**
     * Returns null when the user has no rows or an exception occurs while reading; otherwise it
     * returns the row that moveToLast reaches, with no ORDER BY applied.
     */
    public MessageDTO getMsgLastDto()
    {
        MessageDTO datas = null;
        PrecisePatrolDBHelper mDBHelper = PrecisePatrolDBHelper.getInstance(context);
        SQLiteDatabase db = mDBHelper.getDb();
        String sql = "select * from " + PrecisePatrolDBHelper.PRECISE_SELF_TABLE + " where userId=?";

        Cursor cursor = db.rawQuery(sql,
                new String[]{ILoginService.getIntance().getLastUserId()});
        try {
            if (null != cursor) {
                if (cursor.moveToLast()) {
                    datas = parseMessage(cursor);
                    LogUtil.println("--"+datas);
                }
            }
        } catch (Exception e){
            LogUtil.println("--Exception");
        } finally{
            if( cursor != null ) {
                cursor.close();
            }
        }
        return datas;
    }



    /**
     * Builds a MessageDTO from the cursor's current row, reading each column by name. The ID and
     * flag columns are not read. If a named column is absent, getColumnIndex returns -1 and
     * getString throws, which ends the calling loop through its catch block.
     */
    private MessageDTO parseMessage(Cursor cursor){
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String content = cursor.getString(cursor.getColumnIndex("content"));
        String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
        String subType = cursor.getString(cursor.getColumnIndex("subType"));
        String userImg = cursor.getString(cursor.getColumnIndex("userImg"));
        String storeId = cursor.getString(cursor.getColumnIndex("storeId"));
        String companyName = cursor.getString(cursor.getColumnIndex("companyName"));
        String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
        String isSubTask = cursor.getString(cursor.getColumnIndex("isSubTask"));
        String subDate = cursor.getString(cursor.getColumnIndex("subDate"));

        String messageId = cursor.getString(cursor.getColumnIndex("messageId"));
        String msgTime = cursor.getString(cursor.getColumnIndex("msgTime"));
        MessageDTO model = new MessageDTO();
        model.setUserId(userId);
        model.setSubType(subType);
        model.setCompanyName(companyName);
        model.setMessageId(messageId);
        model.setTitle(title);
        model.setNickName(nickName);
        model.setUserImg(userImg);
        model.setSubDate(subDate);
        model.setContent(content);
        model.setMsgTime(msgTime);
        model.setIsSubTask(isSubTask);
        model.setTaskId(taskId);
        model.setStoreId(storeId);
        LogUtil.println("--2222");
        return model;
    }




}
