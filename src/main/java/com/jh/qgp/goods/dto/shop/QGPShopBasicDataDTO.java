package com.jh.qgp.goods.dto.shop;

/**
 * A shop's basic data: name, icon, background, video, type and whether the user collected it; success is set by the app.
 */
public class QGPShopBasicDataDTO {
	private String name;
	private String icon;
	private String backgroundImg;
	private String videoUrl;
	private String videoCoverPic;
	private int type;
	private boolean collected;
	private boolean success;

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getVideoCoverPic() {
		return videoCoverPic;
	}

	public int getType() {
		return type;
	}

	public boolean isCollected() {
		return collected;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
