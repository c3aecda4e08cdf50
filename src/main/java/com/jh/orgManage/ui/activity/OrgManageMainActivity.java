/*
 * Hosts the organization-management screens in one container view. A launching intent carries an
 * organization id and a store name, onCreate places the main structure fragment in the container,
 * and the other public methods add the add-employee, edit-employee, department and batch-delete
 * fragments over it. Those screens leave through removeCurrentFragment. A new intent to a running
 * instance is passed on through EventHandler instead of rebuilding the view, and destroying the
 * activity clears the shared Constants.managing flag.
 */
package com.jh.orgManage.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.jh.fragment.JHFragmentActivity;
import com.jh.orgManage.serviceProcessing.model.EmployeeInfo;
import com.jh.orgManage.ui.fragment.BatchDeletingEmployeeFragment;
import com.jh.orgManage.ui.fragment.EditDepartmentFragment;
import com.jh.orgManage.ui.fragment.EditEmployeeInfoFragment;
import com.jh.orgManage.ui.fragment.OrgManageMainFragment;
import com.jh.orgManage.utils.Constants;
import com.jh.orgManage.utils.EventHandler;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class OrgManageMainActivity extends JHFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since the framework refuses window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.org_manage_main_activity);
		
		// Reads the keys that the static startActivity writes; the intent is expected to carry
		// extras, because getExtras would otherwise return null here.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		String OrgId = bundle.getString("orgId");
		String OrgName = bundle.getString("storeName");
		
		// Calls the instance overload, which only builds the main fragment, not the static
		// overload that launches this activity.
		startActivity(OrgId, OrgName);
	}
	
	/**
	 * 初始化控件
	 */
	private void initView(String orgId,String storeName){
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		OrgManageMainFragment organizationStructureFragment = new OrgManageMainFragment();
	    organizationStructureFragment.setOrgManageInterface(orgId, storeName);
		// replace clears whatever the container holds, so the main fragment becomes its only
		// content; the other screens use add so that it stays underneath them.
		transaction.replace(R.id.main_container, organizationStructureFragment);
		transaction.commit();
	}
	
	/**
	 * 启动组织架构管理 activity</br> 
	 */
	public void startActivity(String orgId,String storeName){
		initView(orgId, storeName);
	}
	
	/**
	 * 启动组织架构管理 activity</br> 
	 */
	public static void startActivity(final Context context,final String OrgId,
			final String StoreName) {
		
		// Both extras use the keys that onCreate and onNewIntent read back, so renaming a key
		// means changing it in all three places.
		Intent intent=new Intent();
		intent.setClass(context, OrgManageMainActivity.class);
		Bundle data=new Bundle();
		data.putString("orgId", OrgId);
		data.putString("storeName", StoreName);
		intent.putExtras(data);
		context.startActivity(intent);
	}
	
	/**
	 * 启动添加员工的页面
	 * 
	 * */
	public void startAddEmployeeActivity(String orgId,
			String storeName, String departmentId, String departmentName) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// This constructor form, with a department id and name, opens the add page; the
		// three-argument form in startEditEmployeeActivity opens an existing employee by id.
		EditEmployeeInfoFragment editEmployeeInfoFragment = new EditEmployeeInfoFragment(
				orgId, storeName, departmentId, departmentName);
		// add leaves the main fragment in place beneath; no transaction here uses the back stack,
		// so the page is taken off through removeCurrentFragment.
		transaction.add(R.id.main_container, editEmployeeInfoFragment);
		transaction.commit();
	}
	
	/**
	 * 启动编辑员工的页面
	 * 
	 * */
	public void startEditEmployeeActivity(String orgId,String StoreName,String EmployeeId) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		EditEmployeeInfoFragment editEmployeeInfoFragment = new EditEmployeeInfoFragment(
				orgId, StoreName,EmployeeId);
		transaction.add(R.id.main_container, editEmployeeInfoFragment);
		transaction.commit();
	}
	
	/**
	 * 启动新增部门的页面</br>
	 * 
	 * @param OrgId
	 *            机构Id
	 * @param ParentName
	 *            上级部门名称
	 * @param ParentId
	 *            上级部门Id
	 */
	public void startAddDepartmentActivity(String OrgId, String ParentName,
			String ParentId) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Three arguments give the new-department page under the given parent;
		// startSettingDepartmentActivity also passes the department's own id and name.
		EditDepartmentFragment editDepartmentFragment = new EditDepartmentFragment(
				OrgId, ParentName, ParentId);
		transaction.add(R.id.main_container, editDepartmentFragment);
		transaction.commit();
	}
	
	/**
	 * 启动部门设置的页面</br>
	 * @param OrgId 机构Id 
	 * @param ParentName 上级部门名称
	 * @param ParentId 上级部门Id 
	 * @param DepartmentId 部门Id 
	 * @param DepartmentName 部门名称 
	 */
	public void startSettingDepartmentActivity(String OrgId,String ParentName,String ParentId,String DepartmentId,String DepartmentName) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		EditDepartmentFragment editDepartmentFragment = new EditDepartmentFragment(OrgId,ParentName,ParentId,DepartmentId,DepartmentName);
		transaction.add(R.id.main_container, editDepartmentFragment);
		transaction.commit();
	}

	/**
	 * 启动批量删除员工的页面
	 * 
	 * */
	public void startDatch_deletingActivity(String orgId,
			String depName, ArrayList<EmployeeInfo> listEmployeeInfo) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		BatchDeletingEmployeeFragment batchDeletingEmployeeFragment = new BatchDeletingEmployeeFragment(
				orgId, depName, listEmployeeInfo);
		transaction.add(R.id.main_container, batchDeletingEmployeeFragment);
		transaction.commit();
	}

	/**
	 * 移除当前的Fragment
	 * 
	 * */
	public void removeCurrentFragment(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		// Takes out only the given fragment, leaving the main fragment and any other added pages
		// in the container.
		transaction.remove(fragment);
		transaction.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent rather than the one the
		// activity was first created with.
		setIntent(intent);
		
		Bundle bundle = intent.getExtras();
		String OrgId = bundle.getString("orgId");
		String OrgName = bundle.getString("storeName");
		
		// Instead of replacing fragments, this hands the new organization id and name to whatever
		// listens for newOrganizationStructureChanged.
		EventHandler.notifyEvent(EventHandler.Event.newOrganizationStructureChanged, OrgId, OrgName);
	}

	/**
	 * 回调数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 退出管理状态
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared managing flag, so code that reads Constants.managing sees management
		// as ended once this activity is destroyed.
		Constants.managing=false;
	}

	@Override
	public void finish() {
		super.finish();
	}

}
