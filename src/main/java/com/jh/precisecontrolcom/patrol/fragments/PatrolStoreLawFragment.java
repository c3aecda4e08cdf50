/*
 * Hosts a store enforcement screen built from two child fragments: a filter panel (choiceFragment)
 * and a list manager (lowManager), both added in initView. Filter choices and search text arrive
 * as EventOldHandler events registered in onCreate. Each event path builds or adopts a
 * PatrolFilterChoiceParam and passes it to lowManager through setLoadDataParam, so the list
 * reloads with the new criteria. A text search and panel filters do not combine: a chosen filter
 * clears the store name, and any search rebuilds the filter from defaults. Login callbacks stamp
 * the user id and reload both children, and pageChanged adjusts which filter sections the panel
 * shows.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseSearchListActivity;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolPageChangeInterface;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.params.PatrolFilterChoiceParam;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.precisecontrolcom.patrol.utils.ParamBeanUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;

import java.util.ArrayList;

public class PatrolStoreLawFragment extends PatrolBaseNewSearchFragment implements LoginCallback,
		PatrolPageChangeInterface {
	private PatrolStoreChoicesNewFragment choiceFragment;
	private PatrolStoreLawManagerFragment lowManager;
	private boolean isShowInBottom = false;
	/**
	 * Shared filter object. It is created by the first getInitFilterStoreParam call during
	 * initFragment and later replaced by the one sent with onStoreChoicedTrue; its inner search
	 * param is swapped on each text search or clear.
	 */
	private PatrolFilterChoiceParam filterStoreParam;
	/**
	 * The same array registers the handler in onCreate and unregisters it in onDestroy.
	 */
	private EventOldHandler.Event[] evts = new EventOldHandler.Event[] { EventOldHandler.Event.onStoreChoicedTrue,
			EventOldHandler.Event.onStoreSearchBack };

	private EventOldHandler eventHandler = new EventOldHandler() {

		@Override
		public void onStoreChoicedTrue(Object... arg) {
			// Only result code 0 is acted on; codes 1 and 2 are accepted and ignored. arg[0] must
			// be an Integer or the cast throws.
			if ((Integer) arg[0] == 0) {
				store_choice_layout.setVisibility(View.VISIBLE);
				AnimalUtils.hiddenTranslationAnima(store_choice_layout,
						back_half_view, 300, width);
				if (arg[1] instanceof PatrolFilterChoiceParam) {
					filterStoreParam = (PatrolFilterChoiceParam) arg[1];
					clearEditUi();
					// Clearing the store name makes a panel filter replace any typed search rather
					// than combine with it, and clearEditUi empties the box to match.
					filterStoreParam.getSearchStoreParam().setStoreName("");
					lowManager.setLoadDataParam(filterStoreParam);
					hiddenHalfView();
				}

			} else if ((Integer) arg[0] == 1) {

			} else if ((Integer) arg[0] == 2) {

			}
		}

		@Override
		public void onStoreSearchBack(Object... arg) {
			// Code 0 carries the search text in arg[1] as a String.
			if ((Integer) arg[0] == 0) {
				String searchStr = (String) arg[1];
				searchBack(searchStr);
			} else if ((Integer) arg[0] == 1) {

			} else if ((Integer) arg[0] == 2) {

			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saved value is read first, but the arguments value below overwrites it. If
		// getArguments() returns null the call throws, and the catch falls back to true.
		if (savedInstanceState != null) {
			isShowInBottom = savedInstanceState.getBoolean("isShowInBottom",
					true);
		}
		try {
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

	public static final int FROM_INPUTBACK = 101;

	@Override
	public void initView(View view) {
		super.initView(view);
		back_half_view.setOnClickListener(this);
		setTitleCancleUi();
		initFragment();
		hiddenFirstHalfView();
		LoginReceiver.registerCallBack(getActivity(), this);
		if (!ILoginService.getIntance().isUserLogin()) {
			LoginActivity.startLogin(getActivity());
		}
	}

	private void initFragment() {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		choiceFragment = new PatrolStoreChoicesNewFragment(getActivity());
		ft.add(R.id.store_choice_fragment, choiceFragment,
				PatrolStoreChoicesNewFragment.class.getSimpleName());

		// lowManager receives this fragment as its callback and a default filter with an empty
		// store name. Because getInitFilterStoreParam runs here, filterStoreParam is non-null from
		// this point on, which chearToSearch and pageChanged rely on.
		lowManager = new PatrolStoreLawManagerFragment(getActivity(), this,
				getInitFilterStoreParam(""));
		ft.add(R.id.store_main_fragment, lowManager,
				PatrolStoreLawManagerFragment.class.getSimpleName());

		ft.commitAllowingStateLoss();
	}

	private void searchBack(String mSearchStr) {
		searchStr = mSearchStr;
		setEditText(mSearchStr);

		try {
			// Only non-empty search text clears the panel's checks; empty text keeps them,
			// although the filter below is reset to defaults either way.
			if (!TextUtils.isEmpty(mSearchStr)) {
				choiceFragment.clearCheckedUi();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		lowManager.setLoadDataParam(getInitFilterStoreParam(mSearchStr));
	}

	/**
	 * Keeps the outer filter object but replaces its search param with a fresh one holding
	 * defaults: empty dates, enforce state "2", empty id lists and the given store name. Example:
	 * searchStr "abc" yields storeName "abc" with every other filter cleared, so an earlier panel
	 * choice no longer applies.
	 */
	private PatrolFilterChoiceParam getInitFilterStoreParam(String searchStr) {
		if (filterStoreParam == null) {
			filterStoreParam = new PatrolFilterChoiceParam();
		}
		// FilterStoreParam is an inner class, so it must be created through an instance of the
		// outer param.
		PatrolFilterChoiceParam.FilterStoreParam param = filterStoreParam.new FilterStoreParam();
		new ParamBeanUtils<PatrolFilterChoiceParam.FilterStoreParam>().setParamValue(param);
		param.setStartDate("");
		param.setEndDate("");
		param.setEnforceState("2");
		param.setFirstBusinessTypeIds(new ArrayList<>());
		param.setSecondBusinessTypeIds(new ArrayList<>());
		param.setLocationIds(new ArrayList<>());
		param.setComInspectTypeIds(new ArrayList<>());
		param.setStoreName(searchStr);
		param.setCompleteUserIds(new ArrayList<>());
		filterStoreParam.setSearchStoreParam(param);
		return filterStoreParam;
	}

	@Override
	public void turnToSearch() {
		super.turnToSearch();
		PatrolBaseSearchListActivity.turnToBaseSearch(getActivity(),
				EventOldHandler.Event.onStoreSearchBack, "storeLawHistory");
	}

	private void setTitleCancleUi() {
		// When shown as a bottom tab the screen has no cancel button; when opened on its own it
		// shows one.
		if (isShowInBottom) {
			patrol_title_cancel.setVisibility(View.GONE);
		} else {
			patrol_title_cancel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the handler and login callback registered in onCreate and initView, so a
		// destroyed fragment receives no further events.
		EventOldHandler.removeEventHandler(evts, eventHandler);
		LoginReceiver.unregisterCallBack(getActivity(), this);
	}

	/**
	 * Anonymous login closes the screen and a detached fragment skips the reload; for a real user the user id is set
	 * on the filter before both children reload.
	 */
	@Override
	public void login(String userId, boolean isAnon) {
		if (isAnon || getActivity() == null) {
			if (getActivity() != null) {
				getActivity().finish();
			}
			return;
		}
		try {
			if (null != filterStoreParam) {
				filterStoreParam.getSearchStoreParam().setUserId(
						ParamUtils.getUserId());
			}
			if (null != choiceFragment) {
				choiceFragment.loadData();
			}
			if (null != lowManager) {
				lowManager.onHeadFrush(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void logout(String userId) {
	}

	@Override
	public void loginCancel() {
		// Cancelling the login that initView started closes the host activity.
		getActivity().finish();
	}

	@Override
	public void rightImageClick() {
		super.rightImageClick();
		showHalfView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.back_half_view) {
			hiddenHalfView();
		}

	}

	@Override
	public void chearToSearch() {
		super.chearToSearch();
		// The rebuild on the next line also resets every other filter to its default.
		filterStoreParam.getSearchStoreParam().setStoreName("");
		lowManager.setLoadDataParam(getInitFilterStoreParam(""));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intentResult) {
		super.onActivityResult(requestCode, resultCode, intentResult);
		getActivity();
	}

	@Override
	public void pageChanged(int pageSelectedNum) {
		choiceFragment.hiddenCheckType();
		// Every page change hides the check type section first. Page 3 then forces enforce state
		// "2" on the current filter, and page 1 also hides the result section.
		if (pageSelectedNum == 3) {
			filterStoreParam.getSearchStoreParam().setEnforceState("2");
		}
		if (pageSelectedNum == 1) {
			choiceFragment.hiddenCheckResult();
		}
		choiceFragment.hiddenCheckResultUi(pageSelectedNum);
	}
}
