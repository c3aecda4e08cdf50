/*
 * Keeps pushed messages per user in one SQLite table, cplusmsg_info, shared through a lazily built
 * singleton. inserts turns each MessageResult into column values with getJCMessageValues, then
 * either updates the rows with the same user and message type or adds a new row, so a later
 * message of a type replaces the earlier one. selectAll reads a user's rows back through
 * parseMessage, and deleMsg removes rows by user, message id and type. Raising DBVERSION drops the
 * table and its data when an existing database is opened.
 */
package com.jh.cplusmessagecomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.cplusmessagecomponent.message.domain.MessageResult;

import java.util.ArrayList;
import java.util.List;

public class OAMessageDbHelper extends SQLiteOpenHelper
{
	public static final String DB_NAME = "oamsg.db";

	private static final int DBVERSION = 3;
	private static OAMessageDbHelper mInstance;

	public OAMessageDbHelper(Context context)
	{
		super(context, DB_NAME, null,DBVERSION);
	}

	/**
	 * Double-checked locking builds the single helper on first use from the context AppSystem
	 * supplies, and later calls return that same object.
	 */
	public static OAMessageDbHelper getInstance()
	{
		if (mInstance == null)
		{
			synchronized (OAMessageDbHelper.class)
			{
				if (mInstance == null)
				{
					mInstance = new OAMessageDbHelper(AppSystem.getInstance()
							.getContext());
				}
			}
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{

		// Every column except the autoincrement ID is text; time is stored as text, but
		// parseMessage expects it to hold a decimal long.
		String createStr = "create table IF NOT EXISTS  cplusmsg_info(ID Integer PRIMARY KEY autoincrement, body varchar(50), "
				+ "jsonObject varchar(500),"
				+ "listParams varchar(50), reddot varchar(50), "
				+ "title varchar(50), url varchar(500), userId varchar(50), "
				+ "time varchar(100), msgId varchar(100) ," 
				+ "msgfromwhere varchar(100), msgType varchar(50))";
				
		// SQL and state errors are printed and not rethrown, so onCreate returns normally even if
		// the table was not made.
		try
		{
			db.execSQL(createStr);
		} catch (SQLException e)
		{
			e.printStackTrace();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Upsert keyed on user and message type: for a list [A, B] where both have type "t", A is
	 * inserted and B then overwrites that same row. There is no transaction, and any exception is
	 * printed and ends the loop, leaving the results before it stored.
	 */
	public synchronized void inserts(List<MessageResult> results , String userId)
	{
		SQLiteDatabase db = getWritableDatabase();
		try
		{
			for (MessageResult messageResult : results)
			{
				ContentValues values = getJCMessageValues(messageResult,userId);
				Cursor cursor = db.query("cplusmsg_info", null, "userId=? and msgType=?", new String []{userId,messageResult.getMsgType()},
						null, null, null);
				if (cursor != null&& cursor.getCount() > 0)
				{
					db.update("cplusmsg_info", values, "userId=? and msgType=?", new String []{userId,messageResult.getMsgType()});
				}else
				{
					db.insert("cplusmsg_info", null, values);
				}
				if(cursor != null)
				{
					cursor.close();
				}
			}
		


		}catch(Exception e)
		{

			e.printStackTrace();
		}

	}
	
    /**
     * userId comes from the argument rather than the message, and ID is left out so SQLite assigns
     * it.
     */
    private ContentValues getJCMessageValues(MessageResult mMessageResult , String userId)
    {
        ContentValues values = new ContentValues();
        values.put("body", mMessageResult.getBody());
        values.put("jsonObject", mMessageResult.getJsonObject());
        values.put("listParams", mMessageResult.getListParams());
        values.put("msgType", mMessageResult.getMsgType());
        values.put("reddot", mMessageResult.getReddot());
        values.put("title", mMessageResult.getTitle());
        values.put("url", mMessageResult.getUrl());
        values.put("userId", userId);
        values.put("time", mMessageResult.getCreateTime());
        values.put("msgfromwhere", mMessageResult.getMsgFromWhere());
        values.put("msgId", mMessageResult.getMsgId());

        return values;
    }
    
	/**
	 * Returns an empty list when the user has no rows; if reading a row throws, for example on a
	 * non-numeric time, the rows parsed before it are returned.
	 */
	public synchronized List<MessageResult> selectAll (String userId)
	{
		SQLiteDatabase db = getWritableDatabase();
		
		Cursor cursor = db.query("cplusmsg_info", null, "userId=?", new String[]{userId},
				null, null, null);
		
		List<MessageResult> messages = new ArrayList<MessageResult>();
		if(cursor != null)
		{
			try
			{
				while (cursor.moveToNext())
				{           
					MessageResult message = parseMessage(cursor);
					messages.add(message);
				}	
			}catch (Exception e)
			{
				if(cursor != null)
				{					
					cursor.close();		
					}
				return messages;
			}finally
			{
				if(cursor != null)
				{					
					cursor.close();		
				}
			}
		}
		if(cursor != null)
		{					
			cursor.close();		
			}
		return messages;
		
	}
	
    /**
     * Columns are looked up by name, and ID and userId are not copied back. A stored time of "42"
     * becomes 42L, while a null or non-numeric time makes Long.parseLong throw
     * NumberFormatException.
     */
    private MessageResult parseMessage(Cursor cursor) {

    	String body = cursor.getString(cursor
         		.getColumnIndex("body"));
    	String jsonObject =cursor.getString(cursor.getColumnIndex("jsonObject"));
    	String listParams =   cursor.getString(cursor.getColumnIndex("listParams"));
    	String reddot =   cursor.getString(cursor.getColumnIndex("reddot"));
    	String title =   cursor.getString(cursor.getColumnIndex("title"));
    	String url =   cursor.getString(cursor.getColumnIndex("url"));
    	String msgType =   cursor.getString(cursor.getColumnIndex("msgType"));
    	long time =   Long.parseLong(cursor.getString(cursor.getColumnIndex("time")));
    	String msgFromWhere =   cursor.getString(cursor.getColumnIndex("msgfromwhere"));
    	String msgId =   cursor.getString(cursor.getColumnIndex("msgId"));
    	
    	MessageResult messageResult = new MessageResult();
    	messageResult.setBody(body);
    	messageResult.setJsonObject(jsonObject);
    	messageResult.setListParams(listParams);
    	messageResult.setMsgType(msgType);
    	messageResult.setReddot(reddot);
    	messageResult.setTitle(title);
    	messageResult.setUrl(url);
    	messageResult.setCreateTime(time);
    	messageResult.setMsgFromWhere(msgFromWhere);
    	messageResult.setMsgId(msgId);

        return messageResult;

    }

	/**
	 * A version change drops the table and recreates it empty, so stored messages are not carried
	 * over.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{	
		db.execSQL("DROP TABLE IF  EXISTS cplusmsg_info");		
		onCreate(db);
	
	}

	/**
	 * Deletes only rows matching all three values; the number of removed rows is printed, and
	 * errors are printed rather than thrown.
	 */
	public void deleMsg(String userId, String msgId, String msgType)
	{
		try {
			SQLiteDatabase db = getWritableDatabase();
			int coutnt = db.delete("cplusmsg_info", "userId = ? and msgId =  ? and msgType = ? ", new String []{userId,msgId,msgType});
			System.out.println("xyt"+coutnt+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
