/*
 * Shows one organization's department tree and employees and lets the user manage them, driven by
 * the event bus rather than direct callbacks. The caller sets the organization id and name; the
 * lifecycle then inflates the layout, binds the views in initView and asks for the structure in
 * initDatas. The reply arrives as onOrganizationStructureChanged, which stores the returned
 * service object for later refreshes and updates the current and parent department. Every later
 * edit, add, delete or switch event reuses that stored object, so it must have arrived first. The
 * static Constants.managing flag switches the screen between browse mode and manage mode.
 */
package com.jh.orgManage.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.employeefilesinterface.interfaces.IEmployeeFileInterface;
import com.jh.fragment.JHFragmentActivity;
import com.jh.orgManage.serviceProcessing.EditDepartmentServiceProcessing;
import com.jh.orgManage.serviceProcessing.OrganizationStructureServiceProcessing;
import com.jh.orgManage.serviceProcessing.model.EmployeeInfo;
import com.jh.orgManage.serviceProcessing.task.OrganizationStructureTask;
import com.jh.orgManage.ui.activity.OrgManageMainActivity;
import com.jh.orgManage.ui.manager.FullyLinearLayoutManager;
import com.jh.orgManage.utils.Constants;
import com.jh.orgManage.utils.EventHandler;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class OrgManageMainFragment extends Fragment implements View.OnClickListener {
	private TextView title;
	private TextView manage;
	private TextView batch_deleting;
	private TextView add_employee;
	private TextView add_department;
	private TextView setting_department;
	private Button btnBack;
	public View mainView = null;
	
	private RecyclerView department_level_recycler_view;
	private RecyclerView department_recycler_view;
	private RecyclerView employee_recycler_view;
	
	
	private RelativeLayout layout_setting_department;
	/**
	 * Shown only at the top level, where the current department is the root.
	 */
	private RelativeLayout organization_structure_title;//组织结构分组条
	private LinearLayout setting_department_LinearLayout;
	/**
	 * Hidden once the user moves into a sub-department or enters manage mode.
	 */
	private RelativeLayout layout_switching_organization;//切换到其他组织
	
	private String orgId;
	private String orgName;
	/**
	 * Stays null or empty while the root is shown; the click handlers then fall back to orgName.
	 */
	private String depId;
	private String depName;
	
	/**
	 * Filled from the latest reply and passed to the department settings screen.
	 */
	private String parentDepId;
	private String parentDepName;
	
	/**
	 * Events this fragment subscribes to; registered in onCreate and removed in onDestroy, so each
	 * one needs a matching override in eventHandler.
	 */
	private EventHandler.Event[] evts = new EventHandler.Event[]{EventHandler.Event.onOrganizationStructureChanged,
			EventHandler.Event.onEditDepartmentChanged,
			EventHandler.Event.onDelDepartmentChanged,
			EventHandler.Event.onAddDepartmentChanged,
			EventHandler.Event.onBatchDeletingEmployee,
			EventHandler.Event.onEditEmployeeInfoChanged,
			EventHandler.Event.newOrganizationStructureChanged};
	private EventHandler eventHandler = new EventHandler() {
		// Kept from the last successful load; every refresh handler calls into it, so it is null
		// until the first structure reply arrives.
		OrganizationStructureServiceProcessing serviceProcessing;
		// Reused list that is cleared and refilled on each load, so the batch-delete screen gets
		// the employees of the department currently shown.
		ArrayList<EmployeeInfo> listEmployeeInfo = new ArrayList<EmployeeInfo>();
		
		@Override
		public void onOrganizationStructureChanged(Object... objs) {
			JHFragmentActivity mActivity = (OrgManageMainActivity)OrgManageMainFragment.this.getActivity();
			// objs[0] is a status code: 0 carries the service object in objs[1], and 1 carries an
			// error message in objs[1].
			if((Integer)objs[0] == 0) {
				mActivity.hideLoading();
				serviceProcessing = (OrganizationStructureServiceProcessing)objs[1];
				// Lets the service object fill mainView before the fragment reads the current
				// department from it.
				serviceProcessing.processingData(mainView);
				
				OrganizationStructureTask.Department dep = serviceProcessing.getCurrentDepartment();
				// The root department is recognised only by this fixed name, and depName is
				// cleared so later calls pass the organization name.
				if("组织结构".equals(dep.getName())) {
					depName = null;
					depId = dep.getDepId();
					department_level_recycler_view.setVisibility(View.GONE);
					organization_structure_title.setVisibility(View.VISIBLE);
					setting_department_LinearLayout.setVisibility(View.GONE);
					add_department.setText("添加部门");
					// The back button stays visible at the root only in manage mode.
					if(Constants.managing) {
						btnBack.setVisibility(View.VISIBLE);
					}
				} else {
					depName = dep.getName();
					depId = dep.getDepId();
					department_level_recycler_view.setVisibility(View.VISIBLE);
					organization_structure_title.setVisibility(View.GONE);
					setting_department_LinearLayout.setVisibility(View.VISIBLE);
					layout_switching_organization.setVisibility(View.GONE);
					btnBack.setVisibility(View.VISIBLE);
					add_department.setText("添加子部门");
				}
				
				
				dep = serviceProcessing.getParentDepartment();
				if(dep != null) {
					parentDepId = dep.getDepId();
					// A parent that is the root is shown under the organization's name rather than
					// the fixed root label.
					if("组织结构".equals(dep.getName())) {
						parentDepName = orgName;
					} else {
						parentDepName = dep.getName();
					}
				}
				

				listEmployeeInfo.clear();
				// Replaces the fragment-level listener that initView set; until this line runs, a
				// tap reaches onClick, which has no branch for this id.
				batch_deleting.setOnClickListener(batch_deleting_clicker);
				// A null or empty list from the service leaves listEmployeeInfo empty after the
				// clear.
				if(serviceProcessing.getListEmployeeInfo() != null && serviceProcessing.getListEmployeeInfo().size() > 0) {
					listEmployeeInfo.addAll(serviceProcessing.getListEmployeeInfo());
				}
				
			} else if((Integer)objs[0] == 1) {
				mActivity.hideLoading();
				BaseToastV.getInstance(mActivity).showToastShort((String)objs[1]);
			}
		}
		
		
		
		@Override
		public void onEditDepartmentChanged(Object... objs) {
			// Status 1 returns without touching the loading view, because no loading was shown for
			// that case.
			if((Integer)objs[0] == 0) {
				((OrgManageMainActivity)OrgManageMainFragment.this.getActivity()).showLoading("加载中...", true);
				EditDepartmentServiceProcessing editDepartmentServiceProcessing = (EditDepartmentServiceProcessing)objs[1];
				// The edited name from the request is passed on so the current department reloads
				// under its new name.
				String currentDepName = editDepartmentServiceProcessing.getDepartmentDTOReq().getDepartmentDTO().getName();
				serviceProcessing.refreshCurrent(mainView, currentDepName);
			} else if((Integer)objs[0] == 1) {
				return;
			}
		}
		
		@Override
		public void onAddDepartmentChanged(Object... objs) {
			if((Integer)objs[0] == 0) {
				((OrgManageMainActivity)OrgManageMainFragment.this.getActivity()).showLoading("加载中...", true);
				// Reloads the current department so the added child shows in the list.
				serviceProcessing.refreshCurrent(null, null);
			} else if((Integer)objs[0] == 1) {
				return;
			}
		}
		
		@Override
		public void onDelDepartmentChanged(Object... objs) {
			if((Integer)objs[0] == 0) {
				((OrgManageMainActivity)OrgManageMainFragment.this.getActivity()).showLoading("加载中...", true);
				// Reloads the parent because the current department has just been deleted.
				serviceProcessing.refreshParentDep();
			} else if((Integer)objs[0] == 1) {
				return;
			}
		}



		@Override
		public void onBatchDeletingEmployee(Object... objs) {
			if((Integer)objs[0] == 0) {
				((OrgManageMainActivity)OrgManageMainFragment.this.getActivity()).showLoading("加载中...", true);
				serviceProcessing.refreshCurrent(null, null);
			} else if((Integer)objs[0] == 1) {
				return;
			}
		}



		@Override
		public void onEditEmployeeInfoChanged(Object... objs) {
			if((Integer)objs[0] == 0) {
				((OrgManageMainActivity)OrgManageMainFragment.this.getActivity()).showLoading("加载中...", true);
				serviceProcessing.refreshCurrent(null, null);
			} else if((Integer)objs[0] == 1) {
				return;
			}
		}
		
		
		
/**
 * 显示新的组织机构
 */
		@Override
		public void newOrganizationStructureChanged(Object... objs) {
			((OrgManageMainActivity)OrgManageMainFragment.this.getActivity()).showLoading("加载中...", true);
			// objs holds the new organization id then its name; both replace the fragment's fields
			// before the reload.
			OrgManageMainFragment.this.orgId = (String)objs[0];
			OrgManageMainFragment.this.orgName = (String)objs[1];
			serviceProcessing.newOrganizationStructure(OrgManageMainFragment.this.orgId);
			OrgManageMainFragment.this.title.setText(OrgManageMainFragment.this.orgName);
			// Clears any tag left on the manage button by the previous organization.
			manage.setTag(null);
		};
		
		
		
		// Sends the department's name, or the organization's name at the root, along with the
		// employees from the last load.
		View.OnClickListener batch_deleting_clicker = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((OrgManageMainActivity)OrgManageMainFragment.this.getActivity()).startDatch_deletingActivity(
						orgId, 
						TextUtils.isEmpty(depName) ? orgName : depName, 
						listEmployeeInfo);
			}
		};
		
		
		
	};
    
	/**
	 * 设置公司的id和名称
	 * @param orgId
	 * @param orgName
	 */
    public void setOrgManageInterface(String orgId, String orgName) {
    	this.orgId = orgId;
    	this.orgName = orgName;
    }
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventHandler.addEventHandler(evts, eventHandler);
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
        // Inflated with no parent, so the layout is not attached to container here; the fragment
        // attaches the returned view.
        mainView = this.getActivity().getLayoutInflater().inflate(R.layout.org_manage_main_fragment, null);
        return mainView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after mainView exists, because initView looks up every view through it.
        initView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts loading only once the host activity exists, since initDatas casts it to show the
        // loading view.
        initDatas();
    }


    @SuppressLint("NewApi")
    private void initView() {
    	// The title is set here only when orgName is already known; a later organization switch
    	// sets it again.
    	title = (TextView)mainView.findViewById(R.id.title);
        if(title != null && !TextUtils.isEmpty(orgName)) {
        	title.setText(orgName);
        }
        
        manage = (TextView)mainView.findViewById(R.id.manage);
        manage.setOnClickListener(this);
        
        batch_deleting = (TextView)mainView.findViewById(R.id.batch_deleting);
        batch_deleting.setOnClickListener(this);
        
        btnBack = (Button)mainView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        
        add_employee = (TextView)mainView.findViewById(R.id.add_employee);
        add_employee.setOnClickListener(this);
        
        add_department = (TextView)mainView.findViewById(R.id.add_department);
        add_department.setOnClickListener(this);
        
        setting_department = (TextView)mainView.findViewById(R.id.setting_department);
        setting_department.setOnClickListener(this);
        
        layout_switching_organization = (RelativeLayout)mainView.findViewById(R.id.layout_switching_organization); 
        layout_switching_organization.setOnClickListener(this);
        
        layout_setting_department = (RelativeLayout)mainView.findViewById(R.id.layout_setting_department);
        
        organization_structure_title = (RelativeLayout)mainView.findViewById(R.id.organization_structure_title);
        
        department_level_recycler_view = (RecyclerView)mainView.findViewById(R.id.department_level_recycler_view);
        department_recycler_view = (RecyclerView)mainView.findViewById(R.id.department_recycler_view);
        employee_recycler_view = (RecyclerView)mainView.findViewById(R.id.employee_recycler_view);
        
        // Each list gets its own layout manager; the department path scrolls horizontally and the
        // other two lists vertically.
        FullyLinearLayoutManager mLinearLayoutManager = new FullyLinearLayoutManager(mainView.getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        department_level_recycler_view.setLayoutManager(mLinearLayoutManager);
        
        FullyLinearLayoutManager mLinearLayoutManager1 = new FullyLinearLayoutManager(mainView.getContext());
        mLinearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        department_recycler_view.setLayoutManager(mLinearLayoutManager1);
        
        FullyLinearLayoutManager mLinearLayoutManager2 = new FullyLinearLayoutManager(mainView.getContext());
        mLinearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        employee_recycler_view.setLayoutManager(mLinearLayoutManager2);

        // Nested scrolling is turned off on both vertical lists so they scroll along with the page
        // and not on their own.
        department_recycler_view.setHasFixedSize(true);
        department_recycler_view.setNestedScrollingEnabled(false);
        
        employee_recycler_view.setHasFixedSize(true);
        employee_recycler_view.setNestedScrollingEnabled(false);
        
        setting_department_LinearLayout = (LinearLayout)mainView.findViewById(R.id.setting_department_LinearLayout);
        
    }
    
    private void initDatas() {
    	((OrgManageMainActivity)getActivity()).showLoading("加载中...", true);
    	// The reply comes back through onOrganizationStructureChanged, which hides the loading
    	// view.
    	OrganizationStructureServiceProcessing.getOrganizationStructure(orgId);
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
    	// Unregisters the same array and handler that onCreate registered, so events stop reaching
    	// a destroyed fragment.
    	EventHandler.removeEventHandler(evts, eventHandler);
    }

    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }



	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.manage) {
			// The flag is static and shared, so manage mode carries over to anything else that
			// reads it.
			Constants.managing = true;
			
			batch_deleting.setVisibility(View.VISIBLE);
			manage.setVisibility(View.GONE);
			
			btnBack.setVisibility(View.VISIBLE);
			layout_switching_organization.setVisibility(View.GONE);
			layout_setting_department.setVisibility(View.VISIBLE);
			// Redraws the employee rows after the mode change; this assumes the structure load has
			// already set an adapter.
			employee_recycler_view.getAdapter().notifyDataSetChanged();
		} else if(v.getId() == R.id.btnBack) {
			// Back first leaves manage mode; only a second press, outside manage mode, closes the
			// screen.
			if(Constants.managing) {
				Constants.managing = false;
				
				batch_deleting.setVisibility(View.GONE);
				manage.setVisibility(View.VISIBLE);
				
				// Keeps the back button visible inside a sub-department, where it is still needed
				// to close the screen.
				if(!TextUtils.isEmpty(depName)) {
					btnBack.setVisibility(View.VISIBLE);
				}
				layout_setting_department.setVisibility(View.GONE);
				employee_recycler_view.getAdapter().notifyDataSetChanged();
			} else {
				// The soft keyboard is hidden right after finish, while the activity's window is
				// still reachable.
				getActivity().finish();
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),  0);
			}
		} else if(v.getId() == R.id.add_employee) {
			((OrgManageMainActivity)getActivity()).startAddEmployeeActivity(
					orgId, 
					orgName, 
					depId, 
					TextUtils.isEmpty(depName) ? orgName : depName);
		} else if(v.getId() == R.id.add_department) {
			((OrgManageMainActivity)getActivity()).startAddDepartmentActivity(
					orgId, 
					TextUtils.isEmpty(depName) ? orgName : depName,
					!TextUtils.isEmpty(depId) ? depId : null);
		} else if(v.getId() == R.id.setting_department) {
			((OrgManageMainActivity)getActivity()).startSettingDepartmentActivity(
					orgId, 
					parentDepName,
					parentDepId,
					depId,
					depName);
		} else if(v.getId() == R.id.layout_switching_organization) {
			// Looks up the employee-files component by name; a null result means that component is
			// not in the app.
			IEmployeeFileInterface inter = (IEmployeeFileInterface) ImplerControl
					.getInstance().getImpl("employeefiles", "IEmployeeFileInterface", null);
			if (null != inter) {
				inter.startEmployeeStoreListActivity((OrgManageMainActivity)getActivity());
			} else {
				// Tells the user the employee-files component is not integrated instead of opening
				// the store list.
				Toast.makeText((OrgManageMainActivity)getActivity(), "没有集成人员档案组件", Toast.LENGTH_SHORT).show();
			}
		}
	}
    
}
