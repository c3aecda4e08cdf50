package com.jh.jhwebview.imgselect.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.imgselect.ImgSelectController;
import com.jh.jhwebview.imgselect.callback.ISelectResultCallBack;
import com.jh.jhwebview.imgselect.dto.ImgSelectFromWebDTO;
import com.jh.jhwebview.imgselect.dto.UpLoadImageDTO;
import com.jh.jhwebview.imgselect.utils.LocationImageUtils;
import com.jh.jhwebview.utils.GetImgPathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 按网页的参数拍照或从相册选图（picType：0 相册，1 相机，2 由用户选择），结果交给回调
 */
public class SelectImgDialogFragment extends DialogFragment {
	private ImgSelectFromWebDTO selectFromWebDTO;
	private ISelectResultCallBack callBack;
	private String capturePath;

	public void setSelectFromWebDTO(ImgSelectFromWebDTO dto, int type) {
		this.selectFromWebDTO = dto;
	}

	public void setSelectImgCallBack(ISelectResultCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setShowsDialog(false);
		if (savedInstanceState != null) {
			return;
		}
		int picType = selectFromWebDTO == null ? 2 : selectFromWebDTO.getPicType();
		if (picType == 1) {
			startCapture();
		} else if (picType == 0) {
			startGallery();
		} else {
			new AlertDialog.Builder(getActivity()).setItems(new String[] { "拍照", "从相册选择" },
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								startCapture();
							} else {
								startGallery();
							}
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							fail(ImgSelectController.CHOOSE_GALLERY, ResultTypeEnum.cancle);
						}
					}).show();
		}
	}

	private void startCapture() {
		File dir = getActivity().getExternalFilesDir(null);
		capturePath = new File(dir, "Img_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
		startActivityForResult(intent, ImgSelectController.CHOOSE_CAPTURE);
	}

	private void startGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		boolean multiple = selectFromWebDTO != null && selectFromWebDTO.getCaptureMode() != 1
				&& selectFromWebDTO.getMaxSelectNum() != 1;
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
		startActivityForResult(intent, ImgSelectController.CHOOSE_GALLERY);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != ImgSelectController.CHOOSE_CAPTURE && requestCode != ImgSelectController.CHOOSE_GALLERY) {
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			fail(requestCode, ResultTypeEnum.cancle);
			return;
		}
		List<String> paths = new ArrayList<String>();
		if (requestCode == ImgSelectController.CHOOSE_CAPTURE) {
			paths.add(capturePath);
		} else if (data != null && data.getClipData() != null) {
			int max = selectFromWebDTO == null || selectFromWebDTO.getMaxSelectNum() <= 0 ? Integer.MAX_VALUE
					: selectFromWebDTO.getMaxSelectNum();
			for (int i = 0; i < data.getClipData().getItemCount() && paths.size() < max; i++) {
				paths.add(GetImgPathUtil.getPath(getActivity(), data.getClipData().getItemAt(i).getUri()));
			}
		} else if (data != null && data.getData() != null) {
			paths.add(GetImgPathUtil.getPath(getActivity(), data.getData()));
		}
		List<UpLoadImageDTO> list = new ArrayList<UpLoadImageDTO>();
		for (String path : paths) {
			if (TextUtils.isEmpty(path) || !new File(path).exists()) {
				continue;
			}
			UpLoadImageDTO dto = new UpLoadImageDTO();
			dto.setLocalUrl(path);
			dto.setUploadUrl(path);
			if (selectFromWebDTO != null && selectFromWebDTO.getCompressMode() == 0
					&& selectFromWebDTO.getImgAttr() != null) {
				dto.setUploadUrl(new LocationImageUtils(path).compressImage(selectFromWebDTO.getImgAttr().getImgSize()));
			}
			list.add(dto);
		}
		if (list.isEmpty()) {
			fail(requestCode, ResultTypeEnum.getImgError);
		} else if (callBack != null) {
			callBack.success(requestCode, list, new ArrayList<String>());
		}
		dismissAllowingStateLoss();
	}

	private void fail(int selectType, ResultTypeEnum type) {
		if (callBack != null) {
			callBack.failed(selectType, type.getCode(), type.getMessage());
			callBack = null;
		}
		if (isAdded()) {
			dismissAllowingStateLoss();
		}
	}
}
