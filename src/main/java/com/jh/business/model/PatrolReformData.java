/*
 * Holds one rectification record for an inspection: when, where and by whom it was carried out,
 * the operation text, the inspection record id, and a list of checked option items. OptionCheck is
 * an inner class, so each item belongs to an enclosing PatrolReformData instance.
 * PatrolReformInputSubmit reuses the same OptionCheck type for the option list it submits. All
 * members are plain accessors with no validation or derived values.
 */
package com.jh.business.model;

import java.util.List;

/**
 * 巡查整改
 * 
 * 
 */
public class PatrolReformData{
	private static final long serialVersionUID = 8321219671452488158L;
	/**
	 * Stays null until setOptionsList is called; the setter stores the caller's list reference, so
	 * later changes to that list show through here.
	 */
	private List<OptionCheck> OptionsList;
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<OptionCheck> getOptionsList() {
		return OptionsList;
	}

	public void setOptionsList(List<OptionCheck> optionsList) {
		OptionsList = optionsList;
	}


	private String ExecuteDate;
	private String ExecuteLocation;
	private String ExecutorName;
	private String ReformOperation;
	private String InspectRecordId;

	public String getExecuteDate() {
		return ExecuteDate;
	}

	public void setExecuteDate(String executeDate) {
		ExecuteDate = executeDate;
	}

	public String getExecuteLocation() {
		return ExecuteLocation;
	}

	public void setExecuteLocation(String executeLocation) {
		ExecuteLocation = executeLocation;
	}

	public String getExecutorName() {
		return ExecutorName;
	}

	public void setExecutorName(String executorName) {
		ExecutorName = executorName;
	}

	public String getReformOperation() {
		return ReformOperation;
	}

	public void setReformOperation(String reformOperation) {
		ReformOperation = reformOperation;
	}

	public String getInspectRecordId() {
		return InspectRecordId;
	}

	public void setInspectRecordId(String inspectRecordId) {
		InspectRecordId = inspectRecordId;
	}

	/**
	 * Non-static inner class: outside PatrolReformData an instance must be made as
	 * outerInstance.new OptionCheck(...), and each one keeps a reference to that outer object.
	 */
	public class OptionCheck {
		public OptionCheck() {
		}

		/**
		 * Sets only the five listed fields; DefaultImg stays null and both image counters stay 0.
		 */
		public OptionCheck(String inspectOptionId, String inspectOptionText, String picture, String status, boolean isChecked) {
			InspectOptionId = inspectOptionId;
			InspectOptionText = inspectOptionText;
			Picture = picture;
			Status = status;
			this.isChecked = isChecked;
		}

		private String DefaultImg;
		public int imgNum = 0;
		public int imgNumDes = 0;

		public String getDefaultImg() {
			return DefaultImg;
		}

		public void setDefaultImg(String defaultImg) {
			DefaultImg = defaultImg;
		}

		public int getImgNum() {
			return imgNum;
		}

		public void setImgNum(int imgNum) {
			this.imgNum = imgNum;
		}

		public int getImgNumDes() {
			return imgNumDes;
		}

		public void setImgNumDes(int imgNumDes) {
			this.imgNumDes = imgNumDes;
		}

		private String InspectOptionId;
		private String InspectOptionText;
		private String Picture;
		private String Status;
		/**
		 * Defaults to true, so an item made with the no-argument constructor counts as checked
		 * until setChecked(false) is called.
		 */
		private boolean isChecked=true;

		public String getInspectOptionId() {
			return InspectOptionId;
		}

		public void setInspectOptionId(String inspectOptionId) {
			InspectOptionId = inspectOptionId;
		}

		public String getInspectOptionText() {
			return InspectOptionText;
		}

		public void setInspectOptionText(String inspectOptionText) {
			InspectOptionText = inspectOptionText;
		}

		public String getPicture() {
			return Picture;
		}

		public void setPicture(String picture) {
			Picture = picture;
		}

		public String getStatus() {
			return Status;
		}

		public void setStatus(String status) {
			Status = status;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}
	}

}
