/*
 * Stores incoming messages as rows of the preciseMsg table and reads them back for the current
 * login user. insertMessage parses a JSON string with Gson into a MessageDTO and copies its
 * fields, the caller's local time and the last login user id into one row. getMsgAllDTO and
 * getMsgLastDto query rows filtered by that same user id and rebuild each row through
 * parseMessage. Every database call goes through PreciseDBHelper.getInstance(context).getDb(),
 * using the Context held by the single instance from getInstance.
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

public class PreciseMesOperate {

    private Context context;

    /**
     * Lazily created single instance shared by every caller of getInstance.
     */
    private static PreciseMesOperate instance;

    private PreciseMesOperate(Context context) {
        this.context = context;

    }

    /**
     * The context argument is used only by the call that creates the instance; later calls ignore
     * it and return the existing object.
     */
    public static PreciseMesOperate getInstance(Context context) {
        if (instance == null) {
            synchronized (PreciseMesOperate.class) {
                if (instance == null) {
                    instance = new PreciseMesOperate(context);
                }
            }
        }
        return instance;
    }

    /**
     * 添加一条消息
     */
    public void insertMessage(String mesContent, String localTime) {
        PreciseDBHelper mDBHelper = PreciseDBHelper.getInstance(context);
        SQLiteDatabase db = mDBHelper.getDb();
        try {
            LogUtil.println("---insert---start");
            Gson gson = new Gson();
            // Gson returns null for a null or empty mesContent, so the getter calls below would
            // then throw NullPointerException; the empty finally block lets it reach the caller.
            MessageDTO msg = gson.fromJson(mesContent, MessageDTO.class);
            ContentValues values = new ContentValues();
            // The user id comes from the login service, not from the JSON, so a row belongs to
            // whoever logged in last; both queries filter on this same value.
            values.put("userId", ILoginService.getIntance().getLastUserId());
            values.put("title", msg.getTitle());
            // msgTime holds the caller's localTime, not a time read from the message.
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

            // SQLiteDatabase.insert returns the new row id, or -1 on failure; the value is only
            // logged.
            long rowid = db.insert("preciseMsg", null, values);
            LogUtil.println("---insert---" + rowid);
        } finally {
        }
    }


    /**
     * Clears preciseMsg for all users, because no where clause is given; any exception is caught
     * here, so the call returns normally either way.
     */
    public void deleteAll(){
        PreciseDBHelper mDBHelper = PreciseDBHelper.getInstance(context);
        SQLiteDatabase db = mDBHelper.getDb();
        try{
            db.delete("preciseMsg", null, null);
        } catch (Exception e){

        }
    }


    /**
     * Returns the current user's rows in the order the cursor yields them, or an empty list when
     * there are none; if a row fails to parse, the rows collected before it are still returned.
     */
    public List<MessageDTO> getMsgAllDTO()
    {
        List<MessageDTO> datas = new ArrayList<MessageDTO>();
        PreciseDBHelper mDBHelper = PreciseDBHelper.getInstance(context);
        SQLiteDatabase db = mDBHelper.getDb();
        String sql = "select * from preciseMsg where userId=?";

        // The user id is bound as the ? argument rather than concatenated into the SQL.
        Cursor cursor = db.rawQuery(sql,
                new String[]{ILoginService.getIntance().getLastUserId()});
        try {
            if (null != cursor) {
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
     * Returns the final row for the current user, or null when the user has no rows or the read
     * fails. With no ORDER BY, "final" means the last row in the order SQLite returns them.
     */
    public MessageDTO getMsgLastDto()
    {
        MessageDTO datas = null;
        PreciseDBHelper mDBHelper = PreciseDBHelper.getInstance(context);
        SQLiteDatabase db = mDBHelper.getDb();
        String sql = "select * from preciseMsg where userId=?";

        Cursor cursor = db.rawQuery(sql,
                new String[]{ILoginService.getIntance().getLastUserId()});
        try {
            if (null != cursor) {
                // moveToLast returns false on an empty cursor, which leaves datas null.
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
     * Copies the row the cursor currently points at into a new MessageDTO, looking up each column
     * by name. The caller must have positioned the cursor first. A column missing from the result
     * gives index -1, and getString then throws, which the callers' catch blocks handle.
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
