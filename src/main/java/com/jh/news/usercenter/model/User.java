package com.jh.news.usercenter.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.model.ReturnNewsListDTO;
import com.jh.util.GsonUtil;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * The news part's view of the user: the profile saved on the device, the last location and login.
 */
public class User {
	private static final String SPNAME = "newsuser";
	private static LocationInfo locationInfo;
	private ReturnUserDTO returnUserDTO;
	private String userPreferenceId;
	private static final int FAVOURITE_PAGE_SIZE = 20;
	private final ReturnNewsListDTO retrunFavoritesDTO = new ReturnNewsListDTO();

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

	/** The current user's favourite news fetched so far, and how the last fetch went. */
	public ReturnNewsListDTO getRetrunFavoritesDTO() {
		return retrunFavoritesDTO;
	}

	public List<ReturnNewsDTO> getMyFavouriteNews() {
		return retrunFavoritesDTO.getNewsInfoDTOs();
	}

	/** Fetches the first page of favourites, replacing those fetched so far; runnable then runs on the UI thread. */
	public void queryMyFavouriteRefreshNews(Activity context, Runnable runnable) {
		queryMyFavouriteNews(context, runnable, true);
	}

	/** Fetches the next page of favourites and adds it; runnable then runs on the UI thread. */
	public void queryMoreMyFavouriteNews(Activity context, Runnable runnable) {
		queryMyFavouriteNews(context, runnable, false);
	}

	private void queryMyFavouriteNews(final Activity context, final Runnable runnable, final boolean refresh) {
		Runnable thread = new Runnable() {
			@Override
			public void run() {
				try {
					final List<ReturnNewsDTO> news = retrunFavoritesDTO.getNewsInfoDTOs();
					JsonObject jsonObject = new JsonObject();
					jsonObject.addProperty("userId", ContextDTO.getUserId());
					jsonObject.addProperty("appId", AppSystem.getInstance().getAppId());
					jsonObject.addProperty("pageSize", FAVOURITE_PAGE_SIZE);
					jsonObject.addProperty("pageIndex", refresh ? 1 : (news.size() + FAVOURITE_PAGE_SIZE - 1) / FAVOURITE_PAGE_SIZE + 1);
					String result = ContextDTO.getWebClient().request(HttpUtil.URL_QUERY_MY_FAVOURITES_NEW,
							jsonObject.toString());
					ReturnNewsListDTO dto = GsonUtil.parseMessage(result, ReturnNewsListDTO.class);
					if (dto.isResult() && dto.getNewsInfoDTOs() != null) {
						final List<ReturnNewsDTO> fetched = dto.getNewsInfoDTOs();
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								if (refresh) {
									news.clear();
								}
								news.addAll(fetched);
							}
						});
					}
					retrunFavoritesDTO.setResult(dto.isResult());
					retrunFavoritesDTO.setError(dto.getError());
				} catch (Exception e) {
					e.printStackTrace();
					retrunFavoritesDTO.setResult(false);
				}
				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			retrunFavoritesDTO.setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
	}
}
