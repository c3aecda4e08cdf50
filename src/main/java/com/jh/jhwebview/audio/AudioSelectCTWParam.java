package com.jh.jhwebview.audio;

import java.util.List;

/**
 * 回传网页的音频选择结果
 */
public class AudioSelectCTWParam {
	private List<AudioFileInfo> fileInfos;

	public void setFileInfos(List<AudioFileInfo> fileInfos) {
		this.fileInfos = fileInfos;
	}
}
