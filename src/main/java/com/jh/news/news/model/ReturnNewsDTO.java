/*
 * Holds one news item as the server returns it, together with its loaded comment list, share short
 * links, view count and recommended-read list, and offers the network calls that fill those
 * fields. Most query methods hand a task to the NewsApplication thread pool, change this object
 * from that worker thread, and then post the caller's runnable to the UI thread through the
 * Activity when both are non-null. If the pool rejects the task, the runnable is posted at once
 * instead. The comment loads share one ReturnCommentsDTO reached through getReturnCommentsDTO and
 * set its result flag false before starting, so a callback reads the outcome from that flag.
 * queryHtml and queryMoreNewsReplyList block the calling thread while they do network work.
 */
package com.jh.news.news.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.BrateBex.ShareReflectionNormal;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.jh.authoritycomponentinterface.dto.JurisdictionLimitGroupItem;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.common.utils.DateUtils;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.forum.bean.AuthorData;
import com.jh.news.limit.dto.GoldLimitGroupItem;
import com.jh.news.v4.AtlasContentDto;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartListDBHelper;
import com.jh.news.v4.QueryViewCountDto;
import com.jh.persistence.file.FileUtil;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.util.GsonUtil;
import com.jh.utils.LoadPicManager;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public class ReturnNewsDTO extends ANewsDTO implements Serializable {

	/**
	 * Set by the comment loads: true when the server returns an empty page, false when it returns
	 * entries, so callers can tell that the list has ended.
	 */
	private boolean isEmptyData;
	/**
	 * Holds JSON array text, parsed on demand by getAuthorityGroupFromJson; Gold is handled the
	 * same way by getGoldGroupFromJson.
	 */
	private String AuthorityGroup; //权限组
	private String Gold; //金币组
	private String PartName;
	private int PublishMethod;//发布媒介
	private ReturnNewsPhotosDTO Photos;
	private String storeId;

	public String getAuthorityGroup() {
		return AuthorityGroup;
	}

	public void setAuthorityGroup(String authroityGroup) {
		this.AuthorityGroup = authroityGroup;
	}

	public String getGold() {
		return Gold;
	}

	public void setGold(String gold) {
		Gold = gold;
	}

	public int getPublishMethod() {
		return PublishMethod;
	}

	public boolean isEmptyData() {
		return isEmptyData;
	}

	public void setEmptyData(boolean isEmptyData) {
		this.isEmptyData = isEmptyData;
	}

	public ReturnNewsPhotosDTO getPhotos() {
		return Photos;
	}

	public void setPhotos(ReturnNewsPhotosDTO photos) {
		Photos = photos;
	}

	public void setPublishMethod(int publishMethod) {
		PublishMethod = publishMethod;
	}
	
	public String getPartName() {
		return PartName;
	}

	public void setPartName(String partName) {
		PartName = partName;
	}
	
	/**
	 * A null or empty AuthorityGroup gives a new empty list rather than null; otherwise the string
	 * is parsed as a JSON array of JurisdictionLimitGroupItem. Changing the returned list does not
	 * change AuthorityGroup, so use setAuthorityGroup to store a change.
	 */
	public List<JurisdictionLimitGroupItem> getAuthorityGroupFromJson(){
		if(TextUtils.isEmpty( AuthorityGroup )){
			return new ArrayList<JurisdictionLimitGroupItem>();
		}
		else{
			return GsonUtil.parseList(AuthorityGroup, JurisdictionLimitGroupItem.class);
		}

	}
	/**
	 * Same rule as getAuthorityGroupFromJson, applied to Gold: empty text gives an empty list,
	 * otherwise a JSON array of GoldLimitGroupItem.
	 */
	public List<GoldLimitGroupItem> getGoldGroupFromJson(){
		if(TextUtils.isEmpty( Gold )){
			return new ArrayList<GoldLimitGroupItem>();
		}
		else {
			return GsonUtil.parseList(Gold,GoldLimitGroupItem.class);
		}
	}
	
	/**
	 * Both timestamps start at the moment of construction; the converting constructors below set
	 * only forwardsTime and leave CreatedDate null until a setter fills it.
	 */
	public ReturnNewsDTO() {
		super();
		this.forwardsTime = new Date();
		CreatedDate = new Date();
	}
	
	/**
	 * Copies only the id and title from the DefaultNewsDTO; every other field keeps its default.
	 */
	public ReturnNewsDTO(DefaultNewsDTO defaultNewsDTO) {
		super();
		this.NewsId = defaultNewsDTO.getNewsId();
		this.Title = defaultNewsDTO.getNewsTitle();
		this.forwardsTime = new Date();
	}

	/**
	 * Like the DefaultNewsDTO constructor but also keeps the hot spot's url; getNewsUrl still
	 * builds its value from NewsId, so the copied url is read through getNewsUrlNew.
	 */
	public ReturnNewsDTO(HotSpotNewsDTO hotSpotNews) {
		super();
		this.NewsId = hotSpotNews.getNewsId();
		this.Title = hotSpotNews.getNewsTitle();
		this.NewsUrl = hotSpotNews.getNewsUrl();
		this.forwardsTime = new Date();
	}

	private static final long serialVersionUID = 1L;
	/**
	 * queryShareURL and queryViewCount pass this value to both setConnectTimeout and
	 * setReadTimeout before their requests.
	 */
	public static final int CONNECT_TIME = 10000;	//连接时长
	/**
	 * Outcome flag written by queryPraise, queryShareURL and by the rejection path of most
	 * pool-backed queries; the comment loads report through the ReturnCommentsDTO flag instead.
	 */
	private boolean Result;
	private String Error;
	private String NewsId;
	private String NewsPhoto;
	private String Title;
	private String NewsUrl;
	private String Content;
	private int CommentCount;
	private int ForwardsCount;
	private Date forwardsTime;
	private Date CreatedDate;
	private int PraisesCount;
	private int ViewCount;
	private Date FavoriteDate;
	private int FavoriteCount;
	private String PaperName;
	private int OnTop;
	private int PicCount;

	/**
	 * Filled by queryShareURL with the second short link, the one made for the url with
	 * "&source=share" appended.
	 */
	private String shortUrl;//短网址
	
	@Expose
	private ReturnCommentsDTO returnCommentsDTO;

	private AtlasContentDto contentDto;
	/**
	 * Cached display form of CreatedDate. Whichever date getter or setter runs first fills it, and
	 * it is then kept, so the format chosen on that first call is what every later call returns.
	 */
	private String createDateStr;
	private int newsType;//新闻类型
	private MediaDTO MediaInfo;
	private int newsAdType;// 新闻文字广告类型
	private String PicMinMore;
	private boolean IsPublicAd;/* 	是大众对外宣传文章的标记  */
	public int Status; /*是否删除*/
	private Date ModifiedOn;
	private int NewsState;  	/*推送发行状态{新闻审核状态}*/
	private String EstimateSec; /*  预估阅读时长  */

	public String getPicMinMore() {
		return PicMinMore;
	}

	public void setPicMinMore(String picMinMore) {
		PicMinMore = picMinMore;
	}

	public boolean isIsPublicAd() {
		return IsPublicAd;
	}

	public void setIsPublicAd(boolean isPublicAd) {
		IsPublicAd = isPublicAd;
	}

	public int getNewsType() {
		return newsType;
	}

	public void setNewsType(int newsType) {
		this.newsType = newsType;
	}

	public int getNewsState() {
		return NewsState;
	}

	public void setNewsState(int newsState) {
		NewsState = newsState;
	}

	public int getNewsAdType() {
		return newsAdType;
	}

	public void setNewsAdType(int newsAdType) {
		this.newsAdType = newsAdType;
	}
	/**
	 * 返回正文详情页的URL
	 * @return URL
	 */
	public String getNewsUrl() {
			// Built from NewsId, not the stored NewsUrl field: for NewsId "42" it yields
			// URL_NEWS_BROWSER followed by "42".
			return HttpUtil.URL_NEWS_BROWSER+NewsId;
	}
	public String getNewsId() {
		return NewsId;
	}
	/**
	 * 首页新闻显示带域名的NewPhotoURL
	 * @return URL
	 */
	public String getNewsPhotoURL() {
		
		// Four outcomes. Null or empty gives null. A relative path such as "a.jpg" gets
		// URL_IMAGE_BASE put in front. A value that already starts with "http" is returned as is.
		// The literal text "null", in any letter case, fails both later tests and falls through to
		// null.
		if (TextUtils.isEmpty(NewsPhoto)) {
			return null;
		}
		else if(NewsPhoto!=null&&!NewsPhoto.startsWith("http")&&!NewsPhoto.equalsIgnoreCase("null")){
			return HttpUtil.URL_IMAGE_BASE + NewsPhoto;
		}
		else if(NewsPhoto!=null&&NewsPhoto.startsWith("http")&&!NewsPhoto.equalsIgnoreCase("null")){
			return NewsPhoto;
		}
		return null;
	}
	public String getNewsPhoto() {
		return NewsPhoto;
	}
	public String getTitle() {
		return Title;
	}
	public String getContent() {
		return Content;
	}
	public int getCommentCount() {
		return CommentCount;
	}
	public int getForwardsCount() {
		return ForwardsCount;
	}
	public Date getForwardsTime() {
		return forwardsTime;
	}
	public int getPraisesCount() {
		return PraisesCount;
	}
	public int getViewCount() {
		return ViewCount;
	}
	
	/**
	 * Returns the NewsUrl field exactly as set, unlike getNewsUrl, which rebuilds the url from the
	 * id.
	 */
	public String getNewsUrlNew() {
		return NewsUrl;
	}

	public String getNewsUrlNoAdd() {
		// Appends "&addCount=0" directly to the id-based url, with no check for an existing "?".
		return HttpUtil.URL_NEWS_BROWSER+NewsId+"&addCount=0";
	}
	
	/**
	 * 延时3秒后在UI线程执行runnable
	 * 
	 * @param context     传递一个实现类，可以为null
	 */
	public void queryForword(final Activity context, final Runnable runnable) {
		// Only a delay, with nothing fetched: the worker sleeps 3000 ms and then posts the
		// runnable. An interrupt cuts the wait short but still posts it, and Result is not touched
		// on this path.
		final Runnable thread = new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// The runnable is posted only when both context and runnable are non-null; with a
				// null context the delay passes and no callback runs.
				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
			// If the pool refuses the task, Result becomes false and the runnable is posted at
			// once, so the callback still arrives when context and runnable are non-null.
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			this.setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}

	}

	/**
	 * 访问网络提交点赞
	 * 
	 * @param context     传递一个实现类，可以为null
	 */
	public void queryPraise(final Activity context, final Runnable runnable) {
		// Reset before queuing so the callback cannot read a stale true from an earlier call; the
		// worker overwrites Result only when parsing succeeds.
		Result = false;
		Error = "";
		final Runnable thread = new Runnable() {
			@Override
			public void run() {
				try {
					JHHttpClient webClient = ContextDTO.getWebClient();
					final JsonObject jsonObject = new JsonObject();
					jsonObject.addProperty("newsId", NewsId);
					final String text_shareJsonData = webClient
							.request(HttpUtil.URL_MANAGE_PRAISE,
									jsonObject.toString());
					// The parsed Boolean is unboxed into Result. If the parse gives null, unboxing
					// throws NullPointerException, the catch below absorbs it, and Result stays
					// false.
					Result = GsonUtil.parseMessage(text_shareJsonData, Boolean.class);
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
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			this.setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
	}

	/***
	 * 获取新闻的评论列表
	 *
	 * @param context     传递一个实现类，可以为null
	 * @param runnable     结束时执行
	 * @param pand 为true时不带起始时间请求
	 * @param isfrist 是否先清空已有评论
	 */
	
	public void queryMoreNewsCommentList(final Activity context, final Runnable runnable,final boolean pand,final boolean isfrist) {
		// Calling the getter first creates the shared ReturnCommentsDTO if it is absent, so the
		// worker's direct reads of the field below see a non-null object; it also marks the load
		// as not yet successful.
		getReturnCommentsDTO().setResult(false);
		final Runnable thread = new Runnable() {
			@Override
			public void run() {
				try {
					JHHttpClient webClient = ContextDTO.getWebClient();
					
					// With no held comments, the start time comes from DateUtils.getUpdateDate().
					// If no start time results, no request is sent and only the callback runs.
					Date time = DateUtils.getUpdateDate();
					if(returnCommentsDTO!=null&&returnCommentsDTO.getNewsInfoDTOs()!=null&&!returnCommentsDTO.getNewsInfoDTOs().isEmpty()){//已经有评论的数据，寻找最后一条评论的时间，作为更新的起始时间
						time = returnCommentsDTO.getNewsInfoDTOs().get(returnCommentsDTO.getNewsInfoDTOs().size()-1).getCommentTime();
					}
					// The clear happens after the start time was read. So with isfrist true and
					// pand false, the request still pages from the old last comment; pass pand
					// true to request without a start time.
					if(isfrist){
						if(returnCommentsDTO!=null&&!returnCommentsDTO.getNewsInfoDTOs().isEmpty()){
							returnCommentsDTO.getNewsInfoDTOs().clear();
						}
						
					}
					// The null check comes before pand is applied, so pand only clears a time that
					// exists; pand true then asks for the list with no start time.
					if (time != null) {
						if(pand){
							time = null;
						}
						// The numbers 1, 20, 20 are passed to QueryCommentDTO as they stand; the
						// refresh passes 1, loadlength, 20 and the newest-first load passes 0, 20,
						// 3.
						QueryCommentDTO queryCommentDTO = new QueryCommentDTO(
								NewsId, time, 1,20,20,AppSystem.getInstance().getAppId());
						String text_shareJsonData = webClient.requestGzip(
								HttpUtil.URL_QUERY_NEWS_COMMENTS_NEW,
								GsonUtil.format(queryCommentDTO));
						if(text_shareJsonData!=null){
							ReturnCommentsDTO returnPartListDTO = GsonUtil.parseMessage(
									text_shareJsonData, ReturnCommentsDTO.class);
							// New entries are appended to the held list, so repeated calls grow it
							// page by page, while isEmptyData records that the server returned
							// nothing more.
							if (returnPartListDTO.isResult() && returnPartListDTO.getNewsInfoDTOs() != null) {
								returnCommentsDTO.setError(returnPartListDTO.getError());
								returnCommentsDTO.setCommentCount(returnPartListDTO.getCommentCount()); 							
									if (returnPartListDTO.getNewsInfoDTOs().isEmpty()) {
										isEmptyData = true;
									} else {
										getReturnCommentsDTO().setError("");
										isEmptyData = false;
									}
									returnCommentsDTO.getNewsInfoDTOs().addAll(returnPartListDTO.getNewsInfoDTOs());
							}
							// The shared flag copies the server's result, including when the page
							// carried no list.
							returnCommentsDTO.setResult(returnPartListDTO.isResult());
						}					
					}
				} catch (ContextDTO.UnInitiateException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached after success and after any caught exception, so the callback runs
				// whether or not the load worked.
				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			this.setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
		
	}
	/***
	 * 获取新闻的评论列表，并更新数据库
	 * 
	 * @param context     传递一个实现类，可以为null
	 * @param loadlength 刷新数量
	 * @param runnable     结束时执行
	 */
	
	public void queryRefreshNewsCommentList(final Activity context, final int loadlength,final Runnable runnable) {
		getReturnCommentsDTO().setResult(false);
		final Runnable thread = new Runnable() {
			@Override
			public void run() {
				try {
					JHHttpClient webClient = ContextDTO.getWebClient();
					//最新评论是时间为空
					Date time = null;
					//获取评论
					QueryCommentDTO queryCommentDTO = new QueryCommentDTO(
							NewsId, time,1, loadlength,20,AppSystem.getInstance().getAppId());
					String text_shareJsonData = webClient.requestGzip(
							HttpUtil.URL_QUERY_NEWS_COMMENTS_NEW,
							GsonUtil.format(queryCommentDTO));
					// This local returnCommentsDTO shadows the field; the held object is reached
					// only through getReturnCommentsDTO() in the block below.
					ReturnCommentsDTO returnCommentsDTO = GsonUtil.parseMessage(
							text_shareJsonData, ReturnCommentsDTO.class);
					//获取完成后，处理DTO
					if (returnCommentsDTO != null) {
						try {
							if (returnCommentsDTO.isResult()) {
								getReturnCommentsDTO().setResult(true);
								getReturnCommentsDTO().setCommentCount(returnCommentsDTO.getCommentCount());
								// On success the held list is replaced, not merged: afterwards it
								// holds exactly the entries from this response, and the news
								// CommentCount is copied from the server's total.
								getReturnCommentsDTO().getNewsInfoDTOs().clear();
								getReturnCommentsDTO().getNewsInfoDTOs().addAll(returnCommentsDTO.getNewsInfoDTOs());
								//设置新闻的评论总量（评论总量，不是个数）
								setCommentCount(getReturnCommentsDTO().getCommentCount());
								// Runs only after the in-memory list and CommentCount have been
								// updated, so the database write stores the new values.
								PartListDBHelper.getInstance().updateNewsComment(ReturnNewsDTO.this);								
							}else{
								getReturnCommentsDTO().setResult(false);
							}
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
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
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			this.setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
		
	}
	
	/***
	 * 获取新闻的最新评论列表
	 * 
	 * @param context     传递一个实现类，可以为null
	 * @param runnable     结束时执行
	 */
	
	public void queryRefreshLastNewsCommentList(final Activity context,final Runnable runnable) {
		getReturnCommentsDTO().setResult(false);
		final Runnable thread = new Runnable() {
			@Override
			public void run() {
				try {
					JHHttpClient webClient = ContextDTO.getWebClient();
					// The request is anchored at the newest held comment, index 0. With no
					// comments held, the time stays null and the newest page is requested.
					Date time = null;
					if(returnCommentsDTO!=null&&returnCommentsDTO.getNewsInfoDTOs()!=null&&!returnCommentsDTO.getNewsInfoDTOs().isEmpty()){//已经有评论的数据
						ReturnCommentDTO lastCommentDTO=returnCommentsDTO.getNewsInfoDTOs().get(0);
						time = lastCommentDTO.getCommentTime();
					}
					QueryCommentDTO queryCommentDTO = new QueryCommentDTO(
							NewsId, time,0,20,3,AppSystem.getInstance().getAppId());
					String text_shareJsonData = webClient.requestGzip(
							HttpUtil.URL_QUERY_NEWS_COMMENTS_NEW,
							GsonUtil.format(queryCommentDTO));
					// Shadows the field, as in queryRefreshNewsCommentList;
					// ReturnNewsDTO.this.returnCommentsDTO and getReturnCommentsDTO() reach the
					// held list.
					ReturnCommentsDTO returnCommentsDTO = GsonUtil.parseMessage(text_shareJsonData, ReturnCommentsDTO.class);
					// isEmptyData reflects this response alone: an empty reply sets it true and
					// leaves the held list as it was.
					if (returnCommentsDTO.getNewsInfoDTOs().isEmpty()) {
						isEmptyData = true;
					} else {
						isEmptyData = false;
					}
					// The result flag follows the server's result; the merge below also checks
					// isResult.
					getReturnCommentsDTO().setResult(returnCommentsDTO.isResult());
					//获取完成后，处理DTO
					if (returnCommentsDTO != null && !returnCommentsDTO.getNewsInfoDTOs().isEmpty()) {
						try {
							getReturnCommentsDTO().setResult(returnCommentsDTO.isResult());
							getReturnCommentsDTO().setError(returnCommentsDTO.getError());
							if (returnCommentsDTO.isResult()) {
								getReturnCommentsDTO().setCommentCount(returnCommentsDTO.getCommentCount());
								// With no anchor time the response replaces the list outright;
								// with an anchor it is merged in at the head.
								if(time==null){
									getReturnCommentsDTO().getNewsInfoDTOs().clear();
									getReturnCommentsDTO().getNewsInfoDTOs().addAll(returnCommentsDTO.getNewsInfoDTOs());
								}else{
									List<ReturnCommentDTO> lists = returnCommentsDTO.getNewsInfoDTOs();
									ReturnCommentDTO returnCommentDTO =ReturnNewsDTO.this.returnCommentsDTO.getNewsInfoDTOs().get(0);
									if(returnCommentDTO!=null&&lists!=null){
										String lastCommentId = returnCommentDTO.getCommentId();
										String currentId;
										// Searches the response from its end for the held head
										// comment and drops that one copy, so it is not listed
										// twice. Example: held [c5, c4] and response [c7, c6, c5]
										// give [c7, c6, c5, c4] after the prepend.
										for(int i = lists.size()-1;i>=0;i--){
											currentId=lists.get(i).getCommentId();
											if(lastCommentId.equals(currentId)){
												lists.remove(lists.get(i));
												break;
											}
										}
									}
									ReturnNewsDTO.this.returnCommentsDTO.getNewsInfoDTOs().addAll(0, lists);//排除后，添加到头部
								}
							}
							
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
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
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			this.setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
		
	}
	

	/***
	 * 获取评论的回复列表
	 * 
	 * @param context
	 *          传递一个实现类，可以为null
	 * @param lastReturnCommentDTO
	 *          已有的最后一条回复，可以为null
	 * @param parentDTO
	 *          被回复的评论
	 */
	public static ReturnCommentsDTO queryMoreNewsReplyList(
			final Activity context,
			ReturnCommentDTO lastReturnCommentDTO,
			ReturnCommentDTO parentDTO) {
		// Runs on the caller's thread and never returns null. A server result with a list is
		// returned as parsed; every other outcome, including a null parentDTO or a caught
		// exception, yields a new empty ReturnCommentsDTO.
		ReturnCommentsDTO returnPartListDTO = null;
			try {
				JHHttpClient webClient = ContextDTO.getWebClient();
				String commentId = parentDTO.getCommentId();
				// Without a last reply, the start time is DateUtils.getUpdateDate(); a given reply
				// supplies its own comment time. A null time in either case skips the request.
				Date time = DateUtils.getUpdateDate();
				if (lastReturnCommentDTO!=null
						) {
					time = lastReturnCommentDTO.getCommentTime();
				}
				if (time != null ) {
					QueryMoreReply queryMoreNewsReplyDTO = new QueryMoreReply(
							commentId, time, 5,0);
					String text_shareJsonData = webClient.requestGzip(
							HttpUtil.URL_QUERY_NEWS_REPLY,
							GsonUtil.format(queryMoreNewsReplyDTO));
					if(text_shareJsonData!=null){
						returnPartListDTO = GsonUtil.parseMessage(
								text_shareJsonData, ReturnCommentsDTO.class);
						if (returnPartListDTO.isResult() && returnPartListDTO.getNewsInfoDTOs() != null) {
							return returnPartListDTO;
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
			returnPartListDTO = new ReturnCommentsDTO();

			return returnPartListDTO;

	}

	/**
	 * Overloads that pass empty strings for detailUrl and newsId down to the three-argument form.
	 */
	public String queryHtml(final Activity context) {
		return queryHtml(context,"");
	}
	
	public String queryHtml(final Context context,String detailUrl) {
		return queryHtml(context,detailUrl,"");
	}
	
	public String queryHtml(final Context context,String detailUrl,String newsId) {
		String text_shareJsonData = "";
		try {
			final JHHttpClient webClient = ContextDTO.getWebClient();
			// The request goes to the stored DetailUrl field; the detailUrl parameter serves only
			// as the cache key for the downloaded HTML.
			String netUrl = getDetailUrl();
			// The three LoadPicManager checks are tried in order, and the first match appends
			// needImage: 1 from the first, 0 from the second, and from the third 1 on wifi or 0
			// otherwise. When none matches, no flag is added.
			if (LoadPicManager.getLoadImageType_always((Activity) context) == 1) {
				netUrl = netUrl + "&needImage=1";
			} else if (LoadPicManager.getLoadImageType_noAlways((Activity) context) == 3) {
				netUrl = netUrl + "&needImage=0";
			} else if (LoadPicManager.getLoadImageType_onlywifi((Activity) context) == 2) {
				if (NewsApplication.getInstance().hasWifi()) {
					netUrl = netUrl + "&needImage=1";
				} else {
					netUrl = netUrl + "&needImage=0";
				}
			}
			webClient.setRetryTimes(2);
			// getNewsContentHtmlArgs sees the url with any needImage flag already added, so in
			// that case it picks "&" rather than "?".
			netUrl += getNewsContentHtmlArgs(netUrl);
			text_shareJsonData = webClient
					.requestGzip(netUrl, "");
			
			// Passes only for a non-empty body that, once trimmed, differs from the
			// news_has_deleted string, so a deleted-news reply is returned to the caller but never
			// cached.
			if ((text_shareJsonData==null||!text_shareJsonData.trim().equals(context.getString(R.string.news_has_deleted)))&&!TextUtils.isEmpty(text_shareJsonData)) {
				
				//删除该新闻之前缓存的HTML文件
				File urlFile = FileCache.getInstance(context.getApplicationContext()).getFile(newsId);
				if(urlFile!=null&&urlFile.exists()){
					String urlFileStr = FileUtil.file2String(urlFile);
					File htmlFile = FileCache.getInstance(context.getApplicationContext()).getFile(urlFileStr);
					if(htmlFile!=null&&htmlFile.exists()){
						String na = htmlFile.getName();
						boolean deleted = htmlFile.delete();
						if(deleted){
							System.out.println("xyt 删除成功:"+na);
						}else{
							System.out.println("xyt 删除失败:"+na);
						}
					}
				}
				
				
				File file = FileCache.getInstance(context.getApplicationContext()).getFile(detailUrl);
				// When writing the HTML fails, the file is deleted so no file is left under that
				// key.
				boolean string2File = FileUtil.string2File(text_shareJsonData,file);
				if(!string2File&&file!=null){
					System.out.println("xyt 写入HTML到url文件："+file.getName());
					file.delete();
				}
				// The newsId-to-url mapping is written only for a non-empty newsId, so the
				// one-argument and two-argument overloads never record it.
				if(!TextUtils.isEmpty(newsId)){
					File file2 = FileCache.getInstance(context.getApplicationContext()).getFile(newsId);
					boolean string2File2 = FileUtil.string2File(detailUrl,file2);
					System.out.println("xyt 写入URL到newsid文件："+file2.getName());
					if(!string2File2&&file2!=null){
						file2.delete();
					}
				}
				
				
			}
		}
		catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Each caught failure resets the result to an empty string; a null body from the
			// client skips the cache block and is returned as null.
			text_shareJsonData = "";
		} catch (NullPointerException e) {
			e.printStackTrace();
			text_shareJsonData = "";
		} catch (Exception e) {
			e.printStackTrace();
			text_shareJsonData = "";
		}
		return text_shareJsonData;
	}

	/**
	 * Returns only the argument suffix to append. The separator depends on loadUrl: "page" gets
	 * "?", "page?a=1" gets "&", and "page?" or an empty url gets none. Login state picks isLogin=1
	 * or 0, and userId, sys_name and ctype=2 follow in both cases.
	 */
	public static final String getNewsContentHtmlArgs(String loadUrl){
		String loadOptionType = "";
		if(!TextUtils.isEmpty(loadUrl)){
			if(!loadUrl.contains("?")){
				loadOptionType = "?";
			}else if(!loadUrl.endsWith("?")){
				loadOptionType = "&";
			}
		}
		if(ILoginService.getIntance().isUserLogin()){
			loadOptionType +="isLogin=1"+"&userId="+ILoginService.getIntance().getLoginUserId()+"&sys_name=0x0002";
		}else{
			loadOptionType +="isLogin=0"+"&userId="+ILoginService.getIntance().getLoginUserId()+"&sys_name=0x0002";
		}
		loadOptionType +="&ctype="+2;
		return loadOptionType;
	}

	/**
	 * 推荐阅读新闻列表
	 */
	public void queryRecommendRead(final Activity context,final Runnable runnable) {
		final Runnable thread = new Runnable() {
			@Override
			public void run() {
				try {
					// Fetched once: a non-null contentDto is kept and only the callback runs, so
					// call setContentDto(null) to force a reload.
					if(contentDto==null){
						final String newsIds = getNewsId();
						if(TextUtils.isEmpty(newsIds)){
							throw new JHException("RecommendRead newsId is empty");
						}
						contentDto = HttpRequestUtil.getListRecommendRead(newsIds);
						// Only the first data entry's news list is used. When it is non-empty,
						// contentDto is rebuilt to hold just that list in a single Bean; when it
						// is null or empty, the fetched object is kept as returned.
						List<ReturnNewsDTO> newsList = contentDto.getData().get(0).getNewsList();
						if(newsList!=null&&!newsList.isEmpty()){
							contentDto = new AtlasContentDto();
							List<AtlasContentDto.Bean> data = new ArrayList<AtlasContentDto.Bean>();
							AtlasContentDto.Bean bean = (new AtlasContentDto()).new Bean();
							bean.setNewsList(newsList);
							data.add(bean);
							contentDto.setData(data);
						}
					}
				} catch (Exception e) {
					// Any failure, including an empty news id, clears contentDto so the next call
					// tries again.
					contentDto = null;
					e.printStackTrace();
				}
				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
			// Unlike the other queries, a rejection here leaves Result untouched and only posts
			// the callback.
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}

	}

	/***
	 * 查询分享链接
	 * 
	 * @param context
	 *          传递一个实现类，可以为null
	 */
	public void queryShareURL(final Activity context,final Runnable runnable,final String url,final IshareView ishareView) {
		final Runnable thread = new Runnable() {
			@Override
			public void run() {
				try {
					// realPath starts as the long url and is replaced by each reply in turn.
					String realPath = url;
					JHHttpClient webClient = ContextDTO.getWebClient();
					webClient.setConnectTimeout(CONNECT_TIME);
					webClient.setReadTimeout(CONNECT_TIME);
					final JsonObject jsonObject = new JsonObject();
					jsonObject.addProperty("longUrl",url);
					// Two short links come from the same service. The first, for url itself, goes
					// to ShareReflectionNormal.setSquareShareUrl; the second, for url plus
					// "&source=share", is stored as shortUrl. An exception in the first request
					// skips the second.
					String text_shareJsonData = webClient
							.request(
									"https://shorturl.example/ShortUrl.SV.ShortUrlManageSV.svc/GenShortUrl",
									 jsonObject.toString());
					if (text_shareJsonData != null) {
						setResult(true);
						// Any non-null reply has already set Result true. A reply longer than two
						// characters and wrapped in double quotes is a JSON string, so Gson
						// unquotes it: "abc" with its quotes becomes abc. Any other reply is used
						// raw.
						if(text_shareJsonData.length()>2&&text_shareJsonData.charAt(0)=='"'&&text_shareJsonData.charAt(text_shareJsonData.length()-1)=='"'){
							realPath = GsonUtil.parseMessage(text_shareJsonData, String.class);
						}else{
							realPath = text_shareJsonData;
						}
						ShareReflectionNormal.setSquareShareUrl(ishareView, realPath);
					}

					// Reuses the same JSON object; addProperty replaces the earlier longUrl value.
					jsonObject.addProperty("longUrl",url + "&source=share");
					text_shareJsonData = webClient
							.request(
									"https://shorturl.example/ShortUrl.SV.ShortUrlManageSV.svc/GenShortUrl",
									 jsonObject.toString());
					if (text_shareJsonData != null) {
						setResult(true);
						if(text_shareJsonData.length()>2&&text_shareJsonData.charAt(0)=='"'&&text_shareJsonData.charAt(text_shareJsonData.length()-1)=='"'){
							realPath = GsonUtil.parseMessage(text_shareJsonData, String.class);
						}else{
							realPath = text_shareJsonData;
						}
						setShortUrl(realPath);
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
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
	}

	/**
	 * Takes no callback. ViewCount changes only when the reply parses with its success flag set,
	 * and a rejected task is dropped without notice.
	 */
	public void queryViewCount(final Activity context) {
		final Runnable thread = new Runnable() {

			@Override
			public void run() {
				try {
					JHHttpClient webClient = ContextDTO.getWebClient();
					webClient.setConnectTimeout(CONNECT_TIME);
					webClient.setReadTimeout(CONNECT_TIME);
					final JsonObject jsonObject = new JsonObject();
					jsonObject.addProperty("newsId", ReturnNewsDTO.this.getNewsId());
					String text_shareJsonData = webClient
							.request(
									HttpUtil.QUERYVIEWCOUNT,
									jsonObject.toString());
					if (text_shareJsonData != null) {
						QueryViewCountDto dto = GsonUtil.parseMessage(
								text_shareJsonData, QueryViewCountDto.class);
						if (dto != null && dto.isIsSuccess()) {
							setViewCount(dto.getData());
						}
					}
				} catch (ContextDTO.UnInitiateException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		try {
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
		}
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		this.Result = result;
	}

	public String getError() {
		return Error;
	}

	public void setError(String error) {
		this.Error = error;
	}

	public Date getFavoriteDate() {
		return FavoriteDate;
	}

	public void setFavoriteDate(Date favoriteDate) {
		FavoriteDate = favoriteDate;
	}

	public int getFavoriteCount() {
		return FavoriteCount;
	}

	public void setFavoriteCount(int favoriteCount) {
		FavoriteCount = favoriteCount;
	}

	/**
	 * Creates the holder on first use, so this never returns null; a null stored through
	 * setReturnCommentsDTO is replaced on the next call.
	 */
	public ReturnCommentsDTO getReturnCommentsDTO() {
		if (returnCommentsDTO == null) {
			returnCommentsDTO = new ReturnCommentsDTO();
		}
		return returnCommentsDTO;
	}

	public void setReturnCommentsDTO(ReturnCommentsDTO returnCommentsDTO) {
		this.returnCommentsDTO = returnCommentsDTO;
	}

	public static String getTag() {
		return TAG;
	}

	public void setNewsId(String newsId) {
		this.NewsId = newsId;
	}

	public void setNewsPhoto(String newsPhoto) {
		this.NewsPhoto = newsPhoto;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public void setNewsUrl(String newsUrl) {
		this.NewsUrl = newsUrl;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public void setCommentCount(int commentCount) {
		this.CommentCount = commentCount;
	}

	public void setForwardsCount(int forwardsCount) {
		this.ForwardsCount = forwardsCount;
	}
	public void setForwardsTime(Date forwardsDate) {
		this.forwardsTime = forwardsDate;
	}

	public void setPraisesCount(int praisesCount) {
		this.PraisesCount = praisesCount;
	}

	public void setViewCount(int viewCount) {
		this.ViewCount = viewCount;
	}

	public String getPaperName() {
		// Never returns null: a missing paper name reads as an empty string.
		return PaperName == null ? "" :PaperName;
	}

	public void setPaperName(String paperName) {
		PaperName = paperName;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}
	
	public int getOnTop(){
		return OnTop;
	}
	
	public int getPicCount(){
		return PicCount;
	}

	public void setPicCount(int picCount) {
		this.PicCount = picCount;
	}	
	
	public void setOnTop(int onTop) {
		this.OnTop = onTop;
	}

	public AtlasContentDto getContentDto() {
		return contentDto;
	}

	public void setContentDto(AtlasContentDto contentDto) {
		this.contentDto = contentDto;
	}

	/**
	 * Returns CreatedDate unchanged. As a side effect it fills createDateStr in the
	 * setCommentReplyTime_NoYear form if nothing has filled it yet.
	 */
	public Date getCreatedDate() {
		if (createDateStr == null) {
			setCreateDateStr(DateUtils.setCommentReplyTime_NoYear(CreatedDate,
					true));
		}
		return CreatedDate;
	}
	
	
	/**
	 * Same as getCreatedDate, except that the first fill uses the yyyy-MM-dd pattern.
	 */
	public Date getCreatedDateYMD() {
		if (createDateStr == null) {
			setCreateDateStr(DateUtils
					.SimpleDateFormat("yyyy-MM-dd", CreatedDate));
		}
		return CreatedDate;
	}
	/**
	 * Stores the date, but createDateStr is filled only while it is still null, so a string made
	 * from an earlier date stays.
	 */
	public void setCreatedDateYMD(Date createdDate) {
		this.CreatedDate = createdDate;
		if (createDateStr == null) {
			setCreateDateStr(DateUtils
					.SimpleDateFormat("yyyy-MM-dd", CreatedDate));
		}
	}
	public void setCreatedDate(Date createdDate) {
		this.CreatedDate = createdDate;
		if (createDateStr == null) {
			setCreateDateStr(DateUtils.setCommentReplyTime_NoYear(CreatedDate,
					true));
		}
	}

	@Override
	public boolean equals(Object o) {
		// Equality needs the same news id and the same praise count. Passing something that is not
		// a ReturnNewsDTO gives false, and null ids are compared without throwing.
		if (!(o instanceof ReturnNewsDTO)) {
			return false;
		}
		ReturnNewsDTO be = (ReturnNewsDTO) o;
		boolean sameNewsId = TextUtils.equals(getNewsId(), be.getNewsId());
		boolean samePraisesCount = be.getPraisesCount()==getPraisesCount();
		return sameNewsId&&samePraisesCount?true:false;
	}

	@Override
	public int hashCode() {
		// Hashes the id only. This matches equals, which also needs equal ids; items with the same
		// id but different praise counts share a hash without being equal.
		return NewsId == null ? 0 : NewsId.hashCode();
	}

	public String getContributorId() {
		return ContributorId;
	}

	public void setContributorId(String contributorId) {
		ContributorId = contributorId;
	}

	String ContributorId = null;

	public String getDetailUrl() {
		return DetailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		DetailUrl = detailUrl;
	}

	private String DetailUrl;
	private String ShareUrl;

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	/**
	 * Starts as an empty list, so getNewsTag returns non-null until setNewsTag stores something
	 * else.
	 */
	private List<String> newsTag = new ArrayList<>();

	public List<String> getNewsTag() {
		return newsTag;
	}

	public void setNewsTag(List<String> newsTag) {
		this.newsTag = newsTag;
	}

	public AuthorData getAuthor() {
		return author;
	}

	public void setAuthor(AuthorData author) {
		this.author = author;
	}

	private AuthorData author;
	private int currentUserPraiseStatus;
	/**
	 * 点赞
	 */
	public int getCurrentUserPraiseStatus() {
		return currentUserPraiseStatus;
	}

	public void setCurrentUserPraiseStatus(int currentUserPraiseStatus) {
		this.currentUserPraiseStatus = currentUserPraiseStatus;
	}

	public boolean currentUserFavStatus;
	/**
	 * 收藏
	 */
	public boolean isCurrentUserFavStatus() {
		return this.currentUserFavStatus;
	}

	public void setCurrentUserFavStatus(boolean currentUserFavStatus) {
		this.currentUserFavStatus = currentUserFavStatus;
	}

	private Date PublishTime;
	/**
	 * 取PublishTime
	 */
	public Date getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(Date publishTime) {
		PublishTime = publishTime;
	}

	private String AuthorId;
	/**
	 * 取AuthorId
	 */
	public String getAuthorId()
	{
		return AuthorId;
	}
	public void setAuthorId(String authorId)
	{
		AuthorId = authorId;
	}

	private String Location;
	/**
	 * 取Location
	 */
	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	/**
	 * Whichever of getCreateDateStr and getCreateDateStrYMD runs first sets the format; the other
	 * then returns that same string.
	 */
	public String getCreateDateStr() {
		if (createDateStr == null) {
			setCreateDateStr(DateUtils.setCommentReplyTime_NoYear(CreatedDate, true));
		}
		return createDateStr;
	}

	public String getCreateDateStrYMD() {
		if (createDateStr == null) {
			setCreateDateStr(DateUtils.SimpleDateFormat("yyyy-MM-dd", CreatedDate));
		}
		return createDateStr;
	}

	private void setCreateDateStr(String createDateStr) {
		this.createDateStr = createDateStr;
	}
	
	/**
	 * 将链接Url中指定参数的token替换为新值
	 */
	public static String replaceAccessTokenReg(String url,String regV,String token){
		// A null or empty url or token returns url unchanged.
		if(!TextUtils.isEmpty(url)&&!TextUtils.isEmpty(token)){
			// Replaces every regV=value pair that starts the url or follows "?" or "&", up to the
			// next "&". For example, url "a?t=1&b=2" with
			// regV "t" and token "9" gives "a?t=9&b=2". regV is used as a regular expression as it
			// stands.
			String regStr = "(^|[?&])"+regV+"=[^&]*";
			return url.replaceAll(regStr, "$1"+regV+"="+token);
		}
		return url;
	}

	public MediaDTO getMediaInfo() {
		return MediaInfo;
	}

	public void setMediaInfo(MediaDTO mediaInfo) {
		MediaInfo = mediaInfo;
	}
	public static final String NEWSID = "newsId";
	public static final String TAG = "News";
	public static final int Edit = 1;
	public static final int Del = 2;
	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		this.Status = status;
	}

	public Date getModifiedOn() {
		return ModifiedOn;
	}

	public void setModifiedOn(Date modifiedOn) {
		ModifiedOn = modifiedOn;
	}

	private String StudySec;  /*学习时间*/
	private String StudySchedule;  /*学习进度*/
	public String getStudySec() {
		return StudySec;
	}

	public void setStudySec(String studySec) {
		StudySec = studySec;
	}

	public String getStudySchedule() {
		return StudySchedule;
	}

	public void setStudySchedule(String studySchedule) {
		StudySchedule = studySchedule;
	}
	public String getStoreId(){
		return storeId;
	}
	public void setStoreId(String storeId){
		this.storeId=storeId;
	}

	/**
	 * 获取预估阅读时长
	 */
	public String getEstimateSec() {
		return EstimateSec;
	}

	/**
	 * 设置预估阅读时长
	 * @param estimateSec 时长
	 */
	public void setEstimateSec(String estimateSec) {
		EstimateSec = estimateSec;
	}
}
