/*
 * Stores recording parameters in a private SharedPreferences file, one key per value: part ids and
 * name, order status, identity, parameter URL and an MVP-origin flag. Each save writes through
 * commit on the calling thread. Each getter returns a fixed default when its key is absent.
 */
package com.ixririo.publiccomponent.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 *
 * @ClassName: RecordCache
 * @Description: 录音参数缓存类
 *
 */
public class RecordCache {
	private static final String KEY_SP_FILENAME = "cache_record_file";

	private static final String KEY_SP_PARTID = "key_sp_partId";

	private static final String KEY_SP_FIRSTPARTID = "key_sp_firstPartId";

	private static final String KEY_SP_PARTNAME = "key_sp_partName";

	private static final String KEY_SP_ORDERSTATUS = "key_sp_orderstatus";

	private static final String KEY_SP_IDENTITY = "key_sp_identity";

	private static final String KEY_SP_PARAMURL = "key_sp_paramUrl";

	private static final String KEY_SP_FROMMVP = "key_sp_frommvp";

	private static RecordCache cache;

	/**
	 * Static and assigned only when the singleton is first built, so every other method relies on
	 * getInstance having run first.
	 */
	private static SharedPreferences sp;

	public static RecordCache getInstance() {
		if (null == cache) {
			cache = new RecordCache();
			sp = AppSystem.getInstance().getContext()
					.getSharedPreferences(KEY_SP_FILENAME, Context.MODE_PRIVATE);
		}

		return cache;
	}

	public void saveFirstPartId(String firstPartId) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(KEY_SP_FIRSTPARTID, firstPartId);
		// commit blocks until the value is written to disk.
		edit.commit();
	}

	public String getFirstPartId() {
		// Returns null when no first part id was saved.
		return sp.getString(KEY_SP_FIRSTPARTID, null);
	}

	public void savePartId(String partId) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(KEY_SP_PARTID, partId);
		edit.commit();
	}

	public String getPartId() {
		// Returns null when no part id was saved.
		return sp.getString(KEY_SP_PARTID, null);
	}

	public void savePartName(String partName) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(KEY_SP_PARTNAME, partName);
		edit.commit();
	}

	public String getPartName() {
		return sp.getString(KEY_SP_PARTNAME, null);
	}

	public void saveOrderstatus(int orderstatus) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(KEY_SP_ORDERSTATUS, orderstatus);
		edit.commit();
	}

	public int getOrderstatus() {
		// Defaults to 0 when nothing was saved, so a missing value cannot be told apart from a
		// saved 0.
		return sp.getInt(KEY_SP_ORDERSTATUS, 0);
	}

	public void saveIdentity(int identity) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(KEY_SP_IDENTITY, identity);
		edit.commit();
	}

	public int getIdentity() {
		// Uses the same 0 default as order status.
		return sp.getInt(KEY_SP_IDENTITY, 0);
	}

	public void saveParamUrl(String paramUrl) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(KEY_SP_PARAMURL, paramUrl);
		edit.commit();
	}

	public String getParamUrl() {
		// Returns null when no parameter URL was saved.
		return sp.getString(KEY_SP_PARAMURL, null);
	}

	public void saveFromMVP(boolean isFromMVP) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(KEY_SP_FROMMVP, isFromMVP);
		edit.commit();
	}

	public boolean getFromMVP() {
		// Defaults to true, unlike the other getters, which default to null or 0.
		return sp.getBoolean(KEY_SP_FROMMVP, true);
	}
}
