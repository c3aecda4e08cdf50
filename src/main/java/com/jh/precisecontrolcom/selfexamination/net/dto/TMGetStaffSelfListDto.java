/*
 * Adds a list of ContentDto entries to the members of PatrolCreateReformDto. Each entry holds an
 * examination name, option and step texts, a submit-date string, free Text and an ImgList of
 * ImageList picture records. Both nested types are non-static inner classes, so each needs an
 * enclosing TMGetStaffSelfListDto instance to be created.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.io.Serializable;
import java.util.List;

public class TMGetStaffSelfListDto extends PatrolCreateReformDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ContentDto> Content;

	public List<ContentDto> getContent() {
		return Content;
	}
	public void setContent(List<ContentDto> content) {
		Content = content;
	}

	public class ContentDto{
		private String ExaminationName;
		private String InspectOptionText;
		private String SubStepText;
		private String SubDate;
		/**
		 * The element type ImageList is package-private, so code outside this package can call
		 * getImgList but cannot refer to ImageList by name.
		 */
		private List<ImageList> ImgList;
		private String Text;
		public String getText() {
			return Text;
		}
		public void setText(String text) {
			Text = text;
		}

		public String getExaminationName() {
			return ExaminationName;
		}
		public void setExaminationName(String examinationName) {
			ExaminationName = examinationName;
		}
		public String getInspectOptionText() {
			return InspectOptionText;
		}
		public void setInspectOptionText(String inspectOptionText) {
			InspectOptionText = inspectOptionText;
		}
		public String getSubStepText() {
			return SubStepText;
		}
		public void setSubStepText(String subStepText) {
			SubStepText = subStepText;
		}
		public String getSubDate() {
			return SubDate;
		}
		public void setSubDate(String subDate) {
			SubDate = subDate;
		}
		public List<ImageList> getImgList() {
			return ImgList;
		}
		public void setImgList(List<ImageList> imgList) {
			ImgList = imgList;
		}
	}

	/**
	 * Package-private, unlike ContentDto; each instance holds one Id and PictureSrc pair, like the
	 * picture records in the other responses of this package.
	 */
	class ImageList{
		private String Id;
		private String PictureSrc;
		public String getId() {
			return Id;
		}
		public void setId(String id) {
			Id = id;
		}
		public String getPictureSrc() {
			return PictureSrc;
		}
		public void setPictureSrc(String pictureSrc) {
			PictureSrc = pictureSrc;
		}
		
	}

}
