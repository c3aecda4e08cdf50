/*
 * Holds one picked image for the live upload flow; PatrolCompressImageLiveUtill creates and fills
 * it. localPath is the source file, localPath_temp the file actually uploaded (the source itself,
 * or a compressed copy), localPath_guid a GUID plus the source extension, and width/height the
 * pixel size of that upload file. Status and type come from the enums nested in PatrolPicLiveView.
 * Equality is keyed on the source path.
 */
package com.jh.patrolupload.model;

import android.view.View;

import com.jh.patrolupload.view.PatrolPicLiveView;

import java.io.Serializable;

public class PatrolCompressImageLiveBean implements Serializable{
	private static final long serialVersionUID = 5890369930070436701L;
	/**
	 * Source file path; equals compares beans by this value whenever it is non-null.
	 */
	private String localPath;
	/**
	 * Set by PatrolCompressImageLiveUtill to the source path when no compression was needed,
	 * otherwise to a new "<name>_<maxSize>_<guid><ext>" file written beside the source.
	 */
	private String localPath_temp;
	/**
	 * PatrolCompressImageLiveUtill sets this to true when decoding fails or the compressed file
	 * cannot be written.
	 */
	private boolean isfailed;     // 图片是否上传失败，默认是 false
	
	/**
	 * isCompress:是否进行了压缩0：否   1：是
	 */
	private String isCompress="0";
	
	/**
	 * GUID followed by the source extension, e.g. "<guid>.jpg"; used as a file name independent of
	 * the local path.
	 */
	private String localPath_guid;
	private String uploadPath;
	private String uploadMVPPath;
	private String MVPImageUrl;
	private String detail;
	private PatrolPicLiveView.UploadStatus uploadStatus;
	private PatrolPicLiveView.PublishAttachType uploadType;
	/**
	 * Pixel size of the file named by localPath_temp, read from its bounds rather than from the
	 * source when it was compressed.
	 */
	private int width;
	private int height;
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

	public PatrolPicLiveView.UploadStatus getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(PatrolPicLiveView.UploadStatus uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public PatrolPicLiveView.PublishAttachType getUploadType() {
		return uploadType;
	}

	public void setUploadType(PatrolPicLiveView.PublishAttachType uploadType) {
		this.uploadType = uploadType;
	}

	public String getUploadPath() {
		return uploadPath;
	}

	public void setUploadPath(String uploadPath) {
		this.uploadPath = uploadPath;
	}

	@Override
	public String toString() {
		// Lists paths, detail, status, type and size only, so progress, the flags, imageFlag and
		// the MVP fields never appear in the output.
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
	 * Progress listener; the bean stores it but never calls it.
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


	public interface  OnChangeProgress  {
		public void onChangeProgress(View view);
	}
	/**
	 * With a non-null localPath, equality is a path match against the other bean's localPath; with
	 * a null path, or a non-bean argument, it falls back to identity.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof PatrolCompressImageLiveBean) {
			PatrolCompressImageLiveBean compressImageBean = (PatrolCompressImageLiveBean) o;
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
