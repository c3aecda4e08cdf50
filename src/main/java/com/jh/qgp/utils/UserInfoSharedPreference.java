package com.jh.qgp.utils;

import android.content.Context;

import com.jh.common.bean.ContextDTO;
import com.jh.qgp.dto.GetUserInfoResDTO;
import com.jh.util.GsonUtil;

/**
 * The shop profile of the logged-in user: kept in memory and in the preferences (as JSON, under
 * the user's id), with a flag telling whether the memory copy came from the server this run.
 */
public class UserInfoSharedPreference {
	private static final String FILE = "qgp_userinfo";
	private static UserInfoSharedPreference instance;
	private GetUserInfoResDTO userDTO;
	private boolean latest;

	public static synchronized UserInfoSharedPreference getInstance() {
		if (instance == null) {
			instance = new UserInfoSharedPreference();
		}
		return instance;
	}

	public GetUserInfoResDTO getUserDTO() {
		return userDTO;
	}

	public void setUserDTO(GetUserInfoResDTO userDTO) {
		this.userDTO = userDTO;
	}

	public boolean isLatest() {
		return latest;
	}

	public void setLatest(boolean latest) {
		this.latest = latest;
	}

	public void saveInSharedPreference(Context context, GetUserInfoResDTO dto) {
		context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
				.putString(ContextDTO.getCurrentUserId(), GsonUtil.format(dto)).commit();
	}

	/** Loads the saved profile of the current user into memory (not marked latest). */
	public GetUserInfoResDTO getFromPreference(Context context) {
		String json = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(ContextDTO.getCurrentUserId(), null);
		if (json != null) {
			userDTO = GsonUtil.parseMessage(json, GetUserInfoResDTO.class);
			latest = false;
		}
		return userDTO;
	}
}
