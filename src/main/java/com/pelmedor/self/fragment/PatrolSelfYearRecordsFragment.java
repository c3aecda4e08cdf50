/*
 * Lists one store's self-check records for a chosen year, a page at a time, beneath a header child
 * fragment. onCreate reads storeId and storeName from the activity's intent, registers one handler
 * for two events and sets year to the current year. initView then calls loadData, which requests
 * the current page of 20 records; the result reaches initAdapter through
 * onloadYearCheckRecondsListFinished. Tapping the header's year posts onShowYearChoiceData, which
 * opens a picker of five years; the chosen year replaces year and updates the header.
 */
package com.pelmedor.self.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.adapter.PatrolSelfRecondsYearListAdapter;
import com.pelmedor.self.interfaces.OnDateTimeChoiceListener;
import com.pelmedor.self.model.CheckRecondItem;
import com.pelmedor.self.model.DataString;
import com.pelmedor.self.model.PatrolDateTime;
import com.pelmedor.self.net.EventHandler;
import com.pelmedor.self.net.parem.PatrolBaseOutParam;
import com.pelmedor.self.net.parem.PatrolYearCheckListParam;
import com.pelmedor.self.net.returndto.ReturnCheckYearList;
import com.pelmedor.self.net.returndto.ReturnCheckYearListDto;
import com.pelmedor.self.service.PatrolStoreYearCheckListServiceProcessing;
import com.pelmedor.self.utils.PatrolDateTimeDialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 年度自查记录列表页面
 * 
 */
public class PatrolSelfYearRecordsFragment extends PatrolBaseListFragment implements OnDateTimeChoiceListener {

	public static final int FROM_INPUTBACK = 101;

	/**
	 * Assigned in initListener. initAdapter, getDate and onDateChoice all write to the header
	 * through this field.
	 */
	private PatrolSelfYearRecordsHeadFragment headFragment;

	private PatrolSelfRecondsYearListAdapter recondsAdapter;
	boolean isRili = true;
	List<CheckRecondItem> recordsList = new ArrayList<CheckRecondItem>();
	private String storeId = "";
	private String storeName = "";
	/**
	 * The year is kept as text because it is sent as a string parameter. onDateChoice replaces it.
	 */
	private String year = "";

	private EventHandler.Event[] evts = new EventHandler.Event[] { EventHandler.Event.onloadYearCheckRecondsListFinished, EventHandler.Event.onShowYearChoiceData };

	private EventHandler eventHandler = new EventHandler() {

		@Override
		public void onloadYearCheckRecondsListFinished(Object... args) {
			hiddenFrushUi();
			// Status 0 with a ReturnCheckYearListDto fills the list, status 1 shows the message
			// string, and status 2 changes nothing beyond hiddenFrushUi.
			if (((Integer) args[0]) == 0) {
				if (args[1] instanceof ReturnCheckYearListDto) {
					initAdapter((ReturnCheckYearListDto) args[1]);
				}
			} else if (((Integer) args[0]) == 1) {
				if (args[1] instanceof String) {
					showMessage(getActivity(), (String) args[1]);
				}
			} else if (((Integer) args[0]) == 2) {
			}
		}

		@Override
		public void onShowYearChoiceData(Object... args) {
			hiddenFrushUi();
			// Only status 0, which the header sends when its year is tapped, opens the picker.
			if (((Integer) args[0]) == 0) {
				showDateChoice();
			} else if (((Integer) args[0]) == 1) {
			} else if (((Integer) args[0]) == 2) {
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		storeId = getActivity().getIntent().getStringExtra("storeId");
		storeName = getActivity().getIntent().getStringExtra("storeName");
		EventHandler.addEventHandler(evts, eventHandler);
		year = "" + Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		setTitle(R.string.self_year_check_title);
		loadData();
	}

	@Override
	public void rightImageClick() {
		super.rightImageClick();
	}

	@Override
	public void initListener() {
		super.initListener();
		list_top_layout.setVisibility(View.VISIBLE);

		// A head that the system restored after a turn is kept, not covered by a second one.
		headFragment = (PatrolSelfYearRecordsHeadFragment) getChildFragmentManager()
				.findFragmentByTag(PatrolSelfYearRecordsHeadFragment.class.getSimpleName());
		if (headFragment != null) {
			return;
		}
		FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
		headFragment = new PatrolSelfYearRecordsHeadFragment(getActivity());
		// Tagging with the class's simple name lets findFragmentByTag above find this header again
		// after the fragment is restored.
		beginTransaction.add(R.id.list_top_fragment, headFragment, PatrolSelfYearRecordsHeadFragment.class.getSimpleName());
		beginTransaction.commitAllowingStateLoss();
	}

	@Override
	public void loadData() {
		super.loadData();

		// The arguments are the app id, the user id, storeId, the year, a page size of "20" and
		// the current pageNum, all as strings.
		PatrolStoreYearCheckListServiceProcessing.getCheckList(
				new PatrolBaseOutParam<PatrolYearCheckListParam>(new PatrolYearCheckListParam(AppSystem.getInstance()
						.getAppId(), ContextDTO.getCurrentUserId(), storeId, year, "20",
						pageNum + "")), getActivity());
	}

	/**
	 * The adapter is made once and reused. Page 1 replaces the list and sets the header counts;
	 * later pages append to it. An empty, missing or unsuccessful first page sets the counts to
	 * "0" and hides the list, while a failing later page leaves the list as it is.
	 */
	private void initAdapter(ReturnCheckYearListDto dto) {
		headFragment.setStoreName(storeName);
		if (recondsAdapter == null) {
			recondsAdapter = new PatrolSelfRecondsYearListAdapter(getActivity());
			patrol_list.setAdapter(recondsAdapter);
		}
		if (dto.isIsSuccess()) {
			ReturnCheckYearList yearListDto = dto.getContent();
			if (yearListDto != null) {
				List<CheckRecondItem> yearList = yearListDto.getComInspectRecordItems();
				if (pageNum == 1) {
					// 装饰数据
					if (yearList != null && yearList.size() > 0) {
						recondsAdapter.setData(yearList);
						headFragment.setYearCheclDate(year, yearListDto.getQueryNum() + "",
								yearListDto.getQueriedNum() + "");
						showList();
					} else {
						headFragment.setYearCheclDate(year, "0", "0");
						hiddenList();
					}
				} else {
					recondsAdapter.addData(yearList);
				}
				headFragment.setYearDate(year);
			} else {
				if (pageNum == 1) {
					headFragment.setYearCheclDate(year, "0", "0");
					hiddenList();
				}
			}
		} else {
			if (pageNum == 1) {
				headFragment.setYearCheclDate(year, "0", "0");
				hiddenList();
			}
		}
	}

	/** 更新时间时的 选择日期 */
	private void showDateChoice() {
		// For a current year Y, the picker entries are keyed "0" to "4" and hold Y, Y-1, Y-2, Y-3
		// and Y-4, newest first.
		int year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
		List<DataString> list = new ArrayList<DataString>();
		for (int i = 0; i < 5; i++) {
			list.add(new DataString(i + "", year + ""));
			year = year - 1;
		}
		PatrolDateTime dateTime = new PatrolDateTime("1", null, list);
		new PatrolDateTimeDialogUtil().showPatrolPow(getActivity(), patrol_list, this, dateTime);
	}

	@Override
	public void getDate(String choiceDate) {
		super.getDate(choiceDate);
		headFragment.setYearDate(choiceDate);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDateChoice(DataString dataStr) {
		// The picked year becomes the query year for later loads. The header is updated at once,
		// and no request is sent from here directly.
		year = dataStr.getStr();
		headFragment.setYearDate(dataStr.getStr());
		showHeadFrush();

	}

	@Override
	public void onDestroy() {
		// Balances the registration in onCreate so events no longer reach this fragment once it is
		// destroyed.
		EventHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
	}
}
