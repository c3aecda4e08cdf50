/*
 * Shows a store-law list page made of two child fragments: a filter-choices panel and a manager
 * fragment that loads the list. Filter picks and search text arrive as EventHandler events. They
 * are folded into one shared PatrolFilterChoiceParam, which is handed to the manager through
 * setLoadDataParam. initView creates both children and checks login. A later login callback stamps
 * the user id on the filter and refreshes both children, while an anonymous login or a cancelled
 * login finishes the host activity. pageChanged adjusts the title bar and the choices panel for
 * the page the manager reports.
 */
package com.jh.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.jh.business.interfaces.PatrolPageChangeInterface;
import com.jh.business.net.params.PatrolFilterChoiceParam;
import com.jh.business.util.ParamBeanUtils;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.patrol.activity.PatrolBaseSearchListActivity;
import com.jh.patrol.fragment.PatrolBaseNewSearchNewFragment;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.ParamUtils;
import com.jh.patrol.util.AnimalUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 门店执法最新列表
 */
public class PatrolStoreLawFragment extends PatrolBaseNewSearchNewFragment implements LoginCallback,PatrolPageChangeInterface{

	public static final int FROM_INPUTBACK = 101;
	private PatrolStoreLawManagerFragment lowManager;
	private PatrolStoreChoicesNewFragment choiceFragment;

	private PatrolFilterChoiceParam filterStoreParam;

	/**
	 * Controls the title-bar cancel button: true hides it, false shows it.
	 */
	private boolean isShowInBottom = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			isShowInBottom = savedInstanceState.getBoolean("isShowInBottom", true);
		}
		// The argument value always overrides the saved state; if reading the arguments throws,
		// for example when there are none, the default true is used.
		try {
			isShowInBottom = getArguments().getBoolean("isShowInBottom", true);
		} catch (Exception e) {
			isShowInBottom = true;
		}

		// Registers for store-choice and search-back events; onDestroy removes this handler.
		EventHandler.addEventHandler(evts, eventHandler);

		getSysNum(getActivity());

	}

	public void setIsShowInBottom(boolean isShowInBottom) {
		this.isShowInBottom = isShowInBottom;
		setTitleCancleUi();
	}

	/**
	 * The same array is used for registering in onCreate and removing in onDestroy, so both cover
	 * the same two events.
	 */
	private EventHandler.Event[] evts = {
			EventHandler.Event.onStoreChoicedTrue,
			EventHandler.Event.onStoreSearchBack
	};

	private EventHandler eventHandler = new EventHandler() {

		@Override
		public void onStoreChoicedTrue(Object... args) {
			// args[0] is a status code and only 0 is acted on; args[1] then carries the filter
			// chosen in the panel.
			if ((Integer) args[0] == 0) {
				store_choice_layout.setVisibility(View.VISIBLE);
				// Slides the filter panel out of view before the new filter is applied.
				AnimalUtils.hiddenTranslationAnima(store_choice_layout, back_half_view, 300, width);
				if (args[1] instanceof PatrolFilterChoiceParam){
					filterStoreParam = (PatrolFilterChoiceParam) args[1];
					// A filter pick clears the search box and empties the store name, so the
					// manager reloads with the chosen filter and no keyword.
					clearEditUi();
					filterStoreParam.getSearchStoreParam().setStoreName("");
					lowManager.setLoadDataParam(filterStoreParam);
					hiddenHalfView();
				}
			} else if ((Integer) args[0] == 1) {
			} else if ((Integer) args[0] == 2) {
			}
		}

		@Override
		public void onStoreSearchBack(Object... args) {
			// On status 0, args[1] is the text typed in the search activity.
			if ((Integer) args[0] == 0) {
				String searchStr = (String) args[1];
				searchBack(searchStr);
			} else if ((Integer) args[0] == 1) {
			} else if ((Integer) args[0] == 2) {
			}
		}
	};

	@Override
	public void initView(View view) {
		super.initView(view);
		// Tapping the dimmed half view closes the filter panel through onClick.
		back_half_view.setOnClickListener(this);
		setTitleCancleUi();
		initFragment();

		hiddenFirstHalfView();

		// Registers for login events first, so the login() callback can refresh the children once
		// a login started here completes.
		LoginReceiver.registerCallBack(getActivity(), this);
		if (!ILoginService.getIntance().isUserLogin()) {
			LoginActivity.startLogin(getActivity());
		}
	}


	/**
	 * 初始化fragment
	 * 
	 * @Title: initFragment
	 * @return void
	 */
	private void initFragment() {
		FragmentTransaction fTran = getChildFragmentManager()
				.beginTransaction();
		 
		choiceFragment = new PatrolStoreChoicesNewFragment(getActivity());
		fTran.add(R.id.store_choice_fragment, choiceFragment, PatrolStoreChoicesNewFragment.class.getSimpleName());
		
		// The manager starts with the default filter and an empty store name.
		lowManager = new PatrolStoreLawManagerFragment(getActivity(), this, getInitFilterStoreParam(""));
		fTran.add(R.id.store_main_fragment, lowManager, PatrolStoreLawManagerFragment.class.getSimpleName());
		// Lets the commit go through even if the fragment state has already been saved.
		fTran.commitAllowingStateLoss();
	}

	private void searchBack(String mSearchStr) {
		searchStr = mSearchStr;
		setEditText(mSearchStr);
		// A non-empty search clears the ticks in the filter panel; an empty one leaves them as
		// they are. Either way the manager reloads with a freshly reset filter.
		if(!TextUtils.isEmpty(mSearchStr)){
			choiceFragment.clearCheckedUi();
		}
		lowManager.setLoadDataParam(getInitFilterStoreParam(mSearchStr));
	}

	/**
	 * Reuses the shared outer filter object but replaces its search part with a fresh one. That
	 * part has empty dates, enforce state "2", empty id lists and the given store name, so any
	 * earlier panel choices are dropped. The manager receives the same instance that this fragment
	 * keeps.
	 */
	private PatrolFilterChoiceParam getInitFilterStoreParam(String searchStr){
		if (filterStoreParam == null) {
			filterStoreParam = new PatrolFilterChoiceParam();
		}
		PatrolFilterChoiceParam.FilterStoreParam ffp = filterStoreParam.new FilterStoreParam();
		ParamBeanUtils<PatrolFilterChoiceParam.FilterStoreParam> paramBeanUtils = new ParamBeanUtils<PatrolFilterChoiceParam.FilterStoreParam>();
		paramBeanUtils.setParamValue(ffp);
		ffp.setStartDate("");
		ffp.setEndDate("");
		ffp.setEnforceState("2");
		ffp.setFirstBusinessTypeIds(new ArrayList<String>());
		ffp.setSecondBusinessTypeIds(new ArrayList<String>());
		ffp.setLocationIds(new ArrayList<String>());
		ffp.setComInspectTypeIds(new ArrayList<String>());
		ffp.setStoreName(searchStr);
		filterStoreParam.setSearchStoreParam(ffp);
		return filterStoreParam;
	}

	@Override
	public void turnToSearch() {
		super.turnToSearch();
		// The search activity stores its history under this key and reports the typed text back
		// through onStoreSearchBack.
		PatrolBaseSearchListActivity.turnToBaseSearch(getActivity(), EventHandler.Event.onStoreSearchBack,
				"storeLawHistory");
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
		// Stops receiving store events before the base fragment tears down.
		EventHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
		LoginReceiver.unregisterCallBack(getActivity(), this);
	}

	@Override
	public void login(String userId, boolean isAnon) {
		// An anonymous login, or a fragment no longer attached, finishes the host activity if
		// there is one and skips the refresh.
		if (isAnon || getActivity() == null) {
			if (getActivity() != null) {
				getActivity().finish();
			}
			return;
		}
		try {
			if(filterStoreParam != null){
				// Puts the logged-in user's id into the filter before the panel reloads and the
				// manager refreshes.
				filterStoreParam.getSearchStoreParam().setUserId(ParamUtils.getUserId());

			}
			if(choiceFragment != null){
				choiceFragment.loadData();
			}
			if(lowManager != null){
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
		// Cancelling the login started in initView closes the host activity.
		getActivity().finish();
	}

	@Override
	public void rightImageClick() {
		super.rightImageClick();
		// The right title image opens the filter panel.
		showHalfView();
	}
	
	@Override
	public void rightTextClickTwo() {
		super.rightTextClickTwo();
		// The second right title item is visible only on page 2, see pageChanged; its sharing is
		// done by the manager.
		lowManager.toShareOut();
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
		// Clearing the search also resets every other filter field, because
		// getInitFilterStoreParam rebuilds the search part.
		filterStoreParam.getSearchStoreParam().setStoreName("");
		lowManager.setLoadDataParam(getInitFilterStoreParam(""));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
	}

	/**
	 * 设置页面滑动点击
	 * 
	 * @Title: pageChanged
	 * @return void
	 */
	@Override
	public void pageChanged(int pageSelectedNum) {
		// The check-type UI in the panel is hidden on every page change. Page 2 shows the share
		// item, page 3 sets enforce state "2" on the current filter, and page 1 also hides the
		// check result.
		choiceFragment.hiddenCheckType();
		if (pageSelectedNum == 2) {
			patrol_title_right_two_ll.setVisibility(View.VISIBLE);
		}else {
			patrol_title_right_two_ll.setVisibility(View.GONE);
		}
		if (pageSelectedNum == 3) {
			filterStoreParam.getSearchStoreParam().setEnforceState("2");
		}
		if (pageSelectedNum == 1) {
			choiceFragment.hiddenCheckResult();
		}
		choiceFragment.hiddenCheckResultUi(pageSelectedNum);		   
	}

}
