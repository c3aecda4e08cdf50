package com.jh.news.usercenter.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.util.GsonUtil;

/**
 * The news part's view of the user: the profile saved on the device, the last location and login.
 */
public class User {
	private static final String SPNAME = "newsuser";
	private static LocationInfo locationInfo;
	private ReturnUserDTO returnUserDTO;
	private String userPreferenceId;

	/** The user as saved on the device for the current login. */
	public static User getUserPreferences(Context context) {
		User user = new User();
		SharedPreferences sp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
		user.userPreferenceId = ContextDTO.getCurrentUserId();
		String json = sp.getString("user" + user.userPreferenceId, null);
		if (json != null) {
			user.returnUserDTO = GsonUtil.fromJson(json, ReturnUserDTO.class);
		}
		if (user.returnUserDTO == null) {
			user.returnUserDTO = new ReturnUserDTO();
			user.returnUserDTO.setUserId(user.userPreferenceId);
			user.returnUserDTO.setUserName(ContextDTO.getUserName());
		}
		return user;
	}

	/** Saves the profile for the current login. */
	public void setUserPreferences(Context context, ReturnUserDTO userDTO) {
		this.returnUserDTO = userDTO;
		setUserPreferences(context);
	}

	public void setUserPreferences(Context context) {
		userPreferenceId = ContextDTO.getCurrentUserId();
		context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE).edit()
				.putString("user" + userPreferenceId, GsonUtil.format(returnUserDTO)).commit();
	}

	public static boolean isLogined() {
		return ILoginService.getIntance().isUserLogin();
	}

	public static void login(Context context) {
		LoginActivity.startLogin(context, false);
	}

	public ReturnUserDTO getReturnUserDTO() {
		return returnUserDTO;
	}

	public String getUserPreferenceId() {
		return userPreferenceId;
	}

	public LocationInfo getLocationInfo() {
		return locationInfo;
	}

	public void setLocationInfo(LocationInfo info) {
		locationInfo = info;
	}
}
