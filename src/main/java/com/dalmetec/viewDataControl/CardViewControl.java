/*
 * Drives a news part shown as cards in a ListView through HomeCardDataAdapter. Refresh and
 * loadMore parse JSON into a PartDTO, check each news item against two database helpers, and then
 * hand the whole part and its name to the adapter. The last refresh message is cached in shared
 * preferences under the part id and restored by setView. setView also wires item clicks to a
 * LimitReadManager, which opens the tapped news. Call setPartId before setView, and setView before
 * refresh or loadMore, because the list, adapter and manager are created there.
 */
package com.dalmetec.viewDataControl;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HomeCardDataAdapter;
import com.jh.news.v4.NewsPartListDBHelper;
import com.jh.news.v4.PartDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.newsRecommendInterface.INewsRecommendView;
import com.pelmedor.newsRecommendInterface.INewsViewControl;
import com.pelmedor.newsRecommendInterface.model.TimeModel;
import com.view.utils.SharePreferenceUtils;

import java.util.Date;
import java.util.List;

public class CardViewControl implements INewsViewControl{
	private String partId, parentId, partName;
	private HomeCardDataAdapter adapter;
	private PartDTO partDTO;
	private ListView lv;
	private Activity context;
	private static final int PAGE_SIZE = 20;
	private INewsRecommendView mINewsRecommendView;
	/**
	 * Created in setClick. It records the clicked position and opens news through its read
	 * callback.
	 */
	private LimitReadManager manager;
	private PullToRefreshView refreshView;
	private TimeModel mTimeModel;
	private int orderStatus;
	/**
	 * Guard flag that is false only while an item click is being handled.
	 */
	private boolean onItemClick = true;
	@Override
	public void setPartId(String appid, String partId, String partName,
			String parentId, int order, INewsRecommendView mINewsRecommendView) {
		this.partId = partId;
		this.partName = partName;
		this.parentId = parentId;
		this.orderStatus = order;

		this.mINewsRecommendView = mINewsRecommendView;
	}

	@Override
	public void refresh(String msg) {
		partDTO = GsonUtil.parseMessage(msg, PartDTO.class);
		List<ReturnNewsDTO> mList = partDTO == null ? null : partDTO.getNewsInfoDTOs();
		if (mList != null) {
			for (ReturnNewsDTO item : mList) {
				// Each item has its own try, so a failing database lookup skips only that item.
				try {
					String newsId = item.getNewsId();
					boolean isExituar = NewsPartListDBHelper.getInstance().isExist(item);
					boolean isRead = NewsPraiseStepDBHelper.getInstance().isRead(newsId);
					// mark news that is already stored and read
					if(isExituar ){
						if(isRead){
							item.setStatus(4);
						}
					}
					// Items not yet in the part list database are marked unread in the praise/step
					// helper.
					if(!isExituar){
						NewsPraiseStepDBHelper.getInstance().updateNewsUnRead(newsId);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		mTimeModel = GsonUtil.parseMessage(msg,TimeModel.class);
		if (partDTO != null) {			
			partDTO.setDefaultNews(partDTO.getNewsInfoDTOs());
			partDTO.setOrderStatus(orderStatus);
			// The adapter receives the whole part, including the default news and hot spot lists,
			// together with the part name.
			adapter.setDataList(partDTO,partName);
			SharePreferenceUtils.getInstance(AppSystem.getInstance().getContext().getApplicationContext()).saveNewsData(partId, msg);
		}

		// For example, 20 items gives refreshComplete(true, true), 5 items gives (true, false),
		// and a null parse gives (false, false).
		int size = partDTO == null ? 0 : partDTO.getDefaultNews() == null ? 0: partDTO.getDefaultNews().size();
		mINewsRecommendView.refreshComplete(size > 0,
				size >= PAGE_SIZE ? true : false);
	}

	@Override
	public void loadMore(String msg) {
		PartDTO tempDTO = GsonUtil.parseMessage(msg, PartDTO.class);
		if (null != tempDTO) {
			List<ReturnNewsDTO> newsList = tempDTO.getNewsInfoDTOs();
			if (null != newsList) {
				for (ReturnNewsDTO item : newsList) {
					try {
						String newsId = item.getNewsId();
						boolean isExituar = NewsPartListDBHelper.getInstance().isExist(item);
						boolean isRead = NewsPraiseStepDBHelper.getInstance().isRead(newsId);
						// mark news that is already stored and read
						if(isExituar ){
							if(isRead){
								item.setStatus(4);
							}
						}
						if(!isExituar){
							NewsPraiseStepDBHelper.getInstance().updateNewsUnRead(newsId);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			List<HotSpotNewsDTO> hotSpot = tempDTO.getHotSpot();
			// The first page becomes the part with its hot spots unchanged. Later pages append
			// both news and hot spots.
			if (null == partDTO) {
				partDTO = tempDTO;
				if (null != newsList) {
					partDTO.setDefaultNews(newsList);
				}
			} else {
				if (null != newsList) {
					partDTO.getDefaultNews().addAll(newsList);
				}
				if(null != hotSpot){
					partDTO.getHotSpot().addAll(hotSpot);

				}
			}
			// Set on every load, because a part taken directly from a loaded page does not carry
			// the order status.
			partDTO.setOrderStatus(orderStatus);
			adapter.setDataList(partDTO,partName);
		}
		// Only the new page counts toward more being available. For example, a page of 12 items
		// gives loadComplete(false).
		int size = tempDTO == null ? 0 : tempDTO.getNewsInfoDTOs() == null ? 0: tempDTO.getNewsInfoDTOs().size();
		mINewsRecommendView.loadComplete(size >= PAGE_SIZE ? true : false);
	}

	@Override
	public void setView(View header, View view) {
		String localMsg = SharePreferenceUtils.getInstance(AppSystem.getInstance().getContext().getApplicationContext()).getNewsData(partId);
		partDTO = GsonUtil.parseMessage(localMsg, PartDTO.class);
		refreshView = (PullToRefreshView) header;
		lv = (ListView)view;
		context = (Activity) refreshView.getContext();
		adapter = new HomeCardDataAdapter(context, null);
		lv.setAdapter(adapter);
		// Reports true whenever the cached message parses, even if its news list is empty.
		mINewsRecommendView.initViewComplete(partDTO != null ? true : false);
		if(partDTO!=null){
			// The restored part gets the same default list and order status that refresh sets.
			partDTO.setDefaultNews(partDTO.getNewsInfoDTOs());
			partDTO.setOrderStatus(orderStatus);
			adapter.setDataList(partDTO,partName);
		}
		setClick();

	}

	private void setClick() {
		manager = new LimitReadManager(context);
		NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(context){
			@Override
			public void gotoNewsContent(ReturnNewsDTO newsInfo,PartDTO part,int position) {
				super.gotoNewsContent(newsInfo, part, position);			
			}
		};
		manager.setNewsLimitReadCallback(callback);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// ignore clicks while a previous click is being handled
				if (onItemClick){
					onItemClick = false;
					try {
						partDTO.setPartName(partName);
						// The click position indexes the default news directly. An out-of-range
						// position throws, and the exception is caught below.
						ReturnNewsDTO result = (ReturnNewsDTO)partDTO.getDefaultNews().get(position);
						manager.setClickPosition(position);
						manager.clickToReadNews(result, partDTO);
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Reached even when handling threw, because the exception is caught above, so
					// later clicks are accepted again.
					onItemClick = true;
				}
		}});
	}

	@Override
	public String getLastPartId() {
		return null;
	}

	@Override
	public Date getModifytime() {
		return null== mTimeModel ? null : mTimeModel.getModifytime();
	}

	@Override
	public Date getLasttime() {
		try {
			// Before anything is loaded, partDTO is null. The NullPointerException is caught below
			// and null is returned.
			List<ReturnNewsDTO> list = partDTO.getDefaultNews();
			if (list != null && list.size() > 0) {
				ReturnNewsDTO newsDTO = list.get(list.size() -1);
				return newsDTO.getPublishTime();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
