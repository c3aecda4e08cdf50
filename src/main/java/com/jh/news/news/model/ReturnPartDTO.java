/*
 * Models one news column (part) and loads its news list over the network. queryMoreNews appends an
 * older page and queryRefreshNews replaces the list with the newest page. Both run on the shared
 * thread pool, post a QueryMoreNewsDTO to the news query URL and merge the parsed
 * ReturnNewsListDTO into returnNewsListDTO. They then post the caller's runnable to the UI thread,
 * where the outcome should be read. A refresh also rewrites the part's cached rows in NewsDBHelper
 * and drops the column from ColumnDBHelper when the reply reports it deleted. Equality and hashing
 * use PartId and PartName only.
 */
package com.jh.news.news.model;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.DateUtils;
import com.jh.net.JHHttpClient;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.news.db.ColumnDBHelper;
import com.jh.news.news.db.NewsDBHelper;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * 新闻栏目返回模型
 */
public class ReturnPartDTO implements Serializable {
	public static final String TAG = "ReturnPartDTO";

	
	private String PartId;
	private String PartName;
	private String Logo;

	/**
	 * Returned by both getColumNews and getDefaultNews; the network queries never touch it.
	 */
	private List<ReturnNewsDTO> DefaultNews;
	/**
	 * Written by the background tasks, so reads made before the callback runs may see a
	 * half-updated list.
	 */
	public ReturnNewsListDTO returnNewsListDTO;
	/**
	 * The part's own flag and message; the queries write their outcome into returnNewsListDTO
	 * instead, and set this only when the pool rejects the task.
	 */
	private boolean Result;
	private String Error;

	/**
	 * Seeds a fixed default part id, which setPartId replaces, and empty containers so getNewsList
	 * does not return null before any load.
	 */
	public ReturnPartDTO() {
		super();
		PartId = "67609824-0349-49f3-a1c8-16508016914a";
		DefaultNews = new ArrayList<ReturnNewsDTO>();
		returnNewsListDTO = new ReturnNewsListDTO();
	}

	public List<ReturnNewsDTO> getNewsList() {
		return returnNewsListDTO.getNewsInfoDTOs();
	}

	public List<ReturnNewsDTO> getColumNews() {
		return DefaultNews;
	}

	public String getPartId() {
		return PartId;
	}

	public String getPartName() {
		return PartName;
	}

	public String getLogo() {
		return Logo;
	}

	/**
	 * 方法描述：通过网络获取新闻对象列表
	 * @param context
	 * @param runnable
	 */
	public void queryMoreNews(final Activity context, final Runnable runnable) {
		Runnable thread = new Runnable() {
			@Override
			public void run() {
				try {
					JHHttpClient client = ContextDTO.getWebClient();
					JsonObject jsonObject = new JsonObject();
					// The cursor starts at DateUtils.getUpdateDate(); once items are loaded, the
					// last item's created date is used, so each page continues after what is
					// already held.
					Date time = DateUtils.getUpdateDate();
					if(returnNewsListDTO != null
							&& returnNewsListDTO.getNewsInfoDTOs() != null
							&& !returnNewsListDTO.getNewsInfoDTOs().isEmpty()) {
						time = returnNewsListDTO.getNewsInfoDTOs().get(returnNewsListDTO.getNewsInfoDTOs().size() - 1).getCreatedDate();
					}
					// With no cursor date no request is sent, yet the callback below still runs.
					if(time != null) {
					// Asks for 20 items; the final argument is 1 here and 0 in queryRefreshNews.
					QueryMoreNewsDTO paras = new QueryMoreNewsDTO(PartId, time, 20, 1);
					String colomns = client.request(HttpUtil.URL_QUERY_NEWS, GsonUtil.format(paras));
						if (colomns != null) {
							ReturnNewsListDTO returnPartListDTO = GsonUtil.parseMessage(colomns, ReturnNewsListDTO.class);
							if(returnPartListDTO.isResult()) {
								if(returnPartListDTO.getNewsInfoDTOs() != null) {
									// Appends rather than replaces, so repeated calls keep growing
									// the list.
									returnNewsListDTO.getNewsInfoDTOs().addAll(returnPartListDTO.getNewsInfoDTOs());
								}
							}
							// Result and Error are copied even when the reply failed, so the UI
							// sees the server's message.
							returnNewsListDTO.setResult(returnPartListDTO.isResult());
							returnNewsListDTO.setError(returnPartListDTO.getError());
									
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (returnNewsListDTO != null) {
						returnNewsListDTO.setResult(false);
					}
				}
				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		// When the pool rejects the task, the part's own Result is cleared and the callback runs
		// at once on the caller's thread path.
		try {
		NewsApplication.getmThreadPool().execute(thread);  // 通过新的线程池执行任务
		} catch (RejectedExecutionException e) {     // 线程池关闭后立即执行方法
            setResult(false); 
            if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
        } 
	}

	/**
	 * 抓取数据刷新
	 * @param context
	 * @param runnable
	 */
	public void queryRefreshNews(final Activity context, final Runnable runnable) {
		Runnable thread = new Runnable() {
			@Override
			public void run() {
				try {
					JHHttpClient client = ContextDTO.getWebClient();
					// Both connect and read limits are 30000 ms, that is 30 seconds.
					client.setConnectTimeout(30000);
					client.setReadTimeout(30000);
					// An empty list sends a null date and a loaded one sends its first item's
					// created date.
					Date time = null;
					if(returnNewsListDTO != null
							&& returnNewsListDTO.getNewsInfoDTOs() != null
							&& !returnNewsListDTO.getNewsInfoDTOs().isEmpty()) {
						time = returnNewsListDTO.getNewsInfoDTOs().get(0).getCreatedDate();
					}
					QueryMoreNewsDTO paras = new QueryMoreNewsDTO(PartId, time, 20, 0);
					String colomns = client.request(HttpUtil.URL_QUERY_NEWS, GsonUtil.format(paras));
					if (colomns != null) {
						ReturnNewsListDTO returnPartListDTO = GsonUtil.parseMessage(colomns, ReturnNewsListDTO.class);
						if(returnPartListDTO.isResult()) {
							if(returnPartListDTO.getNewsInfoDTOs() != null) {
								// The in-memory list is replaced only on a successful reply with a
								// non-null list; a failure leaves the old items in place.
								returnNewsListDTO.getNewsInfoDTOs().clear();		
								returnNewsListDTO.getNewsInfoDTOs().addAll(returnPartListDTO.getNewsInfoDTOs());
								try {
									// Cached rows for this part are removed first, so the inserts
									// below leave only the fresh page; a NullPointerException here
									// is swallowed and the inserts still run.
									NewsDBHelper.getInstance().delete(getPartId());
								} catch (NullPointerException e) {
									e.printStackTrace();
								}
								for (int i = 0; i < getReturnNewsListDTO().getPartList().size(); i++) {
									NewsDBHelper.getInstance().insert(getReturnNewsListDTO().getPartList().get(i), getPartId());
								}								
							}
						}
						returnNewsListDTO.setResult(returnPartListDTO.isResult());
						returnNewsListDTO.setError(returnPartListDTO.getError());
						// Runs after Result and Error are updated. A failed reply that says the part
						// was deleted removes both the column and its news from the local databases.
						if (isDeleted()) {
							try {
								ColumnDBHelper.getInstance().delete(ReturnPartDTO.this);
								NewsDBHelper.getInstance().delete(getPartId());
							} catch (NullPointerException e) {
								e.printStackTrace();
							}
						}
					}
				} catch (ContextDTO.UnInitiateException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
		NewsApplication.getmThreadPool().execute(thread);  // 通过新的线程池执行任务
		} catch (RejectedExecutionException e) {     // 线程池关闭后立即执行方法
            setResult(false); 
            if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
        } 
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getError() {
		return Error;
	}

	public void setError(String error) {
		Error = error;
	}

	public List<ReturnNewsDTO> getDefaultNews() {
		return DefaultNews;
	}

	public void setDefaultNews(List<ReturnNewsDTO> defaultNews) {
		DefaultNews = defaultNews;
	}

	public ReturnNewsListDTO getReturnNewsListDTO() {
		return returnNewsListDTO;
	}

	public void setReturnNewsListDTO(ReturnNewsListDTO returnNewsListDTO) {
		this.returnNewsListDTO = returnNewsListDTO;
	}

	public void setPartId(String partId) {
		PartId = partId;
	}

	public void setPartName(String partName) {
		PartName = partName;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	/**
	 * True when the list's result is false and its error text contains the localized "part
	 * deleted" string.
	 */
	public boolean isDeleted() {
		// Uses a substring match against the localized string of the current app context, so the
		// server text must contain that exact wording.
		return (getReturnNewsListDTO() != null && !getReturnNewsListDTO().isResult())
				&& (getReturnNewsListDTO() != null && getReturnNewsListDTO().getError() != null 
				&& getReturnNewsListDTO().getError().contains(AppSystem.getInstance().getContext().getString(R.string.paper_part_has_deleted)));
	}

	@Override
	public boolean equals(Object o) {
		if(this == o){
			return true;
		}
		
		boolean same = false;
		if(o instanceof ReturnPartDTO){
			ReturnPartDTO rpDto = (ReturnPartDTO) o;
			// TextUtils.equals treats two nulls as equal, so two parts with null id and null name
			// compare equal.
			if(TextUtils.equals(PartId, rpDto.getPartId()) && TextUtils.equals(PartName,rpDto.getPartName())){
				same = true;
			}
		}
		return same;
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals; for example PartId "a" (hash 97) with a null
		// PartName gives 31 * 97 + 0 = 3007.
		int h = PartId == null ? 0 : PartId.hashCode();
		return 31 * h + (PartName == null ? 0 : PartName.hashCode());
	}
	

}
