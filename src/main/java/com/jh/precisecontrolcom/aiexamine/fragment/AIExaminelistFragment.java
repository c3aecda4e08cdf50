package com.jh.precisecontrolcom.aiexamine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.electronexamine.api.GetElectronListDataTask;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDataInfo;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDataMassage;
import com.jh.precisecontrolcom.electronexamine.data.ElectronParam;
import com.jh.precisecontrolcom.electronexamine.ui.ElectronExamineDetailActivity;
import com.jh.precisecontrolcom.electronexamine.ui.adapter.ElectronListAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolinterface.event.AIExamineEvent;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.util.GsonUtil;

/**
 * AI 预警、记录列表
 *
 */

public class AIExaminelistFragment extends Fragment implements ElectronListAdapter.IOnItemClickListener,View.OnClickListener{
	private View view;
	public FrameLayout store_choice_fragment;
	public LinearLayout store_choice_layout;
	private ElectronListAdapter mAdapter;
	private RecyclerView rcyList;
	private LinearLayout patrol_list_empty;
	private TextView patrol_empty_frush;
	private int pagerIndex = 1;
	private String HandleType;
	/**
	 * Ten items per page; page 2 asks for items 11 to 20.
	 */
	private static final int pagerSize = 10;
	private GetElectronListDataTask electronListDataTask;
	private TwinklingRefreshLayout refreshLayout;
	/**
	 * 1 while a load-more is in flight, 0 for a refresh or first load; it decides whether results
	 * are appended or replace the list.
	 */
	private int isLoadMore = 0;
	
	
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_ai_examine_list, container, false);
		HandleType = getArguments().getString("handleType");
		return view;
	}
	
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered once the view exists and released in onDestroy, so AI examine events can
		// update rows while the fragment lives.
		EventControler.getDefault().register(this);
		initView();
		initListener();
		loadData(true);
	}
	
	private void initView() {
		refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
		ProgressLayout headerView = new ProgressLayout(getContext());
		refreshLayout.setHeaderView(headerView);
		refreshLayout.setEnableRefresh(true);
		refreshLayout.setOverScrollRefreshShow(false);
		RecyclerView.LayoutManager layout = new LinearLayoutManager(getContext());
		RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.self_inspect_EEEEEE));
		rcyList = (RecyclerView) view.findViewById(R.id.rcy_task_state_list);
		rcyList.addItemDecoration(recycleViewDivider);
		rcyList.setLayoutManager(layout);
		mAdapter = new ElectronListAdapter(getContext(), 0, null, 1);
		rcyList.setAdapter(mAdapter);
		patrol_list_empty = (LinearLayout) view.findViewById(R.id.patrol_list_empty);
		patrol_list_empty.setVisibility(View.GONE);
		patrol_empty_frush = (TextView) view.findViewById(R.id.patrol_empty_frush);
	}

	private void initListener() {
		refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				isLoadMore=0;
				pagerIndex=1;
				if (mAdapter!=null){
					// The same task object is queued again; it reads pagerIndex through
					// initRequest when run, so the page reset above takes effect.
					JHTaskExecutor.getInstance().addTask(electronListDataTask);
				}
			}
			
			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				isLoadMore = 1;
				// The page is moved forward before the request and moved back if the request fails.
				pagerIndex++;
				if (mAdapter!=null){
					JHTaskExecutor.getInstance().addTask(electronListDataTask);
				}
			}
		});
		mAdapter.setOnItemClickListeners(this);
		patrol_empty_frush.setOnClickListener(this);
	}

	public void loadData(final boolean isFirstPager) {
		if (isFirstPager) {
			pagerIndex = 1;
			if (mAdapter.getMdto() != null) {
				mAdapter.getMdto().clear();
			}
		}
		InspectSelfDialogUtils.showDialogProgress(getContext(), "正在加载...");
		// The task is built only once and reused; every request rebuilds its parameters from the
		// current fields.
		if (electronListDataTask == null) {
			electronListDataTask = new GetElectronListDataTask(getContext(), new IInspectPatrolCallBack<ElectronDataMassage>() {
				@Override
				public void success(ElectronDataMassage obj) {
					InspectSelfDialogUtils.hiddenDialogProgress();
					if (obj != null && obj.getContent() != null) {
						if (isLoadMore == 1){
							refreshLayout.finishLoadmore();
						}else {
							// A refresh replaces the list: it scrolls to the top and clears the
							// old rows before the new page is added.
							if (mAdapter.getItemCount()>0){
								rcyList.scrollToPosition(0);
								mAdapter.getMdto().clear();
							}
							refreshLayout.finishRefreshing();
						}
						mAdapter.getMdto().addAll(obj.getContent());
						mAdapter.notifyDataSetChanged();
						if (mAdapter.getMdto().size() > 0) {
							patrol_list_empty.setVisibility(View.GONE);
						}
					} else {
						refreshLayout.finishRefreshing();
						refreshLayout.finishLoadmore();
					}
					// Also runs when the response or its content is null, so an empty list always
					// shows the empty view.
					if (mAdapter.getMdto().size() == 0) {
						patrol_list_empty.setVisibility(View.VISIBLE);
					}
				}
				
				@Override
				public void fail(String errMsg) {
					if (isLoadMore == 1 && pagerIndex > 1) {
						pagerIndex--;
					}
					// Both are finished because a failure can come from either a refresh or a
					// load-more.
					refreshLayout.finishRefreshing();
					refreshLayout.finishLoadmore();
					InspectSelfDialogUtils.hiddenDialogProgress();
					if (mAdapter.getMdto().size() == 0) {
						patrol_list_empty.setVisibility(View.VISIBLE);
					}
				}
				
			}, "") {
				@Override
				public String initRequest() {
					return getSumParam();
				}
			};
		}
		JHTaskExecutor.getInstance().addTask(electronListDataTask);
		
	}
	
	private String getSumParam() {
		ElectronParam electronParam = new ElectronParam();
		electronParam.setUserId(ParamUtils.getUserId());
		electronParam.setOrgId(ParamUtils.getOrgId());
		electronParam.setAppId(ParamUtils.getAppId());
		// 0 is passed with no day filter set here; paging comes only from the index and size.
		electronParam.setByDays(0);
		electronParam.setPageIndex(pagerIndex);
		electronParam.setPageSize(pagerSize);
		electronParam.setEleSource(HandleType);
		String data = GsonUtil.format(electronParam);
		return data;
	}
	
	@Override
	public void onClick(ElectronDataInfo dataInfo, View view, int potion) {
		if (!NetStatus.hasNet(getContext())) {
			BaseToastV.getInstance(getContext()).showToastShort(getContext().getResources().getString(R.string.emerrcode_network_unavailable));
		} else {
			ElectronExamineDetailActivity.toStartActivity(getContext(), dataInfo.getEleId(), HandleType);
			
		}
	}
	
	@Override
	public void onClick(View view) {
		loadData(true);
	}
	
	public void onEventMainThread(AIExamineEvent event) {
		// Stops at the first row whose id matches, so only one row is updated per event.
		for (int i = 0; i < mAdapter.getItemCount(); i++) {
			if (mAdapter.getMdto() != null && mAdapter.getMdto().get(i) != null) {
				ElectronDataInfo electronDataInfo = (ElectronDataInfo) mAdapter.getMdto().get(i);
				if (!TextUtils.isEmpty(electronDataInfo.getEleId()) && electronDataInfo.getEleId().equals(event.getEleId())) {
					electronDataInfo.setHandleType(event.getReusltType());
					electronDataInfo.setHandleTypeValue(event.getReusltTypeValue());
					mAdapter.notifyDataSetChanged();
					return;
				}
				
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventControler.getDefault().unregister(this);
	}
}
