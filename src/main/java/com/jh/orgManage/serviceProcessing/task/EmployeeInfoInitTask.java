package com.jh.orgManage.serviceProcessing.task;

import com.jh.orgManage.interfaces.IServiceProcessing;
import com.jh.orgManage.serviceProcessing.model.ReturnDto;

import java.util.ArrayList;

/**
 * 员工信息的Task：初始化（职位、角色、员工信息）以及新增、修改员工都经由它发出请求。
 */
public class EmployeeInfoInitTask extends EditDepartmentTask {

	public EmployeeInfoInitTask(IServiceProcessing<?> processing) {
		super(processing);
	}

	@Override
	protected String getmTaskTraget() {
		return EmployeeInfoInitTask.class.toString();
	}

	/**
	 * 所有职位的返回对象
	 */
	public static class PositionReturnDto extends ReturnDto {
		private ArrayList<ListPosition> Data;

		public ArrayList<ListPosition> getData() {
			return Data;
		}

		public void setData(ArrayList<ListPosition> data) {
			Data = data;
		}
	}

	/**
	 * 可分配角色的返回对象
	 */
	public static class CustomRoleInfoReturnDto extends ReturnDto {
		private ArrayList<ListCustomRoleInfo> Data;

		public ArrayList<ListCustomRoleInfo> getData() {
			return Data;
		}

		public void setData(ArrayList<ListCustomRoleInfo> data) {
			Data = data;
		}
	}

	/**
	 * 职位
	 */
	public static class ListPosition {
		private String Id;
		private String Name;

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}
	}

	/**
	 * 角色；selected 是界面上标签的选中状态
	 */
	public static class ListCustomRoleInfo {
		private String Id;
		private String Name;
		private transient boolean selected;

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
