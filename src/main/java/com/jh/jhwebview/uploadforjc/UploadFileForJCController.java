/*
 * Lets the page pick local files, uploads them, and reports the outcome back through JavaScript.
 * onStart must run first: it stores the context, tag and business type, parses the upload options,
 * registers a confirm listener and opens the file chooser. When the user confirms, uploadFiles
 * turns the chosen files into UploadFileInfo entries and hands them to the upload dialog. The
 * dialog's listener then sends either a success list through uploadFilesInfoForJC or an error
 * through localFileErrorForJC, and closes the dialog. Failures reported to the page go through
 * setError.
 */
package com.jh.jhwebview.uploadforjc;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.eventControler.EventControler;
import com.jh.fileexploreinterface.FileInfo;
import com.jh.fileexploreinterface.IConfirmFiles;
import com.jh.fileexploreinterface.IConfirmFilesManager;
import com.jh.fileexploreinterface.IStartFiles;
import com.jh.jhwebview.dto.ClientBusinessDTO;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.event.WebEvent;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 集成文件浏览控件，进行文件选择与文件上传操作（实际上传）
 */
public class UploadFileForJCController implements IBusinessDeal {
	private Context context;
	private String tagStr;
	/**
	 * Stays 0 until a request is parsed, so errors raised before that report business type 0.
	 */
	private int businessType;
	/**
	 * Looked up again on every onStart and null when no upload component is registered; every use
	 * checks for that.
	 */
	private IUpLoadDialogManager iUpLoadDialogManager;
	// 实际上传的真实的url
	private String upLoadRealUrl;

	@Override
	public void onStart(Activity context, String businessStr, String urlTag) {
		tagStr = urlTag;
		this.context = context;
		iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl
				.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
		// 解析JS传递过来的委托形式
		if (!TextUtils.isEmpty(businessStr)) {
			WVBusinessDTO locBusi;
			try {
				locBusi = GsonUtil
						.parseMessage(businessStr, WVBusinessDTO.class);
				if (locBusi == null) {
					setError(ResultTypeEnum.methodNotExist);
				} else {
					businessType = locBusi.getBusinessType();
					String businessJson = locBusi.getBusinessJson();
					// 解析的传参
					FileFormatDTO fileFormatDTO = GsonUtil.parseMessage(businessJson,
							FileFormatDTO.class);
					// 开始文件选择器组件
					IStartFiles startFiles = (IStartFiles) ImplerControl
							.getInstance().getImpl("uploadfile",
									"IStartFiles", null);
					// 文件选择之后的确认按钮
					IConfirmFilesManager confirmFiles = (IConfirmFilesManager) ImplerControl
							.getInstance().getImpl("uploadfile",
									"IConfirmFilesManager", null);
					// The confirm manager and the chooser are checked separately. A missing
					// confirm manager therefore posts componentNotExist while the chooser can
					// still open.
					if (confirmFiles != null) {
						confirmFiles.addListener(new IConfirmFiles() {
							@Override
							public void confirm(List<FileInfo> files) {
								uploadFiles(files);
							}
						});
					}else{
						setError(ResultTypeEnum.componentNotExist);
					}
					if (startFiles != null) {
						String switchModule;
						// Browse mode 0 and check mode 1 are fixed here, and the page-supplied
						// switchModule is passed on as given.
						int browseModule = 0;
						int checkModule = 1;
						try {
							switchModule=fileFormatDTO.getSwitchModule();
							// The URL is saved here because uploadFiles runs later, from the
							// confirm callback, and reads it then.
							upLoadRealUrl=fileFormatDTO.getUploadURL();
							// 允许选择的文件数量、每个文件允许的大小
							startFiles.setFileFormatInfo(fileFormatDTO.getAllowUploadFileNumber(),fileFormatDTO.getSingleFileSize());
							startFiles.startChooseFiles(context, browseModule, checkModule, switchModule);
						} catch (Exception e) {
							// Any exception while applying the options, including the
							// NullPointerException raised for a null fileFormatDTO, is reported as
							// methodNotExist.
							setError(ResultTypeEnum.methodNotExist);
						}
					} else {
						setError(ResultTypeEnum.componentNotExist);
					}
				}
			} catch (GsonUtil.JSONException e1) {
				setError(ResultTypeEnum.parseDTOError);
				e1.printStackTrace();
			}
		} else {
			setError(ResultTypeEnum.functionNotSupport);
		}
	}

	/**
	 * 文件选择页面点击确认完成实际上传工作
	 */
	protected void uploadFiles(List<FileInfo> files) {
		// Each chosen file keeps its path as both the local and the real path, and is always
		// marked as a generic file type whatever its content.
		List<UploadFileInfo> uploadFileInfo = new ArrayList<UploadFileInfo>();
		for (FileInfo uploadDto : files) {
			UploadFileInfo uploadInfo = new UploadFileInfo();
			uploadInfo.setFileLocalPath(uploadDto.filePath);
			uploadInfo.setFileName(uploadDto.fileName);
			uploadInfo.setFileSize(uploadDto.fileSize);
			uploadInfo.setFileRealPath(uploadDto.filePath);
			uploadInfo.setUploadFileType(UploadFileType.file);
			uploadInfo.setFileRealUrl(uploadDto.realUrl);
			uploadFileInfo.add(uploadInfo);
		}
		// Without an upload component only a toast is shown, and the page receives neither a
		// result nor an error.
		if (iUpLoadDialogManager != null) {
			// 初始化上传控件
			iUpLoadDialogManager.initUploadDialog(context);
			// 设置上传文件的方式
			// 流式
			iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Stream);
			// 设置结果监听器
			iUpLoadDialogManager.setUploadResultListener(uploadListener);
			// 设置url地址
			iUpLoadDialogManager.setUploadUrl(upLoadRealUrl);
			// 设置是否对控件响应外层触摸事件
			iUpLoadDialogManager.setCanceledOnTouchOutside(false);
			// 设置上传文件
			iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
			// 显示控件
			iUpLoadDialogManager.showUploadDialog();
		} else {
			BaseToastV.getInstance(context).showToastShort("\u4e0d\u652f\u6301\u6b64\u529f\u80fd");
		}
	}

	/**
	 * 上传文件的监听回调事件
	 */
	private IUploadResultListener uploadListener = new IUploadResultListener() {

		@Override
		public void onSuccess(List<UploadFileInfo> infos) {
			// Success reports the list first and then closes the dialog; failure and cancel close
			// it the same way after their error.
			setResult(infos);
			dissmissDialogByCallback();
		}

		@Override
		public void onFail(String errorMsg) {
			setError(ResultTypeEnum.uploadError);
			dissmissDialogByCallback();
		}

		@Override
		public void onCancle() {
			setError(ResultTypeEnum.cancle);
			dissmissDialogByCallback();
		}
	};

	private void dissmissDialogByCallback() {
		if (iUpLoadDialogManager != null)
			iUpLoadDialogManager.dismissUploadDialog(context);
	}

	/**
	 * 上传文件成功的结果
	 */
	private void setResult(List<UploadFileInfo> infos) {
		// A null or empty list is treated as an upload failure.
		if (infos != null && infos.size() > 0) {
			List<SelectFileDTO> selectedImgList = new ArrayList<SelectFileDTO>();
			for (UploadFileInfo uploadinfo : infos) {
				SelectFileDTO dto = new SelectFileDTO();
				dto.setLocalUrl(uploadinfo.getFileRealPath());
				String fileName = uploadinfo.getFileName();
				dto.setFileName(fileName);
				// The extension is the text after the last dot: "report.pdf" gives "pdf". A name
				// without a dot gives lastIndexOf −1, so substring(0) returns the whole name.
				dto.setFileExtension(fileName.substring(fileName.lastIndexOf(".") + 1));
				dto.setFileSize(uploadinfo.getFileSize());
				dto.setWebUrl(uploadinfo.getFileNetUrl());
				dto.setFileRealName(uploadinfo.getFileName());
				dto.setAttachmentId(uploadinfo.getAttachmentId());
				dto.setRealUrl(uploadinfo.getFileRealUrl());
				selectedImgList.add(dto);
			}
			this.postSuccess(ResultTypeEnum.ok.getCode(), selectedImgList, tagStr);
		} else {
			setError(ResultTypeEnum.uploadError);
		}
	}

	// 文件的集合转换为JSON回调给H5
	private void postSuccess(int code, List<SelectFileDTO> selectedFileList,
			String urlTag) {
		WebEvent wv = new WebEvent();
		ClientBusinessDTO wvResDTO = new ClientBusinessDTO();
		wvResDTO.setCode(code);
		// The file list is serialised to a JSON string first and then placed inside the DTO, so
		// the page receives it as a nested, string-encoded JSON value.
		wvResDTO.setBusinessJson(GsonUtil.format(selectedFileList));
		String jsToWeb = "javascript:uploadFilesInfoForJC("
				+ GsonUtil.format(wvResDTO) + "," + urlTag + ");";
		wv.setJsToWeb(jsToWeb);
		EventControler.getDefault().post(wv);
	}

	// 公共错误提示跳转
	private void setError(ResultTypeEnum type) {
		ClientBusinessDTO dto = new ClientBusinessDTO();
		// The business type from the last parsed request is echoed back with the code and message.
		dto.setBusinessType(businessType);
		dto.setCode(type.getCode());
		dto.setMessage(type.getMessage());
		setResult(dto);
	}

	// 异常返回结果
	private void setResult(ClientBusinessDTO dto) {
		String jsToWeb = "javascript:localFileErrorForJC("
				+ GsonUtil.format(dto) + "," + tagStr + ")";
		WebEvent wv = new WebEvent();
		wv.setJsToWeb(jsToWeb);
		EventControler.getDefault().post(wv);
	}

	@Override
	public void onBack() {
		// Back and destroy both close any open upload dialog through the same null-checked helper.
		dissmissDialogByCallback();
	}

	@Override
	public void onDestory() {
		dissmissDialogByCallback();
	}

}
