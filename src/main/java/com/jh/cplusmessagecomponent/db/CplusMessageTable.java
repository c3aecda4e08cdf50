package com.jh.cplusmessagecomponent.db;

/**
 * Table and column names shared by the SQL in CplusMessageDbHelper. Renaming one without a
 * migration breaks existing databases.
 */
public class CplusMessageTable {
	public final static String TABLE = "cplusmsg_info";
	public final static String BODY = "body";
	public final static String JSONOBJECT = "jsonObject";
	public final static String LISTPARAMS = "listParams";
	public final static String MSGTYPE = "msgType";
	public final static String REDDOT = "reddot";
	public final static String TITLE = "title";
	public final static String URL = "url";
	public final static String USERID = "userId";
	public final static String TIME = "time";
	public final static String MSGFROMWHERE = "msgfromwhere";
	public final static String MSGID = "msgId";
}
