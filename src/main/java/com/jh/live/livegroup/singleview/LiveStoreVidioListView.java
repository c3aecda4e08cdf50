/*
 * Shows a store's videos in a horizontal RecyclerView and passes the chosen one to a bound
 * ILiveStoreVideo player. On construction it shows a single "暂无直播" placeholder, then requests the
 * list through HttpUtil. A successful reply replaces the list, while a failure keeps the
 * placeholder. Item taps call setChangeUrl and mark the selection, and setLiveVideoIndex selects
 * and scrolls to an item by live id. The more buttons open the full video list activity, and
 * onViewDestory cancels a pending request.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.collect.manager.DataCollectManager;
import com.jh.live.activitys.LiveStoreVideoListActivity;
import com.jh.live.livegroup.adapter.LiveStoreListVideoAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreVideo;
import com.jh.live.livegroup.impl.ILiveStoreVideoList;
import com.jh.live.livegroup.model.LiveStoreVideoModel;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.CommonHttpTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店视频列表
 */
public class LiveStoreVidioListView extends ALiveStoreView implements View.OnClickListener, ILiveStoreVideoList {
	private RelativeLayout lsd_kitchen_rl;
	private RecyclerView lsd_kitchen_recyclerview;
	private TextView title;
	private LiveStoreListVideoAdapter liveInfosAdapter;
	private Context context;
	private TextView text_title;
	private View btnMoreText;
	private View btnMore;

	private LiveStoreDetailModel mModel;
	/**
	 * Set by setBindVideoView; while it is null, item taps only log and collect data and do not
	 * select anything.
	 */
	private ILiveStoreVideo videoView;

	/**
	 * Kept so onViewDestory can cancel a request still running.
	 */
	private CommonHttpTask task;
	private String storeId;
	private List<LiveStoreVideoModel.Datas> mLiveInfos;
	private LinearLayoutManager layoutManager;// 调整到直播正中

	public LiveStoreVidioListView(Context context) {
		super(context);
		this.context = context;

	}

	/**
	 * Unlike the title bar, this view keeps the given hight as passed. model must be non-null,
	 * since its id, icon and name are read here and later.
	 */
	public LiveStoreVidioListView(Context context, LiveStoreDetailModel model, int hight, int type) {
		this(context);
		this.hight = hight;
		this.type = type;
		this.storeId = model.getStoreId();
		mModel = model;
		initView();
		initViewOper();
	}

	private void initViewOper() {
		// The placeholder is set before the request, so the adapter and list exist while the reply
		// is pending.
		setData(null);
		getData();

	}

	private void initView() {
		ViewGroup listView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.livestore_video_list, this, true);
		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		lsd_kitchen_rl = (RelativeLayout) listView.findViewById(R.id.lsd_kitchen_rl);
		lsd_kitchen_recyclerview = (RecyclerView) listView.findViewById(R.id.lsd_kitchen_recyclerview);
		lsd_kitchen_recyclerview.setLayoutManager(layoutManager);
		text_title = (TextView) listView.findViewById(R.id.text_title);
		btnMore = listView.findViewById(R.id.text_more);
		btnMore.setOnClickListener(this);

		btnMoreText = listView.findViewById(R.id.btn_more);
		btnMoreText.setOnClickListener(this);

	}

	/**
	 * 设置直播
	 * 
	 * @param videoView
	 */
	public void setBindVideoView(ILiveStoreVideo videoView) {
		this.videoView = videoView;
	}

	public ILiveStoreVideo getBindVideoView() {
		return videoView;
	}

	@Override
	public void onViewCreate() {

	}

	@Override
	public void onViewResume() {

	}

	@Override
	public void onViewStop() {
	}

	@Override
	public void onViewDestory() {

		if (task != null) {
			task.cancleTask();
		}
	}

	public void getData() {
		task = HttpUtil.getHttpData(new HttpUtil.Requst(storeId), HttpUtils.getLiveStoreVideoList(), new ICallBack<LiveStoreVideoModel>() {

			@Override
			public void success(LiveStoreVideoModel obj) {
				// A null body or a false getIsSuccess() is handled like a failure and shows the
				// placeholder.
				if (obj != null && obj.getIsSuccess()) {
					setData(obj);
				} else {
					setData(null);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				setData(null);
			}
		}, LiveStoreVideoModel.class);
	}

	public void setData(LiveStoreVideoModel model) {
		if (model != null) {
			mLiveInfos = model.getDatas();
		}
		// If model is null or has no datas, any earlier list is replaced by one placeholder item
		// that is not clickable and has liveLine -1, so the list is never empty.
		if (model == null || mLiveInfos == null || mLiveInfos.size() == 0) {
			mLiveInfos = new ArrayList<LiveStoreVideoModel.Datas>();
			LiveStoreVideoModel.Datas defultDto = new LiveStoreVideoModel.Datas();
			defultDto.setEquipmentName("暂无直播");
			defultDto.setEquipmentTitle("暂无直播");
			defultDto.setClick(false);
			defultDto.setLiveLine(-1);
			mLiveInfos.add(defultDto);
		}
		// The more buttons show only if at least one item has liveLine 1; the placeholder's -1
		// always hides them.
		boolean flag = false;
		for (int i = 0; i < mLiveInfos.size(); i++) {
			if (mLiveInfos.get(i).getLiveLine() == 1) {
				flag = true;
				break;
			}
		}
		btnMore.setVisibility(flag ? View.VISIBLE : View.GONE);
		btnMoreText.setVisibility(flag ? View.VISIBLE : View.GONE);

		// The title keeps its earlier text when there is no model or the reply has no title.
		if (model != null) {
			String title = model.getTitle();
			if (!TextUtils.isEmpty(title)) {
				text_title.setText(title);
			}
		}

		// The listener reads the mLiveInfos field at tap time, so after refrushData it indexes the
		// latest list.
		if (liveInfosAdapter == null) {
			liveInfosAdapter = new LiveStoreListVideoAdapter(context, mLiveInfos, mModel.getStoreIcon());
			liveInfosAdapter.setOnItemClickListener(new LiveStoreListVideoAdapter.OnItemClickListener() {

				@Override
				public void onItemClick(View view, int position) {
					DataCollectManager.collectData("0x0022", "0x0059", null);
					LogUtil.println("onItemClick1");
					if (videoView != null) {
						LogUtil.println("onItemClick2");
						videoView.setChangeUrl(mLiveInfos.get(position));
						liveInfosAdapter.setSelectedPosition(position);
					}

				}
			});
			lsd_kitchen_recyclerview.setAdapter(liveInfosAdapter);

		} else {
			liveInfosAdapter.refrushData(mLiveInfos);
		}
	}

	@Override
	public void onClick(View v) {
		// The text and the button both open the same list activity, passing 0 and the model's
		// whereIn.
		if (v.getId() == R.id.btn_more || v.getId() == R.id.text_more) {
			LiveStoreVideoListActivity.startVideoListActivity(context, mModel.getStoreName(), mModel.getStoreId(), mModel.getStoreIcon(), 0,
					mModel.getWhereIn());
		}
	}

	@Override
	public void setLiveVideoIndex(String id) {
		// Nothing happens for an empty id or an empty list; an id that matches no item leaves the
		// selection and scroll as they are.
		if (TextUtils.isEmpty(id) || mLiveInfos == null || mLiveInfos.size() <= 0) {
			return;
		}
		for (int i = 0; i < mLiveInfos.size(); i++) {
			String liveId = mLiveInfos.get(i).getLiveId();
			// Ids match case-insensitively, and only the first matching item is used.
			if (!TextUtils.isEmpty(liveId) && liveId.equalsIgnoreCase(id)) {
				if (lsd_kitchen_recyclerview != null) {
					int firstPosition = layoutManager.findFirstVisibleItemPosition();
					int lastPosition = layoutManager.findLastVisibleItemPosition();
					// Scrolling is tried only when there are more than three items and the match
					// is on screen. It compares the child at i-first with the mirrored child at
					// last-i: with first 0, last 4 and i 3, children 3 and 1 are used, and left
					// edges of 300 and 100 scroll the list by 100 px.
					if (mLiveInfos.size() > 3 && i - firstPosition >= 0 && lastPosition - i >= 0) {
						View left = lsd_kitchen_recyclerview.getChildAt(i - firstPosition);
						View right = lsd_kitchen_recyclerview.getChildAt(lastPosition - i);
						if (left != null && right != null) {
							int leftOffset = left.getLeft();
							int rightOffset = right.getLeft();
							lsd_kitchen_recyclerview.scrollBy((leftOffset - rightOffset) / 2, 0);
						}
					}
					// The item is marked selected even when no scroll was made.
					liveInfosAdapter.setSelectedPosition(i);
				}
				break;
			}
		}
	}

}
