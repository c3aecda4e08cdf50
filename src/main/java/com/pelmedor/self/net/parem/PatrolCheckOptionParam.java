/*
 * Request body for saving one patrol inspection option. It holds a list of task ids and one
 * Option, and that Option holds a list of OptionImg pictures. Option and OptionImg are inner
 * (non-static) classes. Creating one therefore needs an enclosing instance, e.g. param.new
 * Option() and then option.new OptionImg().
 */
package com.pelmedor.self.net.parem;

import java.util.List;

/**
 * 巡检的option
 *
 */
public class PatrolCheckOptionParam {
	
	/**
	 * Ids of the tasks this option belongs to; null until set.
	 */
	private List<String> optionTaskIds;
	/**
	 * The single violated item being saved, together with its pictures.
	 */
	private Option option;
	
	public List<String> getOptionTaskIds() {
		return optionTaskIds;
	}
	public void setOptionTaskIds(List<String> optionTaskIds) {
		this.optionTaskIds = optionTaskIds;
	}
	public Option getOption() {
		return option;
	}
	public void setOption(Option option) {
		this.option = option;
	}

	/**
	 * Non-static inner class, so each Option holds a reference to the PatrolCheckOptionParam that
	 * created it.
	 */
	public class Option { // 违反项目成员
		
		private String UserId;
		private String StoreId;
		private String AppId;
		private String InspectOptionId; // 违反项目ID
		private String InspectOptionText; // 违反项目内容
		/**
		 * The order is kept as a String, not a number, so any sorting on it compares text.
		 */
		private String Order; // 顺序
		private List<OptionImg> OptionPicsList; // 违反项目pic
		private String ClassificationId;
		
		/**
		 * The picture list is stored by reference, so later changes to the caller's list show up
		 * in this Option.
		 */
		public Option(String userId, String storeId, String appId,
				String inspectOptionId, String inspectOptionText, String order,
				List<OptionImg> optionPicsList,String ClassificationId) {
			super();
			UserId = userId;
			StoreId = storeId;
			AppId = appId;
			InspectOptionId = inspectOptionId;
			InspectOptionText = inspectOptionText;
			Order = order;
			OptionPicsList = optionPicsList;
			// The parameter has the same name as the field, so "this." is required; without it the
			// parameter would be assigned to itself and the field would stay null.
			this.ClassificationId=ClassificationId;
		}
		
		

		/**
		 * Leaves every field null; callers fill them through the setters.
		 */
		public Option() {
			
		}



		public String getUserId() {
			return UserId;
		}
		public void setUserId(String userId) {
			UserId = userId;
		}
		public String getStoreId() {
			return StoreId;
		}
		public void setStoreId(String storeId) {
			StoreId = storeId;
		}
		public String getAppId() {
			return AppId;
		}
		public void setAppId(String appId) {
			AppId = appId;
		}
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
		public String getOrder() {
			return Order;
		}
		public void setOrder(String order) {
			Order = order;
		}
		public List<OptionImg> getOptionPicsList() {
			return OptionPicsList;
		}
		public void setOptionPicsList(List<OptionImg> optionPicsList) {
			OptionPicsList = optionPicsList;
		}
		public String getClassificationId() {
			return ClassificationId;
		}



		public void setClassificationId(String classificationId) {
			ClassificationId = classificationId;
		}
		
		/**
		 * 拍摄图片
		 * 
		 */
		public class OptionImg {	
			/**
			 * Each OptionImg is an inner class of Option, so it must be created through an
			 * existing Option instance.
			 */
			private String PictureSrc; // 图片链接
			private String Order; // 顺序
			private String InspectOptionGuideId; // 违反材料项目ID
			private String Text; // 违反材料项目名称
			
			public OptionImg(){
				
			}
			
			/**
			 * Plain field copy; no value is checked, so null or empty strings pass through
			 * unchanged.
			 */
			public OptionImg(String pictureSrc, String order,
					String inspectOptionGuideId, String text) {
				super();
				PictureSrc = pictureSrc;
				Order = order;
				InspectOptionGuideId = inspectOptionGuideId;
				Text = text;
			}
			public String getPictureSrc() {
				return PictureSrc;
			}
			public void setPictureSrc(String pictureSrc) {
				PictureSrc = pictureSrc;
			}
			public String getOrder() {
				return Order;
			}
			public void setOrder(String order) {
				Order = order;
			}
			public String getInspectOptionGuideId() {
				return InspectOptionGuideId;
			}
			public void setInspectOptionGuideId(String inspectOptionGuideId) {
				InspectOptionGuideId = inspectOptionGuideId;
			}
			public String getText() {
				return Text;
			}
			public void setText(String text) {
				Text = text;
			}		
		}	
	}
}
