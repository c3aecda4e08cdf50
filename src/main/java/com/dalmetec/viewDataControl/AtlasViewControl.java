/*
 * Drives a news part shown as an atlas list. It parses JSON messages into a PartDTO, passes the
 * news items to a NewAtlastContentAdapter, caches the last refresh message in shared preferences
 * under the part id, and reports progress to the INewsRecommendView given in setPartId. Call
 * setPartId first, then setView or getView, which restore the cached message and create the
 * adapter. Only after that can refresh or loadMore run. Refresh replaces the default news list,
 * loadMore appends to it, and getLasttime reads its last item.
 */
package com.dalmetec.viewDataControl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.news.news.adapter.NewAtlastContentAdapter;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsGetView;
import com.pelmedor.newsRecommendInterface.INewsRecommendView;
import com.pelmedor.newsRecommendInterface.INewsViewControl;
import com.pelmedor.newsRecommendInterface.model.TimeModel;
import com.view.utils.SharePreferenceUtils;

import java.util.Date;
import java.util.List;

public class AtlasViewControl implements INewsViewControl, INewsGetView{
	private String partId, parentId;
	private NewAtlastContentAdapter adapter;
	private PartDTO partDTO;
	private ListView lv;
	private Activity context;
	/**
	 * A page with at least this many items tells the caller that more may be available to load.
	 */
	private static final int PAGE_SIZE = 20;
	private INewsRecommendView mINewsRecommendView;
	private PullToRefreshView refreshView;
	private TimeModel mTimeModel;
	private int orderStatus;
	private EditText et_focus;
	@Override
	public void setPartId(String appid, String partId, String partName,
			String parentId, int order, INewsRecommendView mINewsRecommendView) {
		this.partId = partId;
		this.parentId = parentId;
		this.orderStatus = order;

		this.mINewsRecommendView = mINewsRecommendView;
	}

	@Override
	public void refresh(String msg) {
		// The same message is parsed twice: once as the part, and once for the modify time that
		// getModifytime returns.
		partDTO = GsonUtil.parseMessage(msg, PartDTO.class);
		mTimeModel = GsonUtil.parseMessage(msg,TimeModel.class);
		if (partDTO != null) {
			// The default news list is the one loadMore appends to and getLasttime reads.
			partDTO.setDefaultNews(partDTO.getNewsInfoDTOs());
			partDTO.setOrderStatus(orderStatus);
			adapter.notifyDataSetChanged(partDTO.getNewsInfoDTOs());
			// Caches the raw message under partId so that setView or getView can show it before
			// the next network refresh.
			SharePreferenceUtils.getInstance(AppSystem.getInstance().getContext().getApplicationContext()).saveNewsData(partId, msg);
		}

		// For example, 20 items gives refreshComplete(true, true), 5 items gives (true, false),
		// and an unparsable message gives (false, false).
		int size = partDTO == null ? 0 : partDTO.getDefaultNews() == null ? 0: partDTO.getDefaultNews().size();
		mINewsRecommendView.refreshComplete(size > 0,
				size >= PAGE_SIZE ? true : false);
	}

	@Override
	public void loadMore(String msg) {
		PartDTO tempDTO = GsonUtil.parseMessage(msg, PartDTO.class);
		if (null != tempDTO) {
			List<ReturnNewsDTO> newsList = tempDTO.getNewsInfoDTOs();
			// When nothing is loaded yet, the first page becomes the part itself.
			if (null == partDTO) {
				partDTO = tempDTO;
				if (null != newsList) {
					partDTO.setDefaultNews(newsList);
				}
			} else {
				if (null != newsList) {
					partDTO.getDefaultNews().addAll(newsList);
				}
			}
			adapter.notifyDataSetChanged(partDTO.getDefaultNews());
		}
		// Counts only the new page, not the total. A page of 12 items reports that there is no
		// more to load, even if 40 items are already shown.
		int size = tempDTO == null ? 0 : tempDTO.getNewsInfoDTOs() == null ? 0: tempDTO.getNewsInfoDTOs().size();
		mINewsRecommendView.loadComplete(size >= PAGE_SIZE ? true : false);
	}

	@Override
	public void setView(View header, View view) {
		// Restores the message cached by refresh. If there is none, or it cannot be parsed,
		// partDTO is null and initViewComplete(false) is reported.
		String localMsg = SharePreferenceUtils.getInstance(AppSystem.getInstance().getContext().getApplicationContext()).getNewsData(partId);
		partDTO = GsonUtil.parseMessage(localMsg, PartDTO.class);
		refreshView = (PullToRefreshView) header;
		context = (Activity) refreshView.getContext();
		// replace the given content view with the atlas list
		ViewGroup parentView = (ViewGroup) view.getParent();
		parentView.removeView(view);
		lv = (ListView) View.inflate(context, R.layout.pla_atlas_list, null);
		// The list is added at the end of the parent, not at the index of the removed view.
		parentView.addView(lv);
		adapter = new NewAtlastContentAdapter(context,null,null);
		lv.setAdapter(adapter);
		if(partDTO != null && partDTO.getNewsInfoDTOs() != null ){
			adapter.notifyDataSetChanged(partDTO.getNewsInfoDTOs());
			mINewsRecommendView.initViewComplete(partDTO.getNewsInfoDTOs().size() > 0);
		}else {
			mINewsRecommendView.initViewComplete(false);
		}
		setClick();

	}

	private void setClick() {
	}

	@Override
	public String getLastPartId() {
		return null;
	}

	@Override
	public Date getModifytime() {
		return null == mTimeModel ? null : mTimeModel.getModifytime();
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

	@Override
	public View getView(Context ctxt) {
		context = (Activity) ctxt;
		String localMsg = SharePreferenceUtils.getInstance(AppSystem.getInstance().getContext().getApplicationContext()).getNewsData(partId);
		partDTO = GsonUtil.parseMessage(localMsg, PartDTO.class);
		// Unlike setView, this builds its own layout, which holds the pull-to-refresh header, the
		// list and an edit text.
		View view = View.inflate(context,R.layout.pla_atlas_list_new, null);
		refreshView = (PullToRefreshView) view.findViewById(R.id.home_main_pull_refresh_view);
		lv = (ListView) view.findViewById(R.id.atlast_multi_listview);
		et_focus = (EditText) view.findViewById(R.id.et_focus);
		adapter = new NewAtlastContentAdapter(context,null,null);
		// Hands the layout's et_focus field to the adapter.
		adapter.setEditFocus(et_focus);
		lv.setAdapter(adapter);
		if(partDTO != null && partDTO.getNewsInfoDTOs() != null ){
			adapter.notifyDataSetChanged(partDTO.getNewsInfoDTOs());
			mINewsRecommendView.initViewComplete(partDTO.getNewsInfoDTOs().size() > 0);
		}else {
			mINewsRecommendView.initViewComplete(false);
		}
		setClick();
		return view;
	}

	@Override
	public View getPullToRefreshView() {
		return refreshView;
	}
}
