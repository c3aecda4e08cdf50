/*
 * Holds the result of a store violation query: a success flag, a message, a code, and a list of
 * ViolationWrapper entries. Data nests four levels deep: this response, then ViolationWrapper,
 * then ViolationPic, then PicParams. Every level is plain fields with getters and setters and
 * contains no logic. The lists are ArrayList fields that stay null until a setter assigns them.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.ArrayList;

public class ResGetStoreViolationDto extends BaseDto{

	private boolean IsSuccess;

	/**
	 * Content is null until setContent is called; no empty-list default is created.
	 */
	private ArrayList<ViolationWrapper> Content;
	private String Message;
	private String Code;
	/**
	 * isSuccess/setSuccess and isIsSuccess/setIsSuccess read and write the same IsSuccess field,
	 * so a value written through one pair is seen through the other.
	 */
	public boolean isSuccess()
	{
		return IsSuccess;
	}

	public void setSuccess(boolean success)
	{
		IsSuccess = success;
	}

	public ArrayList<ViolationWrapper> getContent()
	{
		return Content;
	}

	public void setContent(
			ArrayList<ViolationWrapper> content)
	{
		Content = content;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * Pairs one EleDate string with a list of ViolationPic entries; nothing here checks that each
	 * entry's own EleDate matches this one.
	 */
	public static class ViolationWrapper {

		private String EleDate;

		private ArrayList<ViolationPic> StoreDetail;

		public String getEleDate()
		{
			return EleDate;
		}

		public void setEleDate(String EleDate)
		{
			this.EleDate = EleDate;
		}

		public ArrayList<ViolationPic> getStoreDetail()
		{
			return StoreDetail;
		}

		public void setStoreDetail(
				ArrayList<ViolationPic> StoreDetail)
		{
			this.StoreDetail = StoreDetail;
		}



	}

	/**
	 * One picture record, which repeats EleDate and keeps EleTime and EleStrTime as separate
	 * strings; PicData lists the PicParams attached to it.
	 */
	public static class ViolationPic {

		private String EleId;

		private String EleUrl;

		private String TaggingUrl;
		private String StoreName;
		private String EleDate;
		private String EleTime;
		private String EleStrTime;
		private ArrayList<PicParams> PicData;

		public String getEleId()
		{
			return EleId;
		}

		public void setEleId(String EleId)
		{
			this.EleId = EleId;
		}

		public String getEleUrl()
		{
			return EleUrl;
		}

		public void setEleUrl(String EleUrl)
		{
			this.EleUrl = EleUrl;
		}

		public String getTaggingUrl()
		{
			return TaggingUrl;
		}

		public void setTaggingUrl(String TaggingUrl)
		{
			this.TaggingUrl = TaggingUrl;
		}

		public String getStoreName()
		{
			return StoreName;
		}

		public void setStoreName(String StoreName)
		{
			this.StoreName = StoreName;
		}

		public String getEleDate()
		{
			return EleDate;
		}

		public void setEleDate(String EleDate)
		{
			this.EleDate = EleDate;
		}

		public String getEleTime()
		{
			return EleTime;
		}

		public void setEleTime(String EleTime)
		{
			this.EleTime = EleTime;
		}

		public String getEleStrTime()
		{
			return EleStrTime;
		}

		public void setEleStrTime(String EleStrTime)
		{
			this.EleStrTime = EleStrTime;
		}

		public ArrayList<PicParams> getPicData()
		{
			return PicData;
		}

		public void setPicData(
				ArrayList<PicParams> PicData)
		{
			this.PicData = PicData;
		}


	}

	/**
	 * Numeric values of one PicParams entry are held as long and read as 0 when never set; AttrTxt
	 * is the only text field.
	 */
	public static class PicParams {

		private String AttrTxt;
		/**
		 * InitHeight and InitWidth are stored beside Height, Width, Left and Top; no code here
		 * relates or scales one set to the other.
		 */
		private long InitHeight;
		private long InitWidth;
		private long Height;
		private long Width;
		private long Left;
		private long Top;

		public String getAttrTxt()
		{
			return AttrTxt;
		}

		public void setAttrTxt(String AttrTxt)
		{
			this.AttrTxt = AttrTxt;
		}

		public long getInitHeight()
		{
			return InitHeight;
		}

		public void setInitHeight(long InitHeight)
		{
			this.InitHeight = InitHeight;
		}

		public long getInitWidth()
		{
			return InitWidth;
		}

		public void setInitWidth(long InitWidth)
		{
			this.InitWidth = InitWidth;
		}

		public long getHeight()
		{
			return Height;
		}

		public void setHeight(long Height)
		{
			this.Height = Height;
		}

		public long getWidth()
		{
			return Width;
		}

		public void setWidth(long Width)
		{
			this.Width = Width;
		}

		public long getLeft()
		{
			return Left;
		}

		public void setLeft(long Left)
		{
			this.Left = Left;
		}

		public long getTop()
		{
			return Top;
		}

		public void setTop(long Top)
		{
			this.Top = Top;
		}
	}
}
