/*
 * Shows a department's employees in a checkable list so that some or all of them can be sent for
 * batch deletion, and opens an employee's profile page when a row is tapped. Row selection state
 * lives on each EmployeeInfo (isSelect) inside the adapter's list, while index and isSelectAll
 * keep the select-all icon in step with it. The delete button hands that list to
 * BatchDeletingEmployeeServiceProcessing. The result comes back through the EventHandler
 * registered in onCreate and removed in onDestroy. A success refreshes the list and closes the
 * fragment; a failure shows a toast.
 */
package com.jh.orgManage.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.fragment.JHFragmentActivity;
import com.jh.orgManage.adapter.RecyclerViewBatchDeletingEmployeeAdapter;
import com.jh.orgManage.serviceProcessing.BatchDeletingEmployeeServiceProcessing;
import com.jh.orgManage.serviceProcessing.model.EmployeeInfo;
import com.jh.orgManage.ui.activity.OrgManageMainActivity;
import com.jh.orgManage.ui.manager.FullyLinearLayoutManager;
import com.jh.orgManage.utils.EventHandler;
import com.jh.orgManage.utils.HttpUtils;
import com.jh.orgManage.utils.JHWebReflection;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 批量删除成员
 * 
 */
public class BatchDeletingEmployeeFragment extends Fragment implements
		View.OnClickListener, RecyclerViewBatchDeletingEmployeeAdapter.OnItemClickListener {

	/**
	 * Running count of rows currently marked selected; compared against the count of rows that
	 * select-all marks to decide when to switch the select-all icon on.
	 */
	private int index = 0;
	/**
	 * Only the batch-delete result event is subscribed; the same array is used to register and to
	 * unregister the handler.
	 */
	private EventHandler.Event[] evts = new EventHandler.Event[] {
			EventHandler.Event.onBatchDeletingEmployee,};
	/**
	 * args[0] is a status code: 0 carries the service object in args[1], 1 carries an error
	 * message in args[1]; any other code leaves the loading indicator showing.
	 */
	private EventHandler eventHandler = new EventHandler() {
		// The NewApi suppression covers View.callOnClick, which needs API level 15.
		@SuppressLint("NewApi")
		@Override
		public void onBatchDeletingEmployee(Object... args) {
			JHFragmentActivity mActivity = (OrgManageMainActivity) getActivity();
			if ((Integer) args[0] == 0) {
				mActivity.hideLoading();
				BatchDeletingEmployeeServiceProcessing p = (BatchDeletingEmployeeServiceProcessing) args[1];
				// The service object works on this fragment's root view, the list is redrawn, and
				// the back button's click path then removes the fragment and hides the keyboard.
				p.processingData(mainView);
				adapter.notifyDataSetChanged();
				btnBack.callOnClick();
			} else if ((Integer) args[0] == 1) {
				mActivity.hideLoading();
				BaseToastV.getInstance(mActivity).showToastShort(
						(String) args[1]);
			}
		}
	};
	public View mainView;
	private Button btnBack;
	private TextView title;
	private RecyclerView del_recycler_view;
	private RecyclerViewBatchDeletingEmployeeAdapter adapter;
	private RelativeLayout total_selection;
	private SimpleDraweeView total_selection_icon;
	/**
	 * Tracks whether the select-all icon is on; selectAllMain uses it to choose between marking
	 * and clearing every row.
	 */
	private boolean isSelectAll;
	private TextView delete;
	private String orgId;
	private String depName;
	private ArrayList<EmployeeInfo> listEmployeeInfo;

	/**
	 * Used by the system when the fragment is re-created; fields come back from the saved state.
	 */
	public BatchDeletingEmployeeFragment() {
	}

	/**
	 * The values are held only in fields, not in an arguments Bundle, so onSaveInstanceState must
	 * write them for the no-argument constructor path to restore them.
	 */
	public BatchDeletingEmployeeFragment(String orgId, String depName,
			ArrayList<EmployeeInfo> listEmployeeInfo) {
		super();
		this.orgId = orgId;
		this.depName = depName;
		this.listEmployeeInfo = listEmployeeInfo;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			orgId = savedInstanceState.getString("orgId");
			depName = savedInstanceState.getString("depName");
			String list = savedInstanceState.getString("listEmployeeInfo");
			if (list != null) {
				// The employee list is stored as a JSON string through GsonUtil; when none was
				// saved the field stays null and initView shows the empty-state view.
				listEmployeeInfo = new ArrayList<EmployeeInfo>(GsonUtil.parseList(list, EmployeeInfo.class));
			}
		}
		EventHandler.addEventHandler(evts, eventHandler);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("orgId", orgId);
		outState.putString("depName", depName);
		if (listEmployeeInfo != null) {
			outState.putString("listEmployeeInfo", GsonUtil.format(listEmployeeInfo));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, so the container argument is not used.
		mainView = getActivity().getLayoutInflater().inflate(
				R.layout.batch_deleting_employee_fragment, null);
		return mainView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initDatas needs the RecyclerView found in initView, which runs earlier in onViewCreated.
		initDatas();
	}

	private void initView() {
		delete = (TextView) mainView.findViewById(R.id.delete);
		delete.setOnClickListener(this);
		total_selection = (RelativeLayout) mainView
				.findViewById(R.id.total_selection);
		total_selection.setOnClickListener(this);
		total_selection_icon = (SimpleDraweeView) mainView
				.findViewById(R.id.total_selection_icon);
		del_recycler_view = (RecyclerView) mainView
				.findViewById(R.id.del_recycler_view);
		FullyLinearLayoutManager mLinearLayoutManager = new FullyLinearLayoutManager(
				mainView.getContext());
		mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		del_recycler_view.setLayoutManager(mLinearLayoutManager);
		btnBack = (Button) mainView.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		title = (TextView) mainView.findViewById(R.id.title);
		if (!TextUtils.isEmpty(depName)) {
			title.setText(depName);
		}
		// A null or empty list shows the no-data placeholder, but the adapter is still attached in
		// initDatas.
		if (listEmployeeInfo == null || listEmployeeInfo.size() == 0) {
			mainView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
		}
	}

	private void initDatas() {
		adapter = new RecyclerViewBatchDeletingEmployeeAdapter();
		adapter.setmData(listEmployeeInfo);
		del_recycler_view.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventHandler.removeEventHandler(evts, eventHandler);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	};

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			((OrgManageMainActivity) getActivity())
					.removeCurrentFragment(BatchDeletingEmployeeFragment.this);
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getWindow()
					.getDecorView().getWindowToken(), 0);
		} else if (v.getId() == R.id.total_selection) {
			selectAllMain();
		} else if (v.getId() == R.id.delete) {
			// The whole adapter list goes to the service with each row's isSelect flag, not just
			// the chosen rows.
			BatchDeletingEmployeeServiceProcessing.batchDeletingEmployee(
					(OrgManageMainActivity) getActivity(), orgId,
					adapter.getmData());
		}
	}

	/**
	 * Toggles between two states: marking every eligible row selected and turning the icon on, or
	 * clearing every row, turning it off and resetting index.
	 */
	private void selectAllMain() {
		if (adapter != null) {
			if (!isSelectAll) {
				int size = adapter.getmData().size();
				for (int i = 0; i < size; i++) {
					// A row is skipped only when it is an admin whose non-empty userId equals the
					// current user's, so select-all never marks the signed-in admin.
					if (adapter.getmData().get(i).isIsAdmin()
							&& !TextUtils.isEmpty(adapter.getmData().get(i)
									.getUserId())
							&& adapter
									.getmData()
									.get(i)
									.getUserId()
									.equals(ContextDTO.getCurrentUserId())) {
						continue;
					} else {
						// Only rows that were not yet selected add to index.
						if (!adapter.getmData().get(i).isSelect()) {
							// With 4 eligible rows of which 1 was already ticked, index rises by
							// 3, so index then equals the eligible count and matches the total
							// computed in onItemClickListener.
							index++;
						}
						adapter.getmData().get(i).setSelect(true);
					}
				}
				total_selection_icon
						.setBackgroundResource(R.drawable.total_selection_icon);
				isSelectAll = true;
			} else {
				int size = adapter.getmData().size();
				for (int i = 0; i < size; i++) {
					// Clearing has no admin exception, so every row is unmarked, including any the
					// user ticked one by one.
					adapter.getmData().get(i).setSelect(false);
				}
				total_selection_icon
						.setBackgroundResource(R.drawable.not_total_selection_icon);
				isSelectAll = false;
				index = 0;
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemLongClick(View view, int position) {
		
	}

	@Override
	public void onItemClick(View view,int position, EmployeeInfo mData) {
		// Tapping a row's body opens that employee's profile page in the web view by employee id,
		// apart from the selection toggle below.
		String url = HttpUtils.getPersonalInfoUrl(mData.getEmployeeId());
		JHWebViewData m=new JHWebViewData(url,"个人信息");
		 JHWebReflection.startJHWebview(view.getContext(),m);
	}
	
	/**
	 * Toggles one row's selection and updates index; the select-all icon turns on only when index
	 * equals the count of rows that select-all would mark.
	 */
	@Override
	public void onItemClickListener(int pos, ArrayList<EmployeeInfo> mData) {
		EmployeeInfo employeeInfo = mData.get(pos);
		boolean isSelect = employeeInfo.isSelect();
		if (!isSelect) {
			index++;
			employeeInfo.setSelect(true);
			int all = 0;
			// Counts the rows select-all marks, skipping the current user when they are an admin.
			// Example: 5 rows with that admin gives all = 4, so the icon flips once index reaches 4.
			int size = adapter.getmData().size();
			for (int i = 0; i < size; i++) {
				if (adapter.getmData().get(i).isIsAdmin()
						&& !TextUtils.isEmpty(adapter.getmData().get(i)
								.getUserId())
						&& adapter.getmData().get(i).getUserId()
								.equals(ContextDTO.getCurrentUserId())) {
					continue;
				} else {
					all = all + 1;
				}
			}
			// The icon switches on only on an exact match, so selecting the last eligible row one
			// by one has the same effect as pressing select-all.
			if (index == all) {
				isSelectAll = true;
				total_selection_icon
						.setBackgroundResource(R.drawable.total_selection_icon);
			}
		} else {
			index--;
			employeeInfo.setSelect(false);
			// Any single deselection turns select-all off, so the next select-all press marks rows
			// rather than clearing them.
			isSelectAll = false;
			total_selection_icon
					.setBackgroundResource(R.drawable.not_total_selection_icon);
			if (index == 0) {

			}
		}
		adapter.notifyDataSetChanged();
	}
}
