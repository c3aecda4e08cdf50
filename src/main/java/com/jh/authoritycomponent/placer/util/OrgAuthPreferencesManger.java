package com.jh.authoritycomponent.placer.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the organisation permission groups of the current user: whether they were requested and
 * the ids of the groups the user belongs to.
 */
public class OrgAuthPreferencesManger {
	private static final String NAME = "OrgAuthPreferences";
	private static final String KEY_OBTAIN = "orgAuthObtain";
	private static final String KEY_GROUPS = "orgAuthGroupIds";
	private static OrgAuthPreferencesManger instance = new OrgAuthPreferencesManger();

	public static OrgAuthPreferencesManger getInstances() {
		return instance;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** Stores the groups obtained from the organisation permission request. */
	public void saveOrgAuth(Context context, Collection<String> groupIds) {
		prefs(context).edit().putBoolean(KEY_OBTAIN, true)
				.putStringSet(KEY_GROUPS, new HashSet<String>(groupIds)).apply();
	}

	/** Whether the organisation permissions were requested. */
	public boolean isOrgAuthObtain(Context context) {
		return prefs(context).getBoolean(KEY_OBTAIN, false);
	}

	/** Whether the user belongs to any organisation permission group. */
	public boolean checkOrgAuth(Context context) {
		Set<String> ids = prefs(context).getStringSet(KEY_GROUPS, null);
		return ids != null && !ids.isEmpty();
	}

	public boolean checkOrgAuthById(Context context, String groupId) {
		Set<String> ids = prefs(context).getStringSet(KEY_GROUPS, null);
		return ids != null && groupId != null && ids.contains(groupId);
	}
}
