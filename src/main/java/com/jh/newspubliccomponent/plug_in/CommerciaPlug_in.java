package com.jh.newspubliccomponent.plug_in;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jh.commercia.Interface.IOpenInterface;
import com.jh.common.app.application.AppSystem;
import com.jh.news.imageandtest.db.OneLevelColumnHelper;
import com.jh.news.news.activity.NewsContentActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * The business-news (commercia) side of the news part: its articles open in the news detail page,
 * and it keeps its own copy of the level-one columns, the user and the columns with unread news.
 */
public class CommerciaPlug_in implements IOpenInterface {
	private static final String SPNAME = "commerciaplugin";
	private static CommerciaPlug_in instance;

	public static synchronized CommerciaPlug_in getInstance() {
		if (instance == null) {
			instance = new CommerciaPlug_in();
		}
		return instance;
	}

	private SharedPreferences sp() {
		return AppSystem.getInstance().getContext().getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
	}

	public String getParentName(String firstPartId) {
		return OneLevelColumnHelper.getInstance().getParentName(firstPartId);
	}

	public Intent getCommerciaActivityIntent(Context context, String bizId, String partName, String fromWhere,
			String title, String partId, String detailUrl, String shareUrl) {
		return NewsContentActivity.getIntentDetail(context, bizId, partName, fromWhere, title, partId, detailUrl,
				shareUrl);
	}

	@Override
	public Intent getCommerciaActivityIntent2(Context context, String newId, String configType, String title,
			String detailUrl, String shareUrl) {
		return NewsContentActivity.getIntentDetail(context, newId, null, configType, title, null, detailUrl,
				shareUrl);
	}

	/** Marks the level-two column partId of firstPartId as having unread news. */
	public synchronized void saveState(String firstPartId, String partId) {
		Set<String> parts = new HashSet<String>(sp().getStringSet("noread" + firstPartId, new HashSet<String>()));
		parts.add(partId);
		sp().edit().putStringSet("noread" + firstPartId, parts).commit();
	}

	public synchronized int getNoReadByLevelOne(String firstPartId) {
		return sp().getStringSet("noread" + firstPartId, new HashSet<String>()).size();
	}

	public void insertOneLevelColumn(String columnsJson) {
		sp().edit().putString("onelevelcolumns", columnsJson).commit();
	}

	public void setUserData(Context context, String userJson) {
		sp().edit().putString("userdata", userJson).commit();
	}
}
