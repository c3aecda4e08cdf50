/*
 * Shows a form for adding a new employee when employeeId is empty, or for editing an existing one
 * when it is set. onCreate subscribes to three server-reply events and to EventControler. initView
 * switches the layout between add and edit mode, and initDatas shows a loading dialog and requests
 * the initial employee data. The success reply builds the click listeners around the returned
 * processing object. Those listeners read orgId, depId, isLeader and isEnable at click time, and a
 * department picked in a web page comes back through onEventMainThread.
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
import com.jh.orgManage.serviceProcessing.BatchDeletingEmployeeServiceProcessing;
import com.jh.orgManage.serviceProcessing.EditEmployeeInfoServiceProcessing;
import com.jh.orgManage.ui.activity.OrgManageMainActivity;
import com.jh.orgManage.utils.EventHandler;
import com.jh.orgManage.utils.HttpUtils;
import com.jh.orgManage.utils.JHWebReflection;
import com.jh.orgManageInterface.event.OrgManageEvent;
import com.jh.util.Base64Util;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

/**
 * 编辑或新增员工信息
 */
public class EditEmployeeInfoFragment extends Fragment implements View.OnClickListener{

	/**
	 * Root of the inflated layout; processing objects receive it so they can read and fill the
	 * form fields.
	 */
	public View mainView;
	private Button btnBack;
	private String orgId;
	private String orgName;
	private String employeeId;
	private String depId;
	/**
	 * 是否为主管
	 */
	private boolean isLeader;
	/**
	 * The leader and non-leader labels act as a two-way toggle; onClick restyles both and sets
	 * isLeader.
	 */
	private TextView leader_textView;
	private TextView not_leader_textView;
	/**
	 * 工作状态
	 */
	private boolean isEnable;
	/**
	 * The on-the-job and quit labels toggle isEnable, which only the edit call sends, so it
	 * matters only when employeeId is set.
	 */
	private TextView On_the_job_textView;
	private TextView Quit_job_textView;
	/**
	 * 所属部门输入框
	 */
	private EditText department_editText;
	private EditText account_editText;
	private EditText position_editText;
	/**
	 * These listener fields are built only after a successful init reply, so position,
	 * save-and-add, complete and delete do nothing before that.
	 */
	private View.OnClickListener position_editText_Clicker;
	/**
	 * 保存并添加下一个
	 */
	private TextView save_and_add;
	private View.OnClickListener save_and_add_clicker;
	/**
	 *完成
	 */
	private TextView complete;
	private View.OnClickListener complete_clicker;
	/**
	 * 删除
	 */
	private TextView delete;
	private View.OnClickListener delete_clicker;
	/**
	 * 工作状态所在布局
	 */
	private RelativeLayout state_layout;
	private String depName;
	private TextView title;
	
	//<editor-fold desc="生命周期">
	
	private EventHandler.Event[] evts = new EventHandler.Event[] {
		EventHandler.Event.onEmployeeInfoInitChanged,EventHandler.Event.onEditEmployeeInfoChanged,EventHandler.Event.onBatchDeletingEmployee};

	
	/**
	 * In each callback args[0] is a status: 0 means success with the processing object in args[1],
	 * and 1 means failure with a message string in args[1]. Any other status is ignored.
	 */
	private EventHandler eventHandler = new EventHandler() {
		@Override
		public void onEmployeeInfoInitChanged(final Object... args) {
			JHFragmentActivity mActivity = (OrgManageMainActivity) getActivity();
			if ((Integer) args[0] == 0) {
				mActivity.hideLoading();
				final EditEmployeeInfoServiceProcessing p = (EditEmployeeInfoServiceProcessing) args[1];
				p.processingData(mainView);
				// depId is replaced only when employee info came back; otherwise it keeps the
				// value from the constructor or the saved state.
				if(p.getEmployeeInfo()!=null)
				depId = p.getEmployeeInfo().getDeptId();
				// The listeners capture p but read orgId, depId, isLeader and isEnable when
				// clicked, so department and toggle changes made after init are still sent.
				position_editText_Clicker = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						p.processingPosition((EditText) v);
					}
				};
				save_and_add_clicker = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						p.save_and_add(mainView,orgId,depId,isLeader);
					}
				};
				complete_clicker = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// An empty employeeId means add mode, so complete creates a record;
						// otherwise edit updates it and also sends isEnable.
						if(TextUtils.isEmpty(employeeId)){
						p.complete(mainView,orgId,depId,isLeader);
						}else{
							p.edit(mainView,orgId,depId,isLeader,isEnable);
						}
					}
				};
				delete_clicker = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Deletion result returns through onBatchDeletingEmployee, which closes
						// the form on success.
						BatchDeletingEmployeeServiceProcessing.deletingEmployee((OrgManageMainActivity) getActivity(), orgId, employeeId);
					}
				};
				position_editText.setOnClickListener(position_editText_Clicker);
				save_and_add.setOnClickListener(save_and_add_clicker);
				complete.setOnClickListener(complete_clicker);
				delete.setOnClickListener(delete_clicker);
			} else if ((Integer) args[0] == 1) {
				// 错误
				mActivity.hideLoading();
				BaseToastV.getInstance(mActivity).showToastShort((String) args[1]);
			}
		}
		@Override
		@SuppressLint("NewApi")
		public void onEditEmployeeInfoChanged(Object... args) {
			JHFragmentActivity mActivity = (OrgManageMainActivity) getActivity();
			// Loading is hidden before the status check here, so both branches share it.
			mActivity.hideLoading();
			if ((Integer) args[0] == 0) {
				EditEmployeeInfoServiceProcessing p = (EditEmployeeInfoServiceProcessing) args[1];
				// Service signs 1, 2 and 3 only close the form. Sign 4, save and add next, closes
				// it and then opens a fresh add form for the same department, labelled with
				// depName or with orgName when depName is empty.
				if(p.getServiceSign() ==1 || p.getServiceSign() ==2 || p.getServiceSign() ==3){
					// Clicking back programmatically reuses onClick: the fragment is removed and
					// the soft keyboard hidden.
					btnBack.callOnClick();
				}else if(p.getServiceSign() ==4){
					// 保存并添加下一个
					btnBack.callOnClick();
					((OrgManageMainActivity)getActivity()).startAddEmployeeActivity(orgId,orgName,depId,TextUtils.isEmpty(depName)?orgName:depName);
				}
				// processingData runs after the close for every sign value, on the same mainView.
				p.processingData(mainView);
			} else if ((Integer) args[0] == 1) {
				// 错误
				BaseToastV.getInstance(mActivity).showToastShort((String) args[1]);
			}
		}
		@SuppressLint("NewApi")
		@Override
		public void onBatchDeletingEmployee(Object... args) {
			JHFragmentActivity mActivity = (OrgManageMainActivity) getActivity();
			if ((Integer) args[0] == 0) {
				mActivity.hideLoading();
				final BatchDeletingEmployeeServiceProcessing p = (BatchDeletingEmployeeServiceProcessing) args[1];
				p.processingData(mainView);
				// A successful delete closes the form the same way as pressing back.
				btnBack.callOnClick();
			} else if ((Integer) args[0] == 1) {
				// 错误
				mActivity.hideLoading();
				BaseToastV.getInstance(mActivity).showToastShort((String) args[1]);
			}
		}
	};

	/**
	 * Edit-mode constructor: depId and depName stay null until the init reply or a department pick
	 * sets them.
	 */
	public EditEmployeeInfoFragment(String orgId ,String orgName,String employeeId) {
		this.orgId = orgId;
		this.employeeId = employeeId;
		this.orgName = orgName;
	}
	
	/**
	 * Used by the system when the fragment is re-created; fields come back from the saved state.
	 */
	public EditEmployeeInfoFragment() {
	}
	
	/**
	 * Add-mode constructor: employeeId stays null, so initView shows the add layout and initDatas
	 * pre-fills the department.
	 */
	public EditEmployeeInfoFragment(String orgId ,String orgName,String depId,String depName) {
		this.orgId = orgId;
		this.orgName = orgName;
		this.depId = depId;
		this.depName = depName;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Constructor arguments are not kept when the system re-creates the fragment, so they are
		// read back from the keys written in onSaveInstanceState.
		if (savedInstanceState != null) {
			orgId = savedInstanceState.getString("orgId");
			orgName = savedInstanceState.getString("orgName");
			employeeId = savedInstanceState.getString("employeeId");
			depId = savedInstanceState.getString("depId");
			depName = savedInstanceState.getString("depName");
		}
		// Paired with removeEventHandler in onDestroy; without removal a destroyed fragment would
		// keep receiving replies.
		EventHandler.addEventHandler(evts, eventHandler);
		// Registration lets onEventMainThread receive the department chosen in the web page.
		EventControler.getDefault().register(this);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match the ones read in onCreate.
		outState.putString("orgId", orgId);
		outState.putString("orgName", orgName);
		outState.putString("employeeId", employeeId);
		outState.putString("depId", depId);
		outState.putString("depName", depName);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			// Inflated without a parent; the result is stored in mainView, which initView and the
			// processing objects use.
			mainView = getActivity().getLayoutInflater().inflate(
					R.layout.edit_employee_info_fragment, null);
			return mainView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView looks views up in mainView, so it must run after onCreateView.
		initView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initDatas uses the activity and department_editText, so it runs after the activity
		// exists and initView has bound the views.
		initDatas();
	}
	
	//</editor-fold>
	
	private void initView() {
		btnBack = (Button) mainView.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		account_editText = (EditText) mainView.findViewById(R.id.account_editText);
		position_editText = (EditText) mainView.findViewById(R.id.position_editText);
		// Position and department fields cannot take focus, so tapping them opens no keyboard and
		// goes straight to their click listeners.
		position_editText.setCursorVisible(false);
		position_editText.setFocusable(false);
		position_editText.setFocusableInTouchMode(false);
		save_and_add = (TextView) mainView.findViewById(R.id.save_and_add);
		leader_textView = (TextView) mainView.findViewById(R.id.leader_textView);
		not_leader_textView = (TextView) mainView.findViewById(R.id.not_leader_textView);
		leader_textView.setOnClickListener(this);
		not_leader_textView.setOnClickListener(this);
		On_the_job_textView = (TextView) mainView.findViewById(R.id.On_the_job_textView);
		Quit_job_textView = (TextView) mainView.findViewById(R.id.Quit_job_textView);
		On_the_job_textView.setOnClickListener(this);
		Quit_job_textView.setOnClickListener(this);
		department_editText = (EditText) mainView.findViewById(R.id.department_editText);
		department_editText.setOnClickListener(this);
		department_editText.setCursorVisible(false);
		department_editText.setFocusable(false);
		department_editText.setFocusableInTouchMode(false);
		complete = (TextView) mainView.findViewById(R.id.complete);
		delete = (TextView) mainView.findViewById(R.id.delete);
		state_layout = (RelativeLayout) mainView.findViewById(R.id.state_layout);
		title = (TextView) mainView.findViewById(R.id.title);
		// Add mode shows save-and-add and hides delete and work state. Edit mode hides
		// save-and-add, locks the account field and keeps the layout's own title.
		if(TextUtils.isEmpty(employeeId)){
			save_and_add.setVisibility(View.VISIBLE);
			delete.setVisibility(View.GONE);
			state_layout.setVisibility(View.GONE);
			title.setText("添加员工");
		}else{
			save_and_add.setVisibility(View.GONE);
			delete.setVisibility(View.VISIBLE);
			account_editText.setEnabled(false);
			state_layout.setVisibility(View.VISIBLE);
		}
	}
	
	private void initDatas() {
		// The department name from the add-mode constructor or saved state is shown before the
		// server replies.
		if(!TextUtils.isEmpty(depName)){
			department_editText.setText(depName.trim());
		}
		((OrgManageMainActivity)getActivity()).showLoading("加载中...", true);
		// The reply arrives in onEmployeeInfoInitChanged with status and processing object.
		EditEmployeeInfoServiceProcessing.employeeInfoInit(orgId,employeeId);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Both unregistrations mirror onCreate so no event reaches this fragment after
		// destruction.
		EventHandler.removeEventHandler(evts, eventHandler);
		EventControler.getDefault().unregister(this);
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);

	}
	
	@Override
	public void onClick(View v) {
		// Back removes this fragment from the activity and then hides the keyboard using the
		// window's token.
		if (v.getId() == R.id.btnBack) {
			((OrgManageMainActivity)getActivity()).removeCurrentFragment(this);
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getWindow()
					.getDecorView().getWindowToken(), 0);
		}else if(v.getId() == R.id.leader_textView ){
			// Each toggle branch styles the tapped label as selected, the other as unselected,
			// then stores the choice.
			setSelected_background(v);
			setNotSelected_background(not_leader_textView);
			isLeader = true;
		}else if(v.getId() == R.id.not_leader_textView){
			setSelected_background(v);
			setNotSelected_background(leader_textView);
			isLeader = false;
		}else if(v.getId() == R.id.On_the_job_textView){
			setSelected_background(v);
			setNotSelected_background(Quit_job_textView);
			isEnable = true;
		}else if(v.getId() == R.id.Quit_job_textView){
			setSelected_background(v);
			setNotSelected_background(On_the_job_textView);
			isEnable =false;
		}else if(v.getId() == R.id.department_editText){
			// The organisation name is sent Base64-encoded in the URL; a null orgName is sent as an
			// empty string. The chosen department comes back through onEventMainThread.
			String url = HttpUtils.getOrganizationStructureInfoUrl(orgId, Base64Util.encode((orgName == null ? "" : orgName).getBytes()));
			// The picked department is delivered later as an OrgManageEvent, not as a return value
			// here.
			JHWebViewData webViewData = new JHWebViewData(url, "部门选择");
			JHWebReflection.startJHWebview(v.getContext(), webViewData);
		}
	}
	@SuppressLint("ResourceAsColor")
	private void setNotSelected_background(TextView v) {
		// Restores the default tag background and dark gray text for the unselected label.
		v.setBackgroundResource(com.pelmedor.commonlib.R.drawable.textview_tag_background);
		v.setTextColor(getActivity().getResources().getColor(
				com.pelmedor.commonlib.R.color.font_gray_dark));
	
	}
	
	@SuppressLint("ResourceAsColor")
	private void setSelected_background(View v) {
		// Casts v to TextView, so callers must pass one of the toggle labels.
		v.setBackgroundResource(com.pelmedor.commonlib.R.drawable.textview_tag_selected_background);
		((TextView) v).setTextColor(getActivity().getResources().getColor(
				com.pelmedor.commonlib.R.color.background_gray_selected_stroke));
	}
	/**
	 * depId and depName are both replaced, but the field text changes only when the new name is
	 * non-empty; an empty name leaves the old text showing with the new depId.
	 */
	public void onEventMainThread(OrgManageEvent event) {
		depId = event.deptId;
		depName = event.depName;
		if(!TextUtils.isEmpty(depName))
		department_editText.setText(depName.trim());
	}
	
}
