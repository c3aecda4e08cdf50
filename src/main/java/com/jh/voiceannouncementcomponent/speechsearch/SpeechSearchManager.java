/*
 * Turns one spoken utterance into text for a caller-supplied ISpeechSearchResult listener by
 * wrapping an iFlytek SpeechRecognizer. The constructor creates the recognizer and applies
 * dictation settings through setParam. startListening clears earlier partial text and starts a
 * session. Recognizer callbacks pass each partial result to printResult, which merges the pieces
 * by their sn field in arrival order. On the last result the merged text is reported as success,
 * or as failure when it is empty or a lone full stop; start failures and SDK errors are also
 * reported as failures.
 */
package com.jh.voiceannouncementcomponent.speechsearch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jh.voiceannouncementinterface.ISpeechSearchOperater;
import com.jh.voiceannouncementinterface.ISpeechSearchResult;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechSearchManager implements ISpeechSearchOperater {
	/**
	 * True from the moment a session starts until stop, cancel, an error, the final result or
	 * destroy resets it; callers read it through isNormalWork().
	 */
	private boolean isNormalWork;
	// 语音听写对象
	private SpeechRecognizer mIat;
	// 用HashMap存储听写结果
	private HashMap<String,String> mIatResults = new LinkedHashMap<String,String>();
	/**
	 * Set only when createRecognizer returns an object; the code passed to onInit does not change
	 * it.
	 */
	private boolean isInitSuccess = false;
	// 引擎类型
	private String mEngineType = "cloud";
	private ISpeechSearchResult speechSearchResultListener;
	/**
	 * Holds the last code returned by startListening; any value other than 0 means no session
	 * started.
	 */
	int ret = 0;// 函数调用返回值

	public SpeechSearchManager(Context context){
        // The application context is passed instead of the caller's, so the recognizer is bound to
        // the application's lifetime.
        mIat = SpeechRecognizer.createRecognizer(context.getApplicationContext(), mInitListener);
        // Parameters are applied only to a recognizer that was actually created.
        if (null != mIat){
        	isInitSuccess = true;
        	setParam();
        }
	}

	/**
	 * 初始化监听器。
	 */
	private InitListener mInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			Log.e("aaaaaaaaa","SpeechRecognizer init() code = " + code);
			// Init codes other than 0 are only logged; the result listener is not told.
			if (code != 0) {
				Log.e("aaaaaaaaaa","error ="+code);
			}
		}
	};
    
	/**
     * 开始录音进行语音识别
     */
	@Override
	public void startListening(){
		// Clearing the stored pieces keeps text from an earlier session from being joined onto
		// this one.
		mIatResults.clear();
		isNormalWork = true;
		ret = mIat.startListening(mRecognizerListener);
		// A code other than 0 means no session is running, so the flag is reset and the code is
		// reported to the listener.
		if (ret != 0) {
			isNormalWork = false;
			if(null != speechSearchResultListener)
				speechSearchResultListener.onSearchFailed("startListening error code = " + ret);
		}
		Log.e("ccccccccc","startListening");
	}
	
	/**
	 * 结束录音进行语音识别
	 */
	@Override
	public void stopListening() {
		isNormalWork = false;
		mIat.stopListening();
		Log.e("ccccccccc","stopListening");
	}
	
	/**
	 * 取消录音进行语音识别
	 */
	@Override
	public void cancel() {
		isNormalWork = false;
		mIat.cancel();
		Log.e("ccccccccc","cancel");
	}
	
	/**
	 * 监听器
	 */
	private RecognizerListener mRecognizerListener = new RecognizerListener() {

		@Override
		public void onBeginOfSpeech() {
			Log.e("aaaaaaaaaaaa","bbbbbbbbbbbbbbbb onBeginOfSpeech");
		}

		@Override
		public void onError(SpeechError error) {
			Log.e("aaaaaaaaaaaa","bbbbbbbbbbbbbbbb SpeechError"+error.getErrorDescription() + error.getErrorCode());
			// An SDK error ends the session; the listener gets the SDK's error description.
			isNormalWork = false;
			if(null != speechSearchResultListener)
				speechSearchResultListener.onSearchFailed(error.getErrorDescription());
		}

		@Override
		public void onEndOfSpeech() {
			Log.e("aaaaaaaaaaaa","bbbbbbbbbbbbbbbb onEndOfSpeech");
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			Log.e("aaaaaaaaaaaa","isLast="+isLast+" results= "+results.getResultString());
			String lastResult = null;
			// lastResult is the whole merged text so far, not just this piece.
			if (results != null) {
				lastResult = printResult(results);
			}	
			// Only the final callback reports to the listener; earlier callbacks only add their
			// text.
			if (isLast) {
				if(null != speechSearchResultListener)
					speechSearchResultListener.onAutorecognitionState();
				String finalLastResult = lastResult;
				// An empty result or a lone "。" counts as nothing recognised, so the session is
				// cancelled and "未识别" is reported. Any other text ends the session normally and is
				// passed on as the search content.
				if(finalLastResult.equals("。") || TextUtils.isEmpty(finalLastResult)){
					isNormalWork = false;
					mIat.cancel();
					if(null != speechSearchResultListener)
						speechSearchResultListener.onSearchFailed("未识别");
				}else{
					isNormalWork = false;
					mIat.stopListening();
					if(null != speechSearchResultListener)
						speechSearchResultListener.onSearchSuccess(finalLastResult);
				}
			}

		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			Log.e("llllllllll",volume+"返回音频数据："+data.length);
			if(null != speechSearchResultListener ){
				// Only the volume level is forwarded; the audio bytes are logged by length and
				// dropped.
				speechSearchResultListener.onVolumeChanged(volume);
			}
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};
	
	@Override
	public void destory() {
		// With the listener cleared, any later callback finds null and reaches no caller.
		if(null != speechSearchResultListener)
			speechSearchResultListener = null;
		
		// Cancelling before destroy ends any running session before the recognizer is released.
		if( null != mIat){
			isNormalWork = false;
			// 退出时释放连接
			mIat.cancel();
			mIat.destroy();
		}
		Log.e("ccccccccc","destory");
	}

	@Override
	public void setSpeechSearchResultListener(ISpeechSearchResult speechSearchResultListener) {
		this.speechSearchResultListener = speechSearchResultListener;
	}
	
	/**
	 * 参数设置
	 */
	public void setParam(){
		// 清空参数
		mIat.setParameter("params", null);
		
		// Sets Mandarin Chinese dictation on the engine in mEngineType, with JSON results, because
		// printResult parses the result as JSON.
		mIat.setParameter("domain", "iat");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");
        mIat.setParameter("engine_type", mEngineType);
        mIat.setParameter("result_type", "json");
		
        // 设置语音前端点静音超时时间，单位ms
        mIat.setParameter("vad_bos", "4000");
      //后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "4000");
        // 设置录音超时时间，单位ms
        mIat.setParameter("speech_timeout", "10000");
        //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt","0");
	}
	
	/**
	 * 解析识别结果
	 * @param results
	 */
	private String printResult(RecognizerResult results) {
		// The text of this piece is stored under its sn key in the LinkedHashMap, which keeps
		// insertion order; a repeated sn replaces its text in place. All stored texts are then
		// joined. Example: pieces sn 1 "你好" and sn 2 "世界" give "你好世界". If the JSON cannot be
		// parsed, sn stays null and the piece is stored under the null key.
		String text = null;
		if (results != null) {
			text = JsonParser.parseIatResult(results.getResultString());
		}

		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mIatResults.put(sn, text);

		StringBuffer resultBuffer = new StringBuffer();
		for (String key : mIatResults.keySet()) {
			resultBuffer.append(mIatResults.get(key));
		}
		return resultBuffer.toString();
	}

	@Override
	public boolean isNormalWork() {
		return isNormalWork;
	}
	
	public boolean isInitSuccess() {
		return isInitSuccess;
	}

}
