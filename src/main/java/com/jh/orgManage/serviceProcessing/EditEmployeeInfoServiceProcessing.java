/*
 * Drives an employee add/edit form through a request cycle selected by serviceSign. A caller fills
 * request state on the UI side and queues an EmployeeInfoInitTask on JHTaskExecutor, handing it
 * this object. Its releaseRequest makes the blocking network calls, and processingData, success
 * and fail deal with the outcome. Mode 0 loads positions, custom roles and optionally one employee
 * record; 1 and 4 post a new employee; 2 posts an update; 3 only sets the flag. The loaded lists,
 * positionArray and dataModels are shared by releaseRequest and the form handlers, so complete,
 * edit and the pickers need a finished load first.
 */
package com.jh.orgManage.serviceProcessing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.orgManage.interfaces.IServiceProcessing;
import com.jh.orgManage.serviceProcessing.model.CustomRoleInfoReq;
import com.jh.orgManage.serviceProcessing.model.EditEmployeesInfoDTOReq;
import com.jh.orgManage.serviceProcessing.model.EmployeeInfo;
import com.jh.orgManage.serviceProcessing.model.GetEmployeeInfoByIdReq;
import com.jh.orgManage.serviceProcessing.model.ListAddEmployeesInfoDTOReq;
import com.jh.orgManage.serviceProcessing.model.PositionReq;
import com.jh.orgManage.serviceProcessing.model.ReturnDto;
import com.jh.orgManage.serviceProcessing.task.EmployeeInfoInitTask;
import com.jh.orgManage.ui.activity.OrgManageMainActivity;
import com.jh.orgManage.ui.view.DataModel;
import com.jh.orgManage.ui.view.SelectorDialog;
import com.jh.orgManage.ui.view.TagLayout;
import com.jh.orgManage.utils.EventHandler;
import com.jh.orgManage.utils.HttpUtils;
import com.jh.orgManage.utils.JhExceptionUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * Description: 防止业务代码各种处理时业务逻辑出现太多的判断，代码混乱或者复杂,把各种类型的业务分别单独处理。可以采用判断service特征
 * 来处理这些业务。
 */
public class EditEmployeeInfoServiceProcessing implements IServiceProcessing<View> {

	/**
	 * Request DTOs, each filled by the method that picks the serviceSign branch which sends it:
	 * the first three by employeeInfoInit, the edit request by edit, the add list by complete.
	 */
	private CustomRoleInfoReq customRoleInfoReq;
	private PositionReq positionReq;
	private GetEmployeeInfoByIdReq getEmployeeInfoByIdReq;
	private EditEmployeesInfoDTOReq editEmployeesInfoDTOReq;
	private ListAddEmployeesInfoDTOReq listAddEmployeesInfoDTOReq;
	/**
	 * Branch selector read by releaseRequest, processingData, success and fail; it must be set
	 * before the task runs so all phases agree.
	 */
	private int serviceSign;
	/**
	 * Preselected index for the single-choice position list; initEmployeeInfo sets it to the index
	 * of the employee's current position name.
	 */
	private int checkedItem;
	/**
	 * Replaced on each load; the selected flags on these objects are toggled by the role tags and
	 * read back by complete and edit.
	 */
	private ArrayList<EmployeeInfoInitTask.ListCustomRoleInfo> listCustomRoleInfo;
	private ArrayList<EmployeeInfoInitTask.ListPosition> listPosition;
	/**
	 * Built in the same order as listPosition, so index i names listPosition.get(i).
	 */
	private String[] positionArray;
	/**
	 * Server message from the last add or update, shown as a toast in processingData.
	 */
	private String result;
	private EmployeeInfo employeeInfo;
	/**
	 * Position entries for the wheel picker, one per listPosition item, carrying its id as code
	 * and its name.
	 */
	private ArrayList<DataModel> dataModels;

	/**
	 * Stays null until a load made with a non-empty employee id has finished.
	 */
	public EmployeeInfo getEmployeeInfo() {
		return employeeInfo;
	}

	public int getServiceSign() {
		return serviceSign;
	}

	public ArrayList<EmployeeInfoInitTask.ListCustomRoleInfo> getListCustomRoleInfo() {
		return listCustomRoleInfo;
	}
	public void setListCustomRoleInfo(ArrayList<EmployeeInfoInitTask.ListCustomRoleInfo> listCustomRoleInfo) {
		this.listCustomRoleInfo = listCustomRoleInfo;
	}

	public ArrayList<EmployeeInfoInitTask.ListPosition> getListPosition() {
		return listPosition;
	}
	public void setListPosition(ArrayList<EmployeeInfoInitTask.ListPosition> listPosition) {
		this.listPosition = listPosition;
	}

	/*
	 * 初始化员工信息时调用
	 */
	private EditEmployeeInfoServiceProcessing(CustomRoleInfoReq customRoleInfoReq, PositionReq positionReq, GetEmployeeInfoByIdReq getEmployeeInfoByIdReq) {
		this.customRoleInfoReq = customRoleInfoReq;
		this.positionReq = positionReq;
		this.getEmployeeInfoByIdReq = getEmployeeInfoByIdReq;
		serviceSign = 0;
	}

	/**
	 * 初始化员工信息
	 * @param employeeId
	 */
	public static void employeeInfoInit(String orgId, String employeeId) {
		CustomRoleInfoReq customRoleInfoReq = new CustomRoleInfoReq();
		customRoleInfoReq.setOrgId(orgId);
		PositionReq positionReq = new PositionReq();
		positionReq.setOrgId(orgId);
		GetEmployeeInfoByIdReq getEmployeeInfoByIdReq = null;
		if(!TextUtils.isEmpty(employeeId)) {
			getEmployeeInfoByIdReq = new GetEmployeeInfoByIdReq();
			getEmployeeInfoByIdReq.setEmployeeId(employeeId);
		}
		EditEmployeeInfoServiceProcessing processing = new EditEmployeeInfoServiceProcessing(customRoleInfoReq, positionReq, getEmployeeInfoByIdReq);
		EmployeeInfoInitTask task = new EmployeeInfoInitTask(processing);
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * complete runs first and, if check passes, queues the add task with the flag at 1; the flag
	 * becomes 4 only after complete returns, whether or not check passed. releaseRequest and
	 * processingData treat 4 exactly like 1.
	 */
	public void save_and_add(View mainView, String orgId, String depId, boolean isLeader) {
		complete(mainView, orgId, depId, isLeader);
		serviceSign = 4;
	}

	/**
	 * 添加员工记录
	 * @param mainView
	 * @param orgId 组织机构id
	 * @param depId 部门id
	 * @param isLeader 是否是领导
	 */
	public void complete(View mainView, String orgId, String depId, boolean isLeader) {
		String account = ((EditText)mainView.findViewById(R.id.account_editText)).getText().toString();
		String name = ((EditText)mainView.findViewById(R.id.name_editText)).getText().toString();
		String job_number = ((EditText)mainView.findViewById(R.id.job_number_editText)).getText().toString();
		String position = ((EditText)mainView.findViewById(R.id.position_editText)).getText().toString();
		EmployeeInfo info = new EmployeeInfo();
		info.setLoginAccount(account);
		// Selected role ids are joined with commas in list order, e.g. selected ids a and c give
		// "a,c"; with none selected roleInfo stays empty and check turns it into "".
		for (EmployeeInfoInitTask.ListCustomRoleInfo customRoleInfo : listCustomRoleInfo) {
			if(customRoleInfo.isSelected()) {
				if(TextUtils.isEmpty(info.getRoleInfo())) {
					info.setRoleInfo(customRoleInfo.getId());
				}else {
					info.setRoleInfo(info.getRoleInfo() + "," + customRoleInfo.getId());
				}
			}
		}
		info.setOrgId(orgId);
		info.setName(name);
		info.setIsLeaders(isLeader);
		info.setDepartmentId(depId);
		// The position id is found by exact name match against the field text, first match wins;
		// text that matches no position name leaves positionId unset, and check then rejects the
		// form.
		for (int i = 0; i < listPosition.size(); i++) {
			if(position.equals(listPosition.get(i).getName())) {
				info.setPositionId(listPosition.get(i).getId());
				break;
			}
		}
		info.setEmpRelationCode(job_number);
		// check shows its own toast on failure, so nothing is queued and the loading indicator is
		// never shown.
		if(check(info, true)) {
			ArrayList<EmployeeInfo> EmployeeInfoList = new ArrayList<EmployeeInfo>();
			EmployeeInfoList.add(info);
			ListAddEmployeesInfoDTOReq req = new ListAddEmployeesInfoDTOReq();
			req.setListAddEmployeesInfoDTO(EmployeeInfoList);
			this.listAddEmployeesInfoDTOReq = req;
			EmployeeInfoInitTask task = new EmployeeInfoInitTask(this);
			((OrgManageMainActivity)mainView.getContext()).showLoading("加载中...", true);
			// serviceSign is set before the task is queued, since a worker may run it at once and
			// 0 would load the form again. releaseRequest handles 1 and 4 the same way.
			serviceSign = 1;
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	/**
	 * Fields are checked in a fixed order (account, name, job number, department, position) and
	 * only the first failure is toasted. The account passes once its trimmed length reaches 11,
	 * with no digit check: "1380013800" (10 chars) fails, any 11 chars pass. On success an empty
	 * role field is normalised to "", roleInfo for adds and role for edits.
	 */
	private boolean check(EmployeeInfo info, boolean isAdd) {
		if(TextUtils.isEmpty(info.getLoginAccount()) || TextUtils.isEmpty(info.getLoginAccount().trim())) {
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("请输入手机号");
			return false;
		}else if(info.getLoginAccount().trim().length() < 11){
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("请输入有效手机号");
			return false;
		}

		if(TextUtils.isEmpty(info.getName()) || TextUtils.isEmpty(info.getName().trim())) {
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("请填写姓名");
			return false;
		}
		if(TextUtils.isEmpty(info.getEmpRelationCode()) || TextUtils.isEmpty(info.getEmpRelationCode().trim())) {
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("请填写职员工号");
			return false;
		}
		if(TextUtils.isEmpty(info.getDepartmentId()) || TextUtils.isEmpty(info.getDepartmentId().trim())) {
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("请选择所属部门");
			return false;
		}
		if(TextUtils.isEmpty(info.getPositionId()) || TextUtils.isEmpty(info.getPositionId().trim())) {
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("请选择岗位");
			return false;
		}
		if(isAdd) {
			if(TextUtils.isEmpty(info.getRoleInfo()) || TextUtils.isEmpty(info.getRoleInfo().trim())) {
				info.setRoleInfo("");
			}
		}else {
			if(TextUtils.isEmpty(info.getRole()) || TextUtils.isEmpty(info.getRole().trim())) {
				info.setRole("");
			}
		}
		return true;
	}

	/**
	 * 编辑员工信息
	 * @param mainView
	 * @param orgId 组织机构id
	 * @param depId 部门id
	 * @param isLeader 是否是领导
	 * @param isEnable false，离岗，true，在岗
	 */
	public void edit(View mainView, String orgId, String depId, boolean isLeader, boolean isEnable) {
		String account = ((EditText)mainView.findViewById(R.id.account_editText)).getText().toString();
		String name = ((EditText)mainView.findViewById(R.id.name_editText)).getText().toString();
		String job_number = ((EditText)mainView.findViewById(R.id.job_number_editText)).getText().toString();
		String position = ((EditText)mainView.findViewById(R.id.position_editText)).getText().toString();
		EmployeeInfo info = new EmployeeInfo();
		info.setId(employeeInfo.getEmployeeId());
		info.setLoginAccount(account);
		for (EmployeeInfoInitTask.ListCustomRoleInfo customRoleInfo : listCustomRoleInfo) {
			if(customRoleInfo.isSelected()) {
				if(TextUtils.isEmpty(info.getRole())) {
					info.setRole(customRoleInfo.getId());
				}else {
					info.setRole(info.getRole() + "," + customRoleInfo.getId());
				}
			}
		}
		info.setOrgId(orgId);
		info.setName(name);
		info.setIsLeaders(isLeader);
		info.setDepartmentId(depId);
		for (int i = 0; i < listPosition.size(); i++) {
			if(position.equals(listPosition.get(i).getName())) {
				info.setPositionId(listPosition.get(i).getId());
				break;
			}
		}
		info.setEmpRelationCode(job_number);
		info.setSubId(ContextDTO.getCurrentUserId());
		info.setIsEnable(isEnable);
		if(check(info, false)) {
			EditEmployeesInfoDTOReq req = new EditEmployeesInfoDTOReq();
			req.setEmployeeDTO(info);
			editEmployeesInfoDTOReq = req;
			EmployeeInfoInitTask task = new EmployeeInfoInitTask(this);
			((OrgManageMainActivity)mainView.getContext()).showLoading("加载中...", true);
			serviceSign = 2;
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	/**
	 * 删除员工信息
	 */
	public void delete() {
		// Only switches the flag to 3; no request is built or queued here.
		serviceSign = 3;
	}

	@Override
	public void releaseRequest() {

		try {
			JHHttpClient webClientTemp = ContextDTO.getWebClient();
			// Positions are fetched before roles, and neither list is stored until both calls
			// succeed, so a failure part way leaves the previous lists untouched.
			if (serviceSign == 0) {
				String reqUrl = HttpUtils.getAllPositionUrl();
				String reqParam = GsonUtil.format(positionReq);
				String response = webClientTemp.request(reqUrl, reqParam);
				EmployeeInfoInitTask.PositionReturnDto positionReturnDtoRes = GsonUtil.parseMessage(response, EmployeeInfoInitTask.PositionReturnDto.class);
				if (positionReturnDtoRes == null) {
					throw new JHException("数据请求异常");
				}
				if (!positionReturnDtoRes.isIsSuccess()) {
					throw new JHException(positionReturnDtoRes.getMessage());
				}

				reqUrl = HttpUtils.getGetCustomRoleInfoByOrgIdUrl();
				reqParam = GsonUtil.format(customRoleInfoReq);
				response = webClientTemp.request(reqUrl, reqParam);
				EmployeeInfoInitTask.CustomRoleInfoReturnDto customRoleInfoReqRes = GsonUtil.parseMessage(response, EmployeeInfoInitTask.CustomRoleInfoReturnDto.class);
				if (customRoleInfoReqRes == null) {
					throw new JHException("数据请求异常");
				}
				if (!customRoleInfoReqRes.isIsSuccess()) {
					throw new JHException(customRoleInfoReqRes.getMessage());
				}

				listCustomRoleInfo = customRoleInfoReqRes.getData();
				listPosition = positionReturnDtoRes.getData();
				// Both derived arrays are rebuilt from scratch on every load, keeping them the
				// same length and order as listPosition.
				positionArray = new String[listPosition.size()];
				dataModels = new ArrayList<>();
				for (int i = 0; i < listPosition.size(); i++) {
					positionArray[i] = listPosition.get(i).getName();
					DataModel dm = new DataModel();
					dm.setCode(listPosition.get(i).getId());
					dm.setName(listPosition.get(i).getName());
					dataModels.add(dm);
				}
				// Only in edit mode. The record is parsed straight into EmployeeInfo with no
				// success flag to check, so only a reply that does not parse is treated as an
				// error.
				if(getEmployeeInfoByIdReq != null) {
					reqUrl = HttpUtils.getEmployeeInfoByIdUrl();
					reqParam = GsonUtil.format(getEmployeeInfoByIdReq);
					response = webClientTemp.request(reqUrl, reqParam);
					EmployeeInfo employeeInfo = GsonUtil.parseMessage(response, EmployeeInfo.class);
					if (employeeInfo == null) {
						throw new JHException("数据请求异常");
					}
					this.employeeInfo = employeeInfo;
				}
			}else if(serviceSign == 1 || serviceSign == 4){
				String reqUrl = HttpUtils.getAddEmployeesInfoByMobileUrl();
				String reqParam = GsonUtil.format(listAddEmployeesInfoDTOReq);
				String response = webClientTemp.request(reqUrl, reqParam);
				ReturnDto returnDto = GsonUtil.parseMessage(response, ReturnDto.class);
				if (returnDto == null) {
					throw new JHException("数据请求异常");
				}
				if (!returnDto.isIsSuccess()) {
					throw new JHException(returnDto.getMessage());
				}
				result = returnDto.getMessage();
			}else if(serviceSign == 2){
				String reqUrl = HttpUtils.getUpdateEmployeesInfoByMobileUrl();
				String reqParam = GsonUtil.format(editEmployeesInfoDTOReq);
				String response = webClientTemp.request(reqUrl, reqParam);
				ReturnDto returnDto = GsonUtil.parseMessage(response, ReturnDto.class);
				if (returnDto == null) {
					throw new JHException("数据请求异常");
				}
				if (!returnDto.isIsSuccess()) {
					throw new JHException(returnDto.getMessage());
				}
				result = returnDto.getMessage();
			}else if(serviceSign == 3){
				
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw JhExceptionUtils.showException(e);
		}
	}

	public void processingPosition(final EditText v) {
		new AlertDialog.Builder(v.getContext()).setSingleChoiceItems(positionArray, checkedItem, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 点击后对话框消失
				v.setText(positionArray[which]);
				checkedItem = which;
				dialog.dismiss();
			}
		});
		Activity activity = (Activity) v.getContext();
		// The wheel picker shows dataModels sized to the screen width; the field's trimmed text,
		// or null when blank, is passed as the initial selection.
		final SelectorDialog selectorDialog = new SelectorDialog(v.getContext());
		selectorDialog.setTitle("岗位");
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		selectorDialog.setDisplayWidth(size.x);
		selectorDialog.setCls(1);
		selectorDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {

			@Override
			public void onCanceled() {
				selectorDialog.dismiss();
			}

			@Override
			public void onConfirmed(DataModel currentFrist, DataModel currentSecond, DataModel currentThreet) {
				selectorDialog.dismiss();
				// Only the position name is written back; complete and edit later map that name to
				// an id by matching it against listPosition.
				if (currentFrist != null) {
					v.setText((currentFrist).getName());
				}
			}
		});
		selectorDialog.setFristWheelData(dataModels, TextUtils.isEmpty(v.getText().toString().trim()) ? null : v.getText().toString().trim());
		selectorDialog.show();
	}
	/**
	 * Inflates one tag per loaded role and appends it after any children the layout already has.
	 * Each tag carries its role DTO as the view tag, so click handlers and initEmployeeInfo can
	 * find the role from the view.
	 */
	public void processingRole(final LinearLayout tagLayout) {
		LayoutInflater mInflater = LayoutInflater.from(tagLayout.getContext()); 
		for (EmployeeInfoInitTask.ListCustomRoleInfo dto : listCustomRoleInfo) {
			LinearLayout tv = (LinearLayout) mInflater
					.inflate(R.layout.orgmanage_textview_tag, null);
			((TextView)tv.findViewById(R.id.tv_tag_name)).setText(dto.getName());
			tv.setTag(dto);
			tv.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("ResourceAsColor")
				@Override
				public void onClick(View v) {
					// The DTO's selected flag decides the state: a click flips it and restyles the
					// tag to match, and complete and edit read only the flag.
					if(((EmployeeInfoInitTask.ListCustomRoleInfo)v.getTag()).isSelected()) {
						((TextView)v.findViewById(R.id.tv_tag_name)).setBackgroundResource(R.drawable.textview_tag_background);
						((TextView)v.findViewById(R.id.tv_tag_name)).setTextColor(tagLayout.getContext().getResources().getColor(R.color.font_gray_dark));
						((EmployeeInfoInitTask.ListCustomRoleInfo)v.getTag()).setSelected(false);
					}else {
						((TextView)v.findViewById(R.id.tv_tag_name)).setBackgroundResource(R.drawable.textview_tag_selected_background);
						((TextView)v.findViewById(R.id.tv_tag_name)).setTextColor(tagLayout.getContext().getResources().getColor(R.color.background_gray_selected_stroke));
						((EmployeeInfoInitTask.ListCustomRoleInfo)v.getTag()).setSelected(true);
					}
				}
			});
			tagLayout.addView(tv);
		}
	}

	@Override
	public void processingData(View mainView) {
		// Role tags are built before initEmployeeInfo runs, because it preselects roles by looking
		// up and clicking those tags.
		if (serviceSign == 0) {
			final LinearLayout tagLayout = (TagLayout) mainView.findViewById(R.id.role_list);
			processingRole(tagLayout);
			if(employeeInfo!=null) {
				initEmployeeInfo(mainView);
			}
		}else if(serviceSign == 1 || serviceSign == 2 || serviceSign == 3 || serviceSign == 4){
			BaseToastV.getInstance(mainView.getContext()).showToastShort(result);
		}
	}

	@SuppressLint("NewApi")
	public void initEmployeeInfo(View mainView) {
		EditText account_editText = ((EditText)mainView.findViewById(R.id.account_editText));
		EditText name_editText = ((EditText)mainView.findViewById(R.id.name_editText));
		EditText job_number_editText = ((EditText)mainView.findViewById(R.id.job_number_editText));
		EditText department_editText = ((EditText)mainView.findViewById(R.id.department_editText));
		EditText position_editText = ((EditText)mainView.findViewById(R.id.position_editText));
		if(!TextUtils.isEmpty(employeeInfo.getLoginAccount())) {
			account_editText.setText(employeeInfo.getLoginAccount());
		}
		if(!TextUtils.isEmpty(employeeInfo.getName())) {
			name_editText.setText(employeeInfo.getName());
		}
		if(!TextUtils.isEmpty(employeeInfo.getEmpRelationCode())) {
			job_number_editText.setText(employeeInfo.getEmpRelationCode());
		}
		if(!TextUtils.isEmpty(employeeInfo.getDeptName())) {
			department_editText.setText(employeeInfo.getDeptName());
		}
		if(!TextUtils.isEmpty(employeeInfo.getPositionName())) {
			position_editText.setText(employeeInfo.getPositionName());
			// Scans every entry without breaking, so with duplicate names checkedItem ends at the
			// last match.
			for (int i = 0; i < positionArray.length; i++) {
				if(employeeInfo.getPositionName().equals(positionArray[i])) {
					this.checkedItem = i;
				}
			}
		}
		if(employeeInfo.isIsLeaders()) {
			mainView.findViewById(R.id.leader_textView).callOnClick();
		}else {
			mainView.findViewById(R.id.not_leader_textView).callOnClick();
		}
		TagLayout tagLayout = (TagLayout) mainView.findViewById(R.id.role_list);
		// A role string "r1,x|r2,y" splits into "r1,x" and "r2,y", whose first fields r1 and r2
		// are matched against each tag's DTO id. Preselection works by clicking, which toggles, so
		// a tag must start unselected, and an id listed twice is toggled back off.
		if(!TextUtils.isEmpty(employeeInfo.getRoleInfo())) {
			String[] roleInfoArray = employeeInfo.getRoleInfo().split("\\|");
			if(roleInfoArray != null && roleInfoArray.length > 0) {
				// 多个角色以"|"分隔，每项以","分隔，首段为角色id
				for (int j = 0; j < roleInfoArray.length; j++) {
					String[] roleInfoArray$ = roleInfoArray[j].split(",");
					if(roleInfoArray$ != null && roleInfoArray$.length > 0 && !TextUtils.isEmpty(roleInfoArray$[0])) {
						String roleInfoId = roleInfoArray$[0];
						for (int i = 0; i < tagLayout.getChildCount(); i++) {
							if(roleInfoId.equals(((EmployeeInfoInitTask.ListCustomRoleInfo)tagLayout.getChildAt(i).getTag()).getId())) {
								tagLayout.getChildAt(i).callOnClick();
							}
						}
					}
				}
			}else {
				String[] roleInfoArray$ = employeeInfo.getRoleInfo().split(",");
				if(roleInfoArray$ != null && roleInfoArray$.length > 0 && !TextUtils.isEmpty(roleInfoArray$[0])) {
					String roleInfoId = roleInfoArray$[0];
					for (int i = 0; i < tagLayout.getChildCount(); i++) {
						if(roleInfoId.equals(((EmployeeInfoInitTask.ListCustomRoleInfo)tagLayout.getChildAt(i).getTag()).getId())) {
							tagLayout.getChildAt(i).callOnClick();
						}
					}
				}
			}
		}
		if(employeeInfo.isIsEnable()) {
			mainView.findViewById(R.id.On_the_job_textView).callOnClick();
		}else {
			mainView.findViewById(R.id.Quit_job_textView).callOnClick();
		}
	}

	@Override
	public void success() {

		if (serviceSign == 0) {
			// Load results go to onEmployeeInfoInitChanged with this object as payload; every
			// other mode reports through onEditEmployeeInfoChanged. Code 0 marks success here and
			// 1 marks failure in fail.
			EventHandler.notifyEvent(EventHandler.Event.onEmployeeInfoInitChanged, 0, this);
		}else {
			EventHandler.notifyEvent(EventHandler.Event.onEditEmployeeInfoChanged, 0, this);
		}

	}

	@Override
	public void fail(String errorMessage) {

		if (serviceSign == 0) {
			// Failure carries the error message instead of this object, on the same event that
			// success would have used for the current mode.
			EventHandler.notifyEvent(EventHandler.Event.onEmployeeInfoInitChanged, 1, errorMessage);
		}else {
			EventHandler.notifyEvent(EventHandler.Event.onEditEmployeeInfoChanged, 1, errorMessage);
		}

	}

}
