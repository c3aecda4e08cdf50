/*
 * Holds the state of one image as it moves through compression and upload: the source path, the
 * compressed copy's path, a UUID-based file name, paths returned by the server, pixel size,
 * progress, status and a failure flag. Every field is a plain getter/setter pair with no checks,
 * so any value, null included, is accepted. Equality follows the source path, so two beans for the
 * same file match each other in collections even when their other fields differ.
 */
package com.jh.patrol.upload.model;

import android.view.View;

import com.jh.patrol.upload.view.PatrolPicView;

import java.io.Serializable;

/**
 * 用来保存压缩图片的参数
 * 
 */
public class PatrolCompressImageBean implements Serializable {

	/**
	 * Fixed serial version; changing it makes previously serialized beans fail to deserialize into
	 * this class.
	 */
	private static final long serialVersionUID = 5890369930070436701L;
	/*			原图片路径	*/
    private String localPath;
    /*			压缩后路径	*/
    private String localPath_temp;
    /*			上传到服务端后返回的mvp原图路径		*/
    private String uploadMVPPath;
    
	/*			上传到服务端后返回的mvp url路径		*/
    private String MVPImageUrl;
    
    private String imgTypeId;
    
    
    /*			以uuid命名的文件名	*/
    private String localPath_guid;
    private String uploadPath;
    private String detail;
    /**
     * Status and kind use types nested in PatrolPicView; both stay null until a caller sets them.
     */
    private PatrolPicView.UploadStatus uploadStatus;
    private PatrolPicView.PublishAttachType uploadType;
    /**
     * Pixel width and height default to 0 until a caller stores decoded dimensions.
     */
    private int width;
    private int height;
    private int progress;
    private boolean isfailed;
    /**
     * The listener is not transient, so serializing a bean requires it to be null or an object
     * that is itself Serializable.
     */
    private OnChangeProgress onChangeProgress;
	/**
	 * Starts as the string "0"; no other value is assigned inside this class.
	 */
	private String imageFlag = "0";
    private String isCompress = "0";//标记是否是压缩图0不是，1是压缩图。
    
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
	/**
	 * Lists only paths, detail, status, type and size; server paths, progress, flags and the
	 * listener are left out, and the label reads CompressImageBean.
	 */
	@Override
	public String toString() {
		return "CompressImageBean [localPath=" + localPath
				+ ", localPath_temp=" + localPath_temp
				+ ", localPath_guid="
				+ localPath_guid + ", uploadPath=" + uploadPath + ", detail="
				+ detail + ", uploadStatus=" + uploadStatus + ", uploadType="
				+ uploadType + ", width=" + width + ", height=" + height + "]";
	}
	@Override
	public boolean equals(Object o) {
		// Two beans are equal when this one's localPath is non-null and equals the other's, e.g.
		// two beans for "/sd/a.jpg" match even with different progress or status.
		if(o instanceof PatrolCompressImageBean){
			PatrolCompressImageBean bean = (PatrolCompressImageBean) o;
			if(this.localPath != null){
				return this.localPath.equals(bean.getLocalPath());
			}
		}
		// Reached when the argument is another type or this localPath is null; Object.equals then
		// compares identity, so a bean without a source path equals only itself.
		return super.equals(o);
	}
	public String getIsCompress() {
		return isCompress;
	}
	public void setIsCompress(String isCompress) {
		this.isCompress = isCompress;
	}
	public String getImgTypeId() {
		return imgTypeId;
	}
	public void setImgTypeId(String imgTypeId) {
		this.imgTypeId = imgTypeId;
	}
	
	/**
	 * Callback type for progress changes, taking the View to refresh.
	 */
	public interface OnChangeProgress{
		void onChangeProgress(View view);
	}


}
