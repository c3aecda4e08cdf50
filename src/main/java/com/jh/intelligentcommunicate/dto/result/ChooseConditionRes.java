/*
 * Holds a reply that groups selectable conditions into blocks. Each block has a name, code, type,
 * table, value, a display flag and a list of ChooseThreeModel labels. The call status comes
 * through IsSuccess, Message and Code, and success is read with getIsSuccess.
 */
package com.jh.intelligentcommunicate.dto.result;

import com.jh.intelligentcommunicate.model.ChooseThreeModel;

import java.util.List;

public class ChooseConditionRes {

	private List<BookBlockList> bookBlockList;
	private boolean IsSuccess;
	private String Message;
	private String Code;

	public void setIsSuccess(boolean IsSuccess) {
		this.IsSuccess = IsSuccess;
	}

	public boolean getIsSuccess() {
		return this.IsSuccess;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getMessage() {
		return this.Message;
	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	public String getCode() {
		return this.Code;
	}

	public void setBookBlockList(List<BookBlockList> bookBlockList) {
		this.bookBlockList = bookBlockList;
	}

	public List<BookBlockList> getBookBlockList() {
		return this.bookBlockList;
	}

	/**
	 * Inner, non-static class, so creating one outside the reply needs an enclosing instance, as
	 * in res.new BookBlockList().
	 */
	public class BookBlockList {

		/**
		 * The labels belonging to this block. The field is null until it is set, so callers should
		 * check before iterating.
		 */
		private List<ChooseThreeModel> blockLabelList;
		private String blockName;
		private String blockCode;
		private String blockType;
		private String blockTable;
		private String blockValue;
		/**
		 * Defaults to false when never set, and is read with getShowType rather than isShowType.
		 */
		private boolean showType;

		public void setBlockName(String blockName) {
			this.blockName = blockName;
		}

		public String getBlockName() {
			return this.blockName;
		}

		public void setBlockType(String blockType) {
			this.blockType = blockType;
		}

		public String getBlockType() {
			return this.blockType;
		}

		public void setBlockTable(String blockTable) {
			this.blockTable = blockTable;
		}

		public String getBlockTable() {
			return this.blockTable;
		}

		public void setBlockValue(String blockValue) {
			this.blockValue = blockValue;
		}

		public String getBlockValue() {
			return this.blockValue;
		}

		public void setShowType(boolean showType) {
			this.showType = showType;
		}

		public boolean getShowType() {
			return this.showType;
		}

		public void setBlockLabelList(List<ChooseThreeModel> blockLabelList) {
			this.blockLabelList = blockLabelList;
		}

		public List<ChooseThreeModel> getBlockLabelList() {
			return this.blockLabelList;
		}

		public String getBlockCode() {
			return blockCode;
		}

		public void setBlockCode(String blockCode) {
			this.blockCode = blockCode;
		}
	}

}
