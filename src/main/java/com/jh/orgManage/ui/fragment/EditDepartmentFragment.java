/*
 * Adds a new sub-department or edits or deletes an existing one, chosen by whether a depId was
 * supplied. The parent department is picked in a web page, and the pick returns through an
 * OrgManageEvent on EventControler, which updates parentId and its label. The add, edit and delete
 * calls go to EditDepartmentServiceProcessing, and all three kinds of result come back through a
 * single EventHandler callback. On success that callback closes the fragment; on failure it shows
 * the message as a toast.
 */
package com.jh.orgManage.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.orgManage.serviceProcessing.EditDepartmentServiceProcessing;
import com.jh.orgManage.ui.activity.OrgManageMainActivity;
import com.jh.orgManage.utils.EventHandler;
import com.jh.orgManage.utils.HttpUtils;
import com.jh.orgManage.utils.JHWebReflection;
import com.jh.orgManageInterface.event.OrgManageEvent;
import com.jh.util.Base64Util;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

/**
 * 部门设置
 * 
 */
public class EditDepartmentFragment extends Fragment implements View.OnClickListener {

	/**
	 * All three result events are routed to onEditDepartmentChanged, so add, edit and delete share
	 * the same success and failure handling.
	 */
	private EventHandler.Event[] evts = new EventHandler.Event[] {
			EventHandler.Event.onEditDepartmentChanged,
			EventHandler.Event.onDelDepartmentChanged,
			EventHandler.Event.onAddDepartmentChanged,};
	private EventHandler eventHandler = new EventHandler() {
		@SuppressLint("NewApi")
		@Override
		public void onEditDepartmentChanged(Object... args) {
			// args[0] is a status code: 0 passes the service object in args[1], 1 passes an error
			// message; other codes leave the loading indicator visible.
			JHFragmentActivity mActivity = (OrgManageMainActivity) getActivity();
			if ((Integer) args[0] == 0) {
				mActivity.hideLoading();
				EditDepartmentServiceProcessing p = (EditDepartmentServiceProcessing) args[1];
				// After the service object updates from the root view, the back button's click
				// path removes this fragment and hides the soft keyboard.
				p.processingData(mainView);
				btnBack.callOnClick();;
			} else if ((Integer) args[0] == 1) {
				mActivity.hideLoading();
				BaseToastV.getInstance(mActivity).showToastShort(
						(String) args[1]);
			}
		}

		@Override
		public void onDelDepartmentChanged(Object... args) {
			// Deletion is handled exactly like an edit, so a successful delete also closes the
			// screen.
			onEditDepartmentChanged(args);
		}

		@Override
		public void onAddDepartmentChanged(Object... args) {
			onEditDepartmentChanged(args);
		}
	};

	public View mainView;
	private Button btnBack;
	private TextView complete;
	private TextView title;
	private TextView superior_dep_name;
	private EditText dep_name_editText;
	private String orgId;
	private String depId;
	private String depName;
	private TextView dep_name;
	private RelativeLayout layout_delete;
	private String parentId;
	private String parentDepName;

	public EditDepartmentFragment() {
		super();
	}

	/**
	 * Edit mode: a non-empty depId makes initView show the delete row and the current name, and
	 * makes complete call editDepartment.
	 */
	public EditDepartmentFragment(String orgId, String parentDepName,
			String parentId, String depId, String depName) {
		super();
		this.orgId = orgId;
		this.parentDepName = parentDepName;
		this.parentId = parentId;
		this.depId = depId;
		this.depName = depName;
	}

	/**
	 * Add mode: depId stays null, so complete calls addDepartment under the given parent.
	 */
	public EditDepartmentFragment(String orgId, String parentDepName,
			String parentId) {
		super();
		this.orgId = orgId;
		this.parentDepName = parentDepName;
		this.parentId = parentId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The constructor values are held only in fields, so they are restored here from what
		// onSaveInstanceState wrote.
		if (savedInstanceState != null) {
			orgId = savedInstanceState.getString("orgId");
			parentDepName = savedInstanceState.getString("parentDepName");
			parentId = savedInstanceState.getString("parentId");
			depId = savedInstanceState.getString("depId");
			depName = savedInstanceState.getString("depName");
		}
		EventHandler.addEventHandler(evts, eventHandler);
		// Registering lets onEventMainThread receive the parent department picked in the web page;
		// onDestroy unregisters it.
		EventControler.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = getActivity().getLayoutInflater().inflate(
				R.layout.edit_department_fragment, null);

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
		initDatas();
	}

	private void initView() {
		btnBack = (Button) mainView.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		superior_dep_name = (TextView) mainView
				.findViewById(R.id.superior_dep_name);
		if (!TextUtils.isEmpty(parentDepName)) {
			superior_dep_name.setText(parentDepName.trim());
		}
		superior_dep_name.setOnClickListener(this);
		complete = (TextView) mainView.findViewById(R.id.complete);
		complete.setOnClickListener(this);
		// dep_name_editText and dep_name both look up R.id.dep_name, so they are the same
		// EditText, and setting dep_name's text below prefills the editable name.
		dep_name_editText = (EditText) mainView.findViewById(R.id.dep_name);
		title = (TextView) mainView.findViewById(R.id.title);
		dep_name = (TextView) mainView.findViewById(R.id.dep_name);
		layout_delete = (RelativeLayout) mainView
				.findViewById(R.id.layout_delete);
		layout_delete.setOnClickListener(this);
		// An empty or null depId keeps the default title, the delete row's layout visibility and
		// an empty name field.
		if (!TextUtils.isEmpty(depId)) {
			title.setText("部门设置");
			layout_delete.setVisibility(View.VISIBLE);
			dep_name.setText(depName);
		}
	}

	private void initDatas() {
		if (TextUtils.isEmpty(parentId)) {

		}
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
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("orgId", orgId);
		outState.putString("parentDepName", parentDepName);
		outState.putString("parentId", parentId);
		outState.putString("depId", depId);
		outState.putString("depName", depName);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventHandler.removeEventHandler(evts, eventHandler);
		EventControler.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			((OrgManageMainActivity) getActivity())
					.removeCurrentFragment(EditDepartmentFragment.this);
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getWindow()
					.getDecorView().getWindowToken(), 0);
		} else if (v.getId() == R.id.complete) {
			// The entered name is trimmed before sending; parentId is whatever was passed in or
			// last picked through onEventMainThread.
			if (TextUtils.isEmpty(depId)) {
				EditDepartmentServiceProcessing.addDepartment(
						(OrgManageMainActivity) getActivity(), orgId, parentId,
						dep_name_editText.getText().toString().trim());
			} else {
				EditDepartmentServiceProcessing.editDepartment(
						(OrgManageMainActivity) getActivity(), orgId, depId,
						parentId, dep_name_editText.getText().toString()
								.trim());
			}
		} else if (v.getId() == R.id.superior_dep_name) {
			// parentDepName is Base64-encoded with the platform default charset before going into
			// the URL; a null parentDepName is sent as an empty string.
			String url=HttpUtils.getOrganizationStructureInfoUrl(orgId, Base64Util.encode((parentDepName == null ? "" : parentDepName).getBytes()));
			// The picker page's result is expected back as an OrgManageEvent, not as a return
			// value here.
			JHWebViewData m=new JHWebViewData(url,"部门选择");
			 JHWebReflection.startJHWebview(v.getContext(),m);
		} else if (v.getId() == R.id.layout_delete) {
			// Deletion sends only depId; orgId and parentId are not passed.
			EditDepartmentServiceProcessing.delDepartment(
					(OrgManageMainActivity) getActivity(), depId);
		}
	}
	
	/**
	 * parentId and parentDepName are always overwritten by the event, but the label changes only
	 * when the new name is non-empty, so a blank name leaves the old text showing.
	 */
	public void onEventMainThread(OrgManageEvent event) {
		parentId = event.deptId;
		parentDepName = event.depName;
		if (!TextUtils.isEmpty(parentDepName)) {
			superior_dep_name.setText(parentDepName.trim());
		}
	}
}
