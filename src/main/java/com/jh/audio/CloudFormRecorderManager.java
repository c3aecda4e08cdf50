/*
 * Wraps an audio recording controller looked up at construction, forwarding start and stop calls
 * to it and reporting the finished recording's file path to a caller-supplied listener. Call
 * initRecoder before startRecoder so that stopping the recording delivers the path; when no
 * controller implementation is found, every method does nothing.
 */
package com.jh.audio;

import android.content.Context;
import android.media.MediaPlayer;

import com.jh.component.getImpl.ImplerControl;
import com.jh.interfaces.RecorderResultListener;
import com.pelmedor.audiorecordinterface.callback.RecordStatusChangedListener;
import com.pelmedor.audiorecordinterface.constants.MVPAudioRecordConstants;
import com.pelmedor.audiorecordinterface.interfaces.IAudioRecordController;
import com.pelmedor.audiorecordinterface.interfaces.IGetAudioRecordController;

/**
 * 云表单录音
 *
 */
public class CloudFormRecorderManager {
	protected String fileUrl;
	private Context mContext;
	private MediaPlayer mPlayer;
	private long mRecordSeconds = 0;
	private long RECORD_AVALIABLE_BYTES = 100 * 1024 * 1024;//最多录多长的录音
	private String mRecordName;
	private int mAudioFocusState = -1;
	private  IAudioRecordController recordController;
	public CloudFormRecorderManager(Context context) {
		mContext = context;
		// The controller comes from a looked-up factory; if the lookup returns null,
		// recordController stays null and every later call is skipped.
		IGetAudioRecordController gcordController = (IGetAudioRecordController) ImplerControl
				.getInstance().getImpl(
						MVPAudioRecordConstants.MVPAudioRecord,
						"IGetAudioRecordController", null);
		if(gcordController!=null){
			recordController = gcordController.getController(context);
		}
	}

	public  void initRecoder(final RecorderResultListener listener){

		if(recordController!=null){
			// Only the stop event is forwarded, handing the listener the controller's audio file
			// path at that moment; the other status callbacks are left empty.
			recordController.setRecordStatusChangedListener(new RecordStatusChangedListener() {
				@Override
				public void onStop() {
					listener.recorded(recordController.getAudioFilePath());
				}

				@Override
				public void onResume() {
					
				}

				@Override
				public void onRecording() {
					
				}

				@Override
				public void onPause() {
					
				}

				@Override
				public void onInit() {

				}
			});
			// Initialisation runs with fixed arguments, after the status listener has been
			// attached.
			recordController.initRecoder(true,8000);
		}

	}
	public void startRecoder(){
		if(recordController!=null){
			recordController.startRecoder();
		}
	}

	public void stopRecoder(){
		if(recordController!=null){
			recordController.stopRecoder();
		}
	}
}
