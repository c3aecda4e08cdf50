/*
 * Holds one picked image through compression and upload: its source, temporary and GUID-named
 * paths, the upload and MVP locations, pixel size, progress, a failure flag, and the upload status
 * and type enums nested in PatrolPicView. Apart from equals and toString, every member only reads
 * or writes a field, so callers fill it step by step. Equality is keyed on the source path, so
 * list lookups and removals match on the file that was picked.
 */
package com.jh.patrolupload.model;

import android.view.View;

import com.jh.patrolupload.view.PatrolPicView;

import java.io.Serializable;

public class PatrolCompressImageBean implements Serializable{
	private static final long serialVersionUID = 5890369930070436701L;
	/**
	 * Source file path; equals compares beans by this value whenever it is non-null.
	 */
	private String localPath;
	private String localPath_temp;
	private boolean isfailed;     // 图片是否上传失败，默认是 false
	
	/**
	 * isCompress:是否进行了压缩0：否   1：是
	 */
	private String isCompress="0";
	
	/**
	 * imgTypeId:图片所属类型的Key
	 */
	private String imgTypeId;
	private String localPath_guid;
	private String uploadPath;
	private String uploadMVPPath;
	private String MVPImageUrl;
	private String detail;
	/**
	 * Upload state and attachment kind use the enums nested in PatrolPicView, so this bean shares
	 * that view's state model.
	 */
	private PatrolPicView.UploadStatus uploadStatus;
	private PatrolPicView.PublishAttachType uploadType;
	private int width;
	private int height;
	/**
	 * Stored as given; no range is enforced here.
	 */
	private int progress;
	
	/**
	 * imageFlag:图片所属组
	 */
	private String imageFlag = "0" ;
	
	
	public String getUploadMVPPath() {
		return uploadMVPPath;
	}

	public void setUploadMVPPath(String uploadMVPPath) {
		this.uploadMVPPath = uploadMVPPath;
	}

	public String getMVPImageUrl() {
		return MVPImageUrl;
	}

	public void setMVPImageUrl(String mVPImageUrl) {
		MVPImageUrl = mVPImageUrl;
	}

	public PatrolPicView.UploadStatus getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(PatrolPicView.UploadStatus uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public PatrolPicView.PublishAttachType getUploadType() {
		return uploadType;
	}

	public void setUploadType(PatrolPicView.PublishAttachType uploadType) {
		this.uploadType = uploadType;
	}

	public String getUploadPath() {
		return uploadPath;
	}

	public void setUploadPath(String uploadPath) {
		this.uploadPath = uploadPath;
	}

	/**
	 * Lists paths, detail, status, type and size only, so progress, the flags, imgTypeId,
	 * imageFlag and the MVP fields never appear in the output.
	 */
	@Override
	public String toString() {
		return "CompressImageBean [localPath=" + localPath + ", localPath_temp=" + localPath_temp + ", localPath_guid=" + localPath_guid + ", uploadPath=" + uploadPath + ", detail=" + detail + ", uploadStatus=" + uploadStatus + ", uploadType=" + uploadType + ", width=" + width + ", height=" + height + "]";
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public OnChangeProgress getOnChangeProgress() {
		return onChangeProgress;
	}
	public void setOnChangeProgress(OnChangeProgress onChangeProgress) {
		this.onChangeProgress = onChangeProgress;
	}
	/**
	 * Progress listener; the bean stores it but never calls it itself, so whoever reports progress
	 * must invoke it.
	 */
	private OnChangeProgress onChangeProgress;

	
	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}


	public boolean isIsfailed() {
		return isfailed;
	}

	public void setIsfailed(boolean isfailed) {
		this.isfailed = isfailed;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getLocalPath_temp() {
		return localPath_temp;
	}

	public void setLocalPath_temp(String localPath_temp) {
		this.localPath_temp = localPath_temp;
	}

	public String getLocalPath_guid() {
		return localPath_guid;
	}

	public void setLocalPath_guid(String localPath_guid) {
		this.localPath_guid = localPath_guid;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getImageFlag() {
		return imageFlag;
	}

	public void setImageFlag(String imageFlag) {
		this.imageFlag = imageFlag;
	}


	/**
	 * Callback taking a View; implementers get the View that the caller passes when reporting
	 * progress.
	 */
	public interface  OnChangeProgress  {
		public void onChangeProgress(View view);
	}
	public String getImgTypeId() {
		return imgTypeId;
	}

	public void setImgTypeId(String imgTypeId) {
		this.imgTypeId = imgTypeId;
	}
	/**
	 * If this bean has a localPath, another bean is equal exactly when its localPath matches, e.g.
	 * two beans for "/a.jpg" with different uploadPath are equal. If localPath is null, or o is
	 * not this type, it falls back to Object identity, so a bean with a null path equals only
	 * itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof PatrolCompressImageBean) {
			PatrolCompressImageBean compressImageBean = (PatrolCompressImageBean) o;
			if (localPath != null) {
				return localPath.equals(compressImageBean.getLocalPath());
			}
		}
		return super.equals(o);
	}

	public String getIsCompress() {
		return isCompress;
	}

	public void setIsCompress(String isCompress) {
		this.isCompress = isCompress;
	}
	
}
