package com.jh.jhwebview.imgselect.callback;

import com.jh.jhwebview.imgselect.dto.UpLoadImageDTO;

import java.util.List;

/**
 * 选图结果：selectType 为 ImgSelectController.CHOOSE_CAPTURE 或 CHOOSE_GALLERY
 */
public interface ISelectResultCallBack {
	void success(int selectType, List<UpLoadImageDTO> selectList, List<String> selectImgDelList);

	void failed(int selectType, int errorCode, String errorMsg);
}
