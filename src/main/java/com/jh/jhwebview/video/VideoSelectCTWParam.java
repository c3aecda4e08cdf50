package com.jh.jhwebview.video;

import java.util.List;

/**
 * 回传网页的视频选择结果
 */
public class VideoSelectCTWParam {
	private List<VideoFileInfo> infos;

	public void setInfos(List<VideoFileInfo> infos) {
		this.infos = infos;
	}
}
