package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDao;

/**
 * Flash-sale reminders; SettingNotifyDao names the table and its columns.
 */
public class SettingNotifyTable extends BaseTable {

	private static final int UPDATE_MODE = 0;
	public static final int MIN_UPDATE_VERSON = 1;

	@Override
	public String getTableName() {
		return SettingNotifyDao.TABLE;
	}

	@Override
	public String[] getColumnInfo() {
		return new String[] { SettingNotifyDao.FLASHSALEID, SettingNotifyDao.COMDTYID, SettingNotifyDao.COMDTYNAME, SettingNotifyDao.APPID, SettingNotifyDao.STARTTIME, SettingNotifyDao.ENDTIME, SettingNotifyDao.NOTIFYTIME };
	}

	@Override
	public int getUpdateMode() {
		return UPDATE_MODE;
	}

	@Override
	public int getMinUpdateVerson() {
		return MIN_UPDATE_VERSON;
	}
}
