package com.jh.news.v4.newui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedPointManagement extends SQLiteOpenHelper {
	public static final String DB_NAME = "redpointstate.db";
	public static final int DBVERSION = 5;
	public static final String TABLE_NAME = "redpointtable";
	private int dbOpenNum = 0;

	/**
	 * 构造函数
	 *
	 * @param context     上下文环境
	 */
	private RedPointManagement(Context context) {
		super(context, DB_NAME, null, DBVERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE  IF NOT EXISTS " + TABLE_NAME + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT , "
				+ "leveloneid varchar , leveltwoid varchar , num varchar,isStop INTEGER DEFAULT 1 ,"
				+ "userId varchar)";
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		db.execSQL(sql);
		onCreate(db);

	}

	private volatile static RedPointManagement management = null;
	private volatile SQLiteDatabase db;

	public static RedPointManagement getInstance() {
		if (management == null) {
			synchronized (RedPointManagement.class) {
				if (management == null) {
					management = new RedPointManagement(AppSystem.getInstance()
							.getContext().getApplicationContext());
				}
			}
		}
		return management;
	}

	/****
	 * 保存红点
	 *
	 * @param leveloneid 一级id
	 * @param leveltwoid 二级id
	 */
	public synchronized void saveState(String leveloneid, String leveltwoid) {
		dbOpenNum++;
		db = this.getWritableDatabase();
		getStop(leveltwoid);
			Cursor tempCursor = null;
			try {
				String sql = "select _id from " + TABLE_NAME
						+ " where leveloneid = ?"
						+ " and leveltwoid = ? and userId = ? ";
				tempCursor = db.rawQuery(sql, new String[]{leveloneid,
						leveltwoid,
						ILoginService.getIntance().getLoginUserId()});
				if (tempCursor == null || tempCursor.getCount() == 0) {
					sql = "insert into " + TABLE_NAME + " ( leveloneid , leveltwoid , num ,userId) "
							+ "values (?, ?, ?,?)";
					db.execSQL(sql, new String[]{leveloneid, leveltwoid, "1",
							ILoginService.getIntance().getLoginUserId()});
				} else {
					sql = "update " + TABLE_NAME + " set num = (num + 1) "
							+ "where leveltwoid =?"
							+ " and userId = ? ";
					db.execSQL(sql, new String[]{leveltwoid,
							ILoginService.getIntance().getLoginUserId()});
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (tempCursor != null) {
					tempCursor.close();
				}
				dbOpenNum--;
				if (dbOpenNum <= 0) {
					db.close();
				}
			}

	}

	/****
	 * 更新 开关状态isStop 为 0 表示开启
	 *
	 * @param tempLevelTwoId
	 */
	public void updateStop(String tempLevelTwoId) {
		dbOpenNum++;
		db = this.getWritableDatabase();
		ContentValues values = new ContentValues(); // ContentValues 键是字段名，值也是字段值
		values.put("isStop", 0);
		db.update(TABLE_NAME, values, "leveltwoid = ? ",
				new String[]{tempLevelTwoId});
		if (null != db) {
			try {
				dbOpenNum--;
				if (dbOpenNum <= 0) {
					db.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/****
	 * 更新状态 isStop 为 1 表示关闭
	 *
	 * @param tempLevelTwoId
	 */
	public void updateStart(String tempLevelTwoId) {
		dbOpenNum++;
		db = this.getWritableDatabase();
		StringBuffer sb = new StringBuffer();
		sb.append("update ");
		sb.append(TABLE_NAME);
		sb.append(" set ");
		sb.append("isStop");
		sb.append(" = ");
		sb.append(1);
		sb.append(" where ");
		sb.append("leveltwoid");
		sb.append(" = ?");
		db.execSQL(sb.toString(), new Object[]{tempLevelTwoId});
		if (null != db) {
			try {
				dbOpenNum--;
				if (dbOpenNum <= 0) {
					db.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/****
	 * 去除红点
	 *
	 * @param leveltwoid
	 */
	public synchronized void removeState(String leveltwoid) {
		dbOpenNum++;
		db = this.getWritableDatabase();
		String sql = "delete from " + TABLE_NAME + " where leveltwoid=?  and userId=?";
		db.execSQL(sql, new String[]{leveltwoid,
				ILoginService.getIntance().getLoginUserId()});
		dbOpenNum--;
		if (dbOpenNum <= 0) {
			db.close();
		}

	}

	public synchronized void removeStates(List<String> leveltwoidlist) {
		dbOpenNum++;
		db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			String sql = "delete from " + TABLE_NAME + " where leveltwoid=? "
					+ "and userId=? ";
			for (String leveltwoid : leveltwoidlist) {
				db.execSQL(sql, new String[]{leveltwoid,
						ILoginService.getIntance().getLoginUserId()});
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		db.endTransaction();
		dbOpenNum--;
		if (dbOpenNum <= 0) {
			db.close();
		}
	}

	/***
	 * 根据一级id 去除红点
	 *
	 * @param leveloneid
	 */
	public synchronized void removeStateByOne(String leveloneid) {
		dbOpenNum++;
		db = this.getWritableDatabase();
		String sql = "delete from " + TABLE_NAME + " where leveloneid=?  and userId=?";
		db.execSQL(sql, new String[]{leveloneid,
				ILoginService.getIntance().getLoginUserId()});
		dbOpenNum--;
		if (dbOpenNum <= 0) {
			db.close();
		}

	}

	/**
	 * 获得一级状态， 用哪个红点
	 *
	 */
	public synchronized HashMap<String, Integer> getLevelOneState() {
		dbOpenNum++;
		HashMap<String, Integer> datas = new HashMap<String, Integer>();
		db = this.getWritableDatabase();
		Cursor cursor = null;

		try {
			String sql = "select leveloneid,sum(num) as number from "
					+ TABLE_NAME + " where userId = ? group by leveloneid ";
			cursor = db.rawQuery(sql, new String[]{ILoginService.getIntance()
					.getLoginUserId()});
			if (cursor != null && cursor.getCount() > 0) {

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String levelOneId = cursor.getString(cursor
							.getColumnIndex("leveloneid"));
					int number = cursor.getInt(cursor.getColumnIndex("number"));
					if (!datas.containsKey(levelOneId)) {
						datas.put(levelOneId, number);
					}
					cursor.moveToNext();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbOpenNum--;
			if (dbOpenNum <= 0) {
				db.close();
			}
		}

		return datas;

	}

	/***
	 * 该虚框下哪个二级是否有红点
	 *
	 * @param leveloneid
	 * @return
	 */
	public synchronized List<String> getLevelTwoState(String leveloneid) {
		dbOpenNum++;
		List<String> datas = new ArrayList<String>();
		db = this.getWritableDatabase();
		Cursor cursor = null;
		try {
			String sql = "select * from " + TABLE_NAME
					+ " where leveloneid = ? and userId=?";
			cursor = db.rawQuery(sql, new String[]{leveloneid,
					ILoginService.getIntance().getLoginUserId()});
			if (cursor != null && cursor.getCount() > 0) {

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					datas.add(cursor.getString(2));
					cursor.moveToNext();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbOpenNum--;
			if (dbOpenNum <= 0) {
				db.close();
			}
		}
		return datas;
	}

	/**
	 * 获得这个二级里面的红点数量
	 *
	 * @param leveltwoid
	 * @return
	 */
	public synchronized int getNoReadByLevelTwo(String leveltwoid) {
		dbOpenNum++;
		int count = 0;
		db = this.getReadableDatabase();
		Cursor mCursor = null;
		try {
			String sql = "select sum(num) from " + TABLE_NAME
					+ " where leveltwoid = ? and userId=?";
			mCursor = db.rawQuery(sql, new String[]{leveltwoid,
					ILoginService.getIntance().getLoginUserId()});
			if (mCursor != null && mCursor.getCount() > 0) {
				for (mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor
						.moveToNext()) {
					count = mCursor.getInt(0);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
			dbOpenNum--;
			if (dbOpenNum <= 0) {
				db.close();
			}
		}
		return count;
	}

	/****
	 * 获得一级里面的所有红点数量
	 *
	 * @param leveloneid
	 * @return
	 */
	public synchronized int getNoReadByLevelOne(String leveloneid) {
		dbOpenNum++;
		int count = 0;
		db = this.getReadableDatabase();
		Cursor mCursor = null;
		try {
			String sql = "select sum(num) from " + TABLE_NAME + " where leveloneid = ? and userId=?";
			mCursor = db.rawQuery(sql, new String[]{leveloneid,
					ILoginService.getIntance().getLoginUserId()});
			if (mCursor != null && mCursor.getCount() > 0) {

				mCursor.moveToFirst();
				count = mCursor.getInt(0);

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
			dbOpenNum--;
			if (dbOpenNum <= 0) {
				db.close();
			}
		}
		return count;
	}

	/**
	 * 获取这与这个二级id，是否可以收到红点信息
	 *
	 * @param tempLevelTwoPartId
	 * @return
	 */
	public int getStop(String tempLevelTwoPartId) {
		dbOpenNum++;
		int result = 1;
		db = this.getReadableDatabase();
		Cursor mCursor = null;
		try {
			mCursor = db.query(TABLE_NAME, new String[]{"isStop"},
					" leveltwoid = ? ",
					new String[]{tempLevelTwoPartId}, null, null, null,
					null);
			if (mCursor != null && mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				result = mCursor.getInt(mCursor.getColumnIndex("isStop"));
			}
			dbOpenNum--;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
			if (dbOpenNum <= 0) {
				db.close();
			}
		}

		return result;
	}

	/***
	 * 点击时调整红点
	 *
	 * @param tempLevelTwoPartId
	 */
	public synchronized void clearRedPointByLevelTwoPartId(
			String tempLevelTwoPartId) {
		dbOpenNum++;
		db = this.getWritableDatabase();
		ContentValues values = new ContentValues(); // ContentValues 键是字段名，值也是字段值
		values.put("num", "0");
		db.update(TABLE_NAME, values, "leveltwoid = ? ",
				new String[]{tempLevelTwoPartId});
		if (null != db) {
			try {
				dbOpenNum--;
				if (dbOpenNum <= 0) {
					db.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

    /***
     * 当有二级部分删除时，要刷新数据库。防止过期垃圾数据
     * @param firstPartId
     * @param idList
     */
    public synchronized void deleteLevelTwo_NotExist(String firstPartId,List<String> idList) {
    	dbOpenNum++;
    	db = this.getWritableDatabase();

		String valueNot = "";
		List<Object> args = new ArrayList<Object>();
		args.add(firstPartId);
		if (idList != null) {
			for (int i = 0; i < idList.size(); i++) {
				valueNot += "?,";// 每个二级部分ID一个占位符
				args.add(idList.get(i));
			}
			if (valueNot != null && valueNot.length() > 0) {
				valueNot = valueNot.substring(0, valueNot.length() - 1);
			}

		}
    	String sql = "delete from "+TABLE_NAME+" where leveloneid = ?"+" and leveltwoid not in ("+ valueNot+")";
    	db.execSQL(sql, args.toArray());

    	if (null != db) {
			try {
				dbOpenNum--;
				if (dbOpenNum <= 0) {
					db.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

}
