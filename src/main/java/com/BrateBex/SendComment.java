/*
 * Posts a comment on a news item and loads its comments page by page into one lazily created
 * ReturnCommentsDTO cache. send fills a PostCommentDTO with content, user, display name and
 * location, then hands it to queryPostComment with a Runnable that returns the posted comment as
 * JSON. queryCommentList fetches on the application thread pool and appends each page to the
 * cache. clearCache drops the cache, so the next read starts empty.
 */
package com.BrateBex;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.net.JHHttpClient;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.news.model.PostCommentDTO;
import com.jh.news.news.model.QueryCommentDTO;
import com.jh.news.news.model.ReturnCommentDTO;
import com.jh.news.news.model.ReturnCommentsDTO;
import com.jh.news.usercenter.model.ReturnUserDTO;
import com.jh.news.usercenter.model.User;
import com.jh.newsinterface.interfaces.ISendComment;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.ICommentCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * 帖子评论后台服务逻辑实现
 */
public class SendComment implements ISendComment{
	private String cityInfo;
	private String provinceInfo;
	/**
	 * This is a field, so the Runnable below reads whichever PostCommentDTO the latest send stored
	 * here.
	 */
	private PostCommentDTO post;
	private ReturnCommentsDTO returnCommentsDTO;
	@Override
	public void send(String content, String newId, String toUserId,
			String parentId, String commentId, ICommentCallBack mICommentCallBack) {
		try {
			post = new PostCommentDTO();
			post.setContent(content);
			post.setNewId(newId);
			post.setToUserId(toUserId);
			post.setParentId(parentId);
			post.setAppId(AppSystem.getInstance().getAppId());
			post.setUserId(ContextDTO.getCurrentUserIdWithEx());
			post.setAccountType(ILoginService.getIntance().isUserLogin() ? 1 : 0);
			post.setOrigin(2);
			String sendName = "";
			if(ILoginService.getIntance().isUserLogin()){
				User user = NewsApplication.getUser();
				if(user!=null){
					ReturnUserDTO returnUserDTO = user.getReturnUserDTO();
					if (!TextUtils.isEmpty(returnUserDTO.getUserName())) {
						// Names over five characters become the first five plus "...", so
						// "abcdefgh" gives "abcde...". A logged-in user with no User object keeps
						// an empty name.
						if (returnUserDTO.getUserName().length() > 5) {
							sendName = returnUserDTO.getUserName().substring(0, 5)
									+ "...";
						} else {
							sendName = returnUserDTO.getUserName();
						}
					} else {
						sendName = "佚名";
					}
				}
				
			}else{
				sendName = "匿名";
			}
			post.setSendName(sendName);
				
			
			
			if (commentId != null && !"".equals(commentId)) {
				post.setCommentId(commentId);
			}
			
			// As in the name branch above, the user may be absent; then no location is sent.
			cityInfo = null;
			provinceInfo = null;
			User locUser = NewsApplication.getUser();
			if (locUser != null && locUser.getLocationInfo() != null) { // 传递位置信息
				cityInfo = locUser.getLocationInfo().getCity();
				provinceInfo = locUser.getLocationInfo()
						.getProvince();
			}
			// City and province are reset on each call and stay null when no location is
			// present now; blanking nulls keeps the concatenation below from producing "null".
			if(cityInfo==null){
				cityInfo = "";
			}
			if(provinceInfo==null){
				provinceInfo = "";
			}
			String locationInfo="";
			// A city containing the beijing, tianjin, chongqing or shanghai string is sent alone.
			// Otherwise province and city are joined with no separator, so province "P" and city
			// "C" give "PC". With no location the result is an empty string.
			if(cityInfo!=null&&(cityInfo.contains(AppSystem.getInstance().getContext().getString(R.string.beijing)) 
					|| cityInfo.contains(AppSystem.getInstance().getContext().getString(R.string.tianjin)) || cityInfo.contains(AppSystem.getInstance().getContext().getString(R.string.chongqing)) 
					|| cityInfo.contains(AppSystem.getInstance().getContext().getString(R.string.shanghai)))){
				locationInfo = cityInfo ;
			}else{
				locationInfo = provinceInfo + cityInfo;
			}

			post.setLocation(locationInfo);
			Activity activity = PublicActivityLifeCycleCallback.isRunningActivity();
			post.queryPostComment(activity, new Runnable() {
				
				@Override
				public void run() {
					// The returned comment is inserted at index 0 of the cached list and
					// serialized to JSON for the caller.
					ReturnCommentDTO dto = post.getCurrentReturnCommentDTO();
					ReturnCommentsDTO commentsDTO =getReturnCommentsDTO();
					List<ReturnCommentDTO> dtOs = commentsDTO.getNewsInfoDTOs();
					if(dtOs == null){
						dtOs = new ArrayList<ReturnCommentDTO>();
					}
					dtOs.add(0,dto);
					mICommentCallBack.callback(GsonUtil.format(dto));
					
				}
			});
			
			
		} catch (Exception e) {
			// Failures are only printed; the callback is not called.
			e.printStackTrace();
		}

		
	}


	@Override
	public void queryCommentList(final String NewsId,
			final Date time, final ICommentCallBack mICommentCallBack,boolean pand,boolean isfrist) {
		// Marks the cache as unloaded and captures it in a local, so a fetched page lands in this
		// object even if clearCache nulls the field meanwhile.
		getReturnCommentsDTO().setResult(false);
		final ReturnCommentsDTO cache = returnCommentsDTO;
		Runnable thread = new Runnable() {
			@Override
			public void run() {
				try {
					JHHttpClient client = ContextDTO.getWebClient();
					// With a null time no request is made and the callback is never invoked.
					if (time != null) {
						QueryCommentDTO dto = new QueryCommentDTO(NewsId, time, 1,
								20, 20, AppSystem.getInstance().getAppId());
						String colomns = client.requestGzip(HttpUtil.URL_QUERY_NEWS_COMMENTS_NEW,GsonUtil.format(dto));
						if (colomns != null) {
							ReturnCommentsDTO returnPartListDTO = GsonUtil.parseMessage(colomns,
									ReturnCommentsDTO.class);
							// Only a successful result with a list updates the cache. Count and
							// error are copied, error is blanked for a non-empty page, and the
							// page is appended after the comments already cached.
							if (returnPartListDTO.isResult()
									&& returnPartListDTO.getNewsInfoDTOs() != null) {
								cache.setError(returnPartListDTO.getError());
								cache.setCommentCount(returnPartListDTO.getCommentCount());
								if (!returnPartListDTO.getNewsInfoDTOs()
										.isEmpty()) {
									cache.setError("");
								}

								cache.getNewsInfoDTOs().addAll(returnPartListDTO.getNewsInfoDTOs());

                            }
							cache.setResult(returnPartListDTO.isResult());
						}
						// The caller gets the raw response string, or null if the request returned
						// none.
						mICommentCallBack.callback(colomns);
					}
				} catch (ContextDTO.UnInitiateException e) {
					e.printStackTrace();
					mICommentCallBack.callback(null);
				} catch (NullPointerException e) {
					e.printStackTrace();
					mICommentCallBack.callback(null);
				} catch (Exception e) {
					e.printStackTrace();
					mICommentCallBack.callback(null);
				}

			}
		};
		
		try {
			// A rejected task is dropped and the callback is told of the failure.
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			mICommentCallBack.callback(null);
		}
	}
	public ReturnCommentsDTO getReturnCommentsDTO() {
		if (returnCommentsDTO == null) {
			returnCommentsDTO = new ReturnCommentsDTO();
		}
		return returnCommentsDTO;
	}


	@Override
	public void clearCache() {
		// The next getReturnCommentsDTO call then creates a new, empty cache; a query still
		// running keeps writing to the object it captured.
		returnCommentsDTO = null;
	}


	
}
