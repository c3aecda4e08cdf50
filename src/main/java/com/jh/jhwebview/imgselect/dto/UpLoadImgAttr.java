package com.jh.jhwebview.imgselect.dto;

import java.io.Serializable;

/**
 * 图片的参数：压缩后的最大大小（KB）
 */
public class UpLoadImgAttr implements Serializable {
	private static final long serialVersionUID = 1L;
	private int imgSize = 200;

	public int getImgSize() {
		return imgSize;
	}
}
