package com.ixririo.publiccomponent.model;

/**
 * 类描述： 播放页信息
 */
public class MVPPlayInfo {
	
	private Boolean isShare;
	private Boolean isDown;
	private Boolean isZan;
	private Boolean isShouCang;
	
	/**
	 * Counters for download, share, like and favourite. They default to 0 and are separate from
	 * the flags above.
	 */
	private int download;
	private int share;
	private int zan;
	private int shoucang;
	
	/**
	 * @return the isShare
	 */
	public boolean isShare() {
		return Boolean.TRUE.equals(isShare);
	}
	/**
	 * @param isShare the isShare to set
	 */
	public void setShare(boolean isShare) {
		this.isShare = isShare;
	}
	/**
	 * @return the isDown
	 */
	public Boolean isDown() {
		return isDown;
	}
	/**
	 * @param isDown the isDown to set
	 */
	public void setDown(boolean isDown) {
		this.isDown = isDown;
	}
	/**
	 * @return the isZan
	 */
	public Boolean isZan() {
		return isZan;
	}
	/**
	 * @param isZan the isZan to set
	 */
	public void setZan(boolean isZan) {
		this.isZan = isZan;
	}
	/**
	 * @return the isShouCang
	 */
	public Boolean isShouCang() {
		return isShouCang;
	}
	/**
	 * @param isShouCang the isShouCang to set
	 */
	public void setShouCang(boolean isShouCang) {
		this.isShouCang = isShouCang;
	}

	/**
	 * @return the download
	 */
	public int getDownload() {
		return download;
	}
	/**
	 * @param download the download to set
	 */
	public void setDownload(int download) {
		this.download = download;
	}
	
	/**
	 * @return the share
	 */
	public int getShare() {
		return share;
	}
	/**
	 * @param share the share to set
	 */
	public void setShare(int share) {
		this.share = share;
	}
	/**
	 * @return the zan
	 */
	public int getZan() {
		return zan;
	}
	/**
	 * @param zan the zan to set
	 */
	public void setZan(int zan) {
		this.zan = zan;
	}
	/**
	 * @return the shoucang
	 */
	public int getShoucang() {
		return shoucang;
	}
	/**
	 * @param shoucang the shoucang to set
	 */
	public void setShoucang(int shoucang) {
		this.shoucang = shoucang;
	}

	
	
	

}
