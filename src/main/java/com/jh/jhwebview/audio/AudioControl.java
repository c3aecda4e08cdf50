/*
 * Connects a web page's audio request to native recording or to local file selection, uploads the
 * chosen file, and reports the outcome back to the page as a JavaScript call. onStart parses the
 * request, stores the business type (1 records, 2 selects) and the page tag, and wires the dialog
 * listeners. Both paths feed upload, whose result listener builds the response. Every outcome,
 * success or error, ends in setResult. businessType, recordParam, urlTag, context and the upload
 * manager are set in onStart and read by later callbacks, so onStart must run before anything
 * else.
 */
package com.jh.jhwebview.audio;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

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
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.audiorecordinterface.constants.MVPAudioRecordConstants;
import com.pelmedor.audiorecordinterface.interfaces.IGetAudioRecordController;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频插件操作控制
 */
public class AudioControl implements IBusinessDeal {
	/** 录制上传class */
	private AudioRecordWTCParam recordParam;
    /** 录制或选择对象 */
    private AduioRecordDialog recordDialog;
    /** 上下文实例 */
    private Context context;
    /** 上传对话框管理类 */
    private IUpLoadDialogManager iUpLoadDialogManager;
	/**请求码 */
	public static int requestCode_audioselect = 3000;
	/**业务类型**/
	private int businessType ;
	/**web回调标识**/
	private String urlTag;

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		// urlTag is stored first because every report, errors included, is built by setResult with
		// it; context is later needed by the upload dialog.
		this.urlTag = urlTag;
		this.context = context;

		// 获取上传实现类
		iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
		
		// 解析业务类型
		WVBusinessDTO dto = GsonUtil.parseMessage(strJson,WVBusinessDTO.class);
		// A null DTO means the JSON did not parse and is reported as parseDTOError; businessType
		// then keeps its earlier value, 0 on a fresh instance.
		if (dto != null) {
			// Kept so that setError can tag replies and the upload listener can pick the record or
			// select branch.
			businessType = dto.getBusinessType();
			if (dto.getBusinessType() == 1) {// 录制
				if (!TextUtils.isEmpty(dto.getBusinessJson())) {
					recordParam = GsonUtil.parseMessage(dto.getBusinessJson(), AudioRecordWTCParam.class);
				} else {
					// Without businessJson the defaults are 10*1000 = 10000 minimum and 30*1000 =
					// 30000 maximum; no voice upload URL is set, so upload uses the manager's
					// default type rather than Stream.
					recordParam = new AudioRecordWTCParam();
					recordParam.setMinLength(10*1000);// 最小录制时长
					recordParam.setMaxLength(30*1000);// 最大录制时长
				}
				// 展示录音dialog
				recordDialog = new AduioRecordDialog(context, recordParam);

				// Both the recorder and the player are looked up by component name; if either is
				// missing, the dialog built above is never shown and componentNotExist is
				// reported.
				IGetAudioRecordController getRecordController = (IGetAudioRecordController) ImplerControl.getInstance().getImpl(MVPAudioRecordConstants.MVPAudioRecord,
						"IGetAudioRecordController", null);
				IGetAudioPlayControl getPlayControl = (IGetAudioPlayControl) ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay, "IGetAudioPlayControl",
						null);
				if (getRecordController != null && getPlayControl != null) {
					// 设置录音控制类
					recordDialog.setRecordController(getRecordController.getController(context));
					// 设置播放控制类
					recordDialog.setPlayControl(getPlayControl.getControl(context));
					// 设置取消监听
					recordDialog.setCancleListener(new IAudioRecordCancleListener() {
						@Override
						public void onCancle() {
							setError(ResultTypeEnum.cancle);
							recordDialog.dismiss();
						}
					});
					// 设置完成监听
					recordDialog.setCompleteListener(new IAudioRecordCompleteListener() {
						@Override
						public void onComplete(AudioFileInfo info) {
							// No result is sent here; the recording dialog closes and the upload
							// listener reports once the upload ends.
							recordDialog.dismiss();
							upload(info);
						}
					});
					// 设置录音失败监听
					recordDialog.setErrorListener(new IAudioRecordErrorListener() {
						@Override
						public void onError() {
							setError(ResultTypeEnum.audioRecordError);
							recordDialog.dismiss();
						}
					});
					recordDialog.show();
					// After this, a tap outside does not close the dialog; only the cancel,
					// complete or error listener ends it.
					recordDialog.setCanceledOnTouchOutside(false);
				} else {
					setError(ResultTypeEnum.componentNotExist);
				}
			} else if (dto.getBusinessType() == 2) {// 选择
				// 展示选择音频对话框
				AudioSelectDialogFragment fragment = new AudioSelectDialogFragment(context, dto.getBusinessJson());// 创建选择对话框
				 // 设置选择取消监听器
				 fragment.setCancleListener(new IAudioRecordCancleListener() {
					 @Override
					 public void onCancle() {
						 setError(ResultTypeEnum.cancle);
					 }
				 });
				 // A selection goes straight to upload; the fragment dismisses itself after
				 // delivering it.
				 fragment.setCompleteListener(new IAudioRecordCompleteListener() {
					 @Override
					 public void onComplete(AudioFileInfo info) {
						 upload(info);
					 }
				 });
				 // Shows the hidden fragment, which then launches the picker; context must be a
				 // FragmentActivity.
				 fragment.startSelect();
			} else {
				// Any business type other than 1 or 2.
				setError(ResultTypeEnum.methodNotExist);
			}
		} else {
			setError(ResultTypeEnum.parseDTOError);
		}
	}

	@Override
	public void onBack() {
		// Closes both dialogs without reporting anything to the page.
		if (recordDialog != null) {
			recordDialog.dismiss();
		}
		dissmissDialogByCallback();
	}

	@Override
	public void onDestory() {
		if (recordDialog != null) {
			recordDialog.dismiss();
		}
		dissmissDialogByCallback();
	}

	/**
	 * 上传结果监听器
	 */
	private IUploadResultListener uploadListener = new IUploadResultListener() {

		// A null or empty list is reported as uploadError. The record branch reads only the first
		// entry. When recordParam has a voice upload URL (Stream upload), upLoadResultDeal also
		// fills the extension, real name and attachment id.
		@Override
		public void onSuccess(List<UploadFileInfo> infos) {
			// 处理上传结果
			if (infos != null && infos.size() > 0) {
				// 回调
				if (businessType == 1) {// 录制
					// 录音回调参数
					AudioRecordCTWParam param = new AudioRecordCTWParam();
					// 返回一个信息
					AudioFileInfo aInfo = new AudioFileInfo();
					if (recordParam != null && !TextUtils.isEmpty(recordParam.getVoiceUploadUrl())) {
						aInfo = upLoadResultDeal(infos, aInfo);
					} else {
						aInfo.setFileLocalPath(infos.get(0).getFileLocalPath());
						aInfo.setFileName(infos.get(0).getFileName());
						aInfo.setFileNetUrl(infos.get(0).getFileNetUrl());
						aInfo.setFileSize(infos.get(0).getFileSize());
						aInfo.setFileType(infos.get(0).getFileType());
					}
					param.setFileInfo(aInfo);
					setRecordResult(param);
				} else {// 选择
					// One AudioFileInfo is built for each uploaded entry, and all of them are sent
					// in a single reply.
					AudioSelectCTWParam param = new AudioSelectCTWParam();
					List<AudioFileInfo> aInfos = new ArrayList<AudioFileInfo>();
					for (UploadFileInfo info : infos) {
						// 返回一个信息
						AudioFileInfo aInfo = new AudioFileInfo();
						// 选择模式下没有录制参数
						if (recordParam != null && !TextUtils.isEmpty(recordParam.getVoiceUploadUrl())) {
							upLoadResultDeal(infos, aInfo);
							continue;
						} else {
							aInfo.setFileLocalPath(info.getFileLocalPath());
							aInfo.setFileName(info.getFileName());
							aInfo.setFileNetUrl(info.getFileNetUrl());
							aInfo.setFileSize(info.getFileSize());
							aInfo.setFileType(info.getFileType());
						}
						aInfos.add(aInfo);
					}
					param.setFileInfos(aInfos);
					setSelectResult(param);
				}
			} else {
				setError(ResultTypeEnum.uploadError);
			}
			// 关闭上传对话框
			dissmissDialogByCallback();
		}

		@Override
		public void onFail(String errorMsg) {
			// errorMsg is not passed on; the page receives only the generic uploadError code and
			// message.
			setError(ResultTypeEnum.uploadError);
			// 关闭上传对话框
			dissmissDialogByCallback();
		}

		@Override
		public void onCancle() {
			setError(ResultTypeEnum.cancle);
			// 关闭上传对话框
			dissmissDialogByCallback();
		}
	};

	/**
	 * Wraps the single file into a one-entry upload list. For example, path "/sdcard/rec/a.amr"
	 * with no name gives the name "a.amr"; a path without "/" leaves the name as it was given.
	 */
	public void upload(AudioFileInfo info) {

		List<UploadFileInfo> uploadFileInfo = new ArrayList<UploadFileInfo>();
		UploadFileInfo uploadInfo = new UploadFileInfo();

		String url = info.getFileLocalPath();
		String fileName = info.getFileName();
		// 未提供文件名时从本地路径截取
		if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(fileName)) {
			uploadInfo.setFileLocalPath(url);
					if(url.indexOf("/")>-1){
					fileName = url.substring(url.lastIndexOf("/")+1);
					}
		}
		uploadInfo.setFileLocalPath(url);
		uploadInfo.setFileName(fileName);
		uploadInfo.setUploadFileType(UploadFileType.audio);
		uploadFileInfo.add(uploadInfo);
		// Without an upload component, the file is not sent and componentNotExist is reported.
		if (iUpLoadDialogManager != null) {
			// 初始化上传对话框
			iUpLoadDialogManager.initUploadDialog(context);
			// 设置分流上传
			if (recordParam != null && !TextUtils.isEmpty(recordParam.getVoiceUploadUrl())) {
				// Stream type and a custom URL are used only when recordParam carries a voice
				// upload URL.
				iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Stream);
				iUpLoadDialogManager.setUploadUrl(recordParam.getVoiceUploadUrl());
			}

			// 上传结果监听器 上传完成后处理回调参数
			iUpLoadDialogManager.setUploadResultListener(uploadListener);
			// 添加上传文件
			iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
			iUpLoadDialogManager.setCanceledOnTouchOutside(false);
			// 展示上传对话框
			iUpLoadDialogManager.showUploadDialog();
		} else {
			setError(ResultTypeEnum.componentNotExist);
		}
	}

	private void setError(ResultTypeEnum type) {
		// Error replies carry only the enum's code and message, with no businessJson.
		ClientBusinessDTO dto = new ClientBusinessDTO();
		dto.setBusinessType(businessType);
		dto.setCode(type.getCode());
		dto.setMessage(type.getMessage());
		setResult(dto);
		return;
	}

	private void setRecordResult(AudioRecordCTWParam param) {
		ClientBusinessDTO dto = new ClientBusinessDTO();
		dto.setBusinessType(businessType);
		dto.setCode(ResultTypeEnum.ok.getCode());
		dto.setMessage(ResultTypeEnum.ok.getMessage());
		// The payload is serialized to a JSON string and placed inside the DTO, so the page
		// receives JSON nested as a string field.
		dto.setBusinessJson(GsonUtil.format(param));
		setResult(dto);
		return;
	}

	private void setSelectResult(AudioSelectCTWParam param) {
		ClientBusinessDTO dto = new ClientBusinessDTO();
		dto.setBusinessType(businessType);
		dto.setCode(ResultTypeEnum.ok.getCode());
		dto.setMessage(ResultTypeEnum.ok.getMessage());
		dto.setBusinessJson(GsonUtil.format(param));
		setResult(dto);
		return;
	}

	private void setResult(ClientBusinessDTO dto) {
		// 回调前端
		String jsToWeb = "javascript:setAudioInfo(" + GsonUtil.format(dto) + "," + urlTag + ")";
		WebEvent event = new WebEvent();
		event.setJsToWeb(jsToWeb);
		EventControler.getDefault().post(event);
	}

	/**
	 * 处理上传完后的Url
	 * 
	 * @param infos
	 * @param aInfo
	 * @return
	 */
	private AudioFileInfo upLoadResultDeal(List<UploadFileInfo> infos, AudioFileInfo aInfo) {
		// 走分流上传，返回路径不一样
		aInfo.setFileLocalPath(infos.get(0).getFileRealPath());
		// Only the first upload entry is read. "voice.amr" gives the extension "amr"; a name
		// without a dot yields the whole name, since lastIndexOf returns -1 and -1 + 1 = 0.
		String fileName = infos.get(0).getFileName();
		aInfo.setFileName(fileName);
		aInfo.setFileExtension(fileName.substring(fileName.lastIndexOf(".") + 1));// 截取文件名的后缀名

		aInfo.setFileSize(infos.get(0).getFileSize());
		aInfo.setFileNetUrl(infos.get(0).getFileNetUrl());
		aInfo.setFileRealName(infos.get(0).getFileName());
		aInfo.setAttachmentId(infos.get(0).getAttachmentId());
		return aInfo;
	}

	/**
	 * 通过回调方式关闭上传进度框
	 */
	private void dissmissDialogByCallback() {
		// The manager lookup in onStart may have returned null.
		if (iUpLoadDialogManager != null) {
			iUpLoadDialogManager.dismissUploadDialog(context);
		}
	}
}
