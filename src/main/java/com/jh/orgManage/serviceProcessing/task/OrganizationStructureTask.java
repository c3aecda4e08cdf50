/*
 * Task adapter that connects the task framework to an OrganizationStructureServiceProcessing:
 * doTask issues the processor's request, and fail or success pass the outcome back to it, each
 * doing nothing without a processor. It also defines the result shapes for an organization
 * structure. ReturnDto pairs a department list with an employee list, and Department holds one
 * department's id, name, organization id and employee count.
 */
package com.jh.orgManage.serviceProcessing.task;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.exception.JHException;
import com.jh.orgManage.serviceProcessing.OrganizationStructureServiceProcessing;
import com.jh.orgManage.serviceProcessing.model.EmployeeInfo;

import java.util.ArrayList;

/**
 * 组织架构的Task </br>
 * 
 */
public class OrganizationStructureTask extends JHBaseTask {
	/**
	 * Typed to the concrete processing class rather than the IServiceProcessing interface.
	 */
	private OrganizationStructureServiceProcessing processing;

	public OrganizationStructureTask(
			OrganizationStructureServiceProcessing processingin) {
		processing = processingin;
	}

	@Override
	public void doTask() throws JHException {
		if (null != processing)
			processing.releaseRequest();
	}

	@Override
	public void fail(String strErrorCode) {
		if (null != processing)
			processing.fail(strErrorCode);

	}

	@Override
	public void success() {
		if (null != processing)
			processing.success();
	}

	@Override
	protected String getmTaskTraget() {
		// The target name is the class's toString text, "class " followed by the full class name.
		return OrganizationStructureTask.class.toString();
	}

	@Override
	protected int getmTaskTragetCount() {
		// Each task reports exactly one target.
		return 1;
	}

	/**
	 * 返回对象
	 * 
	 */
	public class ReturnDto {
		/**
		 * ReturnDto is an inner, non-static class, so an instance needs an enclosing task, as in
		 * task.new ReturnDto(); both lists stay null until set.
		 */
		private ArrayList<Department> ListDepartment;
		private ArrayList<EmployeeInfo> ListEmployeeInfo;

		public ArrayList<Department> getListDepartment() {
			return ListDepartment;
		}

		public void setListDepartment(ArrayList<Department> listDepartment) {
			ListDepartment = listDepartment;
		}

		public ArrayList<EmployeeInfo> getListEmployeeInfo() {
			return ListEmployeeInfo;
		}

		public void setListEmployeeInfo(
				ArrayList<EmployeeInfo> listEmployeeInfo) {
			ListEmployeeInfo = listEmployeeInfo;
		}
	}

	/**
	 * Static nested, so it can be created without a task instance, unlike ReturnDto.
	 */
	public static class Department {
		private String DepId;
		/**
		 * A primitive int, so an unset count reads as 0 rather than null.
		 */
		private int EmployeeCount;
		private String Name;
		private String Orgid;

		public String getDepId() {
			return DepId;
		}

		public void setDepId(String depId) {
			DepId = depId;
		}

		public int getEmployeeCount() {
			return EmployeeCount;
		}

		public void setEmployeeCount(int employeeCount) {
			EmployeeCount = employeeCount;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getOrgid() {
			return Orgid;
		}

		public void setOrgid(String orgid) {
			Orgid = orgid;
		}
	}
}
