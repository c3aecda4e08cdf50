/*
 * Shows a paged list of stores filtered by keyword and by choices made in a slide-in filter panel.
 * loadData builds and sends each request through PatrolStoreListServiceProcessing, and
 * onStoreListChanged events carry the results to initSuccess. initSuccess replaces the list for
 * the first page and appends rows for later pages. The filter panel and the search screen report
 * back through onStoreChoicedTrue and onStoreSearchBack events; both reset pageNum to 1 and keep
 * the keyword and filter object in step before reloading. Loading needs a logged-in user, and
 * tapping a store opens its detail screen through a separately integrated component.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseSearchListActivity;
import com.jh.precisecontrolcom.patrol.adapter.PatrolStoreListAdapter;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.params.PatrolFilterStoreParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolStoreListReturnDto;
import com.jh.precisecontrolcom.patrol.service.PatrolStoreListServiceProcessing;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通的门店列表
 */
public class PatrolStoreListFragment extends PatrolBaseSearchFragment
		implements LoginCallback {
	private PatrolStoreListAdapter recondsAdapter;
	/**
	 * Backing list handed to the adapter at creation; onItemClick reads the tapped store from it
	 * by position.
	 */
	private List<PatrolStoreListReturnDto.RestStoreList> storeList = new ArrayList<PatrolStoreListReturnDto.RestStoreList>();
	private PatrolStoreChoicesFragment choiceFragment;
	private boolean isShowInBottom = true;
	public static final int FROM_INPUTBACK = 101;
	/**
	 * Null until the panel sends a filter or the first loadData builds a default one. Its search
	 * param carries the keyword, page number, count and time for each request.
	 */
	private PatrolFilterStoreParam filterStoreParam;
	/**
	 * Registered in onCreate and removed in onDestroy with this same array.
	 */
	private EventOldHandler.Event[] evts = new EventOldHandler.Event[] { EventOldHandler.Event.onStoreListChanged,
			EventOldHandler.Event.onStoreChoicedTrue, EventOldHandler.Event.onStoreSearchBack };

	private EventOldHandler eventHandler = new EventOldHandler() {

		@Override
		public void onStoreListChanged(Object... arg) {
			// The refresh indicator is hidden for every result code, including the ignored code 2,
			// before the payload is checked.
			hiddenFrushUi();
			if ((Integer) arg[0] == 0) {
				// Code 0 carries the list result and code 1 an error text; a payload of any other
				// type is dropped without notice.
				if (arg[1] instanceof PatrolStoreListReturnDto)
					initSuccess((PatrolStoreListReturnDto) arg[1]);
			} else if ((Integer) arg[0] == 1) {
				if (arg[1] instanceof String)
					showMessage(getActivity(), arg[1].toString());
			} else if ((Integer) arg[0] == 2) {

			}
		}

		@Override
		public void onStoreChoicedTrue(Object... arg) {
			if ((Integer) arg[0] == 0) {
				store_choice_layout.setVisibility(View.VISIBLE);
				AnimalUtils.hiddenTranslationAnima(store_choice_layout,
						back_half_view, 300, width);
				if (arg[1] instanceof PatrolFilterStoreParam) {
					filterStoreParam = (PatrolFilterStoreParam) arg[1];
					// The panel's new filter object takes the current keyword, so a panel choice
					// combines with the typed search.
					filterStoreParam.getSearchStoreParam().setKeywords(
							searchStr);
					// A new filter means paging starts over from the first page.
					pageNum = 1;
					showHeadFrush();
				}

			} else if ((Integer) arg[0] == 1) {

			} else if ((Integer) arg[0] == 2) {

			}
		}

		@Override
		public void onStoreSearchBack(Object... arg) {
			if ((Integer) arg[0] == 0) {
				String searchStr = (String) arg[1];
				pageNum = 1;
				searchBack(searchStr);
			} else if ((Integer) arg[0] == 1) {

			} else if ((Integer) arg[0] == 2) {

			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			isShowInBottom = savedInstanceState.getBoolean("isShowInBottom",
					true);
		}
		try {
			// Arguments override any saved value. Missing arguments make getArguments() return
			// null, and the catch falls back to true.
			isShowInBottom = getArguments().getBoolean("isShowInBottom", true);
		} catch (Exception e) {
			isShowInBottom = true;
		}
		EventOldHandler.addEventHandler(evts, eventHandler);
		getSysNum(getActivity());
	}

	public void setIsShowInBottom(boolean isShow) {
		isShowInBottom = isShow;
		setTitleCancleUi();
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		back_half_view.setOnClickListener(this);
		setTitleCancleUi();
		initFragment();
		LoginReceiver.registerCallBack(getActivity(), this);
		showHeadFrush();
	}

	private void initFragment() {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		choiceFragment = new PatrolStoreChoicesFragment(getActivity());
		ft.add(R.id.store_choice_fragment, choiceFragment,
				PatrolStoreChoicesFragment.class.getSimpleName());

		ft.commitAllowingStateLoss();
	}

	private void searchBack(String mSearchStr) {
		searchStr = mSearchStr;
		setEditText(mSearchStr);
		// Before any filter exists the keyword lives only in searchStr, which loadData uses when
		// it builds the default filter.
		if (filterStoreParam != null) {
			filterStoreParam.getSearchStoreParam().setKeywords(searchStr);
		}
		loadData();
	}

	@Override
	public void turnToSearch() {
		super.turnToSearch();
		PatrolBaseSearchListActivity.turnToBaseSearch(getActivity(),
				EventOldHandler.Event.onStoreSearchBack, "storeSearchHistory");
	}

	private void setTitleCancleUi() {
		if (isShowInBottom) {
			patrol_title_cancel.setVisibility(View.GONE);
		} else {
			patrol_title_cancel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventOldHandler.removeEventHandler(evts, eventHandler);
		LoginReceiver.unregisterCallBack(getActivity(), this);
	}

	@Override
	public void login(String userId, boolean isAnon) {
		// Anonymous login closes the screen, and a detached fragment does nothing. For a real user
		// the list is refreshed.
		if (isAnon || getActivity() == null) {
			if (getActivity() != null) {
				getActivity().finish();
			}
			return;
		}
		showHeadFrush();
	}

	@Override
	public void loginCancel() {
	}

	@Override
	public void rightImageClick() {
		super.rightImageClick();
		store_choice_layout.setVisibility(View.VISIBLE);
		// Slides the filter panel in over the list; tapping back_half_view in onClick slides it
		// out again.
		AnimalUtils.showTranslationAnimal(store_choice_layout, back_half_view,
				300, width);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.back_half_view) {
			store_choice_layout.setVisibility(View.VISIBLE);
			AnimalUtils.hiddenTranslationAnima(store_choice_layout,
					back_half_view, 300, width);
		}

	}

	@Override
	public void chearToSearch() {
		super.chearToSearch();
		if (filterStoreParam != null) {
			filterStoreParam.getSearchStoreParam().setKeywords("");
		}
		// Clearing the keyword returns to page 1 and reloads with the rest of the filter kept.
		pageNum = 1;
		loadData();
	}

	/**
	 * 加载门店列表的数据
	 * 
	 */
	@Override
	public void loadData() {
		super.loadData();
		// Without a login no request is sent: the login screen opens and the refresh indicator is
		// hidden. The login callback refreshes the list once a real user signs in.
		if (!ILoginService.getIntance().isUserLogin()) {
			LoginActivity.startLogin(getActivity());
			hiddenFrushUi();
			return;
		}
		// The adapter is created once, on the first load, around storeList.
		if (null == recondsAdapter) {
			recondsAdapter = new PatrolStoreListAdapter(storeList, getActivity());
			patrol_list.setAdapter(recondsAdapter);
		}
		// First load with no filter chosen builds a default filter with the current keyword,
		// ending in enforce state "2".
		if (null == filterStoreParam) {
			filterStoreParam = new PatrolFilterStoreParam();
			filterStoreParam.setSearchStoreParam(filterStoreParam.new FilterStoreParam()
							.getFilterStoreParam("", "0", "", "0", searchStr, "2"));
		}
		/* 如果是首页则这个时间必须为空 */
		if (pageNum == 1) {
			filterStoreParam.getSearchStoreParam().setTime(null);
		}
		// Each request asks for 10 stores. The page number is sent as a string, so pageNum 3 sends
		// "3".
		filterStoreParam.getSearchStoreParam().setCount(10);
		filterStoreParam.getSearchStoreParam().setPageNo(pageNum + "");
		// 不加时间控制
		filterStoreParam.getSearchStoreParam().setTime(null);
		PatrolStoreListServiceProcessing.getStoreListInfo(filterStoreParam, this);
	}

	/**
	 * Time stamp of the latest non-empty reply, copied onto the filter in initSuccess.
	 */
	private String lastDataTime = "";

	/**
	 * 成功的时候
	 */
	private void initSuccess(PatrolStoreListReturnDto storeListDto) {
		// Non-empty content replaces the rows on page 1 and is appended on later pages. Empty
		// content shows the empty view only on page 1, so running out of results while paging
		// leaves the shown rows in place.
		if (storeListDto.getContent() != null
				&& storeListDto.getContent().size() > 0) {
			/* 保存本期返回结果的时间 */
			lastDataTime = storeListDto.getData();
			filterStoreParam.getSearchStoreParam().setTime(lastDataTime);
			showList();
			if (pageNum == 1) {
				recondsAdapter.setListData(storeListDto.getContent());
			} else {
				recondsAdapter.AddAllListData(storeListDto.getContent());
			}
		} else {
			if (pageNum == 1) {
				showEmptyView();
			}
		}
		// When the content list is null and the reply has a message, that message is shown too,
		// after the empty view on page 1.
		if (storeListDto != null) {
			if (storeListDto.getContent() == null) {
				if (!TextUtils.isEmpty(storeListDto.getMessage())) {
					showMessage(getActivity(), storeListDto.getMessage());
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		// The store detail screen belongs to another component, looked up by name at each tap.
		// When that component is not present, a short toast is shown instead.
		IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface) ImplerControl
				.getInstance().getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME,
						"IPatrolBusinessManageInterface", null);
		if (null != igsi) {
			igsi.gotoPatrolStoreInfoInfoActivity(
					getActivity(),
					storeList.get(position).getId(),
					storeList.get(position).getName());
		} else {
			Toast.makeText(AppSystem.getInstance().getContext(), "未集成相关组件",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intentResult) {
		super.onActivityResult(requestCode, resultCode, intentResult);
		getActivity();
	}

	@Override
	public void logout(String userId) {

	}
}
