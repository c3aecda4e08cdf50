/*
 * Serializable description of one upload attachment: its original, compressed and upload paths, a
 * string type flag, a compression flag, progress, upload status and type, and pixel size. The
 * adapters read uploadType, uploadStatus, progress and imageFlag to draw each item and to choose
 * between the confirmation dialog and direct deletion. Equality is by localPath when it is set.
 */
package com.jh.foodorigin.upload.model;

import android.view.View;

import com.jh.foodorigin.upload.view.FoodsPicView;

import java.io.Serializable;

public class FoodsCompressImageBean implements Serializable {
	/**
	 * Fixed so that serialized beans keep matching this class across builds.
	 */
	private static final long serialVersionUID = 5890369930070436701L;
	private String localPath;// 原始图片路径，可能是大量data流的路径
	private String localPath_temp;// 压缩图，显示在详情、列表及编辑里，临时图片路径
	private String localPath_guid;// 压缩图，显示在详情、列表及编辑里，上传用的图片路径
	private String detail;
	/**
	 * FoodsPicAdapter parses this as an integer and keeps the delete control only for "0" to "2";
	 * FoodsBaseAdapter.startImageShow previews only beans flagged "4".
	 */
	private String imageFlag = "0";// 图片类型
	private String isCompress = "0";// 0为需要压缩，1为不需要压缩

	/**
	 * Passed to FoodsPicView along with uploadStatus when each row is drawn.
	 */
	private int progress;
	/**
	 * Separate from uploadStatus; the adapter decides failure from uploadStatus instead.
	 */
	private boolean isfailed;

	private FoodsPicView.UploadStatus uploadStatus;// 这是控制是否需要隐藏图片上面的遮罩及进度
	private FoodsPicView.PublishAttachType uploadType;
	private OnChangeProgress onChangeProgress;
	private String uploadPath;
	private String uploadMVPPath;
	private String MVPImageUrl;

	private int width;
	private int height;
	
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

	public FoodsPicView.UploadStatus getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(FoodsPicView.UploadStatus uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public FoodsPicView.PublishAttachType getUploadType() {
		return uploadType;
	}

	public void setUploadType(FoodsPicView.PublishAttachType uploadType) {
		this.uploadType = uploadType;
	}

	public String getUploadPath() {
		return uploadPath;
	}

	public void setUploadPath(String uploadPath) {
		this.uploadPath = uploadPath;
	}

	public OnChangeProgress getOnChangeProgress() {
		return onChangeProgress;
	}

	public void setOnChangeProgress(OnChangeProgress onChangeProgress) {
		this.onChangeProgress = onChangeProgress;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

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

	@Override
	public String toString() {
		// Leaves out imageFlag, isCompress, progress and the MVP fields.
		return "CompressImageBean [localPath=" + localPath
				+ ", localPath_temp=" + localPath_temp + ", localPath_guid="
				+ localPath_guid + ", uploadPath=" + uploadPath + ", detail="
				+ detail + ", uploadStatus=" + uploadStatus + ", uploadType="
				+ uploadType + ", width=" + width + ", height=" + height + "]";
	}

	@Override
	public boolean equals(Object o) {
		// With a non-null localPath, two beans are equal exactly when their paths are equal, e.g.
		// two beans both with path a.jpg. If localPath is null or o is not a bean, it falls back
		// to identity.
		if (o instanceof FoodsCompressImageBean) {
			FoodsCompressImageBean bean = (FoodsCompressImageBean) o;
			if (localPath != null) {
				return localPath.equals(bean.getLocalPath());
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

	/**
	 * Callback that receives a view, stored on the bean through its accessors.
	 */
	public interface OnChangeProgress {
		void onChangeProgress(View v);
	}
}
