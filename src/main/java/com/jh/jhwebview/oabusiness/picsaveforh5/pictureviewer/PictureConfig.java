package com.jh.jhwebview.oabusiness.picsaveforh5.pictureviewer;

import java.util.ArrayList;

/**
 * 看图参数：图片地址、初始位置（从 0 起）、是否显示序号
 */
public class PictureConfig {
	ArrayList<String> listData;
	int position;
	boolean isShowNumber;

	public static class Builder {
		private PictureConfig config = new PictureConfig();

		public Builder setListData(ArrayList<String> listData) {
			config.listData = listData;
			return this;
		}

		public Builder setPosition(int position) {
			config.position = position;
			return this;
		}

		public Builder setIsShowNumber(boolean isShowNumber) {
			config.isShowNumber = isShowNumber;
			return this;
		}

		/** 看图页面自带保存，下载目录由其决定 */
		public Builder setDownloadPath(String downloadPath) {
			return this;
		}

		public Builder needDownload(boolean needDownload) {
			return this;
		}

		public Builder setPlacrHolder(int placeHolder) {
			return this;
		}

		public PictureConfig build() {
			return config;
		}
	}
}
