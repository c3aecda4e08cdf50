/*
 * Shows an invisible DialogFragment whose only job is to launch a local-audio picker activity from
 * the record component and relay its result. startSelect shows it under a fixed tag, and
 * onViewCreated hides its view and starts the picker with request code 1001. onActivityResult
 * turns the returned path into an AudioFileInfo for the complete listener, or calls the cancel
 * listener, then dismisses the fragment. Both listeners must be set before startSelect.
 */
package com.jh.jhwebview.audio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jh.component.getImpl.ImplerControl;
import com.jh.util.GsonUtil;
import com.pelmedor.audiorecordinterface.constants.MVPAudioRecordConstants;
import com.pelmedor.audiorecordinterface.interfaces.IStartAudioRecordActivity;
import com.pelmedor.commonlib.R;

/**
 * 本地选择音频
 */
public class AudioSelectDialogFragment extends DialogFragment {
	private Activity context;
	private final int REQ_CODE_AUDIO_SELECT = 1001;
	private String businessJson;
	private View currentView = null;//当前子类展示的view
	
	
	/**取消监听器**/
	private IAudioRecordCancleListener cancleListener;
	/**完成监听器**/
	private IAudioRecordCompleteListener completeListener;
	private final String DIALOG_TAG_AUDIOSELECT = "dialog_tag_audioselect";
	
	/**
	 * Needed for the framework to recreate the fragment; context and businessJson then stay null.
	 */
	public AudioSelectDialogFragment() {
		
	}
	
	public AudioSelectDialogFragment(Activity context,String businessJson) {
		this.context = context;
		this.businessJson = businessJson;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    	currentView = inflater.inflate(R.layout.wvar_audioselectlayout, null);
    	return currentView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0)); //弹出框的外部白色背景消除
		// Hidden so that only the picker activity is visible.
		currentView.setVisibility(View.GONE);               //弹出网页界面的白色背景消除
		//解析参数
		if (!TextUtils.isEmpty(businessJson)) {
			AudioSelectWTCParam param =GsonUtil.parseMessage(businessJson, AudioSelectWTCParam.class);
		}
		IStartAudioRecordActivity audioRecordActivity = (IStartAudioRecordActivity) ImplerControl.getInstance().getImpl(MVPAudioRecordConstants.MVPAudioRecord,
				"IStartAudioRecordActivity", null);
		// If the component is missing, no picker starts, no listener is called and nothing here
		// dismisses the fragment.
		if (audioRecordActivity != null) {
			audioRecordActivity.startLocalAudiosActivityForResult(this,getActivity(), REQ_CODE_AUDIO_SELECT);
		}
	}
	
	/**
	 * 开始选择
	 */
	public void startSelect() {
		// The cast needs the Activity given to the constructor to be a FragmentActivity, or it
		// throws ClassCastException.
		FragmentActivity activity = (FragmentActivity) context;
		FragmentManager fm = activity.getSupportFragmentManager();
		
		show(fm, DIALOG_TAG_AUDIOSELECT);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other request codes are ignored and do not dismiss the fragment.
		if (requestCode == REQ_CODE_AUDIO_SELECT) {
			getActivity();
			if (resultCode == FragmentActivity.RESULT_OK) {
				// If the result is OK but no complete listener is set, neither listener fires. An
				// empty "filepath" extra is treated as a cancel.
				if (completeListener != null) {
					AudioFileInfo info = new AudioFileInfo();
					String filePath = data.getStringExtra("filepath");
					if (!TextUtils.isEmpty(filePath)){

					info.setFileLocalPath(filePath);
					// The size field is filled from the long extra "fileSecond", and is 0 when
					// that extra is absent.
					info.setFileSize(data.getLongExtra("fileSecond",0));
					info.setFileType(".mp3");
							// "/sdcard/music/a.mp3" gives the name "a.mp3"; a path without "/"
							// leaves the name unset.
							if(filePath.indexOf("/")>-1){
						info.setFileName(filePath.substring(filePath.lastIndexOf("/")+1));
							}
					completeListener.onComplete(info);
					}else{
						if(cancleListener != null){
							cancleListener.onCancle();
						}
					}
				}

			} else {
				if(cancleListener != null){
					cancleListener.onCancle();
				}
			}

			// Runs for every result with this request code, after the listener has been called.
			dismiss();
		}
	}
	
	/**
	 * 设置完成监听
	 * 
	 * @param completeListener
	 *            要设置的 completeListener
	 */
	public void setCompleteListener(IAudioRecordCompleteListener completeListener) {
		this.completeListener = completeListener;
	}


	/**
	 * 取消监听器
	 * @param cancleListener
	 */
	public void setCancleListener(IAudioRecordCancleListener cancleListener) {
		this.cancleListener = cancleListener;
	}
	
	
}
