/*
 * Lets a web page pick local files and upload them, reporting back through JavaScript. onStart
 * parses the request, registers a confirm listener on the file component's IConfirmFilesManager
 * and opens its chooser with browse, check and switch modes. Confirmed files go to uploadFiles,
 * which fills and shows the upload component's dialog. The dialog's listener turns results into a
 * uploadFilesInfo call and failures into a localFileError call, each posted as a WebEvent carrying
 * the script and the page's urlTag. onStart stores state that every later callback reads, so it
 * must run first.
 */
package com.jh.jhwebview.localfile;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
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
import com.jh.jhwebview.imgselect.dto.SelectImgDTO;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalFileUploadController implements IBusinessDeal {
	/**
	 * Echoed back in error results; it stays 0 if parsing fails before it is read.
	 */
	private int businessType;
	private Context context;
	private IUpLoadDialogManager iUpLoadDialogManager;
	/**
	 * The page's urlTag, inserted as-is as the second argument of both JavaScript callbacks.
	 */
	private String tagStr;

	@Override
	public void onStart(Activity context, String businessStr, String urlTag) {
		tagStr = urlTag;
		this.context = context;
		// Looked up before parsing so that uploadFiles and the dismiss calls can use it; if it is
		// null, uploadFiles shows a toast instead of a dialog.
		iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload",
				"IUpLoadDialogManager", null);
		if (!TextUtils.isEmpty(businessStr)) {
			WVBusinessDTO req;
			try {
				req = GsonUtil.parseMessage(businessStr, WVBusinessDTO.class);
				if (req == null) {
					setError(ResultTypeEnum.methodNotExist);
				} else {
					businessType = req.getBusinessType();

					String businessJson = req.getBusinessJson();
					// If this parse gives null, the getter calls below throw inside the inner try
					// and are reported as methodNotExist.
					LocalFileContent fileContent = GsonUtil.parseMessage(businessJson, LocalFileContent.class);

					IStartFiles startFiles = (IStartFiles) ImplerControl.getInstance().getImpl("uploadfile",
							"IStartFiles", null);
					final IConfirmFilesManager confirmFiles = (IConfirmFilesManager) ImplerControl.getInstance()
							.getImpl("uploadfile", "IConfirmFilesManager", null);
					// The two component lookups are checked separately, so a missing confirm
					// manager reports componentNotExist while the chooser still opens if
					// IStartFiles exists; the page can then get more than one error call.
					if (confirmFiles != null) {
						confirmFiles.addListener(new IConfirmFiles() {

							@Override
							public void confirm(List<FileInfo> files) {
								uploadFiles(files);
							}
						});
					} else {
						setError(ResultTypeEnum.componentNotExist);
					}
					if (startFiles != null) {
						// Empty mode strings default to 0; a non-numeric one such as "a" throws
						// NumberFormatException, which is caught below as methodNotExist.
						int browseModule = 0;
						int checkModule = 0;
						try {
							String module1 = fileContent.getBrowseModule();
							if (!TextUtils.isEmpty(module1)) {
								browseModule = Integer.parseInt(module1);
							}
							String module2 = fileContent.getCheckModule();
							if (!TextUtils.isEmpty(module2)) {
								checkModule = Integer.parseInt(module2);
							}
							String switchModule = fileContent.getSwitchModule();
							startFiles.startChooseFiles(context, browseModule, checkModule, switchModule);
						} catch (Exception ex) {
							setError(ResultTypeEnum.methodNotExist);
						}

					} else {
						setError(ResultTypeEnum.componentNotExist);
					}

				}
			} catch (GsonUtil.JSONException e) {
				setError(ResultTypeEnum.parseDTOError);
				e.printStackTrace();
			}

		} else {
			setError(ResultTypeEnum.functionNotSupport);
		}
	}

	/**
	 * Each FileInfo maps to one UploadFileInfo of type file, with filePath filling both the local
	 * and the real path; an empty list still opens the dialog with no files.
	 */
	protected void uploadFiles(List<FileInfo> files) {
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
		if (iUpLoadDialogManager != null) {
			iUpLoadDialogManager.initUploadDialog(context);
			iUpLoadDialogManager.setUploadResultListener(uploadListener);
			iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
			// Touches outside the dialog do not dismiss it.
			iUpLoadDialogManager.setCanceledOnTouchOutside(false);
			iUpLoadDialogManager.showUploadDialog();
		} else {
			BaseToastV.getInstance(context).showToastShort("不支持此功能");
		}
	}

	/**
	 * Each outcome reports to the page once and then dismisses the dialog.
	 */
	private IUploadResultListener uploadListener = new IUploadResultListener() {

		@Override
		public void onSuccess(List<UploadFileInfo> infos) {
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

	@Override
	public void onBack() {
		// Leaving the page dismisses the dialog but sends no result to the page.
		dissmissDialogByCallback();
	}

	private void dissmissDialogByCallback() {
		if (iUpLoadDialogManager != null) {
			iUpLoadDialogManager.dismissUploadDialog(context);
		}
	}

	@Override
	public void onDestory() {
		dissmissDialogByCallback();
	}

	/**
	 * A null or empty list counts as an upload error; otherwise each file becomes a SelectImgDTO
	 * carrying its local, web and real URLs.
	 */
	private void setResult(List<UploadFileInfo> infos) {
		if (infos != null && infos.size() > 0) {
			List<SelectImgDTO> selectedImgList = new ArrayList<SelectImgDTO>();
			for (UploadFileInfo uploadinfo : infos) {
				SelectImgDTO dto = new SelectImgDTO();
				dto.setLocalUrl(uploadinfo.getFileRealPath());
				dto.setWebUrl(uploadinfo.getFileNetUrl());
				dto.setRealUrl(uploadinfo.getFileRealUrl());
				selectedImgList.add(dto);
			}
			postSuccess(ResultTypeEnum.ok.getCode(), selectedImgList, tagStr);
		} else {
			setError(ResultTypeEnum.uploadError);
		}

	}

	private void postSuccess(int code, List<SelectImgDTO> selectedImgList, String urlTag) {
		WebEvent event = new WebEvent();
		ClientBusinessDTO wvResDTO = new ClientBusinessDTO();
		wvResDTO.setCode(code);
		wvResDTO.setBusinessJson(GsonUtil.format(selectedImgList));

		// For example, with urlTag 3 the script is javascript:uploadFilesInfo(<ClientBusinessDTO
		// JSON>,3); the tag is not quoted, so it must already be a valid JavaScript expression.
		String jsToWeb = "javascript:uploadFilesInfo(" + GsonUtil.format(wvResDTO) + "," + urlTag + ")";
		event.setJsToWeb(jsToWeb);
		EventControler.getDefault().post(event);
	}

	/**
	 * Every error result carries the stored businessType with the enum's code and message, and
	 * goes to the single localFileError JavaScript function.
	 */
	private void setError(ResultTypeEnum type) {
		ClientBusinessDTO dto = new ClientBusinessDTO();
		dto.setBusinessType(businessType);
		dto.setCode(type.getCode());
		dto.setMessage(type.getMessage());
		// The qualified call selects the ClientBusinessDTO overload of setResult rather than the
		// list overload.
		LocalFileUploadController.this.setResult(dto);
	}

	private void setResult(ClientBusinessDTO dto) {
		String jsToWeb = "javascript:localFileError(" + GsonUtil.format(dto) + "," + tagStr + ")";
		WebEvent event = new WebEvent();
		event.setJsToWeb(jsToWeb);
		EventControler.getDefault().post(event);
	}
}
