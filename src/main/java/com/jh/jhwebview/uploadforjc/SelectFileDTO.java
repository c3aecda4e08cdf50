package com.jh.jhwebview.uploadforjc;

import com.jh.jhwebview.imgselect.dto.SelectImgDTO;

/**
 * 已上传的文件，回传网页；与已选图片的信息相同
 */
public class SelectFileDTO extends SelectImgDTO {
	private static final long serialVersionUID = 1L;
}
