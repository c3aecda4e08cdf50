/*
 * A background task that loads one page of news for the column shown at position and merges it
 * with what that column already holds. prepareTask decides whether to query, doTask builds a
 * QueryPart anchored on the column's oldest item and runs orgData. orgData fetches from the
 * server, applies column edits to tempParts through syncPartInfo, writes news to the local
 * database and lets syncNewData build tempList. success then removes duplicate ids, puts tempList
 * into the part and tempParts into the caller's parts list, and passes both to the doTaskSuccess
 * hook. tempPartMaps must always match tempParts index for index, so it is rebuilt after every
 * reorder or removal.
 */
package com.jh.news.imageandtest.newdb;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.util.BaseTask;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.com.view.ProgressDialog;
import com.jh.news.imageandtest.db.OneLevelColumnHelper;
import com.jh.news.imageandtest.newdb.utils.NewsDTOUtils;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.turnview.dto.TurnViewsBizDTO;
import com.jh.news.v4.EditPartInfo;
import com.jh.news.v4.HomeSharedPrefreshUtil;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartDTO;
import com.jh.news.v4.PartListDBHelper;
import com.jh.news.v4.QueryPart;
import com.jh.news.v4.QueryPartReturnDTO;
import com.jh.news.v4.newui.RedPointManagement;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class NewLoadMoreNewsTask extends BaseTask {
    public static final int GETNEW = 0;
    public static final int GETOLD = 1;
    /**
     * Page size sent with every query that getQueryPart builds.
     */
    public static final int LOADCOUNT = 20;
    /**
     * Message code that makes the main-thread handler call finish.
     */
    private static final int MAKE = 100;
	/**
	 * Merged news for the column, built by orgData; null means doTask never reached the merge, and
	 * success then leaves the part and parts unchanged.
	 */
	protected List<ANewsDTO> tempList;
	/**
	 * The caller's own list; success clears and refills it in place, so the caller sees the new
	 * column set without taking a return value.
	 */
	protected List<PartDTO> parts;
	protected View view;
	protected boolean isEmptyData;
	protected PullToRefreshView view2;
	protected int position;
	ProgressDialog progressDialog = null;
	private boolean getNetData;
	protected PartDTO part;

	protected String paperId;
	protected String paperName;
	protected String parentId;
	protected int partType, orderType;
	private List<EditPartInfo> editParts;
	protected boolean server_loadMore = true;
	protected Context context;
	protected String lbsCode;
	/**
	 * Maps part id to its index in tempParts; lookups are only correct while the two are in step.
	 */
	protected HashMap<String, Integer> tempPartMaps;
	/**
	 * Working copy of parts that syncPartInfo edits before success copies it back.
	 */
	protected List<PartDTO> tempParts;

	private IGetTurnView mGetTurnView = (IGetTurnView) ImplerControl.getInstance().getImpl(
			"turnview", "IGetTurnView", null);

	/**
	 * Bound to the main looper so that finish, which touches the refresh view, runs on the UI
	 * thread whichever thread posts MAKE.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if (MAKE == msg.what) {
				finish();
			}
		}
	};
	/**
	 * News converted from the latest response only, before merging; success passes it on so the UI
	 * can see just what arrived.
	 */
	private List<ANewsDTO> editNewsList = new ArrayList<ANewsDTO>();

    public NewLoadMoreNewsTask(Context context, int showingPosition, List<PartDTO> parts, View view,
			PullToRefreshView view2, String parentId, int orderType, String lbsCode) {
		this.lbsCode = lbsCode;
		this.position = showingPosition;
		this.parts = parts;
		this.view = view;
		this.view2 = view2;
		this.context = context;
		tempPartMaps = new HashMap<String, Integer>();
		tempParts = new ArrayList<PartDTO>();
		tempParts.addAll(parts);
		// The size check guards an empty list, but position must still be a valid index into
		// parts.
		if (tempParts.size() > 0) {
			part = parts.get(position);
		}
		paperId = AppSystem.getInstance().getAppId();
		paperName = NewsApplication.getDefaultNewspaperName();
		this.parentId = parentId;
		if (null != part) {
			partType = part.getOrderStatus();
			this.orderType = part.getOrderType();
		}
		// Indexes the copied parts so that getPartIndex(String) works from the first call on.
		initTempPartMaps();
	}

    public NewLoadMoreNewsTask(Context context, int showingPosition, List<PartDTO> parts, View view,
			PullToRefreshView view2, String parentId, String lbsCode) {
		this(context, showingPosition, parts, view, view2, parentId,
				0, lbsCode);
	}

	/**
	 * Rebuilds the id-to-index map from scratch; with a duplicate id the later index wins.
	 */
	private void initTempPartMaps() {
		tempPartMaps.clear();
		if (null != tempParts && tempParts.size() > 0) {
			for (int i = 0; i < tempParts.size(); i++) {
				tempPartMaps.put(tempParts.get(i).getPartId(), i);
			}
		}
	}

    /**
     * The query asks for the LOADCOUNT items older than the column's last cached item, using its
     * create date as the anchor. For example, with five items whose last one has ad type 22, the
     * anchor is the create date of item four. With no cached news, both part id and date are null,
     * and orgData then treats the reply as a first page.
     */
    protected QueryPart getQueryPart() {
		QueryPart queryPart;
		Date time = null;
		if (part.getaNewsDTO()!=null && part.getaNewsDTO().size() > 0) {
			ANewsDTO returnNewsDTO = part.getaNewsDTO().get(
					part.getaNewsDTO().size() - 1);
			if (returnNewsDTO instanceof ReturnNewsDTO) {
				// Types 22 and 23 at the tail are skipped for the item before them, so the page
				// anchor is a real news date; a list of size one keeps its only item.
				if (part.getaNewsDTO().size() > 1 && (((ReturnNewsDTO) returnNewsDTO).getNewsAdType() == 23 || ((ReturnNewsDTO) returnNewsDTO).getNewsAdType() == 22)) {
					returnNewsDTO = part.getaNewsDTO().get(
							part.getaNewsDTO().size() - 2);
				}
			}
			// The last-modify time saved for parentId on an earlier run is also sent, so the
			// server can report column edits made since then.
			time = new Date(returnNewsDTO.getaCreateDate());
			queryPart = new QueryPart(part.getPartId(), LOADCOUNT, time,
					GETOLD, new Date(HomeSharedPrefreshUtil.getInstance()
							.getLastModifyTime(parentId)), paperId, parentId,
					partType, orderType, lbsCode);
		} else {
			queryPart = new QueryPart(null, LOADCOUNT, time, GETOLD,
					new Date(HomeSharedPrefreshUtil.getInstance()
							.getLastModifyTime(parentId)), paperId, parentId,
							partType, orderType, lbsCode);
		}
		return queryPart;
	}

	/**
	 * Hook read once in prepareTask; when a subclass returns false, doTask does no work and
	 * success runs with tempList still null.
	 */
	protected boolean getNetData() {
		return true;
	}

    @Override
    public void doTask() throws JHException {
        if (getNetData) {
            // Starts as empty; orgData clears the flag once the reply holds edits, hot spots or
            // news.
            isEmptyData = true;
            QueryPart queryPart = getQueryPart();
            try {
				// Both direction branches of orgData throw no_net when offline, so any failure
				// reaches fail through this JHException.
				queryPart.setType(partType);
                orgData(part, paperName, parentId, queryPart);
            } catch (Exception e) {
                e.printStackTrace();
                throw new JHException(e.getMessage());
            }
        }
    }

    @Override
    public void prepareTask(Void... v) {
        super.prepareTask(v);
        // Read here rather than in doTask so the hook runs in the task's prepare stage before the
        // work starts.
        getNetData = getNetData();
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        // The pull-to-refresh header and footer are reset 100 ms later on the main thread, whether
        // or not a part exists.
        handler.sendEmptyMessageDelayed(MAKE, 100);
		if (null != part) {
			List<PartDTO> preParts = new ArrayList<PartDTO>();
			// The current parts go out as preParts only when the column has nothing to show, so
			// the UI can tell an empty column from one that keeps its old content.
			if (!partHasNews(part)) {
				preParts.addAll(parts);
			}
			if (view.findViewById(R.id.vpItemLoading) != null) {
				view.findViewById(R.id.vpItemLoading)
						.setVisibility(View.GONE);
				view.findViewById(R.id.vpItemLoadingImg).clearAnimation();
			}
			// partChanged is true only when the server sent column edits.
			doTaskSuccess(preParts, parts, position, tempList == null,
					hasChangePart(editParts) ? false : true, null);
		}
    }

	void finish() {
		if(view2 != null) {
		view2.onHeaderRefreshComplete();
		view2.onFooterRefreshComplete();
		}
	}

    /**
     * Runs after doTask returns without an exception.
     */
    @Override
    public void success() {
        super.success();
		List<PartDTO> preParts = new ArrayList<PartDTO>();
		preParts.addAll(parts);
		HashSet<String> newsId = new HashSet<String>();
		// Removes duplicate news ids while keeping first occurrences; with ids a,b,a,c the loop
		// removes index 2 and steps back, giving a,b,c.
		if (tempList != null) {
			for (int i = 0; i < tempList.size(); i++) {
				ANewsDTO news = tempList.get(i);
				if (newsId.contains(news.getaNewsId())) {
					tempList.remove(i);
					i--;
				}else{
					newsId.add(news.getaNewsId());
				}
				
			}
			parts.clear();
			// tempList is a separate list by now, so clearing the part's list does not empty it.
			part.getaNewsDTO().clear();
			part.getaNewsDTO().addAll(tempList);
			// Replaces the caller's columns with tempParts, which may now include inserted,
			// updated or deleted columns and a new order.
			parts.addAll(tempParts);
		}

		// 判断界面是否已被删除
		if (position >= parts.size()) {
			// A deleted column can leave position past the end; with three parts and position 4 it
			// becomes 2, and an empty list gives -1, which the next check turns into 0.
			position = parts.size() - 1;
		}
		if (position < 0) {
			position = 0;
		}
		handler.sendEmptyMessageDelayed(MAKE, 100);

		// The loading views may be missing from this layout, so errors here are only logged and do
		// not stop the success callback.
		try {
			view.findViewById(R.id.vpItemLoading).setVisibility(View.GONE);
			view.findViewById(R.id.vpItemLoadingImg).clearAnimation();
		} catch (Exception e) {

			e.printStackTrace();
		}
		doTaskSuccess(preParts, parts, position, tempList == null,
				hasChangePart(editParts) ? false : true, editNewsList);
	}

	/**
	 * Empty hook for subclasses to refresh the UI; refreshNewsList is null when called from fail.
	 */
	protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts2,
			int position2, boolean tempListIsNull, boolean partChanged, List<ANewsDTO> refreshNewsList) {
    }

	/**
	 * Returns true only when editParts is null or empty, and callers negate it.
	 */
	private boolean hasChangePart(List<EditPartInfo> editParts) {

		boolean result = false;
		if (editParts == null || editParts.size() == 0) {
			result = true;
		}
		return result;
	}

	/**
	 * Case-insensitive linear search over any part list; returns -1 when no id matches.
	 */
	public static int getPartIndex(String partId, List<PartDTO> mergePartList) {
		int index = -1;
		for (int i = 0; i < mergePartList.size(); i++) {
			PartDTO partInfo = mergePartList.get(i);
			if (partInfo.getPartId().equalsIgnoreCase(partId)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Constant-time lookup in tempParts through tempPartMaps; -1 when the id is absent.
	 */
	private int getPartIndex(String partId) {
		int index = -1;
		if (tempPartMaps.containsKey(partId)) {
			index = tempPartMaps.get(partId);
		}
		return index;
	}

	private void reOrderPartList(List<PartDTO> partInfoList) {
		// Ascending by each part's order value.
		Collections.sort(partInfoList, new Comparator<PartDTO>() {
			@Override
			public int compare(PartDTO lhs, PartDTO rhs) {
				return lhs.getOrder() - rhs.getOrder();
			}
		});

	}

	/**
	 * The network check and the fetch are the same in both branches; they differ only in that a
	 * non-refresh first page (no anchor date) also stores the returned hot spots on the part.
	 */
	private void orgData(PartDTO part, String paperName, String parentId1,
			QueryPart queryPart) throws ContextDTO.UnInitiateException {
		QueryPartReturnDTO queryPartDTO;
		if (isRefresh(queryPart)) {
			if (!NetStatus.hasNet(context)) {
				// 无网络，抛出异常
				throw new JHException("no_net");
			} else {
				queryPartDTO = getDataFromServer(part, queryPart);
			}
		} else {
			if (!NetStatus.hasNet(context)) {
				// 无网络，抛出异常
				throw new JHException("no_net");
			} else {
				queryPartDTO = getDataFromServer(part, queryPart);
				if (queryPart.getDatetime() == null) {
					part.setHotSpot(queryPartDTO.getHotSpot());
				}
			}
		}

		// Stored per parent id and sent as the last-modify time in the next query.
		Date modifyTime = queryPartDTO.getModifytime();
		if (null != modifyTime) {
			HomeSharedPrefreshUtil.getInstance().setLastModifyTime(
					parentId1, modifyTime.getTime());
		}
		editParts = queryPartDTO.getEditParts();
		if ((editParts != null) && (!editParts.isEmpty())) {
			isEmptyData = false;
		}
		if ((queryPartDTO.getHotSpot() != null)
				&& (!queryPartDTO.getHotSpot().isEmpty())) {
			isEmptyData = false;
		}
		if ((queryPartDTO.getNewsInfoDTOs() != null)
				&& (!queryPartDTO.getNewsInfoDTOs().isEmpty())) {
			isEmptyData = false;
		}
		// Must run before getPartIndex below, because it can insert, replace or remove entries in
		// tempParts.
		syncPartInfo(paperName, parentId1, editParts);
		if (null != mGetTurnView) {
		}
		tempList = new ArrayList<ANewsDTO>();
		// If the edits removed this column, tempList stays empty and success clears the part's
		// news.
		if (getPartIndex(part.getPartId()) != -1) {
			List<ReturnNewsDTO> newsInfoDTOs = queryPartDTO.getNewsInfoDTOs();
			if (newsInfoDTOs == null) {
				newsInfoDTOs = new ArrayList<ReturnNewsDTO>();
			}
			List<ANewsDTO> aNewsDTO = new ArrayList<ANewsDTO>();
			for (ReturnNewsDTO returnNewsDTO : newsInfoDTOs) {
				try {
					String newsId = returnNewsDTO.getNewsId();
					// A news item already in the database and read is shown with status 4; an item
					// not yet stored is marked unread.
					boolean exist = NewPartListDBHelper.getInstance().isExist(returnNewsDTO);
					boolean read = NewsPraiseStepDBHelper.getInstance().isRead(newsId);
					if (exist && read) {
						returnNewsDTO.setStatus(4);
					}
					if (!exist) {
						NewsPraiseStepDBHelper.getInstance().updateNewsUnRead(newsId);
					}
					returnNewsDTO.setaNewsId(returnNewsDTO.getNewsId());
					// The second lookup reads the same getter, so the parent column's name is the
					// fallback once the part name is empty.
					String partName = part.getPartName();
					if (TextUtils.isEmpty(partName)) {
						partName = part.getPartName();
						if (TextUtils.isEmpty(partName)) {
							partName = OneLevelColumnHelper.getInstance().getParentName(part.getParentId());
						}
					}
					returnNewsDTO.setPartName(partName);
					// An item that fails conversion is logged and skipped; the rest of the page is
					// still kept.
					ANewsDTO aNew = NewsDTOUtils.changeData(returnNewsDTO);
					aNewsDTO.add(aNew);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A refresh with news replaces the stored news and hot spots; a refresh without news
			// deletes them; a non-refresh first page with news replaces them too. Other cases
			// leave the database alone.
			if (isRefresh(queryPart) && newsInfoDTOs != null
					&& newsInfoDTOs.size() > 0) {
				part.getaNewsDTO().clear();
				NewPartListDBHelper.getInstance().insertNewsIntoPart(aNewsDTO,
						part.getPartId(), lbsCode);
				NewPartListDBHelper
						.getInstance()
						.insertHotNewsIntoPart(queryPartDTO.getHotSpot(),
								part.getPartId(), lbsCode);
			} else if (isRefresh(queryPart)
					&& (newsInfoDTOs == null || newsInfoDTOs.size() == 0)) {
				part.getaNewsDTO().clear();
				part.getHotSpot().clear();
				NewPartListDBHelper.getInstance().deleteNewsInPart(
						part.getPartId());
			} else if (!isRefresh(queryPart) && newsInfoDTOs != null
					&& newsInfoDTOs.size() > 0
					&& queryPart.getDatetime() == null) {
				part.getaNewsDTO().clear();
				NewPartListDBHelper.getInstance().insertNewsIntoPart(aNewsDTO,
						part.getPartId(), lbsCode);
				NewPartListDBHelper
						.getInstance()
						.insertHotNewsIntoPart(queryPartDTO.getHotSpot(),
								part.getPartId(), lbsCode);
			}
			// The direction goes in so that hot spots are replaced only on a GETNEW query.
			tempList = syncNewData(part, queryPartDTO, queryPart.getNewold());

		}

	}

	private boolean isRefresh(QueryPart queryPart) {
		// Any direction other than GETOLD counts as a refresh.
		return queryPart.getNewold() != GETOLD;
	}

	/**
	 * Converts each hot spot into a rotating-view item of biz type 0 and turn view type 1, not
	 * marked as an ad, with the field copy also stored as a JSON string.
	 */
	public static List<TurnViewsDTO> hotSpotNewsDTOs2TurnViewsDTO(
			List<HotSpotNewsDTO> hotSpotNewsDTOs, String partId) {
		List<TurnViewsDTO> turnViewsDTOs = new ArrayList<TurnViewsDTO>();
		for (HotSpotNewsDTO hot : hotSpotNewsDTOs) {
			TurnViewsBizDTO biz = new TurnViewsBizDTO();
			biz.setADId(hot.getADId());
			biz.setAuthorityGroup(hot.getAuthorityGroup());
			biz.setContent(hot.getContent());
			biz.setContributorId(hot.getContributorId());
			biz.setDetailUrl(hot.getDetailUrl());
			biz.setGold(hot.getGold());
			biz.setHotSpotPhoto(hot.getHotSpotPhoto());
			biz.setImageUrl(hot.getImageUrl());
			biz.setIsPublicAd(hot.isIsPublicAd());
			biz.setNewsId(hot.getNewsId());
			biz.setNewsState(hot.getStatus());
			biz.setNewsTitle(hot.getNewsTitle());
			biz.setNewsUrl(hot.getNewsUrl());
			biz.setPublishMethod(hot.getPublishMethod());
			biz.setShareUrl(hot.getShareUrl());
			biz.setURL(hot.getURL());

			TurnViewsDTO turnDTO = new TurnViewsDTO();
			String jsonStr = GsonUtil.toJson(biz, null, false, null, null, false);
			turnDTO.setBizJsonStr(jsonStr);
			turnDTO.setBizType(0);
			turnDTO.setImageUrl(hot.getHotSpotPhoto());
			turnDTO.setLinkUrl(hot.getNewsUrl());
			turnDTO.setTitle(hot.getNewsTitle());
			turnDTO.setIsAD(false);
			turnDTO.setPartId(partId);
			turnDTO.setBizObject(biz);
			turnDTO.setTurnViewType(1);
			turnViewsDTOs.add(turnDTO);
		}
		return turnViewsDTOs;
	}

	/**
	 * Same conversion, plus the column name; an exception stops the loop and returns the items
	 * converted so far.
	 */
	public static List<TurnViewsDTO> hotSpotNewsDTOs2TurnViewsDTO(
			List<HotSpotNewsDTO> hotSpotNewsDTOs, String partId, String partName) {
		List<TurnViewsDTO> turnViewsDTOs = new ArrayList<TurnViewsDTO>();
		try {
			for (HotSpotNewsDTO hot : hotSpotNewsDTOs) {
				TurnViewsBizDTO biz = new TurnViewsBizDTO();
				biz.setADId(hot.getADId());
				biz.setAuthorityGroup(hot.getAuthorityGroup());
				biz.setContent(hot.getContent());
				biz.setContributorId(hot.getContributorId());
				biz.setDetailUrl(hot.getDetailUrl());
				biz.setGold(hot.getGold());
				biz.setHotSpotPhoto(hot.getHotSpotPhoto());
				biz.setImageUrl(hot.getImageUrl());
				biz.setIsPublicAd(hot.isIsPublicAd());
				biz.setNewsId(hot.getNewsId());
				biz.setNewsState(hot.getStatus());
				biz.setNewsTitle(hot.getNewsTitle());
				biz.setNewsUrl(hot.getNewsUrl());
				biz.setPublishMethod(hot.getPublishMethod());
				biz.setShareUrl(hot.getShareUrl());
				biz.setURL(hot.getURL());

				TurnViewsDTO turnDTO = new TurnViewsDTO();
				String jsonStr = GsonUtil.toJson(biz, null, false, null, null, false);
				turnDTO.setBizJsonStr(jsonStr);
				turnDTO.setBizType(0);
				turnDTO.setImageUrl(hot.getHotSpotPhoto());
				turnDTO.setLinkUrl(hot.getNewsUrl());
				turnDTO.setTitle(hot.getNewsTitle());
				turnDTO.setIsAD(false);
				turnDTO.setPartId(partId);
				turnDTO.setBizObject(biz);
				turnDTO.setPartName(partName); // 传入栏目名字
				turnDTO.setTurnViewType(1);
				turnViewsDTOs.add(turnDTO);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return turnViewsDTOs;
	}

	private QueryPartReturnDTO getDataFromServer(PartDTO part, QueryPart queryPart)
			throws ContextDTO.UnInitiateException {
		// For a training launch, the intent's isTrain flag adds the current user, the store id
		// from the intent and the app id to the query. context must be an Activity here.
		if (null != context) {
			Activity activity = (Activity) context;
			if (activity.getIntent() != null
					&& activity.getIntent().getBooleanExtra("isTrain", false)) {
				queryPart.setUserId(ContextDTO.getCurrentUserId());
				queryPart.setStoreId(activity.getIntent().getStringExtra(
						"storeId"));
				queryPart.setCurrAppId(AppSystem.getInstance().getAppId());
			}
		}
		QueryPartReturnDTO queryPartDTO = HttpRequestUtil.getNewPartDTO(
				queryPart, part);
		return queryPartDTO;
	}

	private void reOrderList(List<ANewsDTO> tempList2) {
		// Newest first by create date; Long.compare avoids the overflow that subtracting two long
		// timestamps could cause.
		Collections.sort(tempList2, new Comparator<ANewsDTO>() {
			public int compare(ANewsDTO object1, ANewsDTO object2) {
				// 按创建时间倒序
				return Long.compare(object2.getaCreateDate(),
						object1.getaCreateDate());
			};
		});

	}

	/**
	 * True as soon as one hot spot has a non-null news id that differs, ignoring case, from the
	 * fixed id compared against; null or empty input gives false.
	 */
	public static boolean hasTurnNews(List<HotSpotNewsDTO> hotSpotNewsDTO) {
		boolean result = false;
		if (null != hotSpotNewsDTO) {
			for (int i = 0; i < hotSpotNewsDTO.size(); i++) {
				HotSpotNewsDTO aPartInfo = hotSpotNewsDTO.get(i);
				if (aPartInfo.getNewsId() != null
						&& !aPartInfo.getNewsId().equalsIgnoreCase(
								"00000000-0000-0000-0000-000000000000")) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Empty hook that subclasses can use to reorder hot spots; it is called only for GETNEW
	 * replies with at least one hot spot.
	 */
	protected void rearrangeHotsNews(PartDTO targetPart,
			List<HotSpotNewsDTO> newHots) {
	}

	private List<ANewsDTO> syncNewData(PartDTO part,
			QueryPartReturnDTO queryPartDTO, int getOldNew) {
		List<HotSpotNewsDTO> hots = queryPartDTO.getHotSpot();
		// 下拉才刷轮转新闻
		if (getOldNew == GETNEW) {
			boolean result = hasTurnNews(hots);
			try {
				if (!hots.isEmpty()) {
					rearrangeHotsNews(part, hots);
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 是否有轮转新闻出现
			if (result) {
				part.setHotSpot(hots);
				NewPartListDBHelper.getInstance().insertHotNewsIntoPart(hots,
						part.getPartId(), lbsCode);
			} else {
				part.setHotSpot(new ArrayList<HotSpotNewsDTO>());
				NewPartListDBHelper.getInstance().deleteHotNewsByPartId(part.getPartId(), lbsCode);
			}
		}
		String partId = part.getPartId();
		// The index is valid here because orgData checked it after syncPartInfo had already run.
		int index = getPartIndex(part.getPartId());
		part.setOrderStatus(tempParts.get(index).getOrderStatus());
		part.setPartName(tempParts.get(index).getPartName());
		List<ANewsDTO> newsList = new ArrayList<ANewsDTO>();
		List<ReturnNewsDTO>  list = queryPartDTO.getNewsInfoDTOs();
		// Converts the response again, separately from orgData, so that the status 4 and unread
		// marks set there carry over through the same ReturnNewsDTO objects.
		for(int i = 0; list != null && i < list.size(); i ++) {
			ReturnNewsDTO newsDTO = list.get(i);
			newsDTO.setaNewsId(newsDTO.getNewsId());
			String partName = part.getPartName();
			if (TextUtils.isEmpty(partName)) {
				partName = part.getPartName();
				if (TextUtils.isEmpty(partName)) {
					partName = OneLevelColumnHelper.getInstance().getParentName(part.getParentId());
				}
			}
			newsDTO.setPartName(partName);
			ANewsDTO aNew = NewsDTOUtils.changeData(newsDTO);
			newsList.add(aNew);
		}
		if (part.getaNewsDTO() != null) {
			editNewsList.clear();
			editNewsList.addAll(newsList);
			tempList.clear();
			tempList.addAll(part.getaNewsDTO());
			if (!tempList.isEmpty()) {
				// A fresh query is built only to read its direction, so a getQueryPart override
				// decides which merge path runs.
				QueryPart queryPart = getQueryPart();
				if (isRefresh(queryPart)) {
					ANewsDTO newsSourceFirstDto = tempList.get(0);
					// 源数据的头条
					if (newsSourceFirstDto.getaOntop() == 1) {
						if (!newsList.isEmpty()) {
							ANewsDTO newsListFirstDto = newsList.get(0);
							// 头条带过来
							if (newsListFirstDto.getaOntop() == 1) {
								// 全部更新
								PartListDBHelper.getInstance()
										.updateNewsOnTopStatusNew(tempList, 0);
								PartListDBHelper.getInstance().updateNewsNew(
										newsList, partId);
								// 源数据头条和更新头条不相同
								if (!newsListFirstDto.getaNewsId().equals(
										newsSourceFirstDto.getaNewsId())) {
									// Clears the top flag on leading items and stops at the first
									// non-top item from index 3 on; flags 1,0,0,0,1 clear index 0
									// and stop at index 3.
									for (int i = 0; i < tempList.size(); i++) {
										if (tempList.get(i).getaOntop() == 1) {
											tempList.get(i).setaOntop(0);
										} else {
											if (i >= 3)
												break;
										}
									}
									reOrderList(tempList);
									Iterator<ANewsDTO> iterator = tempList
											.iterator();
									// Any cached copy of the new top story is removed, so the item
									// is not listed twice once it goes to the front.
									while (iterator.hasNext()) {
										ANewsDTO returnNewsDTO = iterator
												.next();
										if (newsList
												.get(0)
												.getaNewsId()
												.equals(returnNewsDTO
														.getaNewsId())) {
											iterator.remove();
										}
									}
									doubleTopWithUnSameIdNew(newsList);
								} else {
									// 源数据头条和更新头条相同
									tempList.remove(0);
									doubleTopWithSameIdNew(newsList);
								}
							} else {
								// 从数据是头条，但请求到的数据没有，更新信息即可
								newsSourceFirstDto.setaOntop(0);
								PartListDBHelper.getInstance()
										.updateNewsOnTopStatusNew(tempList, 0);
								reOrderList(tempList);
								addNewDataNew(newsList);
							}
						} else {
							// 源数据有头条，更新没有，直接更新即可
							newsSourceFirstDto.setaOntop(0);
							PartListDBHelper.getInstance()
									.updateNewsOnTopStatusNew(tempList, 0);
							reOrderList(tempList);
						}
					} else {// 源数据库无头条，判断是否请求的数据带头条
						// newsList中有头条带过来
						if (!newsList.isEmpty()) {
							ANewsDTO newsListFirstDto = newsList.get(0);
							if (newsListFirstDto.getaOntop() == 1) {
								// 数据库无头条，只更新这一条就可以了
								PartListDBHelper.getInstance().updateNewsNew(
										newsList, partId);
								Iterator<ANewsDTO> iterator = tempList
										.iterator();
								while (iterator.hasNext()) {
									ANewsDTO returnNewsDTO = iterator.next();
									if (newsList
											.get(0)
											.getaNewsId()
											.equals(returnNewsDTO.getaNewsId())) {
										iterator.remove();
									}
								}
								// The fetched top story moves from newsList to the front, so
								// addNewDataNew appends only the rest.
								tempList.add(0, newsList.remove(0));
							}
							// 直接添加到tempList后面
							addNewDataNew(newsList);
						}
					}
				} else {
					// Non-refresh pages are appended after the cached items; duplicates are
					// removed by id later in success.
					tempList.addAll(newsList);
				}
			} else {
				if (!newsList.isEmpty()) {
					addNewDataNew(newsList);
				}
			}
			// The merged list becomes the result, and since newsList now points at tempList,
			// orgData's assignment keeps the same list.
			newsList = tempList;
		}
		return newsList;
	}

	protected void onlyNewTop(List<ReturnNewsDTO> newsList) {
		tempList.add(0, newsList.remove(0));
	}

	/**
	 * Skips items that tempList already contains according to equals.
	 */
	protected void addNewData(List<ReturnNewsDTO> newsList) {
		for (ReturnNewsDTO returnNewsDTO : newsList) {
			if (!tempList.contains(returnNewsDTO)) {
				tempList.add(returnNewsDTO);
			}
		}
	}

	/**
	 * Appends without any duplicate check.
	 */
	protected void addNewDataNew(List<ANewsDTO> newsList) {
		for (ANewsDTO returnNewsDTO : newsList) {
				tempList.add(returnNewsDTO);
		}
	}

	protected void doubleTopWithSameId(List<ReturnNewsDTO> newsList) {
		tempList.add(0, newsList.remove(0));
		addNewData(newsList);
	}

	protected void doubleTopWithSameIdNew(List<ANewsDTO> newsList) {
		tempList.add(0, newsList.remove(0));
		addNewDataNew(newsList);
	}

	protected void doubleTopWithUnSameId(List<ReturnNewsDTO> newsList) {
		doubleTopWithSameId(newsList);
	}

	/**
	 * Delegates to the same-id case so that subclasses can override the two cases separately.
	 */
	protected void doubleTopWithUnSameIdNew(List<ANewsDTO> newsList) {
		doubleTopWithSameIdNew(newsList);
	}

	/**
	 * 修改part 信息
	 */
	private synchronized void syncPartInfo(String paperName, String paperId,
			List<EditPartInfo> editParts) {
		// Set when any edit has status 1 or 2, so the full sorted column list is written back once
		// at the end.
		boolean pand = false;
		if (editParts != null && editParts.size() > 0) {
			List<PartDTO> updateDtos = new ArrayList<PartDTO>();
			List<PartDTO> insertDtos = new ArrayList<PartDTO>();
			List<String> deleteDtos = new ArrayList<String>();
			for (EditPartInfo editPartInfo : editParts) {
				int status = editPartInfo.getStatus();
				String ePartId = editPartInfo.getPartId(); // 修改的栏目的id
				String ePartName = editPartInfo.getPartName();
				String eLinkUrl = editPartInfo.getLinkUrl();
				int eOrderStatus = editPartInfo.getOrderStatus();
				int OrderType = editPartInfo.getOrderType();
				int eOrder = editPartInfo.getOrder();
				boolean isContributor = editPartInfo.isContributor();
				PartDTO ePart = new PartDTO();
				ePart.setOrderStatus(eOrderStatus);
				ePart.setOrder(eOrder);
				ePart.setPartId(ePartId);
				ePart.setPartName(ePartName);
				ePart.setOrderType(OrderType);
				ePart.setLinkUrl(eLinkUrl);
				ePart.setContributor(isContributor);
				// Status 1 replaces an existing column in place, keeping its cached news, or
				// appends a new one; the map is not rebuilt here because an in-place replacement
				// keeps the same id at the same index.
				if (status == 1) {
					pand = true;
					int index = getPartIndex(ePartId);
					if (index != -1) {
						updateDtos.add(ePart);
						keepAttr(ePart, index);
						this.tempParts.remove(index);
						this.tempParts.add(index, ePart);
					} else {
						insertDtos.add(ePart);
						this.tempParts.add(ePart);
					}
					RedPointManagement.getInstance().updateStart(ePartId);
				} else if (status == 2) {
					pand = true;
					int dIndex = getPartIndex(ePartId);
					deleteDtos.add(ePartId);
					RedPointManagement.getInstance().clearRedPointByLevelTwoPartId(ePartId);
					RedPointManagement.getInstance().updateStop(ePartId);
					HomeSharedPrefreshUtil.getInstance().setPartHasTurnADs(
							ePartId, false);
					if (dIndex != -1) {
						this.tempParts.remove(dIndex);
						initTempPartMaps();
					}
				} else {
					RedPointManagement.getInstance().updateStart(ePartId);
				}
			}
			if (updateDtos.size() > 0) {
				PartListDBHelper.getInstance().updateParts(updateDtos);
			}
			if (insertDtos.size() > 0) {
				// The caller passes its parent id as the paperId argument.
				PartListDBHelper.getInstance().insertParts(insertDtos, paperId,
						paperName);
			}
			if (deleteDtos.size() > 0) {
				PartListDBHelper.getInstance().deleteParts(deleteDtos);
			}
			// Sorting changes indexes, so the map is rebuilt after it.
			reOrderPartList(tempParts);
			if (pand) {
				PartListDBHelper.getInstance().updateParts(tempParts);
			}
			initTempPartMaps();
		}
	}

	/**
	 * Carries the old column's hot spots and news over, so replacing its settings does not drop
	 * cached content.
	 */
	private void keepAttr(PartDTO ePart, int index) {
		ePart.setHotSpot(this.tempParts.get(index).getHotSpot());
		ePart.setaNewsDTO(this.tempParts.get(index).getaNewsDTO());
	}

	/**
	 * 栏目是否有新闻和轮转
	 */
	public static boolean partHasNews(PartDTO p) {
		return (p.getHotSpot() != null && p.getHotSpot().size() != 0)
				|| (p.getaNewsDTO() != null && p.getaNewsDTO().size() != 0);
	}

}
