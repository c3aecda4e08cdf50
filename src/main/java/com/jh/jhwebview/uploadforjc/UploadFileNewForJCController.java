/*
 * Bridges a web page's request to pick and upload local files. onStart parses the request JSON,
 * loads the file-manager and upload-dialog components through ImplerControl, registers a send
 * listener and opens the picker with the count and size limits from the request. When the picker
 * sends files, uploadFiles converts them and shows a stream upload dialog. The dialog's listener
 * turns success, failure or cancel into a JavaScript call, posted on the EventControler bus as a
 * WebEvent: results go to uploadFilesInfoForJC and every error to localFileErrorForJC, both with
 * the caller's urlTag. The tag, context, business type and upload URL are kept in fields between
 * these steps.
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
import com.jh.jhwebview.dto.ClientBusinessDTO;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.event.WebEvent;
import com.jh.util.GsonUtil;
import com.pelmedor.filemanagernewinterface.dto.FileInfos;
import com.pelmedor.filemanagernewinterface.interfaces.ISendFiles;
import com.pelmedor.filemanagernewinterface.interfaces.ISendFilesManager;
import com.pelmedor.filemanagernewinterface.interfaces.IStartActivityForFileM;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件通用类
 */
public class UploadFileNewForJCController implements IBusinessDeal {
	/**
	 * Loaded only in onStart; while it is null, uploads fall back to a toast and dismissal does
	 * nothing.
	 */
	private IUpLoadDialogManager iUpLoadDialogManager;
	private String tagStr = null;
	private Context context = null;
	/**
	 * Stays 0 until a request has been parsed, so errors raised before that report business type
	 * 0.
	 */
	private int businessType;
	/**
	 * Set just before the picker opens and read later by uploadFiles as the dialog's upload
	 * target.
	 */
	private String upLoadRealUrl;

	/**
	 * Every outcome of the upload dialog posts exactly one message to the page and then closes the
	 * dialog.
	 */
	private IUploadResultListener uploadListener = new IUploadResultListener() {

		@Override
		public void onSuccess(List<UploadFileInfo> list) {
			setResult(list);
			dissmissDialogByCallback();
		}

		@Override
		public void onFail(String errMsg) {
			setError(ResultTypeEnum.uploadError);
			dissmissDialogByCallback();
		}

		@Override
		public void onCancle() {
			setError(ResultTypeEnum.cancle);
			dissmissDialogByCallback();
		}
	};

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		this.tagStr = urlTag;
		this.context = context;
		iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl
				.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
		if (!TextUtils.isEmpty(strJson)) {
			try {
				WVBusinessDTO businessDTO = GsonUtil.parseMessage(strJson,
						WVBusinessDTO.class);
				if (businessDTO == null) {
					setError(ResultTypeEnum.methodNotExist);
				} else {
					businessType = businessDTO.getBusinessType();
					String businessJson = businessDTO.getBusinessJson();
					FileFormatDTO fileFormatDTO = GsonUtil.parseMessage(
							businessJson, FileFormatDTO.class);
					if (fileFormatDTO == null) {
						setError(ResultTypeEnum.parseDTOError);
						return;
					}
					// Both components come from the FileManagerNew module; the send listener is
					// attached before the picker starts so that the files chosen there reach
					// uploadFiles.
					final IStartActivityForFileM startFiles = (IStartActivityForFileM) ImplerControl
							.getInstance().getImpl("FileManagerNew",
									"IStartActivityForFileM", null);
					final ISendFilesManager confirmFiles = (ISendFilesManager) ImplerControl
							.getInstance().getImpl("FileManagerNew",
									"ISendFilesManager", null);
					if (confirmFiles != null) {
						confirmFiles.addListener(new ISendFiles() {

							@Override
							public void send(List<FileInfos> mFlieInfos) {
								uploadFiles(mFlieInfos);
							}
						});
					} else {
						setError(ResultTypeEnum.componentNotExist);
					}
					if (startFiles != null) {
						upLoadRealUrl = fileFormatDTO.getUploadURL();
						startFiles.startActivityForFileM(context, fileFormatDTO
								.getAllowUploadFileNumber(), fileFormatDTO
								.getSingleFileSize());
					} else {
						setError(ResultTypeEnum.componentNotExist);
					}
				}
			} catch (GsonUtil.JSONException e) {
				setError(ResultTypeEnum.parseDTOError);
				e.printStackTrace();
			}
		} else {
			// An empty or null request string is answered with functionNotSupport without loading
			// the file components.
			setError(ResultTypeEnum.functionNotSupport);
		}
	}

	/**
	 * Maps each picked file to an UploadFileInfo that uses the same path as both local and real
	 * path, so setResult later reports that path as localUrl. The dialog is fully configured with
	 * listener, URL and stream mode before the files are added and it is shown.
	 */
	protected void uploadFiles(List<FileInfos> mFlieInfos) {
		List<UploadFileInfo> uploadFileInfo = new ArrayList<UploadFileInfo>();
		for (FileInfos uploadDto : mFlieInfos) {
			UploadFileInfo uploadInfo = new UploadFileInfo();
			uploadInfo.setFileLocalPath(uploadDto.filePath);
			uploadInfo.setFileName(uploadDto.fileName);
			uploadInfo.setFileSize(uploadDto.fileSize);
			uploadInfo.setFileRealPath(uploadDto.filePath);
			uploadInfo.setUploadFileType(UploadFileType.file);
			uploadFileInfo.add(uploadInfo);
		}
		if (iUpLoadDialogManager != null) {
			iUpLoadDialogManager.initUploadDialog(context);
			iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Stream);
			iUpLoadDialogManager.setUploadResultListener(uploadListener);
			iUpLoadDialogManager.setUploadUrl(upLoadRealUrl);
			iUpLoadDialogManager.setCanceledOnTouchOutside(false);
			iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
			iUpLoadDialogManager.showUploadDialog();
		} else {
			BaseToastV.getInstance(context).showToastShort("不支持此功能");
		}
	}

	private void dissmissDialogByCallback() {
		// context is assigned in onStart from an Activity, so the cast holds there; the finishing
		// check keeps the dialog from being dismissed while its Activity is closing.
		if (iUpLoadDialogManager != null && !((Activity) context).isFinishing()) {
			iUpLoadDialogManager.dismissUploadDialog(context);
		}
	}

	private void setResult(List<UploadFileInfo> list) {
		if (list != null && list.size() > 0) {
			List<SelectFileDTO> selectedImgList = new ArrayList<SelectFileDTO>();
			for (UploadFileInfo uploadinfo : list) {
				SelectFileDTO dto = new SelectFileDTO();
				dto.setLocalUrl(uploadinfo.getFileRealPath());
				String fileName = uploadinfo.getFileName();
				dto.setFileName(fileName);
				// The extension is the text after the last dot: "report.pdf" has its last dot at
				// index 6, giving "pdf", while a name without a dot gives index -1 and so the
				// whole name.
				dto.setFileExtension(fileName.substring(fileName
						.lastIndexOf(".") + 1));
				dto.setFileSize(uploadinfo.getFileSize());
				dto.setWebUrl(uploadinfo.getFileNetUrl());
				dto.setFileRealName(uploadinfo.getFileName());
				dto.setAttachmentId(uploadinfo.getAttachmentId());
				selectedImgList.add(dto);
			}
			postSuccess(ResultTypeEnum.ok.getCode(), selectedImgList,
					tagStr);
		}else{
			setError(ResultTypeEnum.uploadError);
		}
	}
	/**
	 * urlTag is concatenated unquoted, so it must already be a valid JavaScript argument. The
	 * success object carries only the code and the file list as a JSON string in businessJson,
	 * with no business type or message.
	 */
	private void postSuccess(int code, List<SelectFileDTO> selectedFileList, String urlTag){
		WebEvent event = new WebEvent();
		ClientBusinessDTO wvResDTO = new ClientBusinessDTO();
		wvResDTO.setCode(code);
		wvResDTO.setBusinessJson(GsonUtil.format(selectedFileList));
		String jsToWeb = "javascript:uploadFilesInfoForJC("
				+ GsonUtil.format(wvResDTO) + "," + urlTag
				+ ");";
		event.setJsToWeb(jsToWeb);
		EventControler.getDefault().post(event);
	}
	/**
	 * Error payloads carry the current business type plus the code and message of the given
	 * result.
	 */
	private void setError(ResultTypeEnum ret) {
		ClientBusinessDTO dto = new ClientBusinessDTO();
		dto.setBusinessType(businessType);
		dto.setCode(ret.getCode());
		dto.setMessage(ret.getMessage());
		setResult(dto);
	}

	private void setResult(ClientBusinessDTO dto) {

		String jsToWeb = "javascript:localFileErrorForJC(" + GsonUtil.format(dto)
				+ "," + tagStr + ")";
		WebEvent event = new WebEvent();
		event.setJsToWeb(jsToWeb);
		EventControler.getDefault().post(event);
	}

	@Override
	public void onBack() {
		dissmissDialogByCallback();
	}

	@Override
	public void onDestory() {
		dissmissDialogByCallback();
	}

}
